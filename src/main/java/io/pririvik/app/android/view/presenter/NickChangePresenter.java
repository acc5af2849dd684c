/*
 * Checks and saves a nickname. changeNick asks the repository whether a nickname is available, and
 * saveNick submits it through modifyInfo with the other profile fields left empty. Outcomes reach
 * the attached view as toasts built from application string resources, and callbacks after
 * detachView are ignored.
 */
package io.pririvik.app.android.view.presenter;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.view.contract.NickChangeContract;

public class NickChangePresenter implements NickChangeContract.Presenter {
    private NickChangeContract.View view;
    private DataRepository repository;

    private String uid;
    private String sessionId;

    public NickChangePresenter(String uid, String sessionId, DataRepository repository) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.repository = repository;
    }

    @Override
    public void attachView(NickChangeContract.View v) {
        view = v;
    }

    @Override
    public void detachView() {
        if(view != null)
            view = null;
    }

    @Override
    public void changeNick(String nick) {
        // resultCode "N" is read as available: the view shows a success toast and sets its
        // nick-check flag. Any other code reports the nickname as unavailable, and a failed
        // request shows an error toast.
        repository.changeNick(nick, (result, item) -> {
           if(result && view != null){
               if("N".equals(item.get("resultCode"))){
                   view.showToast(GlobalApplication.getInstance().getString(R.string.alert_ok_nickname));
                   view.setNickCheck(true);
               }else{
                   view.showToast(GlobalApplication.getInstance().getString(R.string.alert_no_nickname));
               }
           }else if(!result && view != null) view.showToast(GlobalApplication.getInstance().getString(R.string.error_nickname_check));
        });
    }

    @Override
    public void saveNick(String nick) {
        // Only resultCode "OK" counts as success and finishes the screen. Any other code, or an
        // empty code when it is missing, is appended to the failure toast.
        repository.modifyInfo(uid, sessionId, "", "", nick, "", (result, item) -> {
           if(result && view != null && item != null){
               String resultCode = item.get("resultCode") == null  ? "": item.get("resultCode");
               if("OK".equals(resultCode)){
                   view.showToast(GlobalApplication.getInstance().getString(R.string.alert_ok_nickname_change));
                   view.changeFinish();
               }else{
                   view.showToast(GlobalApplication.getInstance().getString(R.string.alert_no_nickname)+" : "+resultCode);
               }
           }else if (!result && view != null) view.showToast(GlobalApplication.getInstance().getString(R.string.error_no_nickname_change));
        });
    }


}
