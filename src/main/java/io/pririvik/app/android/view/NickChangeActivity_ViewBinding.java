/*
 * ButterKnife binding for NickChangeActivity: the constructor finds the toolbar and text field
 * under the given root view and assigns them to the activity's fields. It also attaches click
 * listeners that call nickDuplicateClick and saveNickClick. unbind reverses all of this exactly
 * once.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class NickChangeActivity_ViewBinding implements Unbinder {
  private NickChangeActivity target;

  /**
   * Kept so unbind can remove the listener from the duplicate-check view; the next field does the
   * same for the save button.
   */
  private View view2131296806;

  private View view2131296808;

  public NickChangeActivity_ViewBinding(NickChangeActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NickChangeActivity_ViewBinding(final NickChangeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_nick_change, "field 'toolbar'", Toolbar.class);
    target.nickEdtxt = Utils.findRequiredViewAsType(source, R.id.nick_change_edtxt, "field 'nickEdtxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nick_change_duplicate_txt, "method 'nickDuplicateClick'");
    view2131296806 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickDuplicateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_change_save_btn, "method 'saveNickClick'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveNickClick();
      }
    });
  }

  @Override
  public void unbind() {
    NickChangeActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nickEdtxt = null;

    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
  }
}
