/*
 * Connects ProfitLossFragment2's view fields and click handlers to the views under a given root
 * view, and later disconnects them. The constructor looks up each id in source, casts it to the
 * field's type and assigns it to the fragment. For each clickable id it installs a listener that
 * forwards to a fragment method, and keeps that view in its own field so unbind can detach the
 * listener. unbind is meant to run once, when the fragment's views are no longer used; it nulls
 * the fragment's fields and removes every listener installed here.
 */
package io.pririvik.app.android.view.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class ProfitLossFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and a null here is how a second
   * unbind is detected.
   */
  private ProfitLossFragment2 target;

  /**
   * Each of these View fields holds a view that received a click listener, kept only so unbind can
   * remove that listener; they are non-null from construction until unbind.
   */
  private View view2131296897;

  private View view2131296898;

  private View view2131297131;

  private View view2131297134;

  private View view2131297123;

  private View view2131297130;

  private View view2131297126;

  private View view2131297135;

  private View view2131296904;

  private View view2131297103;

  /**
   * source must be the root that contains every id looked up below; a missing id or a view of
   * another class makes the lookup throw instead of leaving a field null. target is final because
   * the anonymous listeners capture it.
   */
  public ProfitLossFragment2_ViewBinding(final ProfitLossFragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the view long enough to cast it, store it for
    // unbind and attach the listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.profit_loss_recv, "field 'recyclerView'", RecyclerView.class);
    target.tradePlTxt = Utils.findRequiredViewAsType(source, R.id.profit_loss_trade_pl_txt, "field 'tradePlTxt'", TextView.class);
    target.tradeRateTxt = Utils.findRequiredViewAsType(source, R.id.profit_loss_rate_txt, "field 'tradeRateTxt'", TextView.class);
    target.topHighLight = Utils.findRequiredViewAsType(source, R.id.profit_loss_top_highlight, "field 'topHighLight'", TextView.class);
    target.daySetLayout = Utils.findRequiredViewAsType(source, R.id.trade_list_day_set_layout, "field 'daySetLayout'", ConstraintLayout.class);
    target.searchDayTxt = Utils.findRequiredViewAsType(source, R.id.trade_list_search_day_txt, "field 'searchDayTxt'", TextView.class);
    target.middleLayout1 = Utils.findRequiredViewAsType(source, R.id.middle_layout1, "field 'middleLayout1'", ConstraintLayout.class);
    target.middleLayout2 = Utils.findRequiredViewAsType(source, R.id.middle_layout2, "field 'middleLayout2'", ConstraintLayout.class);
    target.dayLayout = Utils.findRequiredViewAsType(source, R.id.trade_list_day_layout, "field 'dayLayout'", ConstraintLayout.class);
    // search_btn1 is both a field and a click source, so it is looked up untyped once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.search_btn1, "field 'startSearchBtn' and method 'searchDateClick'");
    target.startSearchBtn = Utils.castView(view, R.id.search_btn1, "field 'startSearchBtn'", Button.class);
    view2131296897 = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled,
    // so a quick double tap calls searchDateClick once. The tapped view is passed on so the
    // handler can tell which of the two search buttons fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDateClick(p0);
      }
    });
    // Same handler as search_btn1; searchDateClick receives the clicked view to tell the start
    // button from the end button.
    view = Utils.findRequiredView(source, R.id.search_btn2, "field 'endSearchBtn' and method 'searchDateClick'");
    target.endSearchBtn = Utils.castView(view, R.id.search_btn2, "field 'endSearchBtn'", Button.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDateClick(p0);
      }
    });
    target.totalBidPriceTxt = Utils.findRequiredViewAsType(source, R.id.profit_loss_total_bid_price_txt, "field 'totalBidPriceTxt'", TextView.class);
    target.totalAskPriceTxt = Utils.findRequiredViewAsType(source, R.id.profit_loss_total_ask_price_txt, "field 'totalAskPriceTxt'", TextView.class);
    // The six period buttons from here on have no fragment field; they are looked up only to
    // attach dayClick, which receives the tapped view to know which period was chosen.
    view = Utils.findRequiredView(source, R.id.trade_list_today_btn, "method 'dayClick'");
    view2131297131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_week_btn, "method 'dayClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_mon_btn, "method 'dayClick'");
    view2131297123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_three_mon_btn, "method 'dayClick'");
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_six_mon_btn, "method 'dayClick'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_year_btn, "method 'dayClick'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    // searchBtnClick and daySetClick take no argument, so these listeners discard the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.search_img, "method 'searchBtnClick'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_list_day_set_txt, "method 'daySetClick'");
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daySetClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means a second unbind call hits the check
    // and throws instead of running on a cleared binding.
    ProfitLossFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the old view tree so that tree is not
    // kept alive after the views are destroyed; fragment code must not use these fields after this
    // point.
    target.recyclerView = null;
    target.tradePlTxt = null;
    target.tradeRateTxt = null;
    target.topHighLight = null;
    target.daySetLayout = null;
    target.searchDayTxt = null;
    target.middleLayout1 = null;
    target.middleLayout2 = null;
    target.dayLayout = null;
    target.startSearchBtn = null;
    target.endSearchBtn = null;
    target.totalBidPriceTxt = null;
    target.totalAskPriceTxt = null;

    // Each listener holds the fragment through its captured target, so detaching it stops the
    // views from keeping the fragment reachable; the fields are then nulled as well.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    view2131297131.setOnClickListener(null);
    view2131297131 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131297123.setOnClickListener(null);
    view2131297123 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
