/*
 * Connects TradePendingFragment2's layout to its fields and click handlers. The constructor looks
 * up three views into the fragment's fields and attaches debounced listeners to two other views.
 * unbind undoes each of those steps and may be called only once.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class TradePendingFragment2_ViewBinding implements Unbinder {
  private TradePendingFragment2 target;

  private View allSelectLayoutView;

  private View selectCancelView;

  @UiThread
  public TradePendingFragment2_ViewBinding(final TradePendingFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of the wrong type, and names the field
    // in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_pending_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noListTxt = Utils.findRequiredViewAsType(source, R.id.trade_pending_fragment_no_list_txt, "field 'noListTxt'", TextView.class);
    target.allCancelBtn = Utils.findRequiredViewAsType(source, R.id.trade_pending_fragment_all_cancel, "field 'allCancelBtn'", Button.class);
    // allCancelBtn above gets no listener here; the select-all tap is taken by this layout
    // instead.
    view = Utils.findRequiredView(source, R.id.item_pending_all_select_layout, "method 'allSelectClick'");
    allSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSelectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_pending_fragment_select_cancel, "method 'onClickSelectCancel'");
    selectCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradePendingFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.noListTxt = null;
    target.allCancelBtn = null;

    // Dropping the listeners releases the anonymous classes, which hold the fragment as target.
    allSelectLayoutView.setOnClickListener(null);
    allSelectLayoutView = null;
    selectCancelView.setOnClickListener(null);
    selectCancelView = null;
  }
}
