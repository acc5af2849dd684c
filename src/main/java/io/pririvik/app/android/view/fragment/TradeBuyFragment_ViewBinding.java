/*
 * Binds TradeBuyFragment's layout, input and text views and seven button handlers to the views
 * under a given root, and undoes that on unbind. The constructor resolves each id in source, casts
 * it to the declared class and writes it into the fragment. The seven buttons have no fragment
 * field; they are looked up only to attach a listener that calls a no-argument fragment method.
 * Those button views are kept in this object's own fields because unbind needs them to remove the
 * listeners, and after unbind both the fragment fields and the kept views are null.
 */
package io.pririvik.app.android.view.fragment;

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

public class TradeBuyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; nulled by unbind, and a null value here is how a repeated unbind
   * is detected.
   */
  private TradeBuyFragment target;

  /**
   * Button views that received a listener, held from the constructor until unbind so their
   * listeners can be removed.
   */
  private View view2131297064;

  private View view2131297070;

  private View view2131297055;

  private View view2131297048;

  private View view2131297076;

  private View view2131297075;

  private View view2131297046;

  /**
   * Every id below must exist under source with the expected class, or the lookup throws and
   * binding stops partway, with the fields assigned before that point already set. target is final
   * because the listeners capture it.
   */
  public TradeBuyFragment_ViewBinding(final TradeBuyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_recycler_view_layout, "field 'recyclerViewLayout'", LinearLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_right_layout, "field 'rightLayout'", LinearLayout.class);
    target.sendChargePriceLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_send_charge_price_lay, "field 'sendChargePriceLayout'", LinearLayout.class);
    target.ethAvailableQtyLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_eth_available_qty_lay, "field 'ethAvailableQtyLayout'", LinearLayout.class);
    // The quantity and price inputs are bound as EditText, so a view of another class under either
    // id makes the cast fail here rather than later in the fragment.
    target.orderQtyEdTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_order_qty_txt, "field 'orderQtyEdTxt'", EditText.class);
    target.lastPriceEdTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_last_price_txt, "field 'lastPriceEdTxt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.minPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_min_price, "field 'minPriceTxt'", TextView.class);
    target.sendChargePriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_send_charge_price_txt, "field 'sendChargePriceTxt'", TextView.class);
    target.ethAvailableQtyTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_eth_available_qty_txt, "field 'ethAvailableQtyTxt'", TextView.class);
    target.orderAbleAmountTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_order_able_amount_txt, "field 'orderAbleAmountTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_fee, "field 'feeTxt'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.totalOrderPriceTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_order_amount_txt, "field 'totalOrderPriceTxt'", TextView.class);
    target.coinToKrwTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_coin_to_krw_txt, "field 'coinToKrwTxt'", TextView.class);
    target.containAmountTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_contain_amount_txt, "field 'containAmountTxt'", TextView.class);
    target.marketTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt, "field 'marketTxt'", TextView.class);
    target.marketTxt1 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt1, "field 'marketTxt1'", TextView.class);
    target.marketTxt2 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt2, "field 'marketTxt2'", TextView.class);
    target.marketTxt3 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt3, "field 'marketTxt3'", TextView.class);
    target.marketTxt4 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt4, "field 'marketTxt4'", TextView.class);
    target.marketTxt5 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt5, "field 'marketTxt5'", TextView.class);
    target.marketTxt6 = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_market_txt6, "field 'marketTxt6'", TextView.class);
    target.qtySymbolTxt = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_qty_symbol_txt, "field 'qtySymbolTxt'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.trade_buy_webview, "field 'webView'", WebView.class);
    target.coinToKrwLayout = Utils.findRequiredViewAsType(source, R.id.trade_buy_fragment_coin_to_krw_layout, "field 'coinToKrwLayout'", LinearLayout.class);
    // The min, quarter, half and all buttons each forward to their own handler; none of these
    // handlers receives the clicked view.
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_min_btn, "method 'minBtnClick'");
    view2131297064 = view;
    // The debouncing listener ignores a tap that arrives while a previous click is still pending,
    // so a fast double tap runs minBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_quarter_btn, "method 'QuarterClick'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.QuarterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_half_btn, "method 'halfBtnClick'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.halfBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_all_btn, "method 'allBtnClick'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allBtnClick();
      }
    });
    // The tick buttons call plusBtnClick and minusBtnClick; taps that land before the previous
    // click is handled are dropped, so not every rapid tap produces a step.
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_tick_plus_btn, "method 'plusBtnClick'");
    view2131297076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_buy_fragment_tick_minus_btn, "method 'minusBtnClick'");
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusBtnClick();
      }
    });
    // The order button also goes through a debouncing listener, so a double tap that lands before
    // the first click is handled results in a single tradeBuyBtn call.
    view = Utils.findRequiredView(source, R.id.trade_buy_btn, "method 'tradeBuyBtn'");
    view2131297046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeBuyBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field before anything else makes a second
    // unbind throw at the null check below.
    TradeBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases the old view tree; fragment code that reads them
    // after unbind sees null.
    target.recyclerViewLayout = null;
    target.rightLayout = null;
    target.sendChargePriceLayout = null;
    target.ethAvailableQtyLayout = null;
    target.orderQtyEdTxt = null;
    target.lastPriceEdTxt = null;
    target.recyclerView = null;
    target.minPriceTxt = null;
    target.sendChargePriceTxt = null;
    target.ethAvailableQtyTxt = null;
    target.orderAbleAmountTxt = null;
    target.feeTxt = null;
    target.btnLayout = null;
    target.totalOrderPriceTxt = null;
    target.coinToKrwTxt = null;
    target.containAmountTxt = null;
    target.marketTxt = null;
    target.marketTxt1 = null;
    target.marketTxt2 = null;
    target.marketTxt3 = null;
    target.marketTxt4 = null;
    target.marketTxt5 = null;
    target.marketTxt6 = null;
    target.qtySymbolTxt = null;
    target.webView = null;
    target.coinToKrwLayout = null;

    // Listeners are removed because each one captures target; a view that outlives this binding
    // would otherwise keep the fragment reachable.
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    // After this last pair every field of this object is null, so the binding cannot be reused; a
    // new view needs a new binding object.
    view2131297046.setOnClickListener(null);
    view2131297046 = null;
  }
}
