/*
 * Wires the dashboard screen's views to DashBoardActivity. The constructor looks up each required
 * view by resource id, stores it in the activity's fields, and attaches click listeners that
 * forward to goEntrance or sortClick. The four sort header layouts all route to the same
 * sortClick, which receives the clicked view so it can tell which column was tapped. Views that
 * carry listeners are also kept in this object's own fields so unbind can detach them later.
 * unbind may run only once; it clears both the activity fields and the listener views.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.fragment.CircleAnimIndicator;

public class DashBoardActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private DashBoardActivity target;

  /**
   * Kept only so unbind can remove the click listener from the entrance button.
   */
  private View viewBtnEntrance;

  private View viewCoinNameLayout;

  private View viewVolLayout;

  private View viewLastPriceLayout;

  private View viewYesterDayLayout;

  @UiThread
  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, naming the field, if the id is absent from the layout
    // or the view is not of the requested class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainViewPager'", ViewPager.class);
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'bannerViewPager'", ViewPager.class);
    target.circleAnimIndicator = Utils.findRequiredViewAsType(source, R.id.circleAnimIndicator, "field 'circleAnimIndicator'", CircleAnimIndicator.class);
    target.txtNotice = Utils.findRequiredViewAsType(source, R.id.txtNotice, "field 'txtNotice'", TextView.class);
    target.sortByCoinNameTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_coin_name_txt, "field 'sortByCoinNameTxt'", TextView.class);
    target.sortByVolTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_vol_txt, "field 'sortByVolTxt'", TextView.class);
    target.sortByLastPriceTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_last_price_txt, "field 'sortByLastPriceTxt'", TextView.class);
    target.sortByYesterdayTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_yesterday_txt, "field 'sortByYesterdayTxt'", TextView.class);
    // The description string names the handler method, so a missing view reports which callback
    // could not be wired.
    view = Utils.findRequiredView(source, R.id.btnEntrance, "method 'goEntrance'");
    viewBtnEntrance = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls goEntrance once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goEntrance(clickedView);
      }
    });
    // Uses the same handler as the other three sort layouts, so sortClick must tell them apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.coin_name_layout, "method 'sortClick'");
    viewCoinNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sortClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_layout, "method 'sortClick'");
    viewVolLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sortClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_price_layout, "method 'sortClick'");
    viewLastPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sortClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.yester_day_layout, "method 'sortClick'");
    viewYesterDayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sortClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashBoardActivity target = this.target;
    // Guards against a double unbind; the target is nulled before anything is cleared, so any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mainLayout = null;
    target.mainViewPager = null;
    target.searchTxt = null;
    target.bannerViewPager = null;
    target.circleAnimIndicator = null;
    target.txtNotice = null;
    target.sortByCoinNameTxt = null;
    target.sortByVolTxt = null;
    target.sortByLastPriceTxt = null;
    target.sortByYesterdayTxt = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    viewBtnEntrance.setOnClickListener(null);
    viewBtnEntrance = null;
    viewCoinNameLayout.setOnClickListener(null);
    viewCoinNameLayout = null;
    viewVolLayout.setOnClickListener(null);
    viewVolLayout = null;
    viewLastPriceLayout.setOnClickListener(null);
    viewLastPriceLayout = null;
    viewYesterDayLayout.setOnClickListener(null);
    viewYesterDayLayout = null;
  }
}
