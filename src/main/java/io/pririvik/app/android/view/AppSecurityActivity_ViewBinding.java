/*
 * Binds the security screen's toolbar, two switches and two layout rows to the AppSecurityActivity
 * fields by id. It also attaches the change-password button's click to changeBtnClick. unbind
 * clears the fields, removes that listener, and can run only once.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class AppSecurityActivity_ViewBinding implements Unbinder {
  private AppSecurityActivity target;

  /**
   * The button itself is kept so unbind can remove its click listener. The activity has no field
   * for this view.
   */
  private View changePasswordButton;

  @UiThread
  public AppSecurityActivity_ViewBinding(AppSecurityActivity target) {
    // The activity window's decor view is used as the root for all of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSecurityActivity_ViewBinding(final AppSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or the view is of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_password, "field 'toolbar'", Toolbar.class);
    target.appSecuritySwitch = Utils.findRequiredViewAsType(source, R.id.app_security_switch, "field 'appSecuritySwitch'", SwitchCompat.class);
    target.fingerPrintSwitch = Utils.findRequiredViewAsType(source, R.id.app_security_finger_print_switch, "field 'fingerPrintSwitch'", SwitchCompat.class);
    target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.app_security_password_change_layout, "field 'changePasswordLayout'", LinearLayout.class);
    target.fingerPrintLayout = Utils.findRequiredViewAsType(source, R.id.app_security_finger_print_layout, "field 'fingerPrintLayout'", LinearLayout.class);
    // The description names the bound method, so that it appears in the error message if the
    // button id is missing.
    view = Utils.findRequiredView(source, R.id.app_security_password_change_btn, "method 'changeBtnClick'");
    changePasswordButton = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one finishes
    // dispatching, so a quick double tap opens PasswordActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSecurityActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appSecuritySwitch = null;
    target.fingerPrintSwitch = null;
    target.changePasswordLayout = null;
    target.fingerPrintLayout = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable after unbind.
    changePasswordButton.setOnClickListener(null);
    changePasswordButton = null;
  }
}
