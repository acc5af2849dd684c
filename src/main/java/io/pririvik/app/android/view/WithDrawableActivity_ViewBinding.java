/*
 * Connects WithDrawableActivity's three input views and its button click when constructed, and
 * undoes both in unbind. ButterKnife.bind in onCreate creates it with the activity as the target.
 */
package io.pririvik.app.android.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class WithDrawableActivity_ViewBinding implements Unbinder {
  private WithDrawableActivity target;

  private View view2131296869;

  @UiThread
  public WithDrawableActivity_ViewBinding(WithDrawableActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawableActivity_ViewBinding(final WithDrawableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, so layout mismatches
    // fail at bind time.
    target.edtBankOwnerName = Utils.findRequiredViewAsType(source, R.id.edtBankOwnerName, "field 'edtBankOwnerName'", EditText.class);
    target.spnBankName = Utils.findRequiredViewAsType(source, R.id.spnBankName, "field 'spnBankName'", Spinner.class);
    target.edtBankAccount = Utils.findRequiredViewAsType(source, R.id.edtBankAccount, "field 'edtBankAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_join_btn, "method 'joinBtnClick'");
    view2131296869 = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate send tasks from
    // double clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawableActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBankOwnerName = null;
    target.spnBankName = null;
    target.edtBankAccount = null;

    // Detaches the click listener so the button no longer calls into the activity.
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
  }
}
