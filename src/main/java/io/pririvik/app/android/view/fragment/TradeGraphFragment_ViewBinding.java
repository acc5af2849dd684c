/*
 * Binds the fragment's WebView from the inflated view when constructed and clears it on unbind.
 * Unbind works only once: a second call throws IllegalStateException because the target reference
 * is already null.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradeGraphFragment_ViewBinding implements Unbinder {
  private TradeGraphFragment target;

  @UiThread
  public TradeGraphFragment_ViewBinding(TradeGraphFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing the field is what makes any later unbind fail the
    // check above.
    this.target = null;

    target.webView = null;
  }
}
