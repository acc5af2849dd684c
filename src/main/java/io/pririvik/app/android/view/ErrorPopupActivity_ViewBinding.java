/*
 * Connects the error popup's finish button to ErrorPopupActivity.finishAppClick through a
 * debounced click listener, so rapid repeated taps dispatch once. The button is kept in a field
 * only so unbind can detach the listener. unbind may run once and throws if called again.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class ErrorPopupActivity_ViewBinding implements Unbinder {
  private ErrorPopupActivity target;

  private View viewErrorFinishBtn;

  @UiThread
  public ErrorPopupActivity_ViewBinding(ErrorPopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorPopupActivity_ViewBinding(final ErrorPopupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_finish_btn, "method 'finishAppClick'");
    // Held so unbind can remove the listener, which captures the activity.
    viewErrorFinishBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishAppClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorPopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewErrorFinishBtn.setOnClickListener(null);
    viewErrorFinishBtn = null;
  }
}
