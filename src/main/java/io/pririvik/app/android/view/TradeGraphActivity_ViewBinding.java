/*
 * Connects TradeGraphActivity's bound fields and click methods to the views in its layout. The
 * two-argument constructor finds each id under source, casts it to the field's type, and attaches
 * listeners that forward six views' clicks to the activity's methods. The one-argument form uses
 * the window's decor view as source, so it needs the content view set first. unbind reverses every
 * step and can run only once.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradeGraphActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null target means the bindings are already cleared.
   */
  private TradeGraphActivity target;

  /**
   * Each view field holds a clicked view only so unbind can remove its listener; three of them
   * have no matching field in the activity.
   */
  private View view2131297214;

  private View view2131296391;

  private View view2131296430;

  private View view2131297213;

  private View view2131297089;

  private View view2131297080;

  @UiThread
  public TradeGraphActivity_ViewBinding(TradeGraphActivity target) {
    // The decor view holds the whole content view, which ButterKnife.bind in onCreate relies on by
    // binding after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeGraphActivity_ViewBinding(final TradeGraphActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.trade_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, R.id.trade_toolbar_title_txt, "field 'toolbarTitleTxt'", TextView.class);
    // The favourite button is both a field and a click target, so it is found once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.trade_toolbar_favorite_btn, "field 'favoriteBtn' and method 'favoriteClick'");
    target.favoriteBtn = Utils.castView(view, R.id.trade_toolbar_favorite_btn, "field 'favoriteBtn'", ImageButton.class);
    view2131297214 = view;
    // The debouncing listener collapses rapid repeat taps, so one double tap does not run
    // favoriteClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteClick();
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_graph_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.graph_tab_layout, "field 'tabLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.candle, "field 'candle' and method 'candle'");
    target.candle = Utils.castView(view, R.id.candle, "field 'candle'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.candle();
      }
    });
    // The highlight bars are bound as plain View, so no cast is needed.
    target.candleHighLight = Utils.findRequiredView(source, R.id.candle_highlight, "field 'candleHighLight'");
    target.depthHighLight = Utils.findRequiredView(source, R.id.depth_highlight, "field 'depthHighLight'");
    view = Utils.findRequiredView(source, R.id.depth, "field 'depth' and method 'depth'");
    target.depth = Utils.castView(view, R.id.depth, "field 'depth'", Button.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depth();
      }
    });
    // Method-only binding: the view is found and given a listener but is not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.trade_toolbar_chart_btn, "method 'chartClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chartClick();
      }
    });
    // The sell button's click runs buyBtnClick, which opens the trade screen with the "sell"
    // extra.
    view = Utils.findRequiredView(source, R.id.trade_graph_sell_btn, "method 'buyBtnClick'");
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyBtnClick();
      }
    });
    // The buy button's click runs sellBtnClick, which opens the trade screen with the "buy" extra.
    view = Utils.findRequiredView(source, R.id.trade_graph_buy_btn, "method 'sellBtnClick'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared before anything else, so a second call throws
    // IllegalStateException.
    TradeGraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTxt = null;
    target.favoriteBtn = null;
    target.updnRateTxt = null;
    target.highPriceTxt = null;
    target.lowPriceTxt = null;
    target.updnPriceTxt = null;
    target.lastPriceTxt = null;
    target.krwTxt = null;
    target.totalVolTxt = null;
    target.updnImg = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.candle = null;
    target.candleHighLight = null;
    target.depthHighLight = null;
    target.depth = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
  }
}
