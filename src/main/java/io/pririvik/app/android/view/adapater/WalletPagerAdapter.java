/*
 * Pages a caller-supplied fragment list: getItem returns the fragment at that index and getCount
 * the list size. The list is stored as given, not copied, so an index outside it throws.
 */
package io.pririvik.app.android.view.adapater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class WalletPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList;

    public WalletPagerAdapter(FragmentManager fm, List<Fragment> items) {
        super(fm);
        fragmentsList = items;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }
}
