/*
 * Binds RegisterActivity's registration form to its layout. The two-argument constructor looks up
 * each required view under a root view, stores it in the activity's fields, and attaches debounced
 * click listeners that call the activity's handler methods. Every view that gets a listener is
 * also kept in this object's own fields, because unbind needs those views to detach the listeners
 * after it has cleared the activity's references. Create one instance after the layout is set, and
 * call unbind at most once.
 */
package io.pririvik.app.android.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.pririvik.app.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private RegisterActivity target;

  private View termsCheckBoxView;

  private View myInfoCheckBoxView;

  /**
   * The terms text, cancel and join views have no field on the activity, so these references exist
   * only so that unbind can remove their listeners.
   */
  private View showTermsTxtView;

  private View cancelTxtView;

  private View joinBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws with the quoted description if the id is not found under source.
   * castView throws if the view has another type, so a changed layout fails here rather than
   * leaving a null field for later.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.register_terms_checkbox, "field 'termsCheckBox' and method 'termsClick'");
    target.termsCheckBox = Utils.castView(view, R.id.register_terms_checkbox, "field 'termsCheckBox'", ImageView.class);
    termsCheckBoxView = view;
    // The listener captures the final target, so the activity stays reachable until unbind removes
    // the listener. Debouncing drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_my_info_checkbox, "field 'myInfoCheckBox' and method 'myInfoClick'");
    target.myInfoCheckBox = Utils.castView(view, R.id.register_my_info_checkbox, "field 'myInfoCheckBox'", ImageView.class);
    myInfoCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myInfoClick();
      }
    });
    target.userIdEdTxt = Utils.findRequiredViewAsType(source, R.id.register_user_id_ed_txt, "field 'userIdEdTxt'", EditText.class);
    target.userNickEdTxt = Utils.findRequiredViewAsType(source, R.id.register_user_nick_ed_txt, "field 'userNickEdTxt'", EditText.class);
    target.userPwEdTxt = Utils.findRequiredViewAsType(source, R.id.register_user_pw_ed_txt, "field 'userPwEdTxt'", EditText.class);
    target.userRePwEdTxt = Utils.findRequiredViewAsType(source, R.id.register_user_re_pw_ed_txt, "field 'userRePwEdTxt'", EditText.class);
    target.userMobileEdTxt = Utils.findRequiredViewAsType(source, R.id.register_user_mobile_ed_txt, "field 'userMobileEdTxt'", EditText.class);
    target.duplicateTxt = Utils.findRequiredViewAsType(source, R.id.register_duplicate_txt, "field 'duplicateTxt'", TextView.class);
    target.passwordCheckTxt = Utils.findRequiredViewAsType(source, R.id.register_pw_check_txt, "field 'passwordCheckTxt'", TextView.class);
    target.rePasswordCheckTxt = Utils.findRequiredViewAsType(source, R.id.register_re_pw_check_txt, "field 'rePasswordCheckTxt'", TextView.class);
    target.recommEdtxt = Utils.findRequiredViewAsType(source, R.id.register_recomm_ed_txt, "field 'recommEdtxt'", EditText.class);
    // Only a handler is bound here and no field is set, so the view is kept solely in
    // showTermsTxtView.
    view = Utils.findRequiredView(source, R.id.register_show_terms_txt, "method 'showTermsClick'");
    showTermsTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register_cancel_txt, "method 'cancelClick'");
    cancelTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_join_btn, "method 'joinBtnClick'");
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.joinBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target and clears it before anything else, so a repeated unbind throws instead of
    // clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.termsCheckBox = null;
    target.myInfoCheckBox = null;
    target.userIdEdTxt = null;
    target.userNickEdTxt = null;
    target.userPwEdTxt = null;
    target.userRePwEdTxt = null;
    target.userMobileEdTxt = null;
    target.duplicateTxt = null;
    target.passwordCheckTxt = null;
    target.rePasswordCheckTxt = null;
    target.recommEdtxt = null;

    // Each listener holds the activity, so the listener is removed from its view as well as
    // dropping this object's reference to the view.
    termsCheckBoxView.setOnClickListener(null);
    termsCheckBoxView = null;
    myInfoCheckBoxView.setOnClickListener(null);
    myInfoCheckBoxView = null;
    showTermsTxtView.setOnClickListener(null);
    showTermsTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
  }
}
