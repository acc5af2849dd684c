/*
 * Binds TradePendingFragment's views and click handlers. Three fields are looked up by id, and
 * three views get debounced listeners that forward to the fragment's methods. unbind clears the
 * fields, detaches the listeners and may be called once only.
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

public class TradePendingFragment_ViewBinding implements Unbinder {
  private TradePendingFragment target;

  private View allCancelView;

  private View selectCancelView;

  private View allSelectLayoutView;

  @UiThread
  public TradePendingFragment_ViewBinding(final TradePendingFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trade_pending_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noListTxt = Utils.findRequiredViewAsType(source, R.id.trade_pending_fragment_no_list_txt, "field 'noListTxt'", TextView.class);
    // The cancel-all button is both a field and a click target. It is found once as a plain View,
    // cast for the field, and the same reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.trade_pending_fragment_all_cancel, "field 'allCancelBtn' and method 'onClickAllCanCel'");
    target.allCancelBtn = Utils.castView(view, R.id.trade_pending_fragment_all_cancel, "field 'allCancelBtn'", Button.class);
    allCancelView = view;
    // The debounced listener ignores further clicks until it is re-enabled by a post to the main
    // thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllCanCel();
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
    // Looked up last, so a missing select-all layout fails only after the other two listeners are
    // already set.
    view = Utils.findRequiredView(source, R.id.item_pending_all_select_layout, "method 'allSelectClick'");
    allSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSelectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradePendingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noListTxt = null;
    target.allCancelBtn = null;

    // Listeners are removed from the same three views that were wired in the constructor.
    allCancelView.setOnClickListener(null);
    allCancelView = null;
    selectCancelView.setOnClickListener(null);
    selectCancelView = null;
    allSelectLayoutView.setOnClickListener(null);
    allSelectLayoutView = null;
  }
}
