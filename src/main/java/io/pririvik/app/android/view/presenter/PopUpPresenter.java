/*
 * Drives a pop-up that acts on one notification: it places a trade order, sends to a wallet
 * address, exchanges between wallet and exchange, marks an alarm read, uploads stored private keys
 * and then issues a copy certificate, and deletes or switches the main device. Each action passes
 * the uid, sessionId, date and time given at construction to DataRepository or HttpService. Most
 * result handlers broadcast an Intent with action "98", clear the notification through cancelOrder
 * and close the screen with view.finishActivity. attachView must run before getMyEthAddr,
 * sendPrivateKeyToDB, deleteDevice, changeMainDevice or checkCertNo, because it creates the
 * CompositeDisposable those methods add to. detachView nulls the view, which most callbacks check
 * before using it.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.NotificationService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.SqliteService;
import io.pririvik.app.android.service.http.HttpService;
import io.pririvik.app.android.service.http.item.WalletInfoItem;
import io.pririvik.app.android.view.contract.PopUpContract;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class PopUpPresenter implements PopUpContract.Presenter{

    private PopUpContract.View view;
    private CompositeDisposable disposable;
    private DataRepository repository ;

    private NotificationService notificationService;

    private Context context;
    /**
     * uid and sessionId go with every request; symbol is the asset used by orderAdd and sendOrder;
     * date and time are forwarded with most requests.
     */
    private String uid,sessionId,symbol,date,time;
    /**
     * Id of the notification that cancelOrder dismisses.
     */
    private int messageId;

    public PopUpPresenter(Context context, String uid, String sessionId, String symbol, String date,String time, int messageId,
        DataRepository repository, NotificationService notificationService) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.date = date;
        this.time = time;
        this.messageId = messageId;

        this.repository = repository;

        this.notificationService = notificationService ;
        LogService.d(" 프리젠터 생성 메세지 id : "+messageId);

    }

    @Override
    public void attachView(PopUpContract.View view) {
        this.view = view;
        // A fresh CompositeDisposable is made on each attach, since one that detachView has
        // disposed would dispose anything added to it straight away.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        view = null;
        // The null check covers detachView being called without a prior attachView.
        if(disposable!=null)
            disposable.dispose();
    }


    // 주문 하기 , 주문 완료되면 캔슬까지
    @Override
    public void orderAdd(String priceType, String orderType, String waysType, String orderQty, String orderPrice,
        String saveKeyType) {

        LogService.d("priceType : "+priceType+" orderType : "+orderType+" waysType : "+waysType+" orderQty  : "+orderQty+" orderPrice  :"
            +orderPrice+" saveKeyType : "+ saveKeyType);
        // Nothing happens when the response arrives after the view is detached.
        repository.orderAdd(context, uid, sessionId, symbol, priceType, orderType, waysType, orderQty, orderPrice, saveKeyType, date,time,
            (success, data) -> {
                if(success && view !=null){

                    String resultYn = data.get("resultYn");
                    // Falls back to an empty string so finishActivity never receives a null
                    // message.
                    String resultMsg = data.get("resultMsg") ==null ? "": data.get("resultMsg");
                    // The "98" broadcast goes out for any successful response, before the result
                    // code is examined.
                    context.sendBroadcast(new Intent("98"));

                    // Both "Y" and "N" clear the notification and close the screen. Any other
                    // resultYn value leaves the pop-up open.
                    if("Y".equals(resultYn)) {

                        cancelOrder();

                        view.finishActivity(resultMsg);

                    }else if("N".equals(resultYn)) {

                        notificationService.cancelNotification(messageId);
                         view.finishActivity(resultMsg);

                    }

                }else if(!success && view !=null){

                    // On failure the notification is still cleared and a fixed failure text is
                    // shown instead of a server message.
                    cancelOrder();
                    view.finishActivity(context.getString(R.string.alert_fail_trade));



                }
            });


    }

    @Override
    public void cancelOrder() {
        LogService.d("캔슬 메세지 ID "+ messageId);
        notificationService.cancelNotification(messageId);
    }

    @Override
    public void getMyEthAddr() { // 이더리움 내 주소 가져옴

        // Asks for the ETH wallet record. The map step below reduces it to the address string
        // before it reaches the main thread.
        Single<WalletInfoItem> single = repository.getEthAddr(uid,sessionId,"ETH");

        disposable.add(
                single.subscribeOn(Schedulers.io())
                        .map(item -> item.getWletAddr())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                addr -> {
                                    view.setMyEthAddr(addr);
                                },
                                e -> {
                                    // Errors are only logged, so the address field simply stays
                                    // unset.
                                    LogService.e("getMyEthAddr : "+ e.getMessage());
                                }
                        )
        );
    }

    // 지갑 이체
    @Override
    public void sendOrder(String priceType, String orderType, String waysType, String orderQty, String orderPrice,
                          String saveKeyType,String revAddr) {

        // Works like orderAdd, but the server's result code is read from the "result" key, not
        // "resultYn".
        repository.sendWallet(context,uid,sessionId, symbol, priceType, orderType, waysType, orderQty, orderPrice, saveKeyType, revAddr, date,time,
            (success, data) -> {

                if(success){
                    if(view!=null) {
                        String result = data.get("result");
                        String resultMsg = data.get("resultMsg") ==null ? "": data.get("resultMsg");

                        context.sendBroadcast(new Intent("98"));


                        if ("Y".equals(result)) {
                            cancelOrder();
                            view.finishActivity(resultMsg);
                        } else if ("N".equals(result)) {
                            cancelOrder();
                            view.finishActivity(resultMsg);
                        }

                    }
                }else if(view !=null && !success){

                    cancelOrder();
                    view.finishActivity(context.getString(R.string.alert_fail_send_wallet));


                }
            });

    }

    // 지갑 ,인엑스챈지간 교환시
    @Override
    public void exchangeOrder(String fromSymbol, String toSymbol, String qty, String price, String waysType) {

        // Uses the fromSymbol and toSymbol parameters rather than the presenter's symbol field.
        // resultMsg is passed on exactly as returned.
        repository.exchangeWallet(context,uid,sessionId,fromSymbol,toSymbol,qty,price,waysType,date,time,
            (success, data) -> {
                if(success && view !=null){
                    String resultMsg = data.get("resultMsg");
                    String resultYn = data.get("resultYn");

                    context.sendBroadcast(new Intent("98"));

                    if ("Y".equals(resultYn)) {
                        cancelOrder();
                        view.finishActivity(resultMsg);
                    } else if ("N".equals(resultYn)) {
                        cancelOrder();
                        view.finishActivity(resultMsg);
                    }

                }else if(view !=null && !success){

                    cancelOrder();
                    view.finishActivity(context.getString(R.string.alert_fail_exchange));



                }
            });



    }

    @Override
    public void setReadLog(String alarmId) {

        // A successful response only logs and broadcasts, and the pop-up stays open. A success
        // with null data does nothing at all.
        repository.setReadLog(uid,sessionId,date,time,alarmId, //  읽은 표시
            (success, data) -> {
                if(success && data !=null){
                    LogService.d("알림 읽음 표시 성공");
                    context.sendBroadcast(new Intent("98"));
                }else if(view !=null && !success){
                    // On failure the user sees a toast and the screen is not closed.
                    view.showToast(context.getString(R.string.alert_read_alarm));
                }


        });
    }

    @Override
    public void sendPrivateKeyToDB(String walletPassword, String certPassword) {

        // The dialog is dismissed on every exit path, or handed on to createPrivateKeyCopyCert,
        // which dismisses it when it finishes.
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context,context.getString(R.string.alert_view_info),false);
        dialog.show();

        // 내 지갑 정보를 가져옴
        SqliteService service = SqliteService.getInstance(context);
        // The column order fixes the getString indices 0 to 3 used in the loop below.
        String[] colms = new String[]{"walletSymbol","walletPk","walletNo","walletType"};

        // The null selection arguments read every stored wallet row, with no filter.
        Cursor cu = service.selectWallet(colms,null, null, null, null,null);

        List<Observable<String>> items = new ArrayList<>();


        // Builds one upload Observable per wallet row. These are only collected here and combined
        // with zip below.
        while (cu.moveToNext())
        {
            String symbol = cu.getString(0);
            String privateKey = cu.getString(1);
            String walletNo = cu.getString(2);
            String walletType = cu.getString(3);

            LogService.d(symbol+"  "+walletNo+"  "+walletType);
            // 하나씩 보냄
            Observable<String> item = HttpService.connect().sendPrivateKey(walletPassword,certPassword,symbol,walletNo,privateKey,walletType,date, time);
            items.add(item);
        }
        // The cursor is closed before any network work starts.
        cu.close();

        // With no stored keys the screen closes with an explanatory message, and no request or
        // cleanup is made.
        if(items.size()==0) {
            dialog.dismiss();
            view.finishActivity(context.getString(R.string.common_main_no_privkey));
            return;
        }


        LogService.d("현재 메인  :" + Thread.currentThread().getName());

        // zip waits for one value from every upload and yields "OK" only if all of them are "OK".
        // For example, OK, OK, ERR gives "FAIL" at the third item.
        Observable<String> complex = Observable.zip(items, objs -> {
            LogService.d("objs : " + objs);
            LogService.d("현재 zip  :" + Thread.currentThread().getName());

            // This initial "FAIL" would only be returned for an empty array, which cannot happen
            // because items is non-empty here.
            String result = "FAIL";
            for (Object obj : objs) {
                result = (String) obj;

                if (!"OK".equals(result)) {
                    return "FAIL"; // 실패 한개 있으면 실패
                }
            }
            return result;


        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());


        disposable.add(
            complex.subscribe(result -> {

                    LogService.d("결과 값 :" + result);
                    LogService.d("현재 subscribe  :" + Thread.currentThread().getName());
                    if ("OK".equals(result)) {

                        // On full success the progress dialog stays up until certificate creation
                        // completes.
                        createPrivateKeyCopyCert(walletPassword,certPassword,dialog); // 인증서 발급까지!

                    } else {
                        dialog.dismiss();
                        if (view != null) {

                            // A partial failure removes the keys already uploaded and asks the
                            // user to retry.
                            deleteTempPrivateKeyFromDB(walletPassword,certPassword); // 실패 했을경우 지워줌
                            view.finishActivity(context.getString(R.string.common_retry_inform));
                        }

                    }
                }, e -> {
                    LogService.e("통신 실패  다시 시도" + e.getMessage());
                    LogService.d("현재 에러  :" + Thread.currentThread().getName());
                    dialog.dismiss();

                    // On a network error the cleanup request is sent even if the view has already
                    // been detached.
                    deleteTempPrivateKeyFromDB(walletPassword,certPassword); // 실패 했을경우 지워줌

                    if (view != null) {
                        view.finishActivity(context.getString(R.string.common_retry_inform));
                    }

                }

            )

        );

    }

    @Override
    public void createPrivateKeyCopyCert(String walletPassword, String certPassword, ProgressDialog dialog) {

        repository.createPrivateCopyCert(walletPassword,certPassword, (success, data) -> {

            // With a non-empty certNo the certificate text is revealed and the screen stays open.
            // A success with an empty certNo shows nothing further.
            if(success && view !=null && data!=null){
                String certNo = data.get("certNo");

                if(!TextUtils.isEmpty(certNo)){
                    String title = context.getString(R.string.device_manage_cert_confirm_title);

                    view.visibleCertTxt();
                    view.makeCertNo(certNo,title);

                }

            }else if(!success && view !=null){
                view.finishActivity(context.getString(R.string.device_manage_cert_fail_toast));

            }

            // Dismissed on every outcome. The null check allows callers to pass no dialog.
            if(dialog!=null)
                dialog.dismiss();
        });
    }

    @Override
    public void deleteTempPrivateKeyFromDB(String walletPassword, String certPassword) {

        // The outcome is only logged. A failed call is ignored without a retry.
        repository.deleteTempPrivateKey(walletPassword, certPassword, (success, data) -> {
            if(success){
                String result = data.get("result");

                if("OK".equals(result)) {
                    LogService.d("임시 디비데이터가 제거되었습니다.");

                }else{
                    LogService.d("임시 디비데이터가 제거가 실패했습니다.");
                }

            }
        });

    }

    @Override
    public void deleteDevice(String symbol, String deviceNo,String deviceType) {

        // Only the exact reply "OK" counts as success. Every other reply, and any error, shows the
        // delete-failure toast.
        Observable<String> observable = repository.deleteDevice(symbol, deviceNo, deviceType, date, time);

        disposable.add(
                observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                            if(view!=null) {

                                if("OK".equals(result)){
                                    view.finishActivity(context.getString(R.string.device_manage_delete_success_toast));
                                    context.sendBroadcast(new Intent("98"));
                                    LogService.d("deleteDevice 성공 값  : "+result);
                                }else{
                                    view.finishActivity(context.getString(R.string.device_manage_delete_fail_toast));
                                    LogService.e("deleteDevice 실패 값  : "+result);
                                }
                            }

                        }, e -> {
                            if(view!=null) {
                                view.finishActivity(context.getString(R.string.device_manage_delete_fail_toast));
                                LogService.e("deleteDevice 실패 "+e.getMessage());
                            }
                        })
        );

    }

    @Override
    public void changeMainDevice(String symbol, String deviceNo,String deviceType) {

        Observable<ResponseBody> observable = repository.changeMainDevice(symbol,deviceNo,deviceType,date,time);
        disposable.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(body->{

                            // ResponseBody.string() reads and consumes the whole body, so result
                            // is the only copy of the text.
                            String result = body.string();
                            if(view!=null) {

                                if("OK".equals(result)){
                                    view.finishActivity(context.getString(R.string.device_manage_change_main_device_ok_toast));
                                    LogService.d("changeMainDevice 성공 값  : "+body);
                                    // After a successful switch, this device is flagged locally as
                                    // no longer the main one.
                                    GlobalApplication.getInstance().setMainDevice(false); // 현재 디바이스 서브로 바꿈
                                    context.sendBroadcast(new Intent("98"));

                                }else if(!TextUtils.isEmpty(result)){
                                    view.finishActivity(result);
                                    LogService.e("changeMainDevice 실패 값  : "+body);
                                }
                            }

                        }, e -> {
                            if(view!=null) {
                                view.finishActivity(context.getString(R.string.common_retry_inform));
                                LogService.e("changeMainDevice 실패 "+e.getMessage());
                            }
                        })
        );

    }

    @Override
    public void checkCertNo(String certNo, ReceiveCallback callback) {
        // The callback runs whether or not a view is attached, and the server text is always
        // placed under the "resultMsg" key.
        Single<String> observable = repository.checkCertCode(uid,sessionId,certNo);
        disposable.add(
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data->{
                            Map<String, String> map = new HashMap<>();
                            map.put("resultMsg",data);

                            callback.onReceived(true,map);
                        }, e -> {

                            LogService.e("checkCertNo : "+e.getMessage());

                            Map<String, String> map = new HashMap<>();
                            // On error the callback gets false with a generic retry message in
                            // place of the server text.
                            map.put("resultMsg",context.getString(R.string.common_retry_inform));

                            callback.onReceived(false,map);
                        })
        );

    }

}
