/*
 * Binds DeviceManageActivity's toolbar, user info label and device list RecyclerView from the
 * decor view or a given root, and fails at once if any id is missing or has the wrong class.
 * unbind clears those three fields and may run only once; a second call throws because the target
 * has already been nulled.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    // Uses the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_device_manage, "field 'toolbar'", Toolbar.class);
    target.userInfoTxt = Utils.findRequiredViewAsType(source, R.id.device_manage_user_info_txt, "field 'userInfoTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_manage_recv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.userInfoTxt = null;
    target.recyclerView = null;
  }
}
