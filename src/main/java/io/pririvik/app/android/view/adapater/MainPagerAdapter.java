/*
 * Pages through a fixed list of fragments, one per position. getItemPosition checks the TabLayout
 * so that notifyDataSetChanged marks the fragment at the selected tab position for recreation. The
 * remaining overrides log the position and delegate to FragmentPagerAdapter.
 */
package io.pririvik.app.android.view.adapater;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentsList;
    private TabLayout tabLayout;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> items, TabLayout tabLayout) {
        super(fm);
        fragmentsList = items;
        this.tabLayout = tabLayout;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d("getItem Position : ",""+position);
        // Returns the stored instance. FragmentPagerAdapter calls this only when no fragment is
        // already registered under the tag built from getItemId.
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        Log.d("테스트 ","테스트");
        // POSITION_NONE makes the ViewPager drop and re-create the fragment at the selected tab
        // position; others keep the default. If no tab is selected, both indexes are -1 for an
        // object not in the list, which also yields POSITION_NONE.
        if( tabLayout.getSelectedTabPosition() == fragmentsList.indexOf(object) ) return POSITION_NONE;
        else return super.getItemPosition(object);
    }

    @Override
    public long getItemId(int position) {
        Log.d("getItemId 포지션값 : ",""+position);
        // The default id is the position itself, and FragmentPagerAdapter builds the fragment tag
        // from it.
        return super.getItemId(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("instantiateItem : ",""+position);
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        Log.d("destroyItem  : ",""+position);
        super.destroyItem(container,position,object);
    }
}
