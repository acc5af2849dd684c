/*
 * Binds SendActivity's transfer screen to its layout. The two-argument constructor looks up each
 * required view under a root view and writes it into the activity's fields: address and quantity
 * inputs, fee and total labels, gas and speed controls, agreement sections and holding labels. It
 * also attaches debounced click listeners that call the activity's handlers for the checkbox,
 * send, QR code, max and address book. Views with listeners are additionally held here, so that
 * unbind can detach those listeners after clearing the activity's fields. unbind may be called
 * only once per instance.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value marks the bindings as already cleared.
   */
  private SendActivity target;

  private View checkBoxImgView;

  private View sendBtnView;

  /**
   * The QR code, max and address book views are bound only to handlers, so these fields are the
   * only references that unbind can use to detach them.
   */
  private View qrCodeImgView;

  private View maxBtnView;

  private View addrBookBtnView;

  /**
   * Uses the window's decor view as the lookup root, which requires the activity's layout to have
   * been set already.
   */
  public SendActivity_ViewBinding(SendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws with the quoted description, and a view of the
   * wrong class fails the type check, so all of these ids must exist in the layout that is passed
   * in.
   */
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    View view;
    target.termsTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_terms, "field 'termsTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallet_send, "field 'toolbar'", Toolbar.class);
    // The field name suggests an editable input, but the value is checked only as a TextView, so
    // the activity's field type must accept that.
    target.addrEdTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_addr_edtxt, "field 'addrEdTxt'", TextView.class);
    target.qtyEdTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_qty_edtxt, "field 'qtyEdTxt'", EditText.class);
    target.sendFeeTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_fee_txt, "field 'sendFeeTxt'", TextView.class);
    target.sendSpdEdTxt = Utils.findRequiredViewAsType(source, R.id.send_send_spd_edtxt, "field 'sendSpdEdTxt'", TextView.class);
    target.gasLimitEdTxt = Utils.findRequiredViewAsType(source, R.id.send_gas_limit_edtxt, "field 'gasLimitEdTxt'", TextView.class);
    target.totalQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_total_qty_txt, "field 'totalQtyTxt'", TextView.class);
    // One lookup serves both the ckImg field and the checkBoxClick handler, which is why the view
    // is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.wallet_send_checkbox_img, "field 'ckImg' and method 'checkBoxClick'");
    target.ckImg = Utils.castView(view, R.id.wallet_send_checkbox_img, "field 'ckImg'", ImageView.class);
    checkBoxImgView = view;
    // The listener captures target, so it keeps the activity alive until unbind sets the listener
    // to null. Rapid repeat taps are debounced into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxClick();
      }
    });
    target.feeSymbolTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_fee_symbol_txt, "field 'feeSymbolTxt'", TextView.class);
    target.qtySymbolTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_qty_symbol_txt, "field 'qtySymbolTxt'", TextView.class);
    target.spdSelectSpinner = Utils.findRequiredViewAsType(source, R.id.send_spd_select_spinner, "field 'spdSelectSpinner'", Spinner.class);
    target.sendEthLayout = Utils.findRequiredViewAsType(source, R.id.send_eth_layout, "field 'sendEthLayout'", LinearLayout.class);
    target.gasLayout = Utils.findRequiredViewAsType(source, R.id.send_gas_layout, "field 'gasLayout'", LinearLayout.class);
    target.gasPriceTxt = Utils.findRequiredViewAsType(source, R.id.send_gas_price_txt, "field 'gasPriceTxt'", TextView.class);
    target.sendFeeKrwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_fee_krw_txt, "field 'sendFeeKrwTxt'", TextView.class);
    target.totalQtyKrwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_send_total_qty_krw_txt, "field 'totalQtyKrwTxt'", TextView.class);
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.weightView = Utils.findRequiredView(source, R.id.send_weight_view, "field 'weightView'");
    target.linear_mcvw_holding = Utils.findRequiredViewAsType(source, R.id.linear_mcvw_holding, "field 'linear_mcvw_holding'", LinearLayout.class);
    // The send button is both a field and a click target, so it is cast to Button and also stored
    // in sendBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.wallet_send_btn, "field 'wallet_send_btn' and method 'sendBtnClick'");
    target.wallet_send_btn = Utils.castView(view, R.id.wallet_send_btn, "field 'wallet_send_btn'", Button.class);
    sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClick();
      }
    });
    target.send_agree1 = Utils.findRequiredViewAsType(source, R.id.send_agree1, "field 'send_agree1'", LinearLayout.class);
    // The second agreement section is a ScrollView, while the first is a LinearLayout. Each must
    // match its declared class or the lookup throws.
    target.send_agree2 = Utils.findRequiredViewAsType(source, R.id.send_agree2, "field 'send_agree2'", ScrollView.class);
    target.tv_holding_min = Utils.findRequiredViewAsType(source, R.id.tv_holding_min, "field 'tv_holding_min'", TextView.class);
    target.tv_holding_total = Utils.findRequiredViewAsType(source, R.id.tv_holding_total, "field 'tv_holding_total'", TextView.class);
    // Only the click handler is bound here. There is no activity field for this view.
    view = Utils.findRequiredView(source, R.id.toolbar_wallet_send_qr_code_img, "method 'qrCodeClick'");
    qrCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_send_max_btn, "method 'maxBtnClick'");
    maxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.maxBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_addr_book_btn, "method 'addrBookClick'");
    addrBookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addrBookClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies and clears target before nulling the fields, so calling unbind a second time throws
    // IllegalStateException.
    SendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termsTxt = null;
    target.toolbar = null;
    target.addrEdTxt = null;
    target.qtyEdTxt = null;
    target.sendFeeTxt = null;
    target.sendSpdEdTxt = null;
    target.gasLimitEdTxt = null;
    target.totalQtyTxt = null;
    target.ckImg = null;
    target.feeSymbolTxt = null;
    target.qtySymbolTxt = null;
    target.spdSelectSpinner = null;
    target.sendEthLayout = null;
    target.gasLayout = null;
    target.gasPriceTxt = null;
    target.sendFeeKrwTxt = null;
    target.totalQtyKrwTxt = null;
    target.weightView = null;
    target.linear_mcvw_holding = null;
    target.wallet_send_btn = null;
    target.send_agree1 = null;
    target.send_agree2 = null;
    target.tv_holding_min = null;
    target.tv_holding_total = null;

    // Listeners are removed as well as the view references dropped, because each listener still
    // references the activity through its captured target.
    checkBoxImgView.setOnClickListener(null);
    checkBoxImgView = null;
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    qrCodeImgView.setOnClickListener(null);
    qrCodeImgView = null;
    maxBtnView.setOnClickListener(null);
    maxBtnView = null;
    addrBookBtnView.setOnClickListener(null);
    addrBookBtnView = null;
  }
}
