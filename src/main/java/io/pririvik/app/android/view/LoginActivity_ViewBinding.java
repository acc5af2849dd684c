/*
 * Binds LoginActivity's four view fields to its layout and connects six clickable views to the
 * activity's click methods. Each click target is kept in its own field so unbind can remove its
 * listener. The lookups throw if a required view is missing, so the layout must contain every id
 * used here. After unbind the activity's view fields are null, and a second unbind throws.
 */
package io.pririvik.app.android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import io.pririvik.app.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the Google button, and each of the following five fields holds one other clickable view
   * so unbind can reach it.
   */
  private View view2131296703;

  private View view2131296702;

  private View view2131296701;

  private View view2131296706;

  private View view2131296717;

  private View view2131296715;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, which holds the content view set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginLayout = Utils.findRequiredViewAsType(source, R.id.login_login_layout, "field 'loginLayout'", LinearLayout.class);
    target.loginIdEdTxt = Utils.findRequiredViewAsType(source, R.id.login_login_id_ed_txt, "field 'loginIdEdTxt'", EditText.class);
    target.passwordEdtxt = Utils.findRequiredViewAsType(source, R.id.login_login_password_ed_txt, "field 'passwordEdtxt'", EditText.class);
    target.naverBtn = Utils.findRequiredViewAsType(source, R.id.login_naver_btn, "field 'naverBtn'", OAuthLoginButton.class);
    // Views bound only to a click method need no field on the activity, so the view is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.login_google_btn, "method 'googleClick'");
    view2131296703 = view;
    // Debouncing keeps a quick double tap from calling googleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_btn, "method 'loginInClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginInClick();
      }
    });
    // The listener goes on the fake Naver view, not on naverBtn, and that view's taps reach
    // naverClick.
    view = Utils.findRequiredView(source, R.id.login_naver_fake_btn, "method 'naverClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_email_txt, "method 'findEmailClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_pw_txt, "method 'findPwClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findPwClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_txt, "method 'registerClick'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginLayout = null;
    target.loginIdEdTxt = null;
    target.passwordEdtxt = null;
    target.naverBtn = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
  }
}
