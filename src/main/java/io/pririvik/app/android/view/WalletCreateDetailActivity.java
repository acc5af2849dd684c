/*
 * Shows the chosen coin type, read from the "coinType" intent extra, in a short toast after the
 * views are bound. Pressing the create button opens the wallet screen.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;

public class WalletCreateDetailActivity extends AppCompatActivity {


    @BindView(R.id.toolbar_wallet_create)
    Toolbar toolbar;
    @BindView(R.id.wallet_create_detail_btn)
    Button createBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_create_detail);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar,false,true);

        // If the extra is absent, getStringExtra returns null and string concatenation shows the
        // text "null" after the label.
        Toast.makeText(this, getString(R.string.coin_type) + " : " + getIntent().getStringExtra("coinType"), Toast.LENGTH_SHORT).show();

    }

    @OnClick(R.id.wallet_create_detail_btn)
    public void onClick() {
        startActivity(new Intent(this, WalletActivity.class));
    }
}
