/*
 * Adds nothing to WalletPagerAdapter: it pages a given fragment list by position under its own
 * type name.
 */
package io.pririvik.app.android.view.adapater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class TradePagerAdapter extends WalletPagerAdapter {

    public TradePagerAdapter(FragmentManager fm, List<Fragment> items) {
        super(fm, items);
    }
}
