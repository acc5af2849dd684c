/*
 * Binds WalletCreateDetailActivity's toolbar and create button, and sends clicks on that button to
 * onClick through a debouncing listener. The button view is looked up once and used both for the
 * field and for the listener. It is also kept in a separate field so unbind can remove the
 * listener after clearing the activity's fields.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletCreateDetailActivity_ViewBinding implements Unbinder {
  private WalletCreateDetailActivity target;

  private View view7f0903ed;

  public WalletCreateDetailActivity_ViewBinding(WalletCreateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCreateDetailActivity_ViewBinding(final WalletCreateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallet_create, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.wallet_create_detail_btn, "field 'createBtn' and method 'onClick'");
    // castView checks the type of the view already found, so a view that is not a Button at this
    // id fails with an error naming createBtn.
    target.createBtn = Utils.castView(view, R.id.wallet_create_detail_btn, "field 'createBtn'", Button.class);
    view7f0903ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WalletCreateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.createBtn = null;

    // Removing the listener drops the button's hold on the anonymous listener, which keeps a
    // reference to the activity.
    view7f0903ed.setOnClickListener(null);
    view7f0903ed = null;
  }
}
