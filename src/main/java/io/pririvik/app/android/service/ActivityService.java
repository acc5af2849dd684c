package io.pririvik.app.android.service;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ActivityService {

    /**
     *
     * @param layouts
     * List <T extends ViewGroup> 로 받아야 type관련 exception이 발생하지 않음
     * List<RelativeLayout> List<LinearLayout> 모두 허용
     * @param <T>
     * 데이터가 있는지 체크 없을때 exception
     * @return
     */
    public static <T extends ViewGroup> List<T> addLayout(List<T> layouts){
        List<T> returnLayout = new ArrayList<>();
        if(layouts == null || layouts.size() == 0)
            throw new NullPointerException("layout not null");

        for(T layout:layouts){
            returnLayout.add(layout);
        }
        return returnLayout;
    }

    /**
     *
     * @param tabLayout
     * @param list
     * @param <T>
     * 츨력할 각 탭의 일름
     */
    public static <T extends TabLayout> TabLayout setTabLayout(T tabLayout, List<String> list) {
        if(list == null || list.size() == 0)
            throw new  NullPointerException("list가 비었습니다");

        for(String tabName:list){
            tabLayout.addTab(tabLayout.newTab().setText(tabName));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        return tabLayout;
    }

    /**
     *
     * @param list
     * @param <T>
     * @return
     * List <T extends Fragment> froagment 받으면 type 에러발생하지 않음
     */
    public static <T extends Fragment> List<T> makeFramentList(List<T> list){
        if(list == null || list.size() == 0)
            throw new NullPointerException("fragment not null");

        List<T> fragmentList = new ArrayList<>();
        for(T fragment:list){
            fragmentList.add(fragment);
        }
        return fragmentList;
    }

    /**
     *
     * @param activity
     * activity Object
     * @param toolbar
     * toolbar Object
     * @param showTitle
     * toolbar Title 보여줄지 판단
     * @param showHome
     * toolbar back image show
     */
    public static void setToolbar(AppCompatActivity activity, Toolbar toolbar, boolean showTitle, Boolean showHome){
        if(activity == null)
            throw new NullPointerException("Context not null");
        try {
            if (showHome == null) {
                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
            } else {
                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
            }
        }catch (NullPointerException e){
            LogService.e(e.getMessage());
        }
    }

}
