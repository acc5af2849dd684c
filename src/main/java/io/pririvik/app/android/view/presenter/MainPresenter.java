/*
 * Drives the main wallet screen. It takes requests from the screen's view, calls the data
 * repository either through callbacks or through RxJava streams, and pushes the results into the
 * view, the wallet list adapter model and the chart service. attachView must run before any
 * stream-based method, because it creates the CompositeDisposable those methods add to. detachView
 * clears the view, so the callbacks check it for null before touching it. Private keys, whether
 * copied from the server or created with a new wallet, go into the local SQLite wallet table, and
 * the stream-based wallet list reads that table back to decide which coins count as owned.
 */
package io.pririvik.app.android.view.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.ChartService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.SqliteService;
import io.pririvik.app.android.service.VersionCheckService;
import io.pririvik.app.android.service.http.item.MakeWalletItem;
import io.pririvik.app.android.service.http.item.WalletListItem;
import io.pririvik.app.android.service.http.item.WalletSymbolListItem;
import io.pririvik.app.android.view.WalletActivity;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.adapater.contract.WalletAdapterContract;
import io.pririvik.app.android.view.contract.MainContract;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPresenter implements MainContract.Presenter, OnItemClickListener {
    /**
     * Null before attachView and after detachView; every callback that updates the screen checks
     * it first.
     */
    private MainContract.View view;
    private DataRepository repository;
    private String sessionId;
    private String uid;
    private Context context;
    private VersionCheckService versionCheckService;
    private WalletAdapterContract.Model adapterModel;
    private WalletAdapterContract.View adapterView;
    private ChartService chartService;
    /**
     * Created in attachView. getWalletList(String), makeWallet and checkWalletResult call add on
     * it without a null check, so they need attachView to have run first.
     */
    private CompositeDisposable disposable;

    /**
     * Does not attach a view, so nothing reaches the screen until attachView is called.
     */
    public MainPresenter(Context context, String uid, String sessionId, WalletAdapterContract.Model adapterModel, WalletAdapterContract.View adapterView, DataRepository repository, ChartService chartService) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.adapterModel = adapterModel;
        this.adapterView = adapterView;
        this.repository = repository;
        this.chartService = chartService;
        // Registers this presenter for the adapter's click events, which arrive in onItemClicked.
        this.adapterModel.setOnItemClickListener(this);
    }

    @Override
    public void copyPrivateKeyConfirm() {
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        // The device id is sent as the public key, and it is later passed to getPrivateKeyList,
        // which forwards it to setDevicePk.
        String pubKey = globalApplication.getDeviceSpec().getDeviceId();
        /** 임시 비밀키 삭제 **/
        deleteTempPrivateKeyFromDB(uid, sessionId);
        repository.copyPrivateKeyConfirm(uid, sessionId, pubKey, (success, result) -> {
            // The certification dialog is shown on every outcome of the repository call. On
            // failure the app is finished straight after, which is why the dialog is built before
            // the result is checked.
            View deiv = View.inflate(context, R.layout.alert_dialog_input_privkey_cert, null);
            AlertDialog alert = AlertDialogService.makeAlertDialog(context, deiv, false);
            alert.show();

            // A call failure and a result other than "OK" are handled the same way: a retry toast,
            // then finishApp on the context cast to Activity, so this path needs an Activity
            // context.
            if (success && view != null) {
                String resultCode = result.get("result");
                if ("OK".equals(resultCode)) {
                    EditText edit = deiv.findViewById(R.id.alert_dialog_privkey_cert_edtxt);
                    TextView canceltxt = deiv.findViewById(R.id.alert_dialog_privkey_cert_cancel_txt);
                    TextView requeststxt = deiv.findViewById(R.id.alert_dialog_privkey_cert_request_txt);

                    // Cancelling certification finishes the app rather than just closing the
                    // dialog.
                    canceltxt.setOnClickListener((v) -> {
                        Toast.makeText(context, context.getString(R.string.alert_retry), Toast.LENGTH_SHORT).show();
                        globalApplication.finishApp((Activity) context);
                    });

                    // Empty input only shows a toast and leaves the dialog open. Any other input
                    // goes to checkPrivateKeyCopyCert, and only an "OK" result downloads the keys
                    // and dismisses the dialog.
                    requeststxt.setOnClickListener((v) -> {
                        String auth = edit.getText().toString();
                        if (TextUtils.isEmpty(auth)) {
                            Toast.makeText(GlobalApplication.getInstance(), R.string.alert_empty_auth, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        repository.checkPrivateKeyCopyCert(uid, sessionId, auth, (succes2, result2) -> {
                            if (succes2 && view != null) {
                                String resultCode2 = result2.get("result");
                                if ("OK".equals(resultCode2)) {
                                    getPrivateKeyList(pubKey);
                                    alert.dismiss();
                                } else {
                                    LogService.d("checkPrivateKeyCopyCert Result 값 : " + resultCode2);
                                    view.showToast(resultCode2);
                                }
                            }
                        });
                    });

                    // Width is set to 75% of the screen after the dialog is shown and its
                    // listeners are wired.
                    AlertDialogService.modulateWidth(alert, context, 0.75f);
                } else {
                    Toast.makeText(context, context.getString(R.string.alert_retry), Toast.LENGTH_SHORT).show();
                    globalApplication.finishApp((Activity) context);
                }
            } else {
                Toast.makeText(context, context.getString(R.string.alert_retry), Toast.LENGTH_SHORT).show();
                globalApplication.finishApp((Activity) context);
            }
        });
    }

    /* 임시 비밀키 삭제 메소드 */
    @Override
    public void deleteTempPrivateKeyFromDB(String uid, String sessionId) {
        // Only logs the outcome. When the call itself fails (success false) nothing is logged.
        // Called both before a key copy starts and after getPrivateKeyList has stored the keys.
        repository.deleteTempPrivateKey(uid, sessionId, (success, result) -> {
            if (success) {
                String ResultCode = result.get("result");
                if ("OK".equals(ResultCode)) {
                    LogService.d("임시 디비데이터가 제거되었습니다.");
                } else {
                    LogService.d("임시 디비데이터가 제거가 실패했습니다.");
                }
            }
        });
    }

    /**
     * makePkAlertDialog : 비밀키 복사 메소드
     **/
    @Override
    public void makePkAlertDialog(Context context) {
        // This local view is the inflated dialog layout and hides the presenter's view field
        // within this method; the passed context, not the field, is used throughout.
        View view = View.inflate(context, R.layout.alert_dialog_request_privkey, null);
        AlertDialog alert = AlertDialogService.makeAlertDialog(context, view, false);
        alert.show();

        GlobalApplication globalApplication = GlobalApplication.getInstance();

        TextView cancelTxt = view.findViewById(R.id.alert_dialog_privkey_cancel_txt);
        TextView requestTxt = view.findViewById(R.id.alert_dialog_privkey_request_txt);
        // The request dialog is dismissed before copyPrivateKeyConfirm opens the certification
        // dialog, so the two are never on screen together.
        requestTxt.setOnClickListener((v) -> {
            alert.dismiss();
            copyPrivateKeyConfirm();
        });
        // Declining the key copy ends the app after a retry toast, with the same cast to Activity
        // as in copyPrivateKeyConfirm.
        cancelTxt.setOnClickListener((v) -> {
            Toast.makeText(context, context.getString(R.string.alert_retry), Toast.LENGTH_SHORT).show();
            globalApplication.finishApp((Activity) context);
        });
        AlertDialogService.modulateWidth(alert, context, 0.75f);
    }

    /**
     * makeUpdateAlertDialog : 업데이트 체크 메소드
     **/
    @Override
    public void makeUpdateAlertDialog(String appVersion, Context packag) {
        // The service reports back through this callback with a result map; a failed check is only
        // logged.
        versionCheckService = new VersionCheckService((success, resultMap) -> {
            if (success) {
                String marketVersion = (String) resultMap.get("marketVersion");
            } else {
                LogService.d("버전 체크 오류");
            }
        }, packag.getPackageName());

        // Starts the check; the callback runs when the service finishes.
        versionCheckService.execute();
    }

    @Override
    public void attachView(MainContract.View view) {
        this.view = view;
        // A new CompositeDisposable on each attach, because one that was disposed in detachView
        // would dispose anything added to it afterwards.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        this.view = null;
        // Cancels pending streams only. Callback-style repository calls are not tracked here and
        // can still return, hence the view null checks in their callbacks.
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * Switches the adapter between owned-only and all coins. On success the chart is rebuilt from
     * the adapter's current list and the header count is updated from the adapter.
     */
    public void setOwnCoin(boolean isOwnYn) {
        if (adapterModel != null) {
            adapterModel.setOwnCoinView(isOwnYn, (success, result) -> {
                if (success && view != null) {
                    List<WalletItem> list = adapterModel.getList();
                    chartService.setDataSet(list);
                    view.setWalletCount(adapterModel.getCoinCount());
                }
            });
        }
    }

    /**
     * getWalletList : 지갑 리스트 가져오는 메소드
     **/
    @Override
    public void getWalletList(String signature, String types) {
        // Callback-based list load; getNaviList makes the same repository call with the same fixed
        // arguments. A failed call sets the count to "0". A successful call with a null view,
        // result or items changes nothing.
        repository.getWalletList(signature, uid, sessionId, " ", "2", types, (success, items, result) -> {
            if (success && (view != null) && (result != null) && (items != null)) {

                // Items go into the adapter first, so the count and total read next reflect the
                // new list.
                adapterModel.addItems(items);
                String counts = adapterModel.getCoinCount();
                String btcPrice = adapterModel.getTotalKrw();
                view.setWalletCount(counts);
                view.setWalletTotalKrw(btcPrice);
                // The chart's centre shows the same total string that is set in the header.
                chartService.setCenterVal(btcPrice);
                /** 차트 뿌리기 **/
                chartService.setDataSet(items);
                view.setOwnCoinView();
            } else {
                if (view != null && !success) {
                    view.setWalletCount("0");
                }
            }
        });
    }

    @Override
    public void getWalletList(String signature) {
        /** 지갑 코인 정보 Observable **/
        Observable<List<WalletListItem>> ownWallet = repository.getWalletList(uid, sessionId, " ", "2", signature);
        /** 매매 정보 Observable **/
        Observable<List<String>> notOwnWallet =
                repository.getSymbolList(uid, sessionId).subscribeOn(Schedulers.io()).map(notOwn -> {
                    // Runs on the IO scheduler. A server symbol is kept only when a local SQLite
                    // row has the same wallet number and symbol, that is, only where a key is
                    // stored locally. For example, local row (W1, BTC) against server items (W1,
                    // BTC) and (W2, ETH) gives ["BTC"]; each matching pair adds one entry.
                    LogService.d("맵 쓰레드 :  " + Thread.currentThread().getName());
                    String walletNo;
                    String walletSymbol;
                    String wletNo;
                    String simbol;
                    SqliteService sqliteService = SqliteService.getInstance(context);
                    List<String> items = new ArrayList<>();
                    // Reads every local row for the two columns, so the nested loop runs rows
                    // times server items.
                    Cursor cursor = sqliteService.selectWallet(new String[]{"walletNo", "walletSymbol"}, null, null, null, null, null);
                    while (cursor.moveToNext()) {
                        walletNo = cursor.getString(0);
                        walletSymbol = cursor.getString(1);

                        for (WalletSymbolListItem item : notOwn) {
                            wletNo = item.getWletNo();
                            simbol = item.getSimbol();
                            if (walletNo.equals(wletNo) && walletSymbol.equals(simbol)) {
                                items.add(simbol);
                            }
                        }
                    }
                    // The cursor is closed only after the whole loop has run.
                    cursor.close();
                    return items;
                });
        disposable.add(
                /** 리스트 정보 합치기 **/
                Observable.zip(notOwnWallet, ownWallet, (own, not) -> {
                    // zip waits for one emission from each source. Its first parameter, own, holds
                    // the matched symbol list from notOwnWallet, and its second, not, holds the
                    // server wallet list from ownWallet.
                    LogService.d("zipWith :  " + Thread.currentThread().getName());
                    List<WalletItem> walletItems = new ArrayList<>();
                    boolean isOwnYn;
                    String symbol;
                    String walletQuantity;
                    String walletAvailable;
                    String walletPrice;
                    String walletCoinName;
                    String walletOriginName;
                    for (WalletListItem item : not) {
                        symbol = item.getSimbol();
                        walletOriginName = item.getCoinType();
                        walletPrice = item.getLastPrice();
                        walletQuantity = item.getDpoQty();
                        walletAvailable = item.getDpoPdngQty();
                        walletCoinName = item.getSimbolName();
                        // A coin is flagged owned when its symbol is in the locally matched list
                        // or is one of the four fixed symbols. Example: matched ["BTC"] with
                        // server coins BTC, ETH, KRW gives BTC true, ETH false, KRW true.
                        if (own.contains(symbol) || "KRW".equals(symbol) || "KDP".equals(symbol) || "KDA".equals(symbol) || "KDMP".equals(symbol)) {
                            isOwnYn = true;
                        } else {
                            isOwnYn = false;
                        }
                        // One WalletItem per server wallet entry, in the server's order.
                        WalletItem walletItem = new WalletItem(symbol, walletQuantity, walletAvailable, walletPrice, walletCoinName, walletOriginName, isOwnYn);
                        walletItems.add(walletItem);
                    }
                    return walletItems;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(items -> {
                            LogService.d("subscribe :  " + Thread.currentThread().getName());
                            LogService.d("테스트 값 : " + items);
                            if (view != null) {
                                // Same screen update as the callback version of getWalletList.
                                adapterModel.addItems(items);
                                String counts = adapterModel.getCoinCount();
                                String btcPrice = adapterModel.getTotalKrw();
                                view.setWalletCount(counts);
                                view.setWalletTotalKrw(btcPrice);
                                chartService.setCenterVal(btcPrice);
                                /** 차트 뿌리기 **/
                                chartService.setDataSet(items);
                                view.setOwnCoinView();
                            }
                        }, err -> {
                            // An error from either source, from the SQLite read or from the zip
                            // ends here. The count resets to "0" and the adapter keeps its
                            // previous items.
                            LogService.e(" getWalletList : " + err.getMessage());
                            if (view != null) {
                                view.setWalletCount("0");
                            }
                        }
                ));
    }

    /**
     * getNaviList : 지갑 정보 가져오는 메소드
     **/
    @Override
    public void getNaviList(String signature, String types) {
        repository.getWalletList(signature, uid, sessionId, " ", "2", types, (success, items, result) -> {
            // Reacts only when signature equals "Navi". It reads the four summary values from the
            // result map, cast to String, and ignores the item list.
            if (success && (view != null) && (result != null) && (items != null) && ("Navi").equals(signature)) {
                String totalQuantities = (String) result.get("totalAmt");
                String totalAssets = (String) result.get("totalEval");
                String profitsAndLosses = (String) result.get("totalEvalPl");
                String persentage = (String) result.get("totalEvalRate");
                view.setNaviItems(totalQuantities, totalAssets, profitsAndLosses, persentage);
            }
        });
    }

    /**
     * getMyInfo : 나의 정보 가져오는 메소드
     **/
    @Override
    public void getMyInfo() {
        // Fills the profile section from the result map's userName, userLevel, email and mobile
        // entries.
        repository.getMyInfo(uid, sessionId, context, (success, result) -> {
            if (success && view != null) {
                /** 고객님의 회원 정보 **/
                String name = result.get("userName");
                String level = result.get("userLevel");
                String email = result.get("email");
                String phoneNum = result.get("mobile");
                String kycYn = "";
                String securityAuth = "1";
                view.setMyInfo(name, email, phoneNum, level, kycYn, securityAuth);
                LogService.d("내정보 가져오기 성공");
            }
        });
    }

    /**
     * getPrivateKeyList : 지갑 복사에 쓰이는 메소드
     **/
    @Override
    public void getPrivateKeyList(String deviceId) {
        // On success the whole local wallet table is cleared with a null selection before the
        // downloaded keys are inserted, so the table then holds only the server's list.
        repository.getPrivateKeyList(uid, sessionId, (success, items) -> {
            if (success) {
                SqliteService sqliteService = SqliteService.getInstance(context);
                // Starts at "Y", so an empty key list is still reported as a success.
                String isOk = "Y";
                /** 비밀키 정보를 저장하기 전에 기존 정보를 모두 날림 **/
                sqliteService.deleteWallet(null, null);

                // The callback's items are cast to a list of WalletSymbolListItem; each becomes
                // one row of number, key, type and symbol.
                for (WalletSymbolListItem item : (List<WalletSymbolListItem>) items) {
                    ContentValues values = new ContentValues();
                    String walletNo = item.getWletNo();
                    String walletPk = (String) item.getWletPrikey();
                    String walletType = (String) item.getWletTp();
                    String walletSymbol = item.getSimbol();
                    values.put("walletNo", walletNo);
                    values.put("walletPk", walletPk);
                    values.put("walletType", walletType);
                    values.put("walletSymbol", walletSymbol);
                    LogService.d("추가된 값  walletNo : " + walletNo + " walletType : " + walletType + " walletSymbol : " + walletSymbol);
                    long ok = sqliteService.insertWallet(values);
                    // 하나라도 저장에 실패하면 N 이 유지됨
                    if (ok == -1 || "N".equals(isOk)) {
                        isOk = "N";
                    } else {
                        isOk = "Y";
                    }
                }
                // The combined insert result is reported for this device. The completion toast and
                // the server-side temporary key deletion follow whether isOk is "Y" or "N".
                setDevicePk(uid, sessionId, deviceId, isOk);
                if (view != null) {
                    view.showToast(context.getString(R.string.trade_market_key_copy_complete));
                }
                deleteTempPrivateKeyFromDB(uid, sessionId);
            } else {
                if (view != null && !success) {
                    view.showToast(context.getString(R.string.trade_market_key_copy_fail));
                }
            }
        });
    }

    /**
     * changeWalletTickPrice : 지갑 알람 발생 시 가격 뿌리는 메소드
     **/
    @Override
    public void changeWalletTickPrice(TradeMarketItem item) {

        // Ticks are ignored while no view is attached. Otherwise only the matching item is
        // refreshed and the wallet total is recomputed from the adapter.
        if (adapterModel != null && view != null && item != null) {
            adapterModel.refreshWalletItem(item);
            // 현재 지갑의 전체 금액 가져오기
            String totalKrw = adapterModel.getTotalKrw();
            view.setWalletTotalKrw(totalKrw);
        }
    }

    @Override
    public void getReadYn() {
        repository.getReadYn(uid, sessionId, (success, result) -> {
            if (success && view != null && result != null) {
                // The result code is handed unchanged to the view to drive the alarm indicator.
                String resultCode = result.get("result");
                view.setAlarmView(resultCode);
            }
        });
    }

    @Override
    public void setDevicePk(String uid, String sessionId, String deviceId, String isPwYn) {
        // Reports whether the device's keys were stored; the outcome is only logged.
        repository.setDevicePk(uid, sessionId, deviceId, isPwYn, (success, result) -> {
            if (success) {
                LogService.d("setDevicePk  성공");
            } else {
                LogService.d("setDevicePk  실패");
            }
        });
    }

    @Override
    public void makeWallet(String needSymbol) {
        /** 프로그래스 다이얼로그 만들기**/
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.wallet_creating), false);
        // The progress dialog is built before subscribing. Every path of this stream, or of
        // checkWalletResult after it, dismisses the dialog.
        Observable<MakeWalletItem> observable = repository.makeWallet(uid, sessionId, needSymbol);
        disposable.add(
                observable.subscribeOn(Schedulers.io()).doOnSubscribe((c) -> {
                    if (progressDialog != null)
                        progressDialog.show();
                }).observeOn(AndroidSchedulers.mainThread()).subscribe((displayObj) -> {
                    LogService.d("테스트 : " + displayObj);
                    Boolean ok = displayObj.getSuccess();
                    MakeWalletItem.Model model;
                    // Creation counts as successful only when the model is present and the success
                    // flag is true. Otherwise the server message, or an empty string when it is
                    // null, is shown as a toast.
                    if ((model = displayObj.getModel()) != null && ok) {
                        if (ok) {
                            String deviceId = GlobalApplication.getInstance().getDeviceSpec().getDeviceId();
                            SqliteService sqliteService = SqliteService.getInstance(context);
                            ContentValues values = new ContentValues();
                            String isOkKey = "Y";
                            String wletPk = model.getWletPrikey();
                            String wletTp = model.getWletTp();
                            String wletNo = model.getWletNo();
                            String simbol = model.getSimbol();
                            values.put("walletNo", wletNo);
                            values.put("walletPk", wletPk);
                            values.put("walletType", wletTp);
                            values.put("walletSymbol", simbol);
                            // The new key is stored locally before the server is asked to confirm.
                            // An insert result of -1 sets isOkKey to "N", which makes
                            // checkWalletResult stop without calling the server.
                            long ok2 = sqliteService.insertWallet(values);
                            if (ok2 == -1) {
                                isOkKey = "N";
                            }
                            // The progress dialog is passed on, and checkWalletResult becomes
                            // responsible for dismissing it.
                            checkWalletResult(uid, sessionId, deviceId, needSymbol, wletTp, wletNo, isOkKey, progressDialog);
                        }
                    } else {
                        String str = displayObj.getMsg() == null ? "" : (String) displayObj.getMsg();
                        if (view != null) {
                            view.showToast(str);
                        }
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }, (err) -> {
                    // A stream error dismisses the dialog and shows the generic creation failure
                    // message.
                    LogService.e("테스트 실패");
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (view != null) {
                        view.showToast(context.getString(R.string.fail_create_wallet));
                    }
                })
        );
    }

    @Override
    public void checkWalletResult(String uid, String sessionId, String deviceId, String symbol, String walletType, String walletNo, String isOk, ProgressDialog progressDialog) {
        // The local insert failed, so the server is not asked to confirm. The dialog is dismissed
        // and the failure toast shown.
        if ("N".equals(isOk)) {
            if (progressDialog != null)
                progressDialog.dismiss();
            if (view != null) {
                view.showToast(context.getString(R.string.fail_create_wallet));
            }
        } else {
            // Sends the new wallet's symbol, type and number to the server for confirmation; the
            // result arrives on the main thread.
            Single<String> single = repository.checkWalletResult(uid, sessionId, symbol, walletType, walletNo, isOk);
            SqliteService sqliteService = SqliteService.getInstance(context);
            disposable.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((value) -> {
                LogService.d("checkWalletResult : " + value);
                // On "OK" the device key state is reported as "Y". The list is then reloaded
                // through the stream version of getWalletList, with the current locale as its
                // signature argument.
                if ("OK".equals(value)) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    setDevicePk(uid, sessionId, deviceId, "Y");
                    getWalletList(LocaleService.getCurrentLocale(context));
                } else {
                    // Any other reply deletes the row inserted in makeWallet, matched on both
                    // symbol and wallet number, so the local table does not keep a key for an
                    // unconfirmed wallet. Example: ETH with W9 removes only that row.
                    String selection = new StringBuilder().append("walletSymbol").append("=?").append(" AND ").append("walletNo").append("=?").toString();
                    sqliteService.deleteWallet(selection, new String[]{symbol, walletNo});
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (view != null) {
                        view.showToast(context.getString(R.string.fail_create_wallet));
                    }
                }
            }, (err) -> {
                // A stream error gets the same local row removal, dialog dismissal and failure
                // toast as a non-"OK" reply.
                LogService.e("checkWalletResult : " + err.getMessage());
                String selection = new StringBuilder().append("walletSymbol").append("=?").append(" AND ").append("walletNo").append("=?").toString();
                sqliteService.deleteWallet(selection, new String[]{symbol, walletNo});
                if (progressDialog != null)
                    progressDialog.dismiss();
                if (view != null) {
                    view.showToast(context.getString(R.string.fail_create_wallet));
                }
            }));
        }
    }

    @Override
    public void onItemClicked(Map<String, Object> map) {
        if (map != null) {
            // The "type" map entry goes into clickType and the "clickType" entry into type; the
            // branches below use them under these names.
            String clickType = (String) map.get("type");
            String type = (String) map.get("clickType");
            boolean havePriv;
            String symbol;
            // Only a clickType of "1" reads the privYn flag from the map; every other clickType is
            // treated as having the key.
            if (clickType.equals("1")) {
                havePriv = (boolean) map.get("privYn");
            } else {
                havePriv = true;
            }

            // The "symbol" clickType takes its value from the symbol entry; any other clickType
            // takes the token entry, and isToken below becomes true.
            if ("symbol".equals(clickType)) {
                symbol = (String) map.get("symbol");
            } else {
                symbol = (String) map.get("token");
            }
            GlobalApplication globalApplication = GlobalApplication.getInstance();
            // The symbol and token flag are stored globally before the branch, so they are set
            // whether a wallet is created or opened.
            globalApplication.setSymbol(symbol);
            boolean isToken = (clickType.equals("symbol")) ? false : true;
            globalApplication.setToken(isToken);

            // A type of "3" creates a wallet for the symbol. Any other value opens WalletActivity
            // when the key is present and otherwise only shows a toast.
            if ("3".equals(type)) {
                /** 지갑 만들기 **/
                makeWallet(symbol);

            } else { /** 지갑 뿌리기 **/
                if (havePriv) {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing WalletActivity to the front and
                    // closes the activities above it, rather than stacking a new one.
                    Intent biteRealAlaramServiceIntent = new Intent(context, WalletActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(biteRealAlaramServiceIntent);
                } else {
                    if (view != null) {
                        view.showToast(context.getString(R.string.alert_info_wallet));
                    }
                }
            }
        }
    }
}
