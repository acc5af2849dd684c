/*
 * Lists the coin types a wallet can be created for in a vertical list with divider lines. onCreate
 * binds the views, sets up the toolbar, and builds a fixed two-entry list. Each entry pairs a
 * localized string with a coin code. That list goes to the adapter, together with this activity.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.view.adapater.Item.WalletCreateItem;
import io.pririvik.app.android.view.adapater.WalletCreateAdapter;

import java.util.ArrayList;

public class WalletCreateActivity extends AppCompatActivity {


    @BindView(R.id.wallet_create_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar_wallet_create)
    Toolbar toolbar;

    ArrayList<WalletCreateItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_create);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar ,false,true);

        items = new ArrayList<>();
        // The order of these adds sets each item's position in the list given to the adapter, with
        // the first code at index 0.
        items.add(new WalletCreateItem(getString(R.string.btc), "BTC"));
        items.add(new WalletCreateItem(getString(R.string.eth), "ETH"));


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new WalletCreateAdapter(items, this));


    }
}
