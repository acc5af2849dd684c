/*
 * Fills WalletCreateActivity's list and toolbar fields from views found by id in the given root,
 * and clears them on unbind. The first unbind drops the target reference, so calling unbind again
 * throws.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletCreateActivity_ViewBinding implements Unbinder {
  private WalletCreateActivity target;

  public WalletCreateActivity_ViewBinding(WalletCreateActivity target) {
    // When only the activity is given, its window decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WalletCreateActivity_ViewBinding(WalletCreateActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_create_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallet_create, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WalletCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
  }
}
