/*
 * ViewPager adapter whose getCount returns 0 and isViewFromObject returns false. instantiateItem
 * and destroyItem replace or remove the list's fragment in the main_vp container through the
 * fragment manager.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;

import java.util.List;

public class PagerAdapter extends android.support.v4.view.PagerAdapter {

    private Context context;
    private FragmentManager fm;
    private List<Fragment> fragmentList;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Commits a replace transaction for the fragment at this position and returns "" as the
        // page key object.
        fm.beginTransaction().replace(R.id.main_vp, fragmentList.get(position)).commit();
        return "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fm.beginTransaction().remove(fragmentList.get(position)).commit();
    }
}
