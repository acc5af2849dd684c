/*
 * Binds FindPwIdActivity's web view, toolbar and title label, and fails at once with the field
 * name if any id is missing or has the wrong class. unbind may run only once: it nulls the stored
 * target first, so a repeat call throws, and then clears the three fields.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class FindPwIdActivity_ViewBinding implements Unbinder {
  private FindPwIdActivity target;

  @UiThread
  public FindPwIdActivity_ViewBinding(FindPwIdActivity target) {
    // Resolves against the decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwIdActivity_ViewBinding(FindPwIdActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.find_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_guide, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.titleTxt = null;
  }
}
