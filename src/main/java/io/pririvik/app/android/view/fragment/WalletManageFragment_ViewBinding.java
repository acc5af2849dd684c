/*
 * Connects a WalletManageFragment to its inflated layout. The constructor finds required views in
 * the source view, assigns them to the fragment's fields, and gives four of them debounced click
 * listeners that forward taps to the fragment's handler methods. The four clickable views are also
 * stored privately so unbind can remove their listeners. Call unbind a single time: it nulls the
 * fragment's view fields and listeners, and a repeat call throws IllegalStateException.
 */
package io.pririvik.app.android.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletManageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is what lets unbind detect a second call.
   */
  private WalletManageFragment target;

  /**
   * Holds the send button after binding, so unbind can clear its listener without going through
   * the fragment's own sendBtn field.
   */
  private View view2131297287;

  private View view2131297283;

  private View view2131297290;

  private View view2131297292;

  public WalletManageFragment_ViewBinding(final WalletManageFragment target, View source) {
    this.target = target;

    View view;
    target.totalCoinTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_total_coin_txt, "field 'totalCoinTxt'", TextView.class);
    // Send and receive are bound to Button views here, so only the buttons respond to taps.
    view = Utils.findRequiredView(source, R.id.wallet_management_send_btn, "field 'sendBtn' and method 'sendBtnClick'");
    target.sendBtn = Utils.castView(view, R.id.wallet_management_send_btn, "field 'sendBtn'", Button.class);
    view2131297287 = view;
    // The listener reaches the fragment through the captured final parameter, so it stays active
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_management_receive_btn, "field 'receiveBtn' and method 'receiveBtnClick'");
    target.receiveBtn = Utils.castView(view, R.id.wallet_management_receive_btn, "field 'receiveBtn'", Button.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveBtnClick();
      }
    });
    target.pdngQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_pending_qty_txt, "field 'pdngQtyTxt'", TextView.class);
    target.pdngKrwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_pending_to_krw_txt, "field 'pdngKrwTxt'", TextView.class);
    target.krwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_coin_to_krw_txt, "field 'krwTxt'", TextView.class);
    // The symbol image is clickable, and taps on it call symbolClick.
    view = Utils.findRequiredView(source, R.id.wallet_management_symbol_img, "field 'symbolImg' and method 'symbolClick'");
    target.symbolImg = Utils.castView(view, R.id.wallet_management_symbol_img, "field 'symbolImg'", ImageView.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.symbolClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_management_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The token button is looked up, then cast into tokenBtn, and the same View is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.wallet_management_token_btn, "field 'tokenBtn' and method 'tokenClick'");
    target.tokenBtn = Utils.castView(view, R.id.wallet_management_token_btn, "field 'tokenBtn'", Button.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tokenClick();
      }
    });
    target.wthrAbleQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_wthr_able_qty_txt, "field 'wthrAbleQtyTxt'", TextView.class);
    target.matcPdngQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_matc_pdng_qty_txt, "field 'matcPdngQtyTxt'", TextView.class);
    // Views bound without a method are plain field assignments, so unbind only has to null them
    // and has no listener to remove.
    target.noKrwKdpLayout = Utils.findRequiredViewAsType(source, R.id.wallet_not_krw_kdp_layout, "field 'noKrwKdpLayout'", LinearLayout.class);
    target.krwLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_krw_layout, "field 'krwLayout'", LinearLayout.class);
    target.totalCoinLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_total_coin_layout, "field 'totalCoinLayout'", LinearLayout.class);
    target.pdngLayout = Utils.findRequiredViewAsType(source, R.id.wallet_manage_pdng_layout, "field 'pdngLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wallet_manage_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noListTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_no_list_txt, "field 'noListTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletManageFragment target = this.target;
    // Prevents a repeat teardown: the guard fails when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that still reads the view fields sees null.
    target.totalCoinTxt = null;
    target.sendBtn = null;
    target.receiveBtn = null;
    target.pdngQtyTxt = null;
    target.pdngKrwTxt = null;
    target.krwTxt = null;
    target.symbolImg = null;
    target.recyclerView = null;
    target.tokenBtn = null;
    target.wthrAbleQtyTxt = null;
    target.matcPdngQtyTxt = null;
    target.noKrwKdpLayout = null;
    target.krwLayout = null;
    target.totalCoinLayout = null;
    target.pdngLayout = null;
    target.swipeRefreshLayout = null;
    target.noListTxt = null;

    // Detaching listeners before dropping the stored views ensures no tap can reach a fragment
    // that has already been unbound.
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
  }
}
