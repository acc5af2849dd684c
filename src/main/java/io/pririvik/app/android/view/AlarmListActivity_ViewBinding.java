/*
 * Binds the alarm list screen's toolbar, recycler view, swipe layout and spinner to the
 * AlarmListActivity fields by id. unbind nulls them again, and it can run only once per binding.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class AlarmListActivity_ViewBinding implements Unbinder {
  private AlarmListActivity target;

  @UiThread
  public AlarmListActivity_ViewBinding(AlarmListActivity target) {
    // The activity window's decor view is used as the root, so the views are looked up anywhere in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmListActivity_ViewBinding(AlarmListActivity target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the id is absent from the layout or is of the wrong view
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.alarm_layout_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.alarm_list_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.alarm_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.alarm_list_spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.spinner = null;
  }
}
