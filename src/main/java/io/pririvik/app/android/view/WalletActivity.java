/*
 * Shows the wallet screen as tabs over a ViewPager of fragments. onCreate binds the views, sets up
 * the toolbar and two tab titles, and reads the symbol and token flag from the application-wide
 * instance. A token, or any of the three listed symbols, gets only the manage fragment, and every
 * other case also gets the exchange fragment. The pager and tabs are linked both ways: swiping a
 * page moves the tab indicator, and tapping a tab moves the pager. The toolbar home item closes
 * the activity.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.WalletPagerAdapter;
import io.pririvik.app.android.view.fragment.WalletExchangeFragment;
import io.pririvik.app.android.view.fragment.WalletManageFragment2;

import java.util.Arrays;
import java.util.List;

public class WalletActivity extends AppCompatActivity {


    @BindView(R.id.toolbar_wallet)
    Toolbar toolbar;
    @BindView(R.id.wallet_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.wallet_vp)
    ViewPager walletViewPager;

    WalletPagerAdapter walletPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Binding must come after setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);

        final GlobalApplication app = GlobalApplication.getInstance();
        LogService.d( "--> symbol : " + app.getSymbol() + ", isToken :" + app.isToken());
        // The symbol is read once here and captured by the tab listener, so later changes to the
        // application's symbol do not affect this screen's checks.
        final String symbol = app.getSymbol();

        ActivityService.setToolbar(this, toolbar,false,true);
        // Both titles are always added, even when only one fragment is built below, so the tab
        // strip can show two tabs while the pager holds a single page.
        ActivityService.setTabLayout(tabLayout, Arrays.asList(getResources()
                .getString(R.string.fragment_title_wallet_manage),getResources().getString(R.string.fragment_title_wallet_exchange)));

        final List<Fragment> framentList;
        // The same test is repeated in onTabSelected, so both places must change together when the
        // list of limited coins changes.
        if("KDA".equals(symbol) || "DPN".equals(symbol) || "KDMP".equals(symbol) || app.isToken()){
            framentList = ActivityService.makeFramentList(Arrays.asList(
                    new WalletManageFragment2()
            ));

        } else {
            framentList = ActivityService.makeFramentList(Arrays.asList(
                    new WalletManageFragment2(),
                    new WalletExchangeFragment()
            ));
        }


        walletPagerAdapter = new WalletPagerAdapter(getSupportFragmentManager(), framentList);
        walletViewPager.setAdapter(walletPagerAdapter);
        walletViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                walletViewPager.setCurrentItem(tab.getPosition());

                // For a token or one of the listed symbols, a selection shows the not-ready notice
                // and moves back to the first tab, which keeps only the manage page in view.
                if(app.isToken() || "KDA".equals(symbol) || "DPN".equals(symbol) || "KDMP".equals(symbol)) {
                    Toast.makeText(app, getString(R.string.alert_ready_service), Toast.LENGTH_SHORT).show();
                    TabLayout.Tab tab2 = tabLayout.getTabAt(0);

                    // getTabAt returns null for a position outside the tab range, so the guard
                    // avoids a null dereference.
                    if (tab2 != null) tab2.select();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed; any other item returns false, which leaves it to default
        // handling.
        switch(item.getItemId()){
            case android.R.id.home:
                finish();
                return  true;
        }
        return false;
    }

}
