/*
 * Connects TradeActivty to its layout. The constructor looks up each view by id, stores it in the
 * activity's matching field, and attaches click listeners that call onClickFavorite,
 * onClickGoGraph, notifyBtnClick and onClickChart. The four clickable views are kept in fields so
 * that unbind can detach their listeners and drop every reference. unbind may run only once.
 */
package io.pririvik.app.android.view;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradeActivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private TradeActivty target;

  /**
   * This field and the three after it hold the clickable views (favorite, graph, notify, chart)
   * only so unbind can remove their listeners.
   */
  private View view2131297214;

  private View view2131297215;

  private View view2131297216;

  private View view2131297213;

  /**
   * Binds against the activity's decor view, so setContentView must already have run, as onCreate
   * does before ButterKnife.bind.
   */
  @UiThread
  public TradeActivty_ViewBinding(TradeActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeActivty_ViewBinding(final TradeActivty target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type, so the layout and the fields must agree.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.trade_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tradeViewPager = Utils.findRequiredViewAsType(source, R.id.trade_vp, "field 'tradeViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.trade_toolbar_favorite_btn, "field 'toolbarFavoriteBtn' and method 'onClickFavorite'");
    target.toolbarFavoriteBtn = Utils.castView(view, R.id.trade_toolbar_favorite_btn, "field 'toolbarFavoriteBtn'", ImageButton.class);
    view2131297214 = view;
    // DebouncingOnClickListener suppresses a second tap that arrives before the first one has been
    // handled, so the handler does not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite();
      }
    });
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.trade_toolbar_title_txt, "field 'toolbarTitleTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.trade_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.trade_toolbar_go_graph, "field 'ibtn_graph' and method 'onClickGoGraph'");
    target.ibtn_graph = Utils.castView(view, R.id.trade_toolbar_go_graph, "field 'ibtn_graph'", ImageButton.class);
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoGraph();
      }
    });
    target.updnRateTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_updn_rate_txt, "field 'updnRateTxt'", TextView.class);
    target.highPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_high_price, "field 'highPriceTxt'", TextView.class);
    target.lowPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_low_price, "field 'lowPriceTxt'", TextView.class);
    target.updnPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_updn_price_txt, "field 'updnPriceTxt'", TextView.class);
    target.lastPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_last_price_txt, "field 'lastPriceTxt'", TextView.class);
    target.krwTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_krw_txt, "field 'krwTxt'", TextView.class);
    target.totalVolTxt = Utils.findRequiredViewAsType(source, R.id.trade_graph_vol_txt, "field 'totalVolTxt'", TextView.class);
    target.updnImg = Utils.findRequiredViewAsType(source, R.id.trade_graph_updn_img, "field 'updnImg'", ImageView.class);
    // The notify and chart buttons have no field in the activity; they are looked up only to
    // attach click handlers.
    view = Utils.findRequiredView(source, R.id.trade_toolbar_notify_btn, "method 'notifyBtnClick'");
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notifyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_toolbar_chart_btn, "method 'onClickChart'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChart();
      }
    });
  }

  @Override
  public void unbind() {
    TradeActivty target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tradeViewPager = null;
    target.toolbarFavoriteBtn = null;
    target.toolbarTitleTxt = null;
    target.toolbar = null;
    target.ibtn_graph = null;
    target.updnRateTxt = null;
    target.highPriceTxt = null;
    target.lowPriceTxt = null;
    target.updnPriceTxt = null;
    target.lastPriceTxt = null;
    target.krwTxt = null;
    target.totalVolTxt = null;
    target.updnImg = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
