/*
 * Binds TradeSellFragment's sell-order screen. The constructor assigns twenty-six view fields by
 * id, then attaches debounced click listeners to seven buttons that call the fragment's handler
 * methods of matching names. unbind reverses both steps for the same views, and the instance can
 * be unbound only once. All fields are set before any listener is attached, so once the
 * constructor returns, every handler runs against bound fields.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradeSellFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what guards against a second call.
   */
  private TradeSellFragment target;

  /**
   * Kept only so that unbind can remove the listener from the same view; it is not otherwise read.
   */
  private View tradeSellBtnView;

  private View plusBtnView;

  private View minusBtnView;

  private View minBtnView;

  private View quarterBtnView;

  private View halfBtnView;

  private View allBtnView;

  /**
   * Must be called on the main thread, as marked, since it touches views and sets listeners.
   */
  @UiThread
  public TradeSellFragment_ViewBinding(final TradeSellFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: an absent id or a view of another type throws at once, with the
    // quoted field description in the message. The layout must therefore contain all of these ids.
    target.orderQtyEdTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_order_qty_txt, "field 'orderQtyEdTxt'", EditText.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_right_layout, "field 'rightLayout'", LinearLayout.class);
    target.sendChargePriceLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_send_charge_price_lay, "field 'sendChargePriceLayout'", LinearLayout.class);
    target.ethAvailableQtyLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_eth_available_qty_lay, "field 'ethAvailableQtyLayout'", LinearLayout.class);
    target.lastPriceEdTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_last_price_txt, "field 'lastPriceEdTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment__recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.minPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_min_price_txt, "field 'minPriceTxt'", TextView.class);
    target.sendChargePriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_send_charge_price_txt, "field 'sendChargePriceTxt'", TextView.class);
    target.ethAvailableQtyTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_eth_available_qty_txt, "field 'ethAvailableQtyTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_fee_txt, "field 'feeTxt'", TextView.class);
    target.ableQtyTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_able_qty_txt, "field 'ableQtyTxt'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.totalOrderAmountTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_total_amount_txt, "field 'totalOrderAmountTxt'", TextView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_recycler_view_layout, "field 'recyclerViewLayout'", LinearLayout.class);
    target.containQtyTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_contain_qty_txt, "field 'containQtyTxt'", TextView.class);
    target.marketTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt, "field 'marketTxt'", TextView.class);
    // The six numbered market text fields map one-to-one to ids ending 1 to 6, alongside the
    // unnumbered marketTxt.
    target.marketTxt1 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt1, "field 'marketTxt1'", TextView.class);
    target.marketTxt2 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt2, "field 'marketTxt2'", TextView.class);
    target.marketTxt3 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt3, "field 'marketTxt3'", TextView.class);
    target.marketTxt4 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt4, "field 'marketTxt4'", TextView.class);
    target.marketTxt5 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt5, "field 'marketTxt5'", TextView.class);
    target.marketTxt6 = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_market_txt6, "field 'marketTxt6'", TextView.class);
    target.qtySymbolTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_qty_symbol_txt, "field 'qtySymbolTxt'", TextView.class);
    target.coinToKrwTxt = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_coin_to_krw_txt, "field 'coinToKrwTxt'", TextView.class);
    target.coinToKrwLayout = Utils.findRequiredViewAsType(source, R.id.trade_sell_fragment_coin_to_krw_layout, "field 'coinToKrwLayout'", LinearLayout.class);
    // The web view is the last field bound; listeners begin below.
    target.webView = Utils.findRequiredViewAsType(source, R.id.trade_sell_webview, "field 'webView'", WebView.class);
    // Each button from here on is found as a plain View, since none is also a field, and its
    // reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.trade_sell_btn, "method 'tradeSellBtn'");
    tradeSellBtnView = view;
    // Debounced: a second click before the listener's posted reset re-enables it is ignored, so
    // one quick tap sends one tradeSellBtn call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tradeSellBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_plus_btn, "method 'plusBtnClick'");
    plusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_minus_btn, "method 'minusBtnClick'");
    minusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_min_btn, "method 'minBtnClick'");
    minBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minBtnClick();
      }
    });
    // The quarter, half and all buttons follow the same pattern. The amount each one sets is
    // decided in the fragment's handlers.
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_quarter_btn, "method 'quarterClick'");
    quarterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quarterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_half_btn, "method 'halfBtnClick'");
    halfBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.halfBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_sell_fragment_all_btn, "method 'allBtnClick'");
    allBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allBtnClick();
      }
    });
  }

  /**
   * Subclasses overriding this must call super, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    TradeSellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a repeated call fails fast instead of clearing
    // fields twice.
    this.target = null;

    // Fields are cleared in the order they were bound. After this the fragment must not touch any
    // of these views.
    target.orderQtyEdTxt = null;
    target.rightLayout = null;
    target.sendChargePriceLayout = null;
    target.ethAvailableQtyLayout = null;
    target.lastPriceEdTxt = null;
    target.recyclerView = null;
    target.minPriceTxt = null;
    target.sendChargePriceTxt = null;
    target.ethAvailableQtyTxt = null;
    target.feeTxt = null;
    target.ableQtyTxt = null;
    target.btnLayout = null;
    target.totalOrderAmountTxt = null;
    target.recyclerViewLayout = null;
    target.containQtyTxt = null;
    target.marketTxt = null;
    target.marketTxt1 = null;
    target.marketTxt2 = null;
    target.marketTxt3 = null;
    target.marketTxt4 = null;
    target.marketTxt5 = null;
    target.marketTxt6 = null;
    target.qtySymbolTxt = null;
    target.coinToKrwTxt = null;
    target.coinToKrwLayout = null;
    target.webView = null;

    // Removing each listener breaks the link from the view to the anonymous listener, and through
    // it to the fragment. The stored view reference is then dropped too.
    tradeSellBtnView.setOnClickListener(null);
    tradeSellBtnView = null;
    plusBtnView.setOnClickListener(null);
    plusBtnView = null;
    minusBtnView.setOnClickListener(null);
    minusBtnView = null;
    minBtnView.setOnClickListener(null);
    minBtnView = null;
    quarterBtnView.setOnClickListener(null);
    quarterBtnView = null;
    halfBtnView.setOnClickListener(null);
    halfBtnView = null;
    allBtnView.setOnClickListener(null);
    allBtnView = null;
  }
}
