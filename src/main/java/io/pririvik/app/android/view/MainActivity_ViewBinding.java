/*
 * Binds MainActivity's views and click handlers with Butter Knife. The constructor looks up each
 * view by resource id under a root view, stores it into the activity's fields, and attaches
 * debounced click listeners that forward to the activity's handler methods. Views that only need a
 * click handler are not stored on the activity; this object keeps them in its own ViewRef fields
 * instead. unbind() reverses the work: it nulls every activity field set here and detaches every
 * listener attached here, reaching the views through those ViewRef fields. An instance is
 * single-use, since a second unbind() call throws.
 */
package io.pririvik.app.android.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import io.pririvik.app.android.R;

/**
 * Implements Butter Knife's Unbinder, so whoever holds an instance releases the bound views and
 * listeners through unbind(); one instance covers one bound view tree.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set by the constructor and cleared by unbind(), which treats null
   * here as the marker that the binding is already released.
   */
  private MainActivity target;

  /**
   * Each view that received a click listener, kept so unbind() can remove that listener. Several
   * of these views have no matching activity field, so this is the only reference to them. Every
   * one is assigned in the constructor, and unbind() dereferences each without a null check.
   */
  private View searchXBtnViewRef;
  private View alarmListBtnViewRef;
  private View mainDashboardBtnViewRef;
  private View tradeMarketBtnViewRef;
  private View investmentListBtnViewRef;
  private View investmentStatusBtnViewRef;
  private View walletBtnViewRef;
  private View myInfoBtnViewRef;
  private View xBtnViewRef;
  private View ownCoinBtnViewRef;
  private View shoppingViewRef;
  private View ibtnExpandViewRef;
  private View ibtnNoexpandViewRef;
  private View latestLoginLayoutViewRef;
  private View linkCopyLayoutViewRef;
  private View deviceManageLayoutViewRef;
  private View logoutBtnViewRef;
  private View myInfoLayoutViewRef;
  private View noticeLayoutViewRef;
  private View termsLayoutViewRef;
  private View customerCenterLayoutViewRef;
  private View settingLayoutViewRef;
  private View withdrawLayoutViewRef;
  private View coinNameLayoutViewRef;
  private View volLayoutViewRef;
  private View lastPriceLayoutViewRef;
  private View yesterDayLayoutViewRef;

  /**
   * Searches the window's decor view, so the activity's content view must already be in place; if
   * it is not, the first required lookup throws IllegalStateException.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and each throws IllegalStateException on a missing id or a wrong
   * type, naming the field or method from its description string. If one throws, the fields set
   * earlier stay set on the target and no unbinder is returned, so unbind() cannot clear them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused scratch reference: each click-bound block finds the view into it, casts and stores
    // it, records it in the matching ViewRef field, then attaches the listener to that same
    // instance.
    View view;
    // findRequiredViewAsType finds and casts in one step, so a wrong widget type for
    // main_drawer_layout surfaces as IllegalStateException mentioning field 'drawerLayout' rather
    // than a bare ClassCastException.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tradeListTabLayout = Utils.findRequiredViewAsType(source, R.id.trade_list_tab_layout, "field 'tradeListTabLayout'", TabLayout.class);
    target.tradeStatusTabLayout = Utils.findRequiredViewAsType(source, R.id.trade_status_tab_layout, "field 'tradeStatusTabLayout'", TabLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_view_layout, "field 'navigationLayout'", LinearLayout.class);
    target.walletLayout = Utils.findRequiredViewAsType(source, R.id.main_wallet_layout, "field 'walletLayout'", LinearLayout.class);
    target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recycler_view, "field 'walletRecyclerView'", RecyclerView.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mainViewPager'", ViewPager.class);
    target.tradeListViewPager = Utils.findRequiredViewAsType(source, R.id.trade_list_vp, "field 'tradeListViewPager'", ViewPager.class);
    target.tradeStatusViewPager = Utils.findRequiredViewAsType(source, R.id.trade_status_vp, "field 'tradeStatusViewPager'", ViewPager.class);
    target.tradeListLayout = Utils.findRequiredViewAsType(source, R.id.trade_list_layout, "field 'tradeListLayout'", LinearLayout.class);
    target.tradeStatusLayout = Utils.findRequiredViewAsType(source, R.id.trade_status_layout, "field 'tradeStatusLayout'", LinearLayout.class);
    target.myInfoLayout = Utils.findRequiredViewAsType(source, R.id.my_info_layout, "field 'myInfoLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.main_toolbar_txt, "field 'toolbarText'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View,
    // so the instance cast for the field is the same one that gets the listener. The description
    // names both the field and the method, so a failure points to either.
    view = Utils.findRequiredView(source, R.id.main_search_x_btn, "field 'searchXBtn' and method 'onClickXBtn'");
    target.searchXBtn = Utils.castView(view, R.id.main_search_x_btn, "field 'searchXBtn'", ImageButton.class);
    searchXBtnViewRef = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debounced listener, until the main thread has handled the current one, so a fast double tap
    // reaches the handler once; doClick runs for the click it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The handler is called through the final constructor parameter captured by the anonymous
        // class, not through this.target. Clearing the field in unbind() therefore does not stop
        // these calls; only removing the listener there does.
        target.onClickXBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_alarm_list_btn, "field 'alarmListBtn' and method 'onClickalarmListBtn'");
    target.alarmListBtn = Utils.castView(view, R.id.main_alarm_list_btn, "field 'alarmListBtn'", ImageButton.class);
    alarmListBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickalarmListBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_dashboard, "field 'mainDashboardBtn' and method 'onClickMainDashBoardBtn'");
    target.mainDashboardBtn = Utils.castView(view, R.id.main_dashboard, "field 'mainDashboardBtn'", ImageButton.class);
    mainDashboardBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMainDashBoardBtn();
      }
    });
    // searchTxt is only stored and gets no listener here, so unbind() just nulls its field and has
    // no ViewRef to release.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_trade_market_btn, "field 'tradeMarketBtn' and method 'onClickTradeMarket'");
    target.tradeMarketBtn = Utils.castView(view, R.id.main_trade_market_btn, "field 'tradeMarketBtn'", ImageButton.class);
    tradeMarketBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTradeMarket();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_investment_list_btn, "field 'investmentListBtn' and method 'onClickInvestmentList'");
    target.investmentListBtn = Utils.castView(view, R.id.main_investment_list_btn, "field 'investmentListBtn'", ImageButton.class);
    investmentListBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInvestmentList();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_investment_status_btn, "field 'investmentStatusBtn' and method 'onClickInvestmentStatus'");
    target.investmentStatusBtn = Utils.castView(view, R.id.main_investment_status_btn, "field 'investmentStatusBtn'", ImageButton.class);
    investmentStatusBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInvestmentStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_wallet_btn, "field 'walletBtn' and method 'onClickMyWallet'");
    target.walletBtn = Utils.castView(view, R.id.main_wallet_btn, "field 'walletBtn'", ImageButton.class);
    walletBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_myinfo_btn, "field 'myInfoBtn' and method 'onClickMyInfo'");
    target.myInfoBtn = Utils.castView(view, R.id.main_myinfo_btn, "field 'myInfoBtn'", ImageButton.class);
    myInfoBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMyInfo();
      }
    });
    // The four navigation image views are stored only. The navigation layouts bound further down
    // as click-only views carry the click handling, so these images and the click targets are
    // separate views.
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.navigation_view_notice_img, "field 'noticeImg'", ImageView.class);
    target.termsImg = Utils.findRequiredViewAsType(source, R.id.navigation_view_terms_img, "field 'termsImg'", ImageView.class);
    target.customerImg = Utils.findRequiredViewAsType(source, R.id.navigation_view_customer_img, "field 'customerImg'", ImageView.class);
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.navigation_view_setting_img, "field 'settingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_navi_x_btn, "field 'xBtn' and method 'xBtnClick'");
    // Unlike the ImageButton targets above, xBtn is cast to Button; if its layout element becomes
    // another widget type, this cast throws during binding.
    target.xBtn = Utils.castView(view, R.id.main_navi_x_btn, "field 'xBtn'", Button.class);
    xBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.xBtnClick();
      }
    });
    // Text views for the navigation drawer figures and the four sort column labels; they are
    // display targets only and get no listener in this class.
    target.naviNickTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_nick, "field 'naviNickTxt'", TextView.class);
    target.naviTotalKrwTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_my_total_money, "field 'naviTotalKrwTxt'", TextView.class);
    target.totalAmtTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_total_amt_money, "field 'totalAmtTxt'", TextView.class);
    target.totalEvalTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_total_eval_money, "field 'totalEvalTxt'", TextView.class);
    target.evalProfitTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_eval_profit_money, "field 'evalProfitTxt'", TextView.class);
    target.updnRateTxt = Utils.findRequiredViewAsType(source, R.id.main_navi_updn_rate_money, "field 'updnRateTxt'", TextView.class);
    target.sortByCoinNameTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_coin_name_txt, "field 'sortByCoinNameTxt'", TextView.class);
    target.sortByVolTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_vol_txt, "field 'sortByVolTxt'", TextView.class);
    target.sortByLastPriceTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_last_price_txt, "field 'sortByLastPriceTxt'", TextView.class);
    target.sortByYesterdayTxt = Utils.findRequiredViewAsType(source, R.id.main_sort_yesterday_txt, "field 'sortByYesterdayTxt'", TextView.class);
    target.walletCountTxt = Utils.findRequiredViewAsType(source, R.id.wallet_count_txt, "field 'walletCountTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_own_coin_btn, "field 'ownCoinBtn' and method 'ownCoinLayoutClick'");
    // ownCoinBtn is a Button whose clicks go to ownCoinLayoutClick; the field and the handler are
    // tied to the same view instance.
    target.ownCoinBtn = Utils.castView(view, R.id.wallet_own_coin_btn, "field 'ownCoinBtn'", Button.class);
    ownCoinBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ownCoinLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopping, "field 'shopping' and method 'onClickShopping'");
    target.shopping = Utils.castView(view, R.id.btn_shopping, "field 'shopping'", ImageButton.class);
    shoppingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShopping();
      }
    });
    // ibtn_expand and ibtn_noexpand are separate views with separate handlers, onClickExpanding
    // and onClickNoExpanding; neither handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.ibtn_expand, "field 'ibtn_expand' and method 'onClickExpanding'");
    target.ibtn_expand = Utils.castView(view, R.id.ibtn_expand, "field 'ibtn_expand'", ImageButton.class);
    ibtnExpandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickExpanding();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_noexpand, "field 'ibtn_noexpand' and method 'onClickNoExpanding'");
    target.ibtn_noexpand = Utils.castView(view, R.id.ibtn_noexpand, "field 'ibtn_noexpand'", ImageButton.class);
    ibtnNoexpandViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNoExpanding();
      }
    });
    target.linear_noexpand = Utils.findRequiredViewAsType(source, R.id.linear_noexpand, "field 'linear_noexpand'", LinearLayout.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    target.shoppingLayout = Utils.findRequiredViewAsType(source, R.id.main_shopping_layout, "field 'shoppingLayout'", LinearLayout.class);
    // webView and the four image views after it are stored without listeners, so this class
    // attaches no click handling to them and unbind() only nulls their fields.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.lin_webview = Utils.findRequiredViewAsType(source, R.id.lin_webview, "field 'lin_webview'", LinearLayout.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.img_forward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'img_forward'", ImageView.class);
    target.img_refresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    // The three my-info layouts below are cast to LinearLayout and also get listeners, so each
    // layout element must stay a LinearLayout for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.my_info_login_record_layout, "field 'latestLoginLayout' and method 'loginRecordClick'");
    target.latestLoginLayout = Utils.castView(view, R.id.my_info_login_record_layout, "field 'latestLoginLayout'", LinearLayout.class);
    latestLoginLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_recommend_link_copy, "field 'linkCopyLayout' and method 'linkCopyClick'");
    target.linkCopyLayout = Utils.castView(view, R.id.my_info_recommend_link_copy, "field 'linkCopyLayout'", LinearLayout.class);
    linkCopyLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.linkCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_device_manage_layout, "field 'deviceManageLayout' and method 'deviceManageClick'");
    target.deviceManageLayout = Utils.castView(view, R.id.my_info_device_manage_layout, "field 'deviceManageLayout'", LinearLayout.class);
    deviceManageLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deviceManageClick();
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.my_info_phone_txt, "field 'phoneTxt'", TextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.my_info_email_txt, "field 'emailTxt'", TextView.class);
    target.myInfoNickTxt = Utils.findRequiredViewAsType(source, R.id.my_info_nick_name_txt, "field 'myInfoNickTxt'", TextView.class);
    target.secureGradeTxt = Utils.findRequiredViewAsType(source, R.id.my_info_secure_grade_txt, "field 'secureGradeTxt'", TextView.class);
    target.feeGradeTxt = Utils.findRequiredViewAsType(source, R.id.my_info_fee_grade_txt, "field 'feeGradeTxt'", TextView.class);
    // PieChart is the chart view from the charting library imported above; the lookup fails with
    // IllegalStateException if the layout element is a different class.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.main_wallet_pie_chart, "field 'pieChart'", PieChart.class);
    // From here on, views are bound for clicks only: the description names just a method, no
    // activity field is assigned, and the ViewRef field is the only reference this class keeps for
    // unbind().
    view = Utils.findRequiredView(source, R.id.my_info_logout_btn, "method 'logoutClick'");
    logoutBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_view_my_info_layout, "method 'myInfoClick'");
    myInfoLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_view_notice_layout, "method 'onClickCoinStatus'");
    noticeLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCoinStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_view_terms, "method 'onClickTerms'");
    termsLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_view_customer_center, "method 'onClickCustomer'");
    customerCenterLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_view_setting, "method 'onClickSetting'");
    settingLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_withdraw_layout, "method 'withdrawLayoutClick'");
    withdrawLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.withdrawLayoutClick();
      }
    });
    // The four sort layouts all forward to the same sortClick method, each through its own
    // listener instance.
    view = Utils.findRequiredView(source, R.id.coin_name_layout, "method 'sortClick'");
    coinNameLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only these four handlers receive the clicked view. Because method and target are
        // identical for all four, that view is the only input that tells a tap on coin_name_layout
        // apart from one on vol_layout, last_price_layout or yester_day_layout.
        target.sortClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_layout, "method 'sortClick'");
    volLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_price_layout, "method 'sortClick'");
    lastPriceLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.yester_day_layout, "method 'sortClick'");
    yesterDayLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sortClick(clicked);
      }
    });
  }

  /**
   * Releases the binding at most once. Afterwards the activity's view fields are null, so activity
   * code that touches them after this call gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity.
    MainActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException here, before
    // reaching the ViewRef fields, which are null by then and would otherwise fail with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step threw, the binding would already
    // count as released.
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. A field added to the
    // constructor also needs a line here, or the activity keeps referencing the old view.
    target.drawerLayout = null;
    target.tabLayout = null;
    target.tradeListTabLayout = null;
    target.tradeStatusTabLayout = null;
    target.mainLayout = null;
    target.navigationLayout = null;
    target.walletLayout = null;
    target.walletRecyclerView = null;
    target.mainViewPager = null;
    target.tradeListViewPager = null;
    target.tradeStatusViewPager = null;
    target.tradeListLayout = null;
    target.tradeStatusLayout = null;
    target.myInfoLayout = null;
    target.toolbar = null;
    target.toolbarText = null;
    target.searchXBtn = null;
    target.alarmListBtn = null;
    target.mainDashboardBtn = null;
    target.searchTxt = null;
    target.tradeMarketBtn = null;
    target.investmentListBtn = null;
    target.investmentStatusBtn = null;
    target.walletBtn = null;
    target.myInfoBtn = null;
    target.noticeImg = null;
    target.termsImg = null;
    target.customerImg = null;
    target.settingImg = null;
    target.xBtn = null;
    target.naviNickTxt = null;
    target.naviTotalKrwTxt = null;
    target.totalAmtTxt = null;
    target.totalEvalTxt = null;
    target.evalProfitTxt = null;
    target.updnRateTxt = null;
    target.sortByCoinNameTxt = null;
    target.sortByVolTxt = null;
    target.sortByLastPriceTxt = null;
    target.sortByYesterdayTxt = null;
    target.walletCountTxt = null;
    target.ownCoinBtn = null;
    target.shopping = null;
    target.ibtn_expand = null;
    target.ibtn_noexpand = null;
    target.linear_noexpand = null;
    target.relativelayout = null;
    target.shoppingLayout = null;
    target.webView = null;
    target.lin_webview = null;
    target.img_back = null;
    target.img_forward = null;
    target.img_refresh = null;
    target.img_home = null;
    target.latestLoginLayout = null;
    target.linkCopyLayout = null;
    target.deviceManageLayout = null;
    target.phoneTxt = null;
    target.emailTxt = null;
    target.myInfoNickTxt = null;
    target.secureGradeTxt = null;
    target.feeGradeTxt = null;
    target.pieChart = null;

    // Each listener is detached before its reference is dropped. The listeners call the activity
    // through the captured constructor parameter, so leaving them in place would still route
    // clicks to the activity after unbind().
    searchXBtnViewRef.setOnClickListener(null);
    searchXBtnViewRef = null;
    alarmListBtnViewRef.setOnClickListener(null);
    alarmListBtnViewRef = null;
    mainDashboardBtnViewRef.setOnClickListener(null);
    mainDashboardBtnViewRef = null;
    tradeMarketBtnViewRef.setOnClickListener(null);
    tradeMarketBtnViewRef = null;
    investmentListBtnViewRef.setOnClickListener(null);
    investmentListBtnViewRef = null;
    investmentStatusBtnViewRef.setOnClickListener(null);
    investmentStatusBtnViewRef = null;
    walletBtnViewRef.setOnClickListener(null);
    walletBtnViewRef = null;
    myInfoBtnViewRef.setOnClickListener(null);
    myInfoBtnViewRef = null;
    xBtnViewRef.setOnClickListener(null);
    xBtnViewRef = null;
    ownCoinBtnViewRef.setOnClickListener(null);
    ownCoinBtnViewRef = null;
    shoppingViewRef.setOnClickListener(null);
    shoppingViewRef = null;
    ibtnExpandViewRef.setOnClickListener(null);
    ibtnExpandViewRef = null;
    ibtnNoexpandViewRef.setOnClickListener(null);
    ibtnNoexpandViewRef = null;
    latestLoginLayoutViewRef.setOnClickListener(null);
    latestLoginLayoutViewRef = null;
    linkCopyLayoutViewRef.setOnClickListener(null);
    linkCopyLayoutViewRef = null;
    deviceManageLayoutViewRef.setOnClickListener(null);
    deviceManageLayoutViewRef = null;
    // The click-only views from the second half of the constructor are released the same way; for
    // them this is the only cleanup, since there is no activity field to null.
    logoutBtnViewRef.setOnClickListener(null);
    logoutBtnViewRef = null;
    myInfoLayoutViewRef.setOnClickListener(null);
    myInfoLayoutViewRef = null;
    noticeLayoutViewRef.setOnClickListener(null);
    noticeLayoutViewRef = null;
    termsLayoutViewRef.setOnClickListener(null);
    termsLayoutViewRef = null;
    customerCenterLayoutViewRef.setOnClickListener(null);
    customerCenterLayoutViewRef = null;
    settingLayoutViewRef.setOnClickListener(null);
    settingLayoutViewRef = null;
    withdrawLayoutViewRef.setOnClickListener(null);
    withdrawLayoutViewRef = null;
    // These four layouts share sortClick but each has its own listener instance, so each must be
    // detached separately.
    coinNameLayoutViewRef.setOnClickListener(null);
    coinNameLayoutViewRef = null;
    volLayoutViewRef.setOnClickListener(null);
    volLayoutViewRef = null;
    lastPriceLayoutViewRef.setOnClickListener(null);
    lastPriceLayoutViewRef = null;
    yesterDayLayoutViewRef.setOnClickListener(null);
    yesterDayLayoutViewRef = null;
  }
}
