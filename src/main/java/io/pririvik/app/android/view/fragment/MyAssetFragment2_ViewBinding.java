/*
 * Binds MyAssetFragment2's @BindView fields to views in an inflated layout and clears them again.
 * ButterKnife.bind(this, rootView) creates this object, and its constructor looks up each view id
 * in source and assigns the view to the matching field. The fragment keeps this object as its
 * Unbinder and calls unbind in onDestroyView.
 */
package io.pririvik.app.android.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class MyAssetFragment2_ViewBinding implements Unbinder {
  private MyAssetFragment2 target;

  @UiThread
  public MyAssetFragment2_ViewBinding(MyAssetFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field description goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.totalKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_krw_txt, "field 'totalKrwTxt'", TextView.class);
    target.totalKrwTxt2 = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_krw_txt2, "field 'totalKrwTxt2'", TextView.class);
    target.bidPriceTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_bid_price_txt, "field 'bidPriceTxt'", TextView.class);
    target.evalKrwTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_eval_krw_txt, "field 'evalKrwTxt'", TextView.class);
    target.evalRateTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_eval_rate_txt, "field 'evalRateTxt'", TextView.class);
    target.evalPlTxt = Utils.findRequiredViewAsType(source, R.id.fragment_my_asset_total_eval_pl_txt, "field 'evalPlTxt'", TextView.class);
    // highLightView is a plain View, so only its presence is checked, not its type.
    target.highLightView = Utils.findRequiredView(source, R.id.fragment_my_asset_high_light, "field 'highLightView'");
    target.midLayout1 = Utils.findRequiredViewAsType(source, R.id.mid_layout1, "field 'midLayout1'", ConstraintLayout.class);
    target.midLayout2 = Utils.findRequiredViewAsType(source, R.id.mid_layout2, "field 'midLayout2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetFragment2 target = this.target;
    // A second unbind on the same binding throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // lives on.
    target.recyclerView = null;
    target.totalKrwTxt = null;
    target.totalKrwTxt2 = null;
    target.bidPriceTxt = null;
    target.evalKrwTxt = null;
    target.evalRateTxt = null;
    target.evalPlTxt = null;
    target.highLightView = null;
    target.midLayout1 = null;
    target.midLayout2 = null;
  }
}
