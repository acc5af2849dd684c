/*
 * Binds SettingsActivity to its layout. The two-argument constructor finds each required view
 * under a root view, assigns the toolbar, labels, switch and update text to the activity's fields,
 * and attaches debounced click listeners that call updateClick and appSecurityClick. The clickable
 * views are also kept here, so that unbind can detach their listeners after nulling the activity's
 * fields.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null to mark the bindings as cleared.
   */
  private SettingsActivity target;

  private View updateTxtView;

  /**
   * The security layout has no activity field, so this reference is the only one that unbind can
   * use to remove its listener.
   */
  private View appSecurityLayoutView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or any view of the wrong class, makes the lookup throw with its
   * quoted description instead of leaving a null field.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_setting, "field 'toolbar'", Toolbar.class);
    target.onOffTxt = Utils.findRequiredViewAsType(source, R.id.setting_on_off_txt, "field 'onOffTxt'", TextView.class);
    target.orderAlarmSwitch = Utils.findRequiredViewAsType(source, R.id.setting_order_alarm_switch, "field 'orderAlarmSwitch'", SwitchCompat.class);
    target.currentVersionTxt = Utils.findRequiredViewAsType(source, R.id.setting_current_version_txt, "field 'currentVersionTxt'", TextView.class);
    target.lastestVersionTxt = Utils.findRequiredViewAsType(source, R.id.setting_latest_version_txt, "field 'lastestVersionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_update_txt, "field 'updateTxt' and method 'updateClick'");
    target.updateTxt = Utils.castView(view, R.id.setting_update_txt, "field 'updateTxt'", TextView.class);
    updateTxtView = view;
    // Forwards taps to updateClick. Debouncing keeps a quick double tap from opening the store
    // link twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_app_security_layout, "method 'appSecurityClick'");
    appSecurityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appSecurityClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes and clears target first, so a second unbind call throws.
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.onOffTxt = null;
    target.orderAlarmSwitch = null;
    target.currentVersionTxt = null;
    target.lastestVersionTxt = null;
    target.updateTxt = null;

    // Detaches each listener so that the views no longer keep the activity reachable through its
    // captured target.
    updateTxtView.setOnClickListener(null);
    updateTxtView = null;
    appSecurityLayoutView.setOnClickListener(null);
    appSecurityLayoutView = null;
  }
}
