/*
 * Connects a TradeNotifyActivity's view fields and its add-alarm click handler to views found by
 * id in a layout tree, and undoes that wiring on unbind. The constructor looks up each required
 * view and stores it directly in the activity's fields. It then puts a debouncing click listener
 * on the add-alarm button, and that listener calls AddAlarmBtnClick. Unbind nulls those fields and
 * removes the listener, and it may be called only once after construction.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradeNotifyActivity_ViewBinding implements Unbinder {
  private TradeNotifyActivity target;

  /**
   * The activity has no field for the add-alarm button, so this reference is kept here to let
   * unbind remove the button's click listener.
   */
  private View view7f090373;

  public TradeNotifyActivity_ViewBinding(TradeNotifyActivity target) {
    // When no root is given, lookups search the activity's whole window decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TradeNotifyActivity_ViewBinding(final TradeNotifyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the field when the id is missing or the view has
    // a different type, so a layout that drops one of these ids fails here at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.trade_toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.trade_toolbar_title_txt, "field 'titleTxt'", TextView.class);
    target.alarmPriceEdTxt = Utils.findRequiredViewAsType(source, R.id.trade_notify_setting_value_txt, "field 'alarmPriceEdTxt'", EditText.class);
    target.alarmListLayout = Utils.findRequiredViewAsType(source, R.id.trade_notify_alarm_list_layout, "field 'alarmListLayout'", LinearLayout.class);
    target.alarmListTopTxt = Utils.findRequiredViewAsType(source, R.id.trade_notify_alarm_list_txt, "field 'alarmListTopTxt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_notify_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.trade_notify_add_alarm_btn, "method 'AddAlarmBtnClick'");
    view7f090373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddAlarmBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TradeNotifyActivity target = this.target;
    // The target is cleared on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTxt = null;
    target.alarmPriceEdTxt = null;
    target.alarmListLayout = null;
    target.alarmListTopTxt = null;
    target.recyclerView = null;

    view7f090373.setOnClickListener(null);
    view7f090373 = null;
  }
}
