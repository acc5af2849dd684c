/*
 * Presents the push-alarm list. It fetches the user's push log through DataRepository and puts the
 * newest message into a notice TextView. As OnItemClickListener, it routes a tapped alarm by its
 * type code either to an in-place detail dialog or to PopUpActivity. Every repository call carries
 * the uid and sessionId fixed at construction. Subscriptions go into a CompositeDisposable that
 * attachView replaces and detachView disposes, so pending results are dropped once the view is
 * detached. Marking an alarm read and deleting it use repository callbacks that only surface
 * failures, and only while a view is attached.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.PopUpActivity;
import io.pririvik.app.android.view.contract.AlarmListContract;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DashBoardAlarmListPresenter implements AlarmListContract.Presenter, OnItemClickListener {
    private final DataRepository repository;
    private AlarmListContract.View view;
    private CompositeDisposable disposable;

    /**
     * Number of seconds that delay() holds the push-list result before it reaches the main thread.
     */
    private static final int DELAY_TIME = 1;
    private final String uid;
    private final String sessionId;
    private final Context context;
    /**
     * Uptime in milliseconds of the last stamped popup click; 0 means no click has been stamped
     * yet.
     */
    private long clickFlag = 0;

    /**
     * Supplied by the caller, not by the attached view, so getPushList writes to it without
     * checking attach state.
     */
    private TextView mTxtNoticeDisp;

    public DashBoardAlarmListPresenter(Context context, String uid, String sessionId, DataRepository repository, TextView noticeDisp) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.repository = repository;
        // Created here so getPushList can subscribe before attachView, which swaps in a fresh
        // container.
        this.disposable = new CompositeDisposable();
        this.mTxtNoticeDisp = noticeDisp;
    }

    /**
     * Fetches on the io scheduler, waits DELAY_TIME seconds, then moves to the main thread so the
     * TextView and toast calls run on the UI thread. The first list element becomes the notice:
     * for items [A, B], the notice shows the prefix plus A's text. An empty list leaves the notice
     * unchanged. On error, a toast is shown through view, which must be attached at that moment.
     */
    @Override
    public void getPushList(String externalType) {
        Observable<List<PushLogListItem>>
          responseData = repository.getPushList(uid, sessionId, externalType);
        disposable.add(responseData
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> LogService.d("doOnSubscribe"))
            .delay(DELAY_TIME, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    list -> {
                        for (int i = 0; i < list.size(); i++) {
                            LogService.d("가져온 알림 리스트 : " + list.get(i).getMsgText());
                        }
                        // Guards the get(0) call below, so an empty result never touches the
                        // notice line.
                        if (list.size() > 0) {
                            mTxtNoticeDisp.setText("[공지] " + list.get(0).getMsgText());
                        }
                    },
                    error -> view.showToast(context.getString(R.string.alarm_error_toast))
            )
        );
    }

    @Override
    public void attachView(AlarmListContract.View view) {
        this.view = view;
        // A fresh container is needed because detachView disposes the old one, and a disposed
        // CompositeDisposable immediately disposes anything later added to it.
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
     * index is not sent; the server identifies the alarm by alarmDay and alarmTime. Success is
     * only logged. A toast appears only when the call failed and a view is attached, so a success
     * with a null result passes silently.
     */
    @Override
    public void setReadLog(int index, String alarmDay, String alarmTime, String type) {
        repository.setReadLog(uid, sessionId, alarmDay, alarmTime, type, (success, result) -> {
            if (success && view != null && result != null) {
                LogService.d("알림 리스트 읽음 ");
            } else {
                // 읽음 설정 실패
                if (view != null && !success)
                    view.showToast(context.getString(R.string.error_server));
            }
        });
    }

    /**
     * Deletes the alarm identified by day and time, with the same reporting rule as setReadLog;
     * index is not forwarded.
     */
    @Override
    public void deleteLog(int index, String alarmDay, String alarmTime) {
        repository.deleteLog(uid, sessionId, alarmDay, alarmTime, (success, result) -> {
            if (success && view != null && result != null) {
                LogService.d("알림 지우기 성공 ");
            } else {
                if (!success && view != null)
                    view.showToast(context.getString(R.string.error_server));
            }
        });

    }

    /**
     * The map must carry readYn, type, alarmDay, alarmTime, item and an Integer pos, because a
     * missing pos throws when unboxed and a null type throws in the String switch. Type codes
     * outside the listed cases do nothing. For codes 2, 4, 5 and 7, a read alarm (Y) shows the
     * detail dialog and an unread one (N) opens the matching popup; any other readYn does nothing.
     * Codes 1 and 99 always show the dialog and mark the alarm read.
     */
    @Override
    public void onItemClicked(Map<String, Object> resultMap) {
        if (resultMap != null) {
            String readYn = (String) resultMap.get("readYn");
            String type = (String) resultMap.get("type");
            String alarmDay = (String) resultMap.get("alarmDay");
            String alarmTime = (String) resultMap.get("alarmTime");
            int pos = (int) resultMap.get("pos");
            // Main-device flag stored by DeviceManagePresenter.getDeviceList; only type 6 consults
            // it.
            boolean bool = GlobalApplication.getInstance().isMainDevice();
            PushLogListItem item = (PushLogListItem) resultMap.get("item");
            switch (type) {
                /* 1 알럿다이얼로그 표시 후 읽음 처리 */
                case "1":
                    makeAlertDialog(resultMap);
                    setReadLog(pos, alarmDay, alarmTime, "");
                    break;

                /* 2 매매 거래 */
                case "2":
                    if ("Y".equals(readYn)) {
                        makeAlertDialog(resultMap);
                    } else if ("N".equals(readYn)) {
                        makePopup("trade", item);
                    }
                    break;

                /* 4 매매 보내기 */
                case "4":
                    if ("Y".equals(readYn)) {
                        makeAlertDialog(resultMap);
                    } else if ("N".equals(readYn)) {
                        makePopup("send", item);
                    }
                    break;

                /* 5 매매 교환 */
                case "5":
                    if ("Y".equals(readYn)) {
                        makeAlertDialog(resultMap);
                    } else if ("N".equals(readYn)) {
                        makePopup("exchange", item);
                    }
                    break;

                /* 6 코인 변경(device, code)
                       주 단말에서 안 읽은 경우 팝업, 그 외에는 알럿다이얼로그 후 읽음 처리 */
                case "6":
                    // For type 6, the item's val1 becomes the popup kind itself, so makePopup adds
                    // the deviceId extra only when that value is delete or change. item must be
                    // non-null here.
                    final String coinType = item.getVal1();

                    // Only an unread alarm on the main device opens the popup. For example, readYn
                    // N on a secondary device falls through to the dialog and is marked read.
                    if ("N".equals(readYn) && bool) {
                        makePopup(coinType, item);
                    } else {
                        makeAlertDialog(resultMap);
                        setReadLog(pos, alarmDay, alarmTime, "");
                    }
                    break;

                /* 7 KDA 전송 */
                case "7":
                    if ("Y".equals(readYn)) {
                        makeAlertDialog(resultMap);
                    } else if ("N".equals(readYn)) {
                        makePopup("kda", item);
                    }
                    break;

                /* 99 일반 공지 alert -> 알럿다이얼로그 */
                case "99":
                    makeAlertDialog(resultMap);
                    setReadLog(pos, alarmDay, alarmTime, "");
                    break;
            }
        }
    }

    // alert_dialog_alarm_list2
    private void makeAlertDialog(Map resultMap) {
        // Fills the detail dialog from the map, formatting the day and time with ParseService's
        // makeTime3 and makeTime2. Any NullPointerException while building it, such as a missing
        // pos or a layout lacking one of these ids, is caught and logged; if it occurs before
        // show(), no dialog appears.
        try {
            ParseService parseService = ParseService.getInstance();
            String alarmType = (String) resultMap.get("alarmType");
            String alarmDay = (String) resultMap.get("alarmDay");
            String alarmTime = (String) resultMap.get("alarmTime");
            String alarmMsg = (String) resultMap.get("alarmMsg");
            String alarmResult = (String) resultMap.get("resultMsg");
            // Kept so the delete button below can pass it to deleteLog.
            int pos = (int) resultMap.get("pos");

            ConstraintLayout layout = (ConstraintLayout) View.inflate(context, R.layout.alert_dialog_alarm_list2, null);
            AlertDialog dialog = AlertDialogService.makeAlertDialog(context, layout, false);
            TextView confirm = layout.findViewById(R.id.alert_dialog_privkey_request_txt);
            TextView alarmDayTxt = layout.findViewById(R.id.alert_dialog_alarm_day_txt);
            TextView alarmTimeTxt = layout.findViewById(R.id.alert_dialog_alarm_time_txt);
            TextView alarmTypeTxt = layout.findViewById(R.id.alert_dialog_alarm_type_txt);
            TextView alarmMsgTxt = layout.findViewById(R.id.alert_dialog_alarm_msg_txt);
            TextView alarmResultTxt = layout.findViewById(R.id.alert_dialog_alarm_result_txt);

            TextView cancel = layout.findViewById(R.id.alert_dialog_privkey_cancel_txt);

            alarmDayTxt.setText(parseService.makeTime3(alarmDay));
            alarmTimeTxt.setText(parseService.makeTime2(alarmTime));
            alarmTypeTxt.setText(alarmType);
            alarmMsgTxt.setText(alarmMsg);
            alarmResultTxt.setText(alarmResult);
            // Lets a long message scroll inside its own TextView instead of stretching the dialog.
            alarmMsgTxt.setMovementMethod(ScrollingMovementMethod.getInstance());

            // show() comes before modulateWidth so the width is applied to a window that already
            // exists. If resizing throws, the method returns early and neither button receives a
            // listener.
            dialog.show();
            try {
                AlertDialogService.modulateWidth(dialog, context, 0.75f);
            } catch (Exception e) {
                LogService.e(e.getMessage());
                return;
            }

            confirm.setOnClickListener(v -> {
                dialog.dismiss();
            });

            // The cancel view deletes this alarm on the server and then closes the dialog; the
            // displayed list is not refreshed here.
            cancel.setOnClickListener(v -> {
                deleteLog(pos, alarmDay, alarmTime);
                dialog.dismiss();
            });
        } catch (NullPointerException ne) {
            LogService.e(ne.getMessage());
            LogService.e("alarm dialog 알람 만들기 Null");
        }
    }

    /**
     * Builds a PopUpActivity intent whose notiType is popupGubun, plus the common title, body,
     * date and time extras. It then adds kind-specific extras taken from the item's val fields. An
     * unrecognised kind still starts the activity with only the common extras. A null or empty
     * kind returns before starting anything, but only after protectClick has run.
     */
    private void makePopup(String popupGubun, PushLogListItem item) {
        // Only records or keeps the click stamp and logs; it returns nothing, so the steps below
        // run in every case.
        protectClick();
        if (popupGubun == null || "".equals(popupGubun)) {
            return;
        }

        String messageTitle = context.getString(R.string.common_notification);
        String messageBody = item.getMsgText();
        String alarmDay = item.getSendDate();
        String alarmTime = item.getSendTime();
        // Read up front because the delete and change kinds both forward it as deviceId.
        String val2 = item.getVal2();

        Intent intent = new Intent(context, PopUpActivity.class)
          .putExtra("notiType", popupGubun)
          .putExtra("messageTitle", messageTitle)
          .putExtra("messageBody", messageBody)
          .putExtra("date", alarmDay)
          .putExtra("time", alarmTime);

        switch (popupGubun) {
            case "send":
                // For send, val1 through val6 map in order to symbol, address, quantity, fee, gas
                // limit and gwei.
                String symbol = item.getVal1();
                String sendAddr = item.getVal2();
                String sendQty = item.getVal3();
                String sendFee = item.getVal4();
                String gasLimit = item.getVal5();
                String gwei = item.getVal6();

                intent.putExtra("symbol", symbol)
                  .putExtra("sendAddr", sendAddr)
                  .putExtra("sendQty", sendQty)
                  .putExtra("sendFee", sendFee)
                  .putExtra("sendGasLimit", gasLimit)
                  .putExtra("sendGwei", gwei);
                break;

            case "exchange":
                // For exchange, val1 through val4 map to source symbol, target symbol, quantity
                // and rate.
                String fromSymbol = item.getVal1();
                String toSymbol = item.getVal2();
                String exQty = item.getVal3();
                String exRate = item.getVal4();

                intent.putExtra("fromSymbol", fromSymbol)
                  .putExtra("toSymbol", toSymbol)
                  .putExtra("exQty", exQty)
                  .putExtra("exRate", exRate);
                break;

            case "trade":
                // orderType(매수 매도구분) / symbol(심볼) / orderQty(주문수량) / priceType(가격유형) / orderPrice(주문가격)
                String symbolTrd = item.getVal1();
                // The field order differs from the send case: val2 is the order type, val3 the
                // price, val4 the quantity and val5 the price type.
                String orderTypeTrd = item.getVal2();
                String orderPrice = item.getVal3();
                String orderQty = item.getVal4();
                String priceType = item.getVal5();

                intent.putExtra("orderType", orderTypeTrd)
                  .putExtra("orderPrice", orderPrice)
                  .putExtra("symbol", symbolTrd)
                  .putExtra("orderQty", orderQty)
                  .putExtra("priceType", priceType)
                  .putExtra("orderPrice", orderPrice);
                break;

            case "delete":
                intent.putExtra("deviceId", val2);
                break;

            case "change":
                intent.putExtra("deviceId", val2);
                break;

            case "kda":
                // The kda kind sends a fixed symbol rather than reading one from the item.
                intent.putExtra("symbol", "KDA");
                break;
        }
        context.startActivity(intent);
    }

    /**
     * A call within 10000 ms of the stored stamp only logs and leaves the stamp unchanged, so the
     * window is measured from the first stamped click. For example, clicks at 100 s, 106 s and 112
     * s stamp at 100 s, log at 106 s, and restamp at 112 s.
     */
    private void protectClick() {
        if (clickFlag != 0 && SystemClock.uptimeMillis() - clickFlag < 10000) {
            LogService.d("빠르게 두번");
        } else
            clickFlag = SystemClock.uptimeMillis();
    }
}
