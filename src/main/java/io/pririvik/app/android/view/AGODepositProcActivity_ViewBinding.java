/*
 * Binds the deposit screen's four views to the AGODepositProcActivity fields, looking each one up
 * by id in the given root view. unbind clears them again.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class AGODepositProcActivity_ViewBinding implements Unbinder {
  private AGODepositProcActivity target;

  @UiThread
  public AGODepositProcActivity_ViewBinding(AGODepositProcActivity target) {
    // With no root given, the activity window's decor view is used, so the lookups search the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AGODepositProcActivity_ViewBinding(AGODepositProcActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of a
    // different type, so a layout change that drops an id fails here at bind time.
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.ago_text_amount, "field 'textAmount'", EditText.class);
    target.textAGOAmount = Utils.findRequiredViewAsType(source, R.id.ago_text_ago_amount, "field 'textAGOAmount'", TextView.class);
    target.textAGOAmount2 = Utils.findRequiredViewAsType(source, R.id.ago_text_ago_amount2, "field 'textAGOAmount2'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AGODepositProcActivity target = this.target;
    // Only the first unbind works; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAmount = null;
    target.textAGOAmount = null;
    target.textAGOAmount2 = null;
    target.button = null;
  }
}
