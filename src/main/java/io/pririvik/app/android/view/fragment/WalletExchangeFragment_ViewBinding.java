/*
 * Connects WalletExchangeFragment's @BindView fields to views in its inflated layout and routes
 * taps on the exchange button to exchangeClick. The constructor does the lookups once per
 * onCreateView, and unbind, called from onDestroyView, nulls every bound field and detaches the
 * click listener.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletExchangeFragment_ViewBinding implements Unbinder {
  private WalletExchangeFragment target;

  /**
   * Keeps the button so unbind can remove the listener that refers to the fragment.
   */
  private View view2131296486;

  @UiThread
  public WalletExchangeFragment_ViewBinding(final WalletExchangeFragment target, View source) {
    this.target = target;

    View view;
    target.receiveSpinner = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_receive_spinner, "field 'receiveSpinner'", Spinner.class);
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
    target.exchangeQtyEdTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_qty_edtxt, "field 'exchangeQtyEdTxt'", TextView.class);
    target.feeTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_receive_fee_txt, "field 'feeTxt'", TextView.class);
    target.predictFeeQtyTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_predict_fee_qty_txt, "field 'predictFeeQtyTxt'", TextView.class);
    target.predictFeeKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_exchange_predict_fee_krw_txt, "field 'predictFeeKrwTxt'", TextView.class);
    target.sendLayout = Utils.findRequiredViewAsType(source, R.id.exchange_send_layout, "field 'sendLayout'", LinearLayout.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_exchange_receive_btn, "method 'exchangeClick'");
    view2131296486 = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before it resets itself,
    // so a quick double tap reaches exchangeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchangeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletExchangeFragment target = this.target;
    // Calling unbind a second time throws; the fragment calls it once per view, and each
    // onCreateView creates a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs later must check
    // isFragmentFinish before it touches them.
    target.receiveSpinner = null;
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
    target.feeTxt = null;
    target.predictFeeQtyTxt = null;
    target.predictFeeKrwTxt = null;
    target.sendLayout = null;
    target.exchangeLayout = null;

    // Removing the listener drops the button's reference to the old fragment, so the destroyed
    // view can be collected.
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
