/*
 * Shows the activity_trade_list layout and nothing else; it binds no views and keeps no state.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.pririvik.app.android.R;

public class TradeListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_list);
    }
}
