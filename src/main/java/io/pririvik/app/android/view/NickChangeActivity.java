/*
 * Screen for editing the nickname: it fills the text field from the app-wide nickname, builds a
 * NickChangePresenter with the stored uid and session id, and forwards each button click to that
 * presenter with the trimmed field text. The presenter reports back through showToast and
 * changeFinish. The view fields are filled by the generated binding during ButterKnife.bind, so
 * they are null before that call.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.view.contract.NickChangeContract;
import io.pririvik.app.android.view.presenter.NickChangePresenter;

/**
 * 닉네임 변경화면
 */
public class NickChangeActivity extends AppCompatActivity implements NickChangeContract.View{
    Toolbar toolbar;
    EditText nickEdtxt;

    private NickChangePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name_change);
        ButterKnife.bind(this);

        // Set the toolbar
        ActivityService.setToolbar(this, toolbar, false, true);

        GlobalApplication app = GlobalApplication.getInstance();

        // A null nickname is shown as an empty field rather than passed to setText.
        String nick = app.getNick()==null? "" : app.getNick();
        String uid = app.getUid();
        String sessionId = app.getSessionId();

        nickEdtxt.setText(nick);

        presenter = new NickChangePresenter(uid, sessionId, DataRepository.getInstance());

        // Paired with detachView in onDestroy; the presenter is attached only after the views are
        // bound and the field is filled.
        presenter.attachView(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();

    }

    public void nickDuplicateClick(){
        // Surrounding spaces are stripped before the presenter sees the text; saveNickClick does
        // the same.
        String nick = nickEdtxt.getText().toString().trim();

        presenter.changeNick(nick);
    }

    public void saveNickClick(){
        presenter.saveNick(nickEdtxt.getText().toString().trim());
    }

    @Override
    public void setNickCheck(boolean nickCheck) {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeFinish() {
        finish();
    }
}
