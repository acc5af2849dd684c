/*
 * Assigns WalletActivity's toolbar, tab layout and pager fields from views found by id, and nulls
 * them again on unbind. It sets no listeners, so unbind only clears fields. Unbind may run just
 * once.
 */
package io.pririvik.app.android.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without an explicit root, views are searched in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_wallet, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.wallet_tablayout, "field 'tabLayout'", TabLayout.class);
    target.walletViewPager = Utils.findRequiredViewAsType(source, R.id.wallet_vp, "field 'walletViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // The first unbind drops the target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.walletViewPager = null;
  }
}
