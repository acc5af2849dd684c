/*
 * Sets MainKRWFragment's recyclerView from the view with id rv_trade_market_list under the given
 * root, and clears it on unbind.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class MainKRWFragment_ViewBinding implements Unbinder {
  private MainKRWFragment target;

  @UiThread
  public MainKRWFragment_ViewBinding(MainKRWFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if that view is missing or not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trade_market_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainKRWFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
