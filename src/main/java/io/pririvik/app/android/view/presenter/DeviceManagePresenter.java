/*
 * Runs the device-management screen. It loads the user's registered devices into the adapter model
 * and, as that model's click listener, turns a tapped row into a confirm dialog that sends a
 * delete, restore or main-device request through DataRepository. Loading the list also records in
 * GlobalApplication whether this handset is the main device, which later decides which delete
 * request is used. Each request is an Rx chain that runs on the io scheduler and delivers on the
 * main thread. These chains are held in a CompositeDisposable that only attachView creates, so
 * attachView must run before any request; detachView disposes them.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.LoginService;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.view.adapater.contract.DeviceManageAdapterContractor;
import io.pririvik.app.android.view.contract.DeviceManageContractor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DeviceManagePresenter implements DeviceManageContractor.Presenter, OnItemClickListener {
    private String uid;
    private String sessionId;
    private Context context;
    private DeviceManageContractor.View view;
    private DataRepository repository;
    private CompositeDisposable disposable;
    private DeviceManageAdapterContractor.Model model;
    /**
     * Used to clear local user data after this handset's own delete request succeeds.
     */
    private LoginService loginService;

    public DeviceManagePresenter(String uid, String sessionId, DataRepository repository, Context context, DeviceManageAdapterContractor.Model model) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.repository = repository;
        this.context = context;
        this.model = model;
        this.loginService = LoginService.getInstance(context, repository);
        // Registers this presenter as the row-click listener so that taps in the list reach
        // onItemClicked.
        model.setListener(this);
    }

    /**
     * A null Observable from the repository skips the load silently. The map step runs on the io
     * thread; for each row flagged Y it stores whether that row's deviceId equals this handset's
     * id, using A when the handset id is empty. Rows not flagged Y leave the stored flag
     * untouched, so with no Y row the previous value stays. The list itself passes through
     * unchanged to model.addItems on the main thread.
     */
    @Override
    public void getDeviceList() {
        Observable<List<DeviceListItem>> responseData = repository.getDeviceList(uid, sessionId);
        if (responseData != null) {
            disposable.add(responseData
              .subscribeOn(Schedulers.io())
              .map(listItems -> {
                  for (DeviceListItem deviceListItem : listItems) {
                      GlobalApplication globalApplication = GlobalApplication.getInstance();
                      String yn = deviceListItem.getDeviceMainYn();
                      // 자신 기기 id, 없으면 "A"
                      String deviceId =
                        TextUtils.isEmpty(globalApplication.getDeviceSpec().getDeviceId()) ?
                          "A" : globalApplication.getDeviceSpec().getDeviceId();
                      if ("Y".equals(yn)) {
                          // 주 기기인지 아닌지 확인하고 결과 저장
                          globalApplication.setMainDevice(deviceId.equals(deviceListItem.getDeviceId()));
                      }
                  }
                  return listItems;
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                listItems -> model.addItems(listItems),
                error -> {
                    LogService.e(error.getMessage());
                    LogService.e("getDeviceList 실패");
                },
                () -> LogService.d("getDeviceList : 성공 "))
            );
        }

    }

    /**
     * Used when this handset is the main device. Only the exact result OK produces the success
     * toast; any other result is ignored, and an error shows the retry toast if a view is
     * attached.
     */
    @Override
    public void deleteDeviceConfirm(String deviceId) {
        Observable<String> responseData = repository.deleteDeviceConfirm(uid, sessionId, deviceId);
        disposable.add(responseData
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            result -> {
                if ("OK".equals(result)) {
                    if (view != null) {
                        LogService.d("deleteDeviceConfirm 성공 ");
                        view.showToast(context.getString(R.string.device_manage_toast_delete_device_confirm_ok));
                    }
                }
            },
            error -> {
                LogService.e("deleteDeviceConfirm 실패");
                if (view != null) {
                    view.showToast(context.getString(R.string.common_retry_inform));
                }
            })
        );
    }

    /**
     * Used from a non-main handset, with the two trailing arguments passed empty. On OK with a
     * view attached, it shows a toast and then wipes all local user data through LoginService.
     * With no view attached, both the toast and the wipe are skipped.
     */
    @Override
    public void deleteDevice(String deviceId) {
        Observable<String> responseData = repository.deleteDevice(uid, sessionId, deviceId, "", "");
        disposable.add(responseData
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            result -> {
                if ("OK".equals(result)) {
                    if (view != null) {
                        LogService.d("deleteDevice 성공 값 :" + result);
                        view.showToast(context.getString(R.string.device_manage_toast_delete_device_ok));
                        loginService.deleteAllUserData(context); // 기기삭제 성공시 데이터 정리
                    }
                }
            },
            error -> {
                LogService.e("deleteDevice 실패 :" + error.getMessage());
                if (view != null) {
                    view.showToast(context.getString(R.string.common_retry_inform));
                }
            })
        );
    }

    @Override
    public void makeAlert(String gubun, String title, String message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Shows the dialog immediately with the shared confirm and cancel labels, passing the two
        // listeners in the same order they were received.
        AlertDialogService.makeDefaultAlertDialog(context,
            title,
            message,
            false,
            context.getString(R.string.confirm), context.getString(R.string.cancel),
            positiveListener, negativeListener)
          .show();
    }

    /**
     * Restores a deleted device through deleteDeviceDB. On OK, it reloads the whole list with
     * getDeviceList so the restored row reappears; any other result shows a failure toast. Neither
     * happens if the view is detached by the time the result arrives.
     */
    @Override
    public void recoveryDeleteDevice(String deviceId) {
        Observable<String> responseData = repository.deleteDeviceDB(uid, sessionId, deviceId);
        disposable.add(responseData
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            result -> {
                if (view != null) {
                    if ("OK".equals(result)) {
                        getDeviceList();
                        LogService.d("deleteDeviceDB 성공 값:" + result);
                        view.showToast(context.getString(R.string.device_manage_recovery_success_toast));
                    } else {
                        LogService.e("deleteDeviceDB 실패 값 : " + result);
                        view.showToast("복구 실패.");
                    }
                }
            },
            error -> {
                LogService.e("deleteDeviceDB 실패 :" + error.getMessage());
                view.showToast(context.getString(R.string.device_manage_recovery_fail_toast));

            })
        );
    }

    /**
     * Requests that deviceId become the main device. The local main-device flag is not changed
     * here; it is updated only by the next getDeviceList.
     */
    @Override
    public void mainDeviceConfirm(String deviceId) {
        Observable<String> responseData = repository.changeMainDeviceConfirm(uid, sessionId, deviceId);
        disposable.add(responseData
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            result -> {
                if ("OK".equals(result)) {
                    if (view != null) {
                        LogService.d("mainDeviceConfirm 성공 값 :" + result);
                        view.showToast(context.getString(R.string.device_manage_toast_change_main_device_confirm_ok));
                    }
                }
            },
            error -> {
                LogService.e("mainDeviceConfirm 실패 :" + error.getMessage());
                if (view != null) {
                    view.showToast(context.getString(R.string.common_retry_inform));
                }
            })
        );
    }

    @Override
    public void attachView(DeviceManageContractor.View view) {
        this.view = view;
        // A new container on each attach, since detachView disposes the old one and every request
        // method adds to this field.
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        this.view = null;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Expects type, deviceId and model in the map. In every case, the negative button shows the
     * no-change toast through view.
     */
    @Override
    public void onItemClicked(Map<String, Object> resultMap) {
        if (resultMap != null) {
            // 목적에 따라 다른 종류의 alert 를 띄운다
            // del : 삭제된 기기 복구
            // delDevice : 기기 삭제용(메인기기 삭제, 종 기기삭제. 서로다름)
            // promote : 주 기기 변경
            String gubun = resultMap.get("type") == null ? "" : (String) resultMap.get("type");
            String deviceId = (String) resultMap.get("deviceId");
            String model = (String) resultMap.get("model");
            boolean bool = GlobalApplication.getInstance().isMainDevice();
            final String noChanged = context.getString(R.string.common_cancel_msg);

            switch (gubun) {
                case "delDevice":
                    String title = context.getString(R.string.device_manage_alert_delete_title);
                    String message = model + " " + context.getString(R.string.device_manage_alert_delete_body);
                    // The flag picks the request. On the main handset, confirming sends
                    // deleteDeviceConfirm(deviceId); on a secondary handset it calls deleteDevice,
                    // which also wipes local data on success.
                    if (bool) {
                        makeAlert(gubun, title, message,
                          (dialog, which) -> deleteDeviceConfirm(deviceId),
                          (dialog, which) -> view.showToast(noChanged)
                        );
                    } else {
                        makeAlert(gubun, title, message,
                          (dialog, which) -> deleteDevice(deviceId),
                          (dialog, which) -> view.showToast(noChanged)
                        );
                    }
                    break;

                case "del":
                    // Here model is joined to the body text without the space used in the delete
                    // message.
                    makeAlert(gubun, context.getString(R.string.device_manage_alert_recovery_title),
                      model + context.getString(R.string.device_manage_alert_recovery_body),
                      (dialog, which) -> recoveryDeleteDevice(deviceId),
                      (dialog, which) -> view.showToast(noChanged)
                    );
                    break;

                case "promote":
                    makeAlert(gubun, context.getString(R.string.device_manage_change_alert_title),
                      model + context.getString(R.string.device_manage_change_alert_body),
                      (dialog, which) -> mainDeviceConfirm(deviceId),
                      (dialog, which) -> view.showToast(noChanged)
                    );
                    break;

            }
        }
    }
}
