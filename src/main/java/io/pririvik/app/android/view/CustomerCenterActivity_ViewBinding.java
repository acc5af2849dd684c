/*
 * Connects CustomerCenterActivity to its layout: it assigns the toolbar field and attaches a click
 * listener to each of four row views, and each listener forwards to the matching click method. The
 * one-argument constructor searches the activity window's decor view. Each row view is kept in a
 * field so that unbind can detach its listener and drop the reference. Unbind also clears the
 * activity's toolbar.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class CustomerCenterActivity_ViewBinding implements Unbinder {
  private CustomerCenterActivity target;

  /**
   * Consultation row, kept only so unbind can remove its listener; the three fields below hold the
   * alliance, certification and logout rows in the same way.
   */
  private View view2131296424;

  private View view2131296422;

  private View view2131296423;

  private View view2131296426;

  public CustomerCenterActivity_ViewBinding(CustomerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCenterActivity_ViewBinding(final CustomerCenterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception naming the field or method when the id is absent
    // from the layout, so a layout mismatch shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_customer, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.customer_consultation_layout, "method 'consultClick'");
    view2131296424 = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_alliance_layout, "method 'allianceClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allianceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_certification_layout, "method 'certificationClick'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.certificationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_logout_layout, "method 'logoutClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerCenterActivity target = this.target;
    // Target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
