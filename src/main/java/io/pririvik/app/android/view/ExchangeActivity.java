/*
 * Exchange screen with two spinners that share one adapter over an empty item list, so both show
 * the same choices and start with none.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Spinner;

import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.ExchangeSpinnerAdapter;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;

import java.util.ArrayList;

public class ExchangeActivity extends AppCompatActivity{

    Spinner exchangeSpinner;

    Spinner receiveSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);

        ArrayList<ExchangeSpinnerItem> items = new ArrayList<>();

        final ExchangeSpinnerAdapter exchangeSpinnerAdapter = new ExchangeSpinnerAdapter(items,this);

        exchangeSpinner.setAdapter(exchangeSpinnerAdapter);
        // One adapter instance backs both spinners, so any change to its items appears in both
        // lists at once.
        receiveSpinner.setAdapter(exchangeSpinnerAdapter);
    }
}
