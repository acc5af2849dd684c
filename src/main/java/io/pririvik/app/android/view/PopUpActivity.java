/*
 * Shows a push-notification message as a dialog-style activity over the lock screen and lets the
 * user confirm or reject the action it carries. onCreate binds the views, then initUi resolves the
 * user and session ids, reads the notification type and its type-specific extras from the
 * launching intent, and builds a PopUpPresenter that reports back through the PopUpContract.View
 * callbacks. The apply, cancel and extra order buttons dispatch on notiType to presenter calls. A
 * withdrawal first opens a certification-number dialog and only sends the order once the presenter
 * accepts the code. A single clickFlag counter blocks any second request for the life of the
 * activity.
 */
package io.pririvik.app.android.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.NotificationService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.view.contract.PopUpContract;
import io.pririvik.app.android.view.presenter.PopUpPresenter;

/**
 * 푸시 메시지 창
 */

public class PopUpActivity extends AppCompatActivity implements PopUpContract.View {

    /**
     * Assigned by PopUpActivity_ViewBinding during ButterKnife.bind; they are package-private so
     * that binder can write them.
     */
    TextView title;
    TextView messageBody;
    Button applyBtn;
    Button cancelBtn;
    Button sixHourBtn;
    TextView certTxt;

    /**
     * Set in onCreate and used by the click handlers to call UpdatePush; initUi declares a local
     * with the same name.
     */
    GlobalApplication app;
    private PopUpPresenter presenter;
    // 유저아이디
    private String uid;
    // 세션아이디
    private String sessionId;
    // 코인 종류
    private String symbol;
    //푸시 타입
    private String notiType;
    // 거래구분
    private String orderType;
    // 주문단가
    private String orderPrice;
    // 주문량
    private String orderQty;
    // 공지 날짜, 시간
    private String date;
    /**
     * date and time are filled only for the maintenance-notice type and passed on to
     * NoticeActivity; they are separate from the messageDate and messageTime given to the
     * presenter.
     */
    private String time;
    // 가격타입
    private String priceType = "2";
    // 내이더리움주소
    private String ethAddr;
    // 보낼 출금 수량
    private String sendQty;
    // 수수료
    private String sendFee;
    // 출금주소
    private String sendAddr;
    // 보낼 출금 GasLimit
    private String sendGasLimit = "0";
    // 보낼 출금 Gas Price
    private String sendGwei = "0";
    // 삭제 또는 변경할 디바이스 아이디
    private String delDeviceId;
    // 코인 전환용
    private String fromSymbol;
    /**
     * fromSymbol, toSymbol, exQty and exRate are filled from the intent only for the exchange type
     * and passed unchanged to exchangeOrder.
     */
    private String toSymbol;
    private String exQty;
    private String exRate;
    // 점검 공지용
    private String lang;

    /**
     * Counts accepted requests: isClicked lets the first one through by raising it to 1 and
     * refuses all later ones, since nothing in this class resets it.
     */
    private long clickFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the popup appear over the keyguard and wake the screen when a push
        // arrives while the device is locked.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_pop_up2);
        // Binding must happen before initUi, which writes to sixHourBtn, messageBody and title.
        ButterKnife.bind(this);
        app = GlobalApplication.getInstance();
        initUi();
        // Goes through the override below, so portrait is requested only above API 26.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With FLAG_WATCH_OUTSIDE_TOUCH the window is also told about touches outside its bounds;
        // onTouchEvent then declines those.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
    }

    // 화면 방향 고정은 API 26 초과에서만 적용
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private void initUi() {
        GlobalApplication app = GlobalApplication.getInstance();
        SharedPreferenceService pref = SharedPreferenceService.getInstance(PopUpActivity.this);
        LogService.d("uid : " + pref.getUid());
        LogService.d("app : " + app);
        // 유저아이디
        uid = app.getUid() == null || "".equals(app.getUid()) ? pref.getUid() : app.getUid();
        // 세션아이디
        sessionId = app.getSessionId() == null || "".equals(app.getSessionId()) ? pref.getSessionId() : app.getSessionId();
        // 푸시 타입
        notiType = getIntent().getStringExtra("notiType") == null ? "" : getIntent().getStringExtra("notiType");
        // The extra order button is shown only for trade notifications, because eightHourClick
        // places an order.
        if (notiType.equals(PERSONAL_NOTI_TYPE_ORDER)) {
            sixHourBtn.setVisibility(View.VISIBLE);
        } else {
            sixHourBtn.setVisibility(View.GONE);
        }
        // setValue runs before symbol is read below, so for the send type the symbol set there is
        // replaced by the same intent extra, with null turned into an empty string.
        setValue(notiType);
        LogService.d("uid " + uid + " sessionId set : " + (sessionId != null && !sessionId.isEmpty()));
        // 심볼
        symbol = getIntent().getStringExtra("symbol") == null ? "" : getIntent().getStringExtra("symbol");
        // 메시지 아이디
        int messageId = getIntent().getIntExtra("messageId", -1);
        LogService.d("messageId : 메세지 아이디 "
            + messageId);
        // 메시지 바디
        messageBody.setText(getIntent().getStringExtra("messageBody"));
        // 메시지 타이틀
        title.setText(getIntent().getStringExtra("messageTitle"));
        // 메시지발송날짜
        String messageDate = getIntent().getStringExtra("date") == null ? "" : getIntent().getStringExtra("date");
        // 메시지발송시간
        String messageTime = getIntent().getStringExtra("time") == null ? "" : getIntent().getStringExtra("time");
        LogService.d("date : " + messageDate + " time : " + messageTime);
        LogService.d("symbol : " + symbol + " messageId : " + messageId + " title : " + title);
        // presenter 연결
        presenter = new PopUpPresenter(this, uid, sessionId, symbol, messageDate, messageTime, messageId,
                DataRepository.getInstance(), NotificationService.getInstance(PopUpActivity.this));
        // The presenter is attached before getMyEthAddr so the address can come back through
        // setMyEthAddr; ethAddr stays null until then.
        presenter.attachView(this);
        presenter.getMyEthAddr();

        // Broadcasts an intent with action "98" each time the popup is set up.
        Intent intent = new Intent("98");
        sendBroadcast(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an ACTION_DOWN outside the decor view's hit rectangle is declined by returning
        // false; for a rectangle of (0,0)-(800,600), a down at (900,100) returns false. Every
        // other event goes to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect dialogBounds = new Rect();
            getWindow().getDecorView().getHitRect(dialogBounds);
            if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Values of the notiType extra that select each flow; any other value, including the empty
     * string used when the extra is missing, leaves applyBtnClick doing nothing but UpdatePush.
     */
    private static final String PERSONAL_NOTI_TYPE_ORDER = "trade";
    private static final String PERSONAL_NOTI_TYPE_SEND = "send";
    private static final String PERSONAL_NOTI_TYPE_EXCHANGE = "exchange";
    private static final String PERSONAL_NOTI_TYPE_DELETE = "delete";
    private static final String PERSONAL_NOTI_TYPE_DEVICE_CHANGE = "change";
    private static final String PERSONAL_NOTI_TYPE_NOTICE = "emergency";
    private static final String PERSONAL_NOTI_TYPE_DEFAULT = "default";
    private static final String PERSONAL_NOTI_TYPE_PRIVATE = "copy";
    private static final String PERSONAL_NOTI_TYPE_KDA = "kda";

    /**
     * Bound to sixHourBtn, which is visible only for trade notifications; it places the same
     * market order as the apply button, but with "2" instead of "1" as the last argument.
     */
    public void eightHourClick() {
        if (!isClicked()) {
            presenter.orderAdd(priceType, orderType, "M", orderQty, orderPrice, "2");
        }
    }

    /**
     * Every press first calls UpdatePush, even when the double-click guard then blocks the
     * request.
     */
    public void applyBtnClick() {
        app.UpdatePush(uid, sessionId);
        // isClicked is evaluated only after the type matches, because && short-circuits, so a
        // branch for another type never consumes the flag.
        if (PERSONAL_NOTI_TYPE_ORDER.equals(notiType) && !isClicked()) {
            presenter.orderAdd(priceType, orderType, "M", orderQty, orderPrice, "1");
            return;
        }
        if (PERSONAL_NOTI_TYPE_EXCHANGE.equals(notiType) && !isClicked()) {
            presenter.exchangeOrder(fromSymbol, toSymbol, exQty, exRate, "M");
            return;
        }
        // 출금
        if (PERSONAL_NOTI_TYPE_SEND.equals(notiType)) {
            // The withdrawal branch does not check isClicked here; the guard is checked only after
            // the certification number is accepted, so the dialog can be opened again after a
            // wrong code.
            makePwLayout();
            return;
        }
        // 개인키 전송
        if (PERSONAL_NOTI_TYPE_PRIVATE.equals(notiType) && !isClicked()) {
            presenter.sendPrivateKeyToDB(uid, sessionId);
            return;
        }
        // 디바이스 삭제
        if (PERSONAL_NOTI_TYPE_DELETE.equals(notiType) && !isClicked()) {
            // A missing deviceId extra is sent as an empty string rather than null.
            String delDeviceRequest = delDeviceId != null ? delDeviceId : "";
            presenter.deleteDevice(uid, sessionId, delDeviceRequest);
            return;
        }
        // 디바이스 변경
        if (PERSONAL_NOTI_TYPE_DEVICE_CHANGE.equals(notiType) && !isClicked()) {
            String delDeviceRequest = delDeviceId != null ? delDeviceId : "";
            presenter.changeMainDevice(uid, sessionId, delDeviceRequest);
            return;
        }
        // 점검 공지
        if (PERSONAL_NOTI_TYPE_NOTICE.equals(notiType) && !isClicked()) {
            String noticeLang = lang != null ? lang : "";
            // lang, date and time were set by setValue; this branch is reached only for the notice
            // type, which is the type that fills them.
            startActivity(new Intent(PopUpActivity.this, NoticeActivity.class)
                    .putExtra("lang", noticeLang)
                    .putExtra("date", date)
                    .putExtra("time", time));
            presenter.cancelOrder();
            finish();
            return;
        }
        // 기본 공지
        if (PERSONAL_NOTI_TYPE_DEFAULT.equals(notiType) && !isClicked()) {
            presenter.cancelOrder();
            finish();
            return;
        }
        // KDA
        if (PERSONAL_NOTI_TYPE_KDA.equals(notiType) && !isClicked()) {
            // Uses ethAddr as the address argument, so it depends on getMyEthAddr having already
            // called setMyEthAddr.
            presenter.sendOrder("3", sendQty, sendFee, sendGasLimit, sendGwei, "M",
                ethAddr);
            return;
        }
    }

    /**
     * Log codes passed to setReadLog when the user rejects the matching request type; all other
     * types log "0".
     */
    private static final String ORDER_CANCEL_LOG_CODE = "50001";
    private static final String SEND_CANCEL_LOG_CODE = "50002";
    private static final String EXCHANGE_CANCEL_LOG_CODE = "50003";

    /**
     * Unlike apply, cancel has no double-click guard. The trade branch returns early after showing
     * a toast, while other types fall through to logging and finishing.
     */
    public void cancelClick() {
        app.UpdatePush(uid, sessionId);
        if (PERSONAL_NOTI_TYPE_ORDER.equals(notiType)) {
            presenter.cancelOrder();
            presenter.setReadLog(ORDER_CANCEL_LOG_CODE);
            finishActivity("취소 되었습니다.");
            return;
        }

        // For example, the exchange type sets logCode to 50003, while a delete notification leaves
        // it at "0".
        String logCode = "0";

        if (PERSONAL_NOTI_TYPE_SEND.equals(notiType)) {
            logCode = SEND_CANCEL_LOG_CODE;
        } else if (PERSONAL_NOTI_TYPE_EXCHANGE.equals(notiType)) {
            logCode = EXCHANGE_CANCEL_LOG_CODE;
        }

        if (PERSONAL_NOTI_TYPE_PRIVATE.equals(notiType) || PERSONAL_NOTI_TYPE_DELETE.equals(notiType)) {
            this.finish();
        }

        presenter.setReadLog(logCode);
        presenter.cancelOrder();
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in initUi.
        presenter.detachView();
    }

    private void setValue(String notiType) {
        // notiType is never null when called from initUi, which replaces a missing extra with an
        // empty string, so only the empty case returns here.
        if (notiType == null || "".equals(notiType)) {
            return;
        }
        // Each case reads only the extras its flow later needs. Fields for other flows stay null
        // or keep their initial values, and unknown types change nothing.
        switch (notiType) {
            case PERSONAL_NOTI_TYPE_ORDER:
                orderType = getIntent().getStringExtra("orderType");
                orderPrice = getIntent().getStringExtra("orderPrice");
                orderQty = getIntent().getStringExtra("orderQty");
                // priceType is overwritten with the raw extra, so a missing extra replaces the
                // default "2" with null.
                priceType = getIntent().getStringExtra("priceType");
                break;
            case PERSONAL_NOTI_TYPE_KDA:
            case PERSONAL_NOTI_TYPE_SEND:
                symbol = getIntent().getStringExtra("symbol");
                sendAddr = getIntent().getStringExtra("sendAddr");
                sendFee = getIntent().getStringExtra("sendFee");
                sendQty = getIntent().getStringExtra("sendQty");
                // The gas values replace their "0" defaults only here, for the send and KDA types.
                sendGasLimit = getIntent().getStringExtra("sendGasLimit");
                sendGwei = getIntent().getStringExtra("sendGwei");
                break;
            case PERSONAL_NOTI_TYPE_EXCHANGE:
                fromSymbol = getIntent().getStringExtra("fromSymbol");
                toSymbol = getIntent().getStringExtra("toSymbol");
                exQty = getIntent().getStringExtra("exQty");
                exRate = getIntent().getStringExtra("exRate");
                break;
            // Delete and change both read the same deviceId extra into delDeviceId; applyBtnClick
            // decides which presenter call receives it.
            case PERSONAL_NOTI_TYPE_DELETE:
                delDeviceId = getIntent().getStringExtra("deviceId");
                break;
            case PERSONAL_NOTI_TYPE_DEVICE_CHANGE:
                delDeviceId = getIntent().getStringExtra("deviceId");
                break;
            case PERSONAL_NOTI_TYPE_NOTICE:
                lang = getIntent().getStringExtra("lang");
                date = getIntent().getStringExtra("date");
                time = getIntent().getStringExtra("time");
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        // Uses the application context so the toast can still show after this activity finishes,
        // as finishActivity does right after calling it.
        Toast.makeText(GlobalApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishActivity(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void makeCertNo(String msg, String title) {
        // Turns the popup into an information box: the apply button is hidden and cancel becomes a
        // close button, whose press still goes through cancelClick.
        messageBody.setText(msg);
        this.title.setText(title);
        applyBtn.setVisibility(View.GONE);
        cancelBtn.setText(getString(R.string.close));
    }

    @Override
    public void visibleCertTxt() {
        certTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMyEthAddr(String ethAddr) {
        // Stored for the KDA branch of applyBtnClick.
        this.ethAddr = ethAddr;
    }

    /**
     * 더블 클릭 방지
     *
     * @return 이미 클릭되었으면 true
     */
    private boolean isClicked() {
        // Example: the first call sees 0, sets clickFlag to 1 and returns false; every later call
        // sees 1 and returns true. The counter is shared by all buttons, so one accepted request
        // blocks the others too.
        if (clickFlag > 0) {
            LogService.d("나중 시간 : " + clickFlag);
            LogService.d("나중");
            return true;
        } else {
            clickFlag = clickFlag + 1;
            LogService.d("처음 시간 : " + SystemClock.elapsedRealtime());
            LogService.d("처음 시간2 : " + clickFlag);
            LogService.d("처음");
            return false;
        }
    }

    /**
     * Builds the certification dialog for a withdrawal. Cancel closes it, and the request button
     * sends the typed code to checkCertNo. Only on success with resultMsg "OK" is sendOrder called
     * and the dialog closed. Any other success message is shown while the dialog stays open, and a
     * failure shows the message and clears the input for another try.
     */
    private void makePwLayout() {
        try {
            // 레이아웃을 inflate 함.
            ConstraintLayout constraintLayout =
                    (ConstraintLayout) View.inflate(this, R.layout.alert_dialog_email_cert, null);
            AlertDialog emailCertDialog = AlertDialogService.makeAlertDialog(this, constraintLayout, false);

            // 요청 버튼
            TextView certRequestTxt =
                    constraintLayout.findViewById(R.id.alert_dialog_email_cert_request_txt);
            // Cancel 버튼
            TextView cancelTxt = constraintLayout.findViewById(R.id.alert_dialog_email_cert_cancel_txt);
            // 인증번호 입력창
            EditText inputCertNoEdtxt = constraintLayout.findViewById(R.id.alert_dialog_email_cert_edtxt);

            // 취소
            cancelTxt.setOnClickListener(
                    view -> {
                        showToast(getString(R.string.common_retry_inform));
                        emailCertDialog.dismiss();
                    });
            // 다이얼로그를 보여줌
            emailCertDialog.show();
            // 너비 설정
            AlertDialogService.modulateWidth(emailCertDialog, this, 0.7f);

            // 요청 and 인증
            certRequestTxt.setOnClickListener(
                    view -> {
                        String certNo = TextUtils.isEmpty(inputCertNoEdtxt.getText().toString())
                                ? "" : inputCertNoEdtxt.getText().toString();
                        String inputCertNo = certNo;
                        presenter.checkCertNo(certNo,
                                (isSuccess, map) -> {
                                    // 성공
                                    if (isSuccess) {
                                        // 출금 요청 시도
                                        String resultMsg = (String) map.get("resultMsg");
                                        LogService.d("resultMsg : " + resultMsg);
                                        if ("OK".equals(resultMsg)) {
                                            // The guard sits here so that rejected codes never
                                            // consume the shared clickFlag; the dialog is
                                            // dismissed even when an earlier request has already
                                            // blocked this one.
                                            if (!isClicked()) {
                                                presenter.sendOrder(priceType, sendQty, sendFee, sendGasLimit, sendGwei, "M",
                                                        sendAddr);
                                            }
                                            emailCertDialog.dismiss();
                                            return;
                                        } else {
                                            showToast(resultMsg);
                                            return;
                                        }
                                    }
                                    showToast((String) map.get("resultMsg"));
                                    inputCertNoEdtxt.setText("");
                                    LogService.d("inputCertNo : " + inputCertNo);
                                });
                    });
        } catch (NullPointerException ne) {
            LogService.e("mkEmailCertLayout null : " + ne.getMessage());
        } catch (NumberFormatException ne2) {
            LogService.e("mkEmailCertLayout numberError : " + ne2.getMessage());
        }
    }
}
