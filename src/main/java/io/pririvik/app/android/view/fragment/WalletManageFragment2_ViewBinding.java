/*
 * Connects a WalletManageFragment2 to its inflated layout. The constructor looks up required child
 * views in the given source view, casts them into the fragment's fields, and gives five of them
 * debounced click listeners that call the fragment's handler methods. Those five clickable views
 * are also kept in private fields so that unbind can detach their listeners later. Call unbind
 * once after construction: it clears the fragment's view fields and the listeners, and a second
 * call throws IllegalStateException.
 */
package io.pririvik.app.android.view.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletManageFragment2_ViewBinding implements Unbinder {
  /**
   * The bound fragment, needed by unbind to null its fields; once it is set to null it marks the
   * bindings as cleared, which is what the guard in unbind checks.
   */
  private WalletManageFragment2 target;

  /**
   * Each private View field keeps one clickable view so unbind can remove its listener; the
   * fragment's own field for that view is nulled separately and cannot be used for this.
   */
  private View view2131297288;

  private View view2131297284;

  private View view2131297290;

  private View view2131297292;

  private View view2131297317;

  public WalletManageFragment2_ViewBinding(final WalletManageFragment2 target, View source) {
    this.target = target;

    View view;
    // The quoted description names the fragment field (and handler method, where there is one), so
    // a missing or wrongly typed view produces an error that points at the right binding.
    target.totalCoinTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_total_coin_txt, "field 'totalCoinTxt'", TextView.class);
    target.sendImg = Utils.findRequiredViewAsType(source, R.id.wallet_management_send_img, "field 'sendImg'", ImageView.class);
    // Lookup and cast are split into two steps here because the same View is needed three ways:
    // cast into sendLayout, stored in view2131297288, and given the click listener.
    view = Utils.findRequiredView(source, R.id.wallet_management_send_btn_layout, "field 'sendLayout' and method 'sendBtnClick'");
    target.sendLayout = Utils.castView(view, R.id.wallet_management_send_btn_layout, "field 'sendLayout'", RelativeLayout.class);
    view2131297288 = view;
    // The anonymous listener captures the final constructor parameter target, not this.target, so
    // it can still reach the fragment after unbind has cleared the field. That is why unbind also
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap anywhere in the send layout runs the fragment's sendBtnClick.
        target.sendBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_management_receive_btn_layout, "field 'recvLayout' and method 'receiveBtnClick'");
    target.recvLayout = Utils.castView(view, R.id.wallet_management_receive_btn_layout, "field 'recvLayout'", RelativeLayout.class);
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveBtnClick();
      }
    });
    target.recvImg = Utils.findRequiredViewAsType(source, R.id.wallet_management_receive_img, "field 'recvImg'", ImageView.class);
    target.pdngQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_pending_qty_txt, "field 'pdngQtyTxt'", TextView.class);
    target.pdngKrwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_pending_to_krw_txt, "field 'pdngKrwTxt'", TextView.class);
    target.krwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_coin_to_krw_txt, "field 'krwTxt'", TextView.class);
    // The symbol image is bound as a clickable view, so the ImageView itself receives a listener
    // that calls symbolClick.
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
    target.tokenBtnLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_token_layout, "field 'tokenBtnLayout'", LinearLayout.class);
    // The fragment field keeps the same name as its view id, and the Button's click runs
    // tokenClick.
    view = Utils.findRequiredView(source, R.id.wallet_management_token_btn, "field 'wallet_management_token_btn' and method 'tokenClick'");
    target.wallet_management_token_btn = Utils.castView(view, R.id.wallet_management_token_btn, "field 'wallet_management_token_btn'", Button.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tokenClick();
      }
    });
    target.qtyLayout = Utils.findRequiredViewAsType(source, R.id.wallet_manage_qty_layout, "field 'qtyLayout'", ConstraintLayout.class);
    target.wthrAbleQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_wthr_able_qty_txt, "field 'wthrAbleQtyTxt'", TextView.class);
    target.matcPdngQtyTxt = Utils.findRequiredViewAsType(source, R.id.wallet_management_matc_pdng_qty_txt, "field 'matcPdngQtyTxt'", TextView.class);
    target.krwLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_krw_layout, "field 'krwLayout'", LinearLayout.class);
    target.totalCoinLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_total_coin_layout, "field 'totalCoinLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wallet_manage_swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noListLayout = Utils.findRequiredViewAsType(source, R.id.wallet_management_no_list_layout, "field 'noListLayout'", LinearLayout.class);
    target.ownKrwTxt = Utils.findRequiredViewAsType(source, R.id.wallet_manage_own_krw_txt, "field 'ownKrwTxt'", TextView.class);
    target.krwLayout2 = Utils.findRequiredViewAsType(source, R.id.wallet_management_krw_layout2, "field 'krwLayout2'", LinearLayout.class);
    target.ownKrwTxt2 = Utils.findRequiredViewAsType(source, R.id.wallet_manage_own_krw_txt2, "field 'ownKrwTxt2'", TextView.class);
    target.krwTxt2 = Utils.findRequiredViewAsType(source, R.id.wallet_management_coin_to_krw_txt2, "field 'krwTxt2'", TextView.class);
    target.pdngKrwTxt2 = Utils.findRequiredViewAsType(source, R.id.wallet_pending_to_krw_txt2, "field 'pdngKrwTxt2'", TextView.class);
    // The feature area is a LinearLayout, so taps anywhere in the whole container go to
    // xxxFeatureAreaClick.
    view = Utils.findRequiredView(source, R.id.wallet_xxx_feature_area, "field 'xxxFeatureArea' and method 'xxxFeatureAreaClick'");
    target.xxxFeatureArea = Utils.castView(view, R.id.wallet_xxx_feature_area, "field 'xxxFeatureArea'", LinearLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xxxFeatureAreaClick();
      }
    });
    target.xxxFeatureText = Utils.findRequiredViewAsType(source, R.id.wallet_xxx_feature_text, "field 'xxxFeatureText'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletManageFragment2 target = this.target;
    // If the bindings were already cleared, this throws instead of running a second, partial
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fragment's fields are, so a later call to unbind fails at the
    // guard above.
    this.target = null;

    // Nulling these fields releases the fragment's hold on the view hierarchy; code in the
    // fragment that reads them after unbind gets null.
    target.totalCoinTxt = null;
    target.sendImg = null;
    target.sendLayout = null;
    target.recvLayout = null;
    target.recvImg = null;
    target.pdngQtyTxt = null;
    target.pdngKrwTxt = null;
    target.krwTxt = null;
    target.symbolImg = null;
    target.recyclerView = null;
    target.tokenBtnLayout = null;
    target.wallet_management_token_btn = null;
    target.qtyLayout = null;
    target.wthrAbleQtyTxt = null;
    target.matcPdngQtyTxt = null;
    target.krwLayout = null;
    target.totalCoinLayout = null;
    target.swipeRefreshLayout = null;
    target.noListLayout = null;
    target.ownKrwTxt = null;
    target.krwLayout2 = null;
    target.ownKrwTxt2 = null;
    target.krwTxt2 = null;
    target.pdngKrwTxt2 = null;
    target.xxxFeatureArea = null;
    target.xxxFeatureText = null;

    // Removing each listener stops a tap that arrives after unbind from calling into the fragment.
    // Nulling the stored field then drops this object's last reference to that view.
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
  }
}
