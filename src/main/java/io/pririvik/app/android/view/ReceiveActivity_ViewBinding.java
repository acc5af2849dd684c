/*
 * Connects ReceiveActivity's layout views to its fields and click methods, and later undoes that.
 * The constructor looks up six views by id and type and stores them in the activity's fields. It
 * wires three clickable views to copyBtn, connectBlockNetworkClick and shareAddrClick through
 * debouncing listeners. It keeps those three views so that unbind can remove their listeners and
 * clear every reference.
 */
package io.pririvik.app.android.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class ReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
   */
  private ReceiveActivity target;

  /**
   * Kept only so unbind can take the click listeners off these views.
   */
  private View copyBtn;
  private View connectBlockNetworkBtn;
  private View shareAddrTxt;

  @UiThread
  public ReceiveActivity_ViewBinding(ReceiveActivity target) {
    // Uses the window's decor view as the search root, so a view with any of these ids anywhere in
    // the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveActivity_ViewBinding(final ReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or of the wrong type; the quoted text names the field
    // in that error.
    target.qrImgView = Utils.findRequiredViewAsType(source, R.id.receive_qr_img_view, "field 'qrImgView'", ImageView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.receive_address_txt, "field 'addressTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.receive_toolbar, "field 'toolbar'", Toolbar.class);
    target.symbolTxt = Utils.findRequiredViewAsType(source, R.id.receive_symbol_txt, "field 'symbolTxt'", TextView.class);
    target.symbolImg = Utils.findRequiredViewAsType(source, R.id.receive_symbol_img, "field 'symbolImg'", ImageView.class);
    target.symbolNameTxt = Utils.findRequiredViewAsType(source, R.id.receive_symbol_name_txt, "field 'symbolNameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_copy_btn, "method 'copyBtn'");
    copyBtn = view;
    // DebouncingOnClickListener lets a burst of fast repeated taps run copyBtn only once instead
    // of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_con_block_network_btn, "method 'connectBlockNetworkClick'");
    connectBlockNetworkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectBlockNetworkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_share_addr_txt, "method 'shareAddrClick'");
    shareAddrTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAddrClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiveActivity target = this.target;
    // A second unbind throws here before touching any field, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrImgView = null;
    target.addressTxt = null;
    target.toolbar = null;
    target.symbolTxt = null;
    target.symbolImg = null;
    target.symbolNameTxt = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    copyBtn.setOnClickListener(null);
    copyBtn = null;
    connectBlockNetworkBtn.setOnClickListener(null);
    connectBlockNetworkBtn = null;
    shareAddrTxt.setOnClickListener(null);
    shareAddrTxt = null;
  }
}
