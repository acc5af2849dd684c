/*
 * Hosts the login screen: ID and password fields, Kakao, Google and Naver sign-in buttons, and
 * links to ID/password recovery and registration. onCreate binds views, builds one Social object
 * per provider, and attaches this view to both a LoginPresenter and the shared LoginService, which
 * report back through showToast, Progress and ProgressClose. LoginActivity_ViewBinding wires the
 * click methods. A remembered user ID from the application object is written into the ID field on
 * create and again on stop.
 */
package io.pririvik.app.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.auth.Session;
import com.nhn.android.naverlogin.ui.view.OAuthLoginButton;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.SocialType;
import io.pririvik.app.android.factory.Social;
import io.pririvik.app.android.factory.SocialFactory;
import io.pririvik.app.android.service.IPService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.ProgressDialog;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.contract.LoginContract;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.presenter.LoginPresenter;

public class LoginActivity extends AppCompatActivity implements LoginContract.View{

  @BindView(R.id.login_login_layout) LinearLayout loginLayout;
  @BindView(R.id.login_login_id_ed_txt)
  EditText loginIdEdTxt;
  @BindView(R.id.login_login_password_ed_txt)
  EditText passwordEdtxt;
  @BindView(R.id.login_naver_btn) OAuthLoginButton naverBtn;

  private LoginPresenter presenter;

  private Social kakao;
  private Social google;
  private Social naver;

  private Context mContext;
  ProgressDialog progressDialog;


  /**
   * Request code matched in onActivityResult to hand a Google sign-in result to the google object.
   */
  private static final int RC_SIGN_IN_GOOGLE = 1002;
  LoginService loginService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);

    ButterKnife.bind(this);
    mContext = this;
    
    SocialFactory factory1 = new SocialFactory();
    kakao = factory1.createSocial(SocialType.KAKAO, this);
    SocialFactory factory2 = new SocialFactory();
    google = factory2.createSocial(SocialType.GOOGLE, this);
    SocialFactory factory3 = new SocialFactory();
    naver = factory3.createSocial(SocialType.NAVER, this);

    presenter = new LoginPresenter(DataRepository.getInstance(), this);
    presenter.attachView(this);

    progressDialog = new ProgressDialog(this);

    

    loginService = LoginService.getInstance(getApplicationContext(), DataRepository.getInstance());
    loginService.attachView(this);

		String chkId = GlobalApplication.getInstance().getUserId_2();
		// Both checks are needed: a null ID passes the empty-string test and is stopped by the
		// null test.
		if(!"".equals(chkId)&&chkId!=null) loginIdEdTxt.setText(chkId);
  }

  @Override
  protected void onStop() {
    super.onStop();
    String chkId = GlobalApplication.getInstance().getUserId_2();
    if(!"".equals(chkId)&&chkId!=null) loginIdEdTxt.setText(chkId);
    // The Google session is signed out whenever the screen stops, e.g. when another activity
    // covers it.
    google.logout();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Kakao's session sees the result first, and when it consumes it the method returns without
    // calling super.
    if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
      return;
    } else if (requestCode == RC_SIGN_IN_GOOGLE){
      google.afterLogin(data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  public void googleClick(){
    google.login();
  }

  public void loginInClick(){
    String loginId = loginIdEdTxt.getText().toString();
    String password = passwordEdtxt.getText().toString();

    // Both fields must be non-empty; otherwise a toast is shown and both fields are cleared.
    if( !"".equals(loginId) && !"".equals(password) ){
      GlobalApplication app = GlobalApplication.getInstance();
      SharedPreferenceService preference = SharedPreferenceService.getInstance(this);
      Device device = app.getDeviceSpec();
      String savedID="";

      // The ID held by the application takes precedence, and the stored preference ID is used only
      // when that one is null.
      if ( app.getUserId_2() == null )
        savedID = preference.getUserId();
      else
        savedID = app.getUserId_2();

      final String macAddress = IPService.getIPAddress(true);
      LogService.d("ip "+macAddress+" userId : "+savedID);

      // Login goes ahead only for the remembered ID or when none is remembered; e.g. saved "kim"
      // and typed "lee" shows the duplicate-ID toast and sends nothing.
      if (savedID.equals(loginId) || "".equals(savedID)) {
        presenter.login(loginId, password, macAddress, device);
      }else {
        showToast(getString(R.string.alert_no_duplicate_id));
        return;
      }

    }else{
      Toast.makeText(mContext, getString(R.string.alert_id_pw_check), Toast.LENGTH_SHORT).show();
      loginIdEdTxt.setText("");
      passwordEdtxt.setText("");
      return;
    }

  }

  public void naverClick(){
    naver.login();
  }

  public void findEmailClick(){
    // The type extra, "email" here and "pw" below, is the only difference between the two recovery
    // links; CLEAR_TOP clears any activities above an existing FindPwIdActivity in the task.
    startActivity(new Intent(this, FindPwIdActivity.class).putExtra("type", "email").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  public void findPwClick(){
    startActivity(new Intent(this, FindPwIdActivity.class).putExtra("type", "pw").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
  }

  public void registerClick(){
    startActivity(new Intent(this, RegisterActivity.class));
  }

  @Override
  public void showToast(String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void Progress() {
    progressDialog.show();
  }

  @Override
  public void ProgressClose() {
    progressDialog.dismiss();
  }
}
