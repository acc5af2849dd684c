/*
 * Connects GuideActivity's fields to the views of its layout and routes taps on three buttons to
 * the activity's click methods. The constructor looks up each required view by id, casts it and
 * stores it on the activity. For the buttons it also keeps the view in a field of its own, so that
 * unbind can later remove the click listener. After unbind the activity's view fields are null,
 * and a second call fails.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Holds the wallet info button, and the next two fields hold the register and trade buttons;
   * they are kept only so unbind can detach the click listeners.
   */
  private View view2131296520;

  private View view2131296518;

  private View view2131296519;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_guide, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.guide_webview, "field 'webView'", WebView.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // missing view reports which bindings failed.
    view = Utils.findRequiredView(source, R.id.guide_register_info_btn, "field 'regiBtn' and method 'registerInfoClick'");
    target.regiBtn = Utils.castView(view, R.id.guide_register_info_btn, "field 'regiBtn'", Button.class);
    view2131296518 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not run registerInfoClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_trade_info_btn, "field 'tradeInfoBtn' and method 'tradeInfoClick'");
    target.tradeInfoBtn = Utils.castView(view, R.id.guide_trade_info_btn, "field 'tradeInfoBtn'", Button.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_wallet_info_btn, "field 'walletInfoBtn' and method 'walletInfoClick'");
    target.walletInfoBtn = Utils.castView(view, R.id.guide_wallet_info_btn, "field 'walletInfoBtn'", Button.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletInfoClick();
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.guide_btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.regiBtn = null;
    target.tradeInfoBtn = null;
    target.walletInfoBtn = null;
    target.btnLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
  }
}
