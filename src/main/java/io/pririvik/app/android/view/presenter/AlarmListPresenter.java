/*
 * Drives a screen that lists push-alarm log entries and acts on taps in that list. getPushList
 * loads a page of items through the repository with RxJava and shows a progress dialog meanwhile.
 * It then fills the adapter model and reapplies the type filter chosen in the spinner. A tap
 * reaches onItemClicked, which maps the entry's type code to either a detail dialog (whose buttons
 * can delete the entry) or a PopUpActivity launched with type-specific extras. The view and the
 * CompositeDisposable are shared state: attachView must run before getPushList, because the
 * disposable is only created there, and detachView clears the view and cancels pending loads.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.AlarmType;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.PopUpActivity;
import io.pririvik.app.android.view.adapater.AlarmListSpinnerAdapter;
import io.pririvik.app.android.view.adapater.contract.AlarmListAdapterContract;
import io.pririvik.app.android.view.contract.AlarmListContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AlarmListPresenter implements AlarmListContract.Presenter, OnItemClickListener {

    /**
     * Delay, in seconds, added before each loaded page is handed to the main thread, so results
     * arrive at least one second after the repository emits them.
     */
    private static final int DELAY_TIME  = 1;

    /**
     * Null before attachView and after detachView; callbacks check it before showing or dismissing
     * UI.
     */
    private AlarmListContract.View view;
    private final DataRepository repository;

    /**
     * Created in attachView and disposed in detachView, so list loads still running when the view
     * detaches are cancelled.
     */
    private CompositeDisposable disposable;

    private final String uid;
    private final String sessionId;

    final AlarmListAdapterContract.Model alarmListAdapterModel;

    private final Context context;

    private final Spinner spinner;
    final AlarmListSpinnerAdapter spinnerAdapter;


    /**
     * uptimeMillis of the last click recorded by protectClick; 0 means no click has been recorded
     * yet.
     */
    private long clickFlag = 0;

    public AlarmListPresenter(Context context, String paramUid, String paramSession, DataRepository dataRepository, AlarmListAdapterContract.Model adapter, AlarmListSpinnerAdapter spinnerAdapter, Spinner spinner) {

        this.context = context;
        uid = paramUid;
        sessionId = paramSession;
        repository = dataRepository;
        alarmListAdapterModel = adapter;
        this.spinnerAdapter = spinnerAdapter;

        this.spinner = spinner;


        // Registers this presenter as the adapter's click listener, so each tapped row arrives in
        // onItemClicked as a map.
        adapter.setOnItemClick(this);
    }

    @Override
    public void getPushList(final String page) {


        // The request is only built here; nothing runs until the chain below is subscribed and
        // added to the disposable.
        Observable<List<PushLogListItem>> observable = repository.getPushList(uid, sessionId, page);
        final ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.common_searching), false);
        dialog.setCancelable(false);

        // The request runs on the io scheduler and results are moved to the main thread for UI
        // work. The dialog is dismissed if detachView disposes the subscription before a result
        // arrives.
        disposable.add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                    LogService.d("doOnSubscribe");
                    if (view != null) {
                        dialog.show();
                    }


                })
                .delay(DELAY_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(dialog::dismiss)
                .subscribe((list) -> {

                    // The page string is parsed as a decimal number. For example, "1" replaces all
                    // items, "3" calls addItems(3, list), and "0" or a negative page changes
                    // nothing. A non-numeric page throws inside this consumer, and RxJava routes
                    // that to the error consumer.
                    if(Integer.parseInt(page) == 1) {
                        alarmListAdapterModel.setItems(list);
                    } else if(Integer.parseInt(page) > 1 ) {
                        alarmListAdapterModel.addItems(Integer.parseInt(page), list);
                    }

                    LogService.d("현재 선택된 스피너 아이템 번호 : " + spinner.getSelectedItemPosition());

                    // The current spinner choice is applied again after every load, so newly added
                    // items obey the filter already on screen.
                    int currentPosition = spinner.getSelectedItemPosition();
                    AlarmType currentType = spinnerAdapter.getItem(currentPosition).getAlarmType();
                    alarmListAdapterModel.filterList(currentType);

                    // The listener is replaced on each successful load; from then on, every
                    // spinner selection refilters the list by that entry's AlarmType.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            AlarmType alarmType = spinnerAdapter.getItem(position).getAlarmType();
                            alarmListAdapterModel.filterList(alarmType);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }

                    });


                    if (view != null) {
                        dialog.dismiss();
                    }

                }, throwable -> {

                    // Any load failure ends here with a toast and the progress dialog dismissed.
                    view.showToast(context.getString(R.string.alarm_error_toast));

                    if (view != null) {
                        dialog.dismiss();
                    }


                }));
    }


    @Override
    public void attachView(AlarmListContract.View alarmListView) {
        this.view = alarmListView;
        // A fresh CompositeDisposable is needed after a detach: RxJava disposes anything added to
        // a container that is already disposed, so reusing it would cancel new loads at once.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        this.view = null;

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void setReadLog(final int position, String alarmDay, String alarmTime, String result) {

        // The callback reports a success flag and a result message. Only success with a non-null
        // message and an attached view marks the row at position as read; success with a null
        // message does nothing.
        repository.setReadLog(uid, sessionId, alarmDay, alarmTime, result, ((success, resultMsg) -> {

            if (success && view != null && resultMsg != null) {

                LogService.d("알림 리스트 읽음 ");
                if (alarmListAdapterModel != null) {
                    alarmListAdapterModel.updateItem(position);
                }

            } else if (view != null && !success) {
                view.showToast(context.getString(R.string.error_server));
            }
        }));
    }

    @Override
    public void deleteLog(final int position, final String alarmDay, final String alarmTime) {

        // On reported success with a non-null result, the row at position is removed from the
        // model. The server delete therefore happens before the local removal, and a failure
        // leaves the row in place.
        repository.deleteLog(uid, sessionId, alarmDay, alarmTime, (success, result) -> {

            if (success && view != null && result != null) {

                LogService.d("알림 지우기 성공 ");
                if (alarmListAdapterModel != null) {
                    alarmListAdapterModel.deleteItems(position);
                }


            } else if (!success && view != null) {

                view.showToast(context.getString(R.string.error_server));

            }

        });
    }

    @Override
    public void onItemClicked(Map<String, Object> map) {

        if (map == null) {
            return;
        }

        final String readYn = (String) map.get("readYn");

        final String alarmType = (String) map.get("type");
        final String alarmDay = (String) map.get("alarmDay");
        final String alarmTime = (String) map.get("alarmTime");

        final int position = (int) map.get("pos");

        // The main-device flag only affects type "6" entries.
        final boolean isMain = GlobalApplication.getInstance().isMainDevice();


        final PushLogListItem item = (PushLogListItem) map.get("item");

        // Type codes map to indexes 0–6. For example, "4" gives index 2, the send branch. Unlisted
        // codes such as "3" keep -1, which matches no case, so the tap does nothing.
        int index = -1;
        switch (alarmType) {

            case "1": index = 0; break;
            case "2": index = 1; break;
            case "4": index = 2; break;
            case "5": index = 3; break;
            case "6": index = 4; break;
            case "7": index = 5; break;
            case "99": index = 6; break;

        }

        switch (index) {

            // Type "1" always opens the detail dialog and marks the entry read with an empty
            // result.
            case 0:

                makeAlertDialog(map);
                setReadLog(position, alarmDay, alarmTime, "");

                break;


            case 1: // 거래

                // An already-read entry ("Y") shows the details. An unread one ("N") opens the
                // confirmation popup. Any other readYn value does nothing.
                if ("Y".equals(readYn)) {
                    makeAlertDialog(map);
                } else if ("N".equals(readYn)) {
                    makePopup("trade", item);
                }

                break;

            case 2: // 송금

                if ("Y".equals(readYn)) {
                    makeAlertDialog(map);
                } else if ("N".equals(readYn)) {
                    makePopup("send", item);
                }
                break;

            case 3: // 환전

                if ("Y".equals(readYn)) {

                    makeAlertDialog(map);
                } else if ("N".equals(readYn)) {
                    makePopup("exchange", item);
                }

                break;

            // Here the popup kind comes from val1 instead of a fixed name. An unread entry on the
            // main device opens the popup and returns without marking it read; every other case
            // shows the dialog and marks the entry read.
            case 4: // 알림 종류는 val1 값으로 결정

                final String notiType = item.getVal1();

                if ("N".equals(readYn) && isMain) {
                    makePopup(notiType, item);
                    return;
                }

                makeAlertDialog(map);
                setReadLog(position, alarmDay, alarmTime, "");

                break;

            case 5: // KDA

                if ("Y".equals(readYn)) {

                    makeAlertDialog(map);
                } else if ("N".equals(readYn)) {
                    makePopup("kda", item);
                }
                break;
            // Code "99" behaves like type "1": dialog plus read marking.
            case 6:

                makeAlertDialog(map);
                setReadLog(position, alarmDay, alarmTime, "");

                break;


        }

    }


    /**
     * Reads display values from the clicked row's map. A NullPointerException anywhere in building
     * the dialog, for example a missing pos, is caught and logged, so no dialog appears.
     */
    private void makeAlertDialog(Map item) {

        try {

            ParseService parseService = ParseService.getInstance();

            String alarmType = (String) item.get("alarmType");
            final String alarmDay = (String) item.get("alarmDay");
            final String alarmTime = (String) item.get("alarmTime");
            String alarmMsg = (String) item.get("alarmMsg");
            String resultMsg = (String) item.get("resultMsg");
            final int position = (int) item.get("pos");

            ConstraintLayout constraintLayout = (ConstraintLayout) View.inflate(context, R.layout.alert_dialog_alarm_list2, null);
            final AlertDialog dialog = AlertDialogService.makeAlertDialog(context, constraintLayout, false);

            TextView privkeyRequestTxt = constraintLayout.findViewById(R.id.alert_dialog_privkey_request_txt);

            TextView alarmDayTxt = constraintLayout.findViewById(R.id.alert_dialog_alarm_day_txt);
            TextView alarmTimeTxt = constraintLayout.findViewById(R.id.alert_dialog_alarm_time_txt);
            TextView alarmTypeTxt = constraintLayout.findViewById(R.id.alert_dialog_alarm_type_txt);
            TextView alarmMsgTxt = constraintLayout.findViewById(R.id.alert_dialog_alarm_msg_txt);
            TextView alarmResultTxt = constraintLayout.findViewById(R.id.alert_dialog_alarm_result_txt);

            TextView charge_cancelTxt = constraintLayout.findViewById(R.id.alert_dialog_privkey_cancel_txt);

            // dialog content
            alarmDayTxt.setText(parseService.makeTime3(alarmDay));
            alarmTimeTxt.setText(parseService.makeTime2(alarmTime));
            alarmTypeTxt.setText(alarmType);
            alarmMsgTxt.setText(alarmMsg);
            alarmResultTxt.setText(resultMsg);

            // Long messages scroll inside their TextView instead of stretching the dialog.
            alarmMsgTxt.setMovementMethod(ScrollingMovementMethod.getInstance());


            dialog.show();

            try {
                // The width is set to 75% after show(); if that step throws, the error is only
                // logged and the dialog stays at its default size.
                AlertDialogService.modulateWidth(dialog, context, 0.75f);
            } catch (Exception e) {
                LogService.e(e.getMessage());
            }

            // 확인 이벤트
            privkeyRequestTxt.setOnClickListener(view -> {

                // Confirming refreshes the adapter so its views are redrawn before the dialog
                // closes.
                alarmListAdapterModel.notifyAdapter();

                dialog.dismiss();
            });

            // 지우기 이벤트
            charge_cancelTxt.setOnClickListener(view -> {

                // Deleting uses the row position captured when the dialog was built; the row
                // disappears only after deleteLog reports success.
                deleteLog(position, alarmDay, alarmTime);
                dialog.dismiss();
            });


        } catch (NullPointerException npe) {
            LogService.e(npe.getMessage());
            LogService.e("alarm dialog 알람 만들기 Null");
        }


    }

    private void makePopup(String notiType, PushLogListItem item) {

        // The click time is recorded before any other check, even when notiType turns out to be
        // empty below.
        protectClick();

        if (notiType == null || "".equals(notiType)) {
            return;
        }

        // Every popup gets the common title, message body, send date and send time; the switch
        // below adds extras for the known kinds.
        String title = context.getString(R.string.common_notification);

        String msgBody = item.getMsgText();
        String date = item.getSendDate();
        String time = item.getSendTime();

        Intent intent = new Intent(context, PopUpActivity.class)
                .putExtra("notiType", notiType)
                .putExtra("messageTitle", title)
                .putExtra("messageBody", msgBody)
                .putExtra("date", date)
                .putExtra("time", time);



        // Each kind reads its own subset of val1–val6. A kind not listed here, such as one taken
        // from val1 for type "6" that matches no case, launches with only the common extras.
        switch (notiType) {

            case "trade": {

                String symbol = item.getVal1();
                String orderType = item.getVal2();
                String orderPrice = item.getVal3();
                String orderQty = item.getVal4();
                String priceType = item.getVal5();

                intent.putExtra("orderType", orderType)
                        .putExtra("orderPrice", orderPrice)
                        .putExtra("symbol", symbol)
                        .putExtra("orderQty", orderQty)
                        .putExtra("priceType", priceType)
                        .putExtra("orderPrice", orderPrice);

            }
            break;
            case "send": {

                String symbol = item.getVal1();
                String sendAddr = item.getVal2();
                String sendQty = item.getVal3();
                String sendFee = item.getVal4();
                String sendGasLimit = item.getVal5();
                String sendGwei = item.getVal6();

                intent.putExtra("symbol", symbol)
                        .putExtra("sendAddr", sendAddr)
                        .putExtra("sendQty", sendQty)
                        .putExtra("sendFee", sendFee)
                        .putExtra("sendGasLimit", sendGasLimit)
                        .putExtra("sendGwei", sendGwei);
            }
            break;
            case "exchange": {

                String fromSymbol = item.getVal1();
                String toSymbol = item.getVal2();
                String exQty = item.getVal3();
                String exRate = item.getVal4();

                intent.putExtra("fromSymbol", fromSymbol)
                        .putExtra("toSymbol", toSymbol)
                        .putExtra("exQty", exQty)
                        .putExtra("exRate", exRate);
            }

            break;
            // Both "delete" and "change" pass val2 as deviceId.
            case "delete": {

                String confirmDevice = item.getVal2();

                intent.putExtra("deviceId", confirmDevice);
            }
            break;
            case "change": {

                String confirmDevice = item.getVal2();

                intent.putExtra("deviceId", confirmDevice);
            }
            break;
            case "kda": {

                // The kda popup carries a fixed symbol rather than one read from the item.
                intent.putExtra("symbol", "KDA");
            }
            break;
        }


        context.startActivity(intent);


    }

    /**
     * If a click was recorded less than 10000 ms ago, this only logs and keeps the old timestamp;
     * otherwise it stores the current uptime. For example, clicks at 5000, 9000 and 16000 ms
     * record 5000, log at 9000 (4000 ms later) and record 16000. It returns nothing, so makePopup
     * continues in both cases.
     */
    private void protectClick() {

        if (clickFlag != 0 && SystemClock.uptimeMillis() - clickFlag < 10000L) {

            LogService.d("빠르게 두번");
        } else {
            clickFlag = SystemClock.uptimeMillis();
        }
    }


}
