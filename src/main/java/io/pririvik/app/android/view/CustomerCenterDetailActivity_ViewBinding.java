/*
 * Assigns the web view, toolbar and title text fields of CustomerCenterDetailActivity from its
 * layout and nulls them again on unbind; no listeners are attached. If any of the three ids is
 * missing, binding fails straight away.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class CustomerCenterDetailActivity_ViewBinding implements Unbinder {
  private CustomerCenterDetailActivity target;

  public CustomerCenterDetailActivity_ViewBinding(CustomerCenterDetailActivity target) {
    // Without an explicit root view, lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerCenterDetailActivity_ViewBinding(CustomerCenterDetailActivity target,
      View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.customer_detail_webview, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_customer_detail, "field 'toolbar'", Toolbar.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_customer_detail_title_txt, "field 'titleTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerCenterDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
    target.titleTxt = null;
  }
}
