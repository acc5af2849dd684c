/*
 * Binds ExchangeActivity's exchange and receive spinners from the decor view or a given root, and
 * fails at once if either id is missing or is not a Spinner. unbind nulls the stored target and
 * both fields, so a second unbind throws.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    target.exchangeSpinner = Utils.findRequiredViewAsType(source, R.id.exchange_exchange_spinner, "field 'exchangeSpinner'", Spinner.class);
    target.receiveSpinner = Utils.findRequiredViewAsType(source, R.id.exchange_receive_spinner, "field 'receiveSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeSpinner = null;
    target.receiveSpinner = null;
  }
}
