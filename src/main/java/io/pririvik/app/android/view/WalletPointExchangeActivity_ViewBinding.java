/*
 * Connects WalletPointExchangeActivity to its layout: each annotated field receives the view with
 * the matching id, and clicks on the receive button are routed to exchangeClick. The one-argument
 * constructor searches the activity window's decor view, so the content view must already be set,
 * as onCreate does before ButterKnife.bind. unbind reverses everything, leaving the activity's
 * view fields null.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletPointExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private WalletPointExchangeActivity target;

  /**
   * Kept so unbind can remove the click listener from the same button.
   */
  private View receiveBtnView;

  @UiThread
  public WalletPointExchangeActivity_ViewBinding(WalletPointExchangeActivity target) {
    // Uses the whole window as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPointExchangeActivity_ViewBinding(final WalletPointExchangeActivity target,
      View source) {
    this.target = target;

    // Each lookup is by resource id; the quoted text names the field in the error raised when the
    // view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_exchange_point, "field 'toolbar'", Toolbar.class);
    target.topSymbolNameTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_top_symbol_name_txt, "field 'topSymbolNameTxt'", TextView.class);
    target.topLastPriceTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_top_last_price_txt, "field 'topLastPriceTxt'", TextView.class);
    target.mySymbolTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_my_symbol_txt, "field 'mySymbolTxt'", TextView.class);
    target.myKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_my_krw_txt, "field 'myKrwTxt'", TextView.class);
    target.exchangeKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_krw_txt, "field 'exchangeKrwTxt'", TextView.class);
    target.myAbleQtyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_my_able_qty_txt, "field 'myAbleQtyTxt'", TextView.class);
    target.pdngQtyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_my_pdng_qty_txt, "field 'pdngQtyTxt'", TextView.class);
    target.pdngKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_my_pdng_krw_txt, "field 'pdngKrwTxt'", TextView.class);
    target.receiveQtyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_receive_qty_txt, "field 'receiveQtyTxt'", TextView.class);
    target.exchangeSymbolTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_symbol_txt, "field 'exchangeSymbolTxt'", TextView.class);
    target.receiveSymbolTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_receive_symbol_txt, "field 'receiveSymbolTxt'", TextView.class);
    target.spinnerImg = Utils.findRequiredViewAsType(source, R.id.spinner_img, "field 'spinnerImg'", ImageView.class);
    target.receiveKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_receive_krw_txt, "field 'receiveKrwTxt'", TextView.class);
    // The quantity input is bound as a TextView, matching the field's declared type.
    target.exchangeQtyEdTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_qty_edtxt, "field 'exchangeQtyEdTxt'", TextView.class);
    target.sendSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_send_spinner, "field 'sendSpinner'", Spinner.class);
    target.predictFeeKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_predict_fee_krw_txt, "field 'predictFeeKrwTxt'", TextView.class);
    target.predictFeeQtyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_predict_fee_qty_txt, "field 'predictFeeQtyTxt'", TextView.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
    target.tv_min = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tv_min'", TextView.class);
    target.tv_charge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tv_charge'", TextView.class);
    // The button is looked up once and serves both as the field value and as the target of the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.fragment_exchange_receive_btn, "field 'btn_receive' and method 'exchangeClick'");
    target.btn_receive = Utils.castView(view, R.id.fragment_exchange_receive_btn, "field 'btn_receive'", Button.class);
    receiveBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap normally
    // reaches exchangeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException, because target was already set to null.
    WalletPointExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.toolbar = null;
    target.topSymbolNameTxt = null;
    target.topLastPriceTxt = null;
    target.mySymbolTxt = null;
    target.myKrwTxt = null;
    target.exchangeKrwTxt = null;
    target.myAbleQtyTxt = null;
    target.pdngQtyTxt = null;
    target.pdngKrwTxt = null;
    target.receiveQtyTxt = null;
    target.exchangeSymbolTxt = null;
    target.receiveSymbolTxt = null;
    target.spinnerImg = null;
    target.receiveKrwTxt = null;
    target.exchangeQtyEdTxt = null;
    target.sendSpinner = null;
    target.predictFeeKrwTxt = null;
    target.predictFeeQtyTxt = null;
    target.exchangeLayout = null;
    target.tv_min = null;
    target.tv_charge = null;
    target.btn_receive = null;

    // Removing the listener ends the button's reference to this binding and, through it, to the
    // activity.
    receiveBtnView.setOnClickListener(null);
    receiveBtnView = null;
  }
}
