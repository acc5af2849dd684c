/*
 * Connects PopUpActivity's fields and buttons to the popup layout. The constructor finds each
 * required view under the source, assigns it to the activity, and attaches debounced click
 * listeners that call applyBtnClick, cancelClick and eightHourClick. The three button views are
 * also kept here so unbind can remove their listeners; unbind may run only once, and it nulls
 * every field it set.
 */
package io.pririvik.app.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class PopUpActivity_ViewBinding implements Unbinder {
  private PopUpActivity target;

  private View applyBtnView;

  private View cancelBtnView;

  private View sixHourBtnView;

  public PopUpActivity_ViewBinding(PopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopUpActivity_ViewBinding(final PopUpActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.alarm_title, "field 'title'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.alarm_message_body, "field 'messageBody'", TextView.class);
    // Each button is looked up once and reused for both the field assignment and the click
    // listener; castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.alarm_this_time, "field 'applyBtn' and method 'applyBtnClick'");
    target.applyBtn = Utils.castView(view, R.id.alarm_this_time, "field 'applyBtn'", Button.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_cancel, "field 'cancelBtn' and method 'cancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.alarm_cancel, "field 'cancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelClick();
      }
    });
    // The alarm_6_hour button is stored as sixHourBtn, and its clicks go to eightHourClick.
    view = Utils.findRequiredView(source, R.id.alarm_6_hour, "field 'sixHourBtn' and method 'eightHourClick'");
    target.sixHourBtn = Utils.castView(view, R.id.alarm_6_hour, "field 'sixHourBtn'", Button.class);
    sixHourBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eightHourClick();
      }
    });
    target.certTxt = Utils.findRequiredViewAsType(source, R.id.alarm_message_cert_txt, "field 'certTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    PopUpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.messageBody = null;
    target.applyBtn = null;
    target.cancelBtn = null;
    target.sixHourBtn = null;
    target.certTxt = null;

    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    sixHourBtnView.setOnClickListener(null);
    sixHourBtnView = null;
  }
}
