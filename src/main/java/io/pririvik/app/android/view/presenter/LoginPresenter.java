/*
 * A LoginContract.Presenter whose login passes straight to the LoginService singleton, obtained
 * from the stored context and repository. The view is held only between attachView and detachView,
 * and none of the methods shown reads it. Login results are not returned here; handling them is
 * left to LoginService.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.view.contract.LoginContract;
import io.pririvik.app.android.view.domain.Device;

/**
 * LoginContract.Presenter 의 구현
 */
public class LoginPresenter implements LoginContract.Presenter {
    private DataRepository repository;
    private LoginContract.View view;
    private Context context;
    public LoginPresenter(DataRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }
    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;
    }
    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }
    @Override
    public void login(String uid, String inputPass, String passCode, Device device) {
        // The argument order differs from this method's own signature: passCode is passed after
        // device.
        LoginService.getInstance(context,repository)
          .login(uid,inputPass,device,passCode);
    }
    @Override
    public void checkWallet(String address, String walletName) {
    }

    @Override
    public void checkWalletPk(String walletAddress, String privateKey, String uid) {
    }

    @Override
    public void checkWalletResult(String walletAddress, String privateKey, String uid, String sessionId) {
    }
}
