/*
 * Runs the sign-up form in two modes. When the launching intent has the extra type "social", it
 * prefills the id and nickname, fills both password fields with a social id or a random UUID, and
 * locks them. Text watchers on the email, password and confirm fields set red or blue status
 * labels and the isEmailValidate and isPwValidate flags. The email flag is set only by the
 * asynchronous duplicate check in checkUserId. The two checkbox handlers toggle their own flags.
 * joinBtnClick reads all four flags along with the field text and sends the join request only when
 * every check passes; on success it shows a dialog that leads to LoginActivity.
 */
package io.pririvik.app.android.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.UUID;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.ValiddateService;
import io.pririvik.app.android.service.http.HttpService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    @BindView(R.id.register_toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_nick_txt)
    EditText userNickEdTxt;
    @BindView(R.id.user_id_txt)
    EditText userIdEdTxt;
    @BindView(R.id.user_pw_by_login_txt)
    EditText userPwEdTxt;
    @BindView(R.id.user_re_pw_txt)
    EditText userRePwEdTxt;
    @BindView(R.id.user_mobile_txt)
    EditText userMobileEdTxt;
    @BindView(R.id.recommendation_code_edit_txt)
    EditText recommEdtxt;
    @BindView(R.id.email_duplicate_txt)
    TextView duplicateTxt;
    @BindView(R.id.password_wrong_txt)
    TextView passwordCheckTxt;
    @BindView(R.id.re_password_wrong_txt)
    TextView rePasswordCheckTxt;
    @BindView(R.id.my_info_check_box)
    ImageView myInfoCheckBox;
    @BindView(R.id.terms_check_box)
    ImageView termsCheckBox;

    /**
     * The activity itself; the watchers and network callbacks use it to look up colours.
     */
    private Context mContext;
    /**
     * Becomes true only in checkUserId's callback, when the server body is exactly "N" and the id
     * field still holds the checked text; every checkUserId call first sets it back to false.
     */
    private boolean isEmailValidate = false;
    /**
     * Set by the password watcher after each edit; social mode sets it to true up front.
     */
    private boolean isPwValidate = false;
    private boolean isTermsCk = false;
    private boolean isMyInfoCk = false;
    private boolean isSocial;


    private ProgressDialog progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this, toolbar, false, null);
        mContext = RegisterActivity.this;

        // True only when the "type" extra equals "social"; a missing extra or any other value
        // gives false.
        isSocial = !TextUtils.isEmpty(getIntent()
                .getStringExtra("type")) && "social".equals(getIntent().getStringExtra("type"));

        if (isSocial) {
            String tempId =
                    (getIntent().getStringExtra("userId") == null ?
                            "" : getIntent().getStringExtra("userId") );
            String tempNick = (getIntent().getStringExtra("nickName") == null ?
                    "" : getIntent().getStringExtra("nickName"));
            // Without a socialUniqueId extra, a random UUID is used as the password. It is 36
            // characters long, which fits the 50-character filter below but would not fit the
            // normal 16-character limit.
            String tempPw = (TextUtils.isEmpty(getIntent().getStringExtra("socialUniqueId"))
                    ? UUID.randomUUID().toString() : getIntent().getStringExtra("socialUniqueId"));

            // Preset because the watchers are attached only further down, so prefilling the
            // password fields does not run the password check.
            isPwValidate = true;

            InputFilter[] arrayFilter = new InputFilter[] { new InputFilter.LengthFilter(50) };
            userPwEdTxt.setFilters(arrayFilter);
            userRePwEdTxt.setFilters(arrayFilter);

            // Called directly because the id watcher is not attached yet. The reply comes back
            // after setText below has filled the field, so the stale-reply check in the callback
            // still matches.
            checkUserId(tempId);

            userPwEdTxt.setText(tempPw);
            userRePwEdTxt.setText(tempPw);
            userIdEdTxt.setText(tempId);
            userNickEdTxt.setText(tempNick);

            // Both password fields are locked, so a social user cannot change the generated value.
            userPwEdTxt.setEnabled(false);
            userRePwEdTxt.setEnabled(false);
        } else {
            InputFilter[] arrayFilter = new InputFilter[] { new InputFilter.LengthFilter(16) };
            userPwEdTxt.setFilters(arrayFilter);
            userRePwEdTxt.setFilters(arrayFilter);
        }


        progressBar = ProgressDialogService.makeProgressDialog(
                this
                , getString(R.string.registering)
                , false);

        // Attached after the social prefill, so that prefill triggers none of these watchers.
        userIdEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count > 0 means characters were inserted. The label turns red with the
                // "duplicate" text until a server reply says otherwise; a pure deletion leaves the
                // label as it is.
                if (count > 0) {
                    userIdEdTxt.setHint("");
                    userIdEdTxt.requestFocus();
                    duplicateTxt.setVisibility(View.VISIBLE);
                    duplicateTxt.setTextColor(
                            ContextCompat.getColor(mContext, R.color.tradeFragmentRed));
                    duplicateTxt.setText(getString(R.string.duplicate));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String email = s.toString();
                // Every edit starts a new check; replies to earlier texts are dropped inside
                // checkUserId.
                checkUserId(email);
            }
        });

        userPwEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On insertion it shows the condition text in red; afterTextChanged runs next and
                // replaces it with the real result.
                if (count > 0) {
                    userPwEdTxt.setHint("");
                    userPwEdTxt.requestFocus();

                    passwordCheckTxt.setVisibility(View.VISIBLE);
                    passwordCheckTxt.setText(
                            getString(R.string.alert_email_condition)
                    );
                    passwordCheckTxt.setTextColor(
                            ContextCompat.getColor(mContext, R.color.tradeFragmentRed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is validated; the flag follows the result, and the label stays
                // visible in both cases.
                if (!ValiddateService.validatePassword(userPwEdTxt.getText().toString().trim())) {
                    passwordCheckTxt.setVisibility(View.VISIBLE);
                    passwordCheckTxt.setText(getString(R.string.alert_email_condition));
                    passwordCheckTxt.setTextColor(ContextCompat.getColor(mContext, R.color.tradeFragmentRed));
                    isPwValidate = false;
                } else {
                    passwordCheckTxt.setText(getString(R.string.available));
                    passwordCheckTxt.setTextColor(ContextCompat.getColor(mContext, R.color.rateBlueColor));
                    isPwValidate = true;
                }
            }
        });

        userRePwEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every change to the confirm field resets its label to red "different";
            // afterTextChanged then decides the result.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rePasswordCheckTxt.setVisibility(View.VISIBLE);
                rePasswordCheckTxt.setText(getString(R.string.different));
                rePasswordCheckTxt.setTextColor(
                        ContextCompat.getColor(mContext, R.color.tradeFragmentRed));
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pw = userPwEdTxt.getText().toString().trim();
                String rePw = userRePwEdTxt.getText().toString().trim();

                // Compares the trimmed passwords. This only changes the label and sets no flag, so
                // joinBtnClick compares them again itself.
                if (!pw.equals(rePw)) {
                    rePasswordCheckTxt.setVisibility(View.VISIBLE);
                    rePasswordCheckTxt.setText(getString(R.string.different));
                    rePasswordCheckTxt.setTextColor(
                            ContextCompat.getColor(mContext, R.color.tradeFragmentRed)
                    );

                } else {
                    rePasswordCheckTxt.setText(getString(R.string.same));
                    rePasswordCheckTxt.setTextColor(
                            ContextCompat.getColor(mContext, R.color.rateBlueColor));

                }
            }
        });

    }

    @OnClick(R.id.reisiger_show_policy_of_terms_btn)
    public void showTermsClick() {
        // Opens a fixed page with ACTION_VIEW in whatever app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/private.html"));
        startActivity(intent);
    }

    @OnClick(R.id.register_cancel_btn)
    public void cancelClick() {
        finish();
    }

    @OnClick(R.id.terms_check_btn)
    public void termsClick() {
        // Each tap flips the flag and swaps the check icon to match; joinBtnClick reads this flag.
        if (isTermsCk) {
            isTermsCk = false;
            termsCheckBox.setBackgroundResource(R.drawable.icon_check_off);
        } else {
            isTermsCk = true;
            termsCheckBox.setBackgroundResource(R.drawable.icon_check_on);
        }
    }

    @OnClick(R.id.my_info_check_btn)
    public void myInfoClick() {
        if (isMyInfoCk) {
            isMyInfoCk = false;
            myInfoCheckBox.setBackgroundResource(R.drawable.icon_check_off);
        } else {
            isMyInfoCk = true;
            myInfoCheckBox.setBackgroundResource(R.drawable.icon_check_on);
        }
    }

    @OnClick(R.id.join_btn)
    public void joinBtnClick() {
        // Checks run in this order and stop at the first failure: nickname not empty and at least
        // 3 characters, id not empty and in email form, both flags, matching passwords, phone,
        // terms box, personal-info box. For example, the nickname "ab" shows the length toast and
        // nothing else is checked.
        String userNick = userNickEdTxt.getText().toString().trim();
        String userId = userIdEdTxt.getText().toString().trim();
        String userPw = userPwEdTxt.getText().toString().trim();
        String userPhone = userMobileEdTxt.getText().toString().trim();
        String userRePw = userRePwEdTxt.getText().toString().trim();
        String recommend = recommEdtxt.getText().toString().trim();

        if (userNick.equals("")) {
            Toast.makeText(RegisterActivity.this, getString(R.string.alert_empty_nickname), Toast.LENGTH_SHORT).show();
            userNickEdTxt.setFocusable(true);
            return;
        } else if (userNick.length() < 3) {
            Toast.makeText(RegisterActivity.this, getString(R.string.alert_nickname_length), Toast.LENGTH_SHORT).show();
            return;
        }
        if (userId.equals("")) {
            Toast.makeText(RegisterActivity.this, getString(R.string.alert_empty_id), Toast.LENGTH_SHORT).show();
            userIdEdTxt.setFocusable(true);
            return;
        } else if (!ValiddateService.validateEmail(userId)) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_form_email), Toast.LENGTH_LONG).show();
            userIdEdTxt.setHint(getString(R.string.alert_form_email_example));
            userIdEdTxt.setText("");
            userIdEdTxt.setFocusable(true);
            return;
        } else if (!isPwValidate || !isEmailValidate) {
            userPwEdTxt.setFocusable(true);
            userPwEdTxt.setText("");
            userRePwEdTxt.setText("");
            userPwEdTxt.setHint(getString(R.string.alert_email_condition));
            return;
        }
        // Both flags are true by this point, because the branch above returns otherwise; the
        // fields are cleared when the trimmed passwords differ.
        if (!userRePw.equals(userPw) && isEmailValidate) {
            userPwEdTxt.setHint(getString(R.string.alert_different_password));
            userRePwEdTxt.setText("");
            userPwEdTxt.setText("");
            userPwEdTxt.setFocusable(true);
            return;
        }
        if (userPhone.equals("") && isEmailValidate) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_empty_phonenumber), Toast.LENGTH_SHORT).show();
            userMobileEdTxt.setHint(getString(R.string.alert_empty_phonenumber));
            userMobileEdTxt.setFocusable(true);
            return;
        }
        // The terms box is checked before the personal-info box; both failures show the same
        // toast.
        if (!isTermsCk) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_check_checkbox), Toast.LENGTH_LONG).show();
            return;
        } else if (!isMyInfoCk && isEmailValidate) {
            Toast.makeText(getApplicationContext(), getString(R.string.alert_check_checkbox), Toast.LENGTH_LONG).show();
            return;
        } else if (isMyInfoCk && isEmailValidate) {
            progressBar.show();
            // The recommendation code is sent even when it is empty; the dialog stays up until one
            // of the callbacks below dismisses it.
            Call<String> joinCall = HttpService.connect().join(userId, userPw, userNick, userPhone, recommend, "M");
            joinCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    LogService.d("회원가입 : " + response.body());
                    String data = response.body();
                    progressBar.dismiss();
                    // Any non-success HTTP status shows the failure toast. A success status shows
                    // the confirmation dialog whatever the body holds.
                    if (!response.isSuccessful()) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.alert_fail_register), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    AlertDialogService.makeDefaultAlertDialog(
                            RegisterActivity.this
                            , getString(R.string.login_register)
                            , getString(R.string.alert_ok_register)
                            , false
                            , getString(R.string.confirm)
                            , null
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the dialog opens LoginActivity with
                                    // FLAG_ACTIVITY_CLEAR_TASK added.
                                    startActivity(new Intent(getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            }
                            , null

                    ).show();

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LogService.d("회원가입 서버실패");
                    LogService.e(t.getMessage());
                    // Dismisses the progress dialog on a network failure too, so it does not stay
                    // on screen.
                    progressBar.dismiss();
                    Toast.makeText(RegisterActivity.this, getString(R.string.alert_fail_register), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    //Check Email Duplication
    private void checkUserId(final String userId) {
        // Cleared first, so an edit never keeps an "available" result from an earlier text.
        isEmailValidate = false;
        if (ValiddateService.validateEmail(userId)) {
            Call<String> emailCall = HttpService.connect().validateEamil(userId);
            emailCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!userId.equals(userIdEdTxt.getText().toString())) {
                        return;
                    }
                    // An unsuccessful reply or a null body leaves the flag false and shows
                    // nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        Log.d("회원가입 이메일 :", response.body());
                        // Only the exact body "N" counts as available; any other body shows the
                        // duplicate toast.
                        if ("N".equals(response.body())) {
                            isEmailValidate = true;
                            duplicateTxt.setVisibility(View.VISIBLE);
                            duplicateTxt.setText(getString(R.string.available));
                            duplicateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.rateBlueColor));
                        } else {
                            Toast.makeText(RegisterActivity.this, getString(R.string.email_duplicate), Toast.LENGTH_SHORT).show();
                            isEmailValidate = false;
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LogService.d("이메일 체크  :  통신 오류");
                    LogService.e(t.getMessage());
                    Toast.makeText(RegisterActivity.this, getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // A text that is not in email form gets the red "duplicate" label, and no request is
            // sent.
            isEmailValidate = false;
            userIdEdTxt.setHint("");
            userIdEdTxt.requestFocus();
            duplicateTxt.setVisibility(View.VISIBLE);
            duplicateTxt.setTextColor(ContextCompat.getColor(mContext, R.color.tradeFragmentRed));
            duplicateTxt.setText(getString(R.string.duplicate));
        }
    }


}
