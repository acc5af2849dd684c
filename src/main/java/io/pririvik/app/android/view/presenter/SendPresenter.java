/*
 * Drives the coin-send screen. It passes the screen's requests for current price, withdrawable
 * quantity, fee, address check, certification codes and the send itself to the DataRepository, and
 * turns each callback result into view updates or toasts. The view, address-book adapter,
 * empty-address-book label and spinner are supplied after construction through attachView and the
 * set methods, and most callbacks drop their results once detachView has set the view to null.
 * attachView must come before checkCertNo and sendEmailCert, because it creates the
 * CompositeDisposable they register with, and detachView disposes it. The presenter registers
 * itself as the address-book adapter's click listener, so row events come back through
 * onItemClicked, which either closes the address dialog or deletes the entry.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.view.adapater.AddrBookAdapter;
import io.pririvik.app.android.view.adapater.Item.AddrBookItem;
import io.pririvik.app.android.view.adapater.Item.SendSpinnerItem;
import io.pririvik.app.android.view.adapater.SendSpinnerAdapter;
import io.pririvik.app.android.view.adapater.contract.AddrBookAdapterContract;
import io.pririvik.app.android.view.contract.SendContract;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SendPresenter implements SendContract.Presenter, OnItemClickListener {

    /**
     * Null while no screen is attached; most repository callbacks check it before touching the
     * screen.
     */
    private SendContract.View view;
    private SendSpinnerAdapter adapter;
    private AddrBookAdapter addrBookAdapter;
    private TextView addrBookTxt;
    private DataRepository repository;
    /**
     * Created anew on each attachView and disposed in detachView; holds the subscriptions made by
     * checkCertNo and sendEmailCert.
     */
    private CompositeDisposable disposable;
    /** 스피너 */
    private Spinner spinner;
    /**
     * Identity values sent with every repository request; symbol is fixed at construction, though
     * getEthLastPrice and getEthQty take their own symbol argument instead.
     */
    private String uid;
    private String symbol;
    private String sessionId;
    private Context context;

    public SendPresenter(Context context, String uid, String sessionId, String symbol, DataRepository repository, SendSpinnerAdapter adapter) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
        this.adapter = adapter;
    }

    @Override
    public void attachView(SendContract.View view) {
        this.view = view;
        // A fresh container is needed on every attach, because RxJava disposes anything added to
        // an already disposed CompositeDisposable at once.
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        view = null;
        if (disposable != null) {
            // Cancels pending certification requests so their handlers no longer run against a
            // detached screen.
            disposable.dispose();
        }
    }

    @Override
    public void setSpinner(Spinner spinner) {
        this.spinner = spinner;
        // A selection reads getSpdNum from the send spinner adapter item at the same position and
        // asks the view to reset its input with that value.
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the adapter holds SendSpinnerItem entries; any other item type throws
                // ClassCastException here.
                String spdNum = ((SendSpinnerItem) adapter.getItem(position)).getSpdNum();
                LogService.d("아이템 셀렉 : " + spdNum);
                // The qualified SendPresenter.this is required because the listener's own
                // parameter named view shadows the presenter field.
                SendPresenter.this.view.clearValue(spdNum);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 미 선택시
            }
        });
    }

    /**
     * 이더 현재가 가져오기
     */
    @Override
    public void getEthLastPrice(String symbol) {
        // Requests the wallet list with the fixed arguments "Send", "ETH" and "2" plus the given
        // symbol; only the lastPrice entry of the returned map is used.
        repository.getWalletList("Send", uid, sessionId, "ETH", "2", symbol, (success, response, map) -> {
            if (success && view != null && map != null) {
                String bidPrice = (String) map.get("lastPrice");
                view.setEthLastPrice(bidPrice);
            } else {
                // A failed request shows 0 as the price, while a successful one with a null map
                // leaves the view unchanged.
                if (!success) {
                    if (view != null)
                        view.setEthLastPrice("0");
                }
            }
        });
    }

    @Override
    public void setAddBookTxt(TextView addrBookTxt) { this.addrBookTxt = addrBookTxt; }

    @Override
    public void setAddrBookAdapter(AddrBookAdapterContract.Model model) {
        // The cast requires the concrete AddrBookAdapter; registering this presenter as its
        // listener routes row click and cancel events into onItemClicked.
        addrBookAdapter = (AddrBookAdapter) model;
        addrBookAdapter.setOnItemClickListener(this);
    }

    /**
     * 주소록 저장
     * @param addr
     * @param addrNm
     */
    @Override
    public void addAddr(String addr, String addrNm, AddrBookItem item) {
        // The entry is added to the local list only when the server answers returnYn Y, so the
        // list follows the server without a reload; setAddBookTxt and setAddrBookAdapter must have
        // been called first.
        repository.addAddr(symbol, uid, sessionId, addr, addrNm, (success, map) -> {
            if (success && view != null) {
                String returnYn = map.get("returnYn"); // returnYn : 결과 값(Y:성공,N:실패, 에러 메시지description 참조)
                String returnMsg = map.get("returnMsg");
                if ("Y".equals(returnYn)) {
                    view.showToast(returnMsg);
                    // Hides the empty-address-book label because the list now holds at least one
                    // entry.
                    addrBookTxt.setVisibility(View.GONE);
                    addrBookAdapter.addItem(item);
                } else if ("N".equals(returnYn))
                    view.showToast(returnMsg);
            } else {
                // Reached on transport failure or when the view is gone; only an attached view
                // gets the generic server message.
                if (view != null)
                    view.showToast(context.getString(R.string.common_server_inform));
            }
        });
    }

    /**
     * 주소록 지우기
     * @param addr
     */
    @Override
    public void delAddr(String addr, AddrBookItem item) {
        // A failed request shows nothing here, unlike addAddr, and the local list is only touched
        // on returnYn Y.
        repository.delAddr(symbol, uid, sessionId, addr, (success, map) -> {
            if (success && view != null) {
                String returnYn = map.get("returnYn"); // returnYn : 결과 값(Y:성공,N:실패, 에러 메시지 description참조)
                String returnMsg = map.get("returnMsg");
                if ("Y".equals(returnYn)) {
                    addrBookAdapter.deleteItem(item);
                    // Shows the empty label again once the last entry is removed, mirroring how
                    // addAddr hides it.
                    if (addrBookAdapter.getItemCount() == 0)
                        addrBookTxt.setVisibility(View.VISIBLE);
                    view.showToast(returnMsg);
                } else if ("N".equals(returnYn))
                    view.showToast(returnMsg);
            }
        });
    }

    /**
     * 글로벌 wallet 전송
     * @param context
     * @param address    : 주소
     * @param quantity   : 수량
     * @param inputDest  : 메모
     * @param txFee        : 수수료
     * @param gasLimit   : 가스 리미트
     * @param passwd     : 패스워드
     * @param certNo     : 인증번호
     */
    @Override
    public void sendWallet(final Context context, String address, String quantity, String inputDest, String txFee, String gasLimit, String passwd, String certNo) {
        // The progress dialog is shown before the request; the callback dismisses it whenever the
        // view is attached, and with a detached view only when the request succeeded.
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.wallet_send), true);
        dialog.show();
        // The two trailing arguments are passed as empty strings.
        repository.sendWallet(context, uid, sessionId, symbol, address, quantity, inputDest, txFee, gasLimit, passwd, certNo, "", "", (success, map) -> {
            if (success && view != null && map != null) {
                dialog.dismiss();
                String result = map.get("result");
                String resultMsg = map.get("resultMsg") == null ? "" : map.get("resultMsg");
                // result Y shows the message and closes the screen through finishSend; N only
                // shows the message; any other value leaves the screen open with nothing shown.
                if ("Y".equals(result)) {
                    view.showToast(resultMsg);
                    view.finishSend();
                } else if ("N".equals(result)) {
                    view.showToast(resultMsg);
                }
            } else {
                // Example: success true but a null map with an attached view dismisses the dialog
                // and shows no toast, because the error toast below requires a failed request.
                if (view != null) dialog.dismiss();
                if (view != null && !success) {
                    view.showToast(context.getString(R.string.error_comm));
                } else if (view == null) {
                    if (success) dialog.dismiss();
                    else Toast.makeText(context, context.getString(R.string.error_comm), Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Reports the outcome through a CompletableFuture instead of the view: it completes true
     * whenever the repository reports success, whatever the server's result field holds, and false
     * on failure after showing a toast. It never reads the view, so it works while detached.
     */
    public Future<Boolean> sendWalletFuture(final Context context, String address, String quantity, String inputDest, String txFee, String gasLimit, String passwd, String certNo) {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.wallet_send), true);
        dialog.show();
        repository.sendWallet(context, uid, sessionId, symbol, address, quantity, inputDest, txFee, gasLimit, passwd, certNo, "", "", (success, map) -> {
            // Dismissed before branching so the dialog closes on both outcomes.
            dialog.dismiss();
            if (success) {
                result.complete(true);
            } else {
                result.complete(false);
                Toast.makeText(context, context.getString(R.string.error_comm), Toast.LENGTH_LONG).show();
            }
        });

        return result;
    }

    /**
     * 보유중인 가능수량 리스트 가져오기
     * @param callback : 결과를 리턴 받기 위한 콜백
     */
    @Override
    public void getUserAbleAmount(ReceiveCallback callback) {
        // The withdrawable quantity goes through ConverterService.deleteComma before display,
        // unlike getEthQty, which shows the raw value.
        repository.getUserAbleAmountList(symbol, uid, sessionId, "", (success, map) -> {
            if (success && view != null) {
                String availQty = ConverterService.deleteComma(map.get("wthrAbleQty"));
                view.setTotalCoin(availQty);
                // The callback is only invoked on success with an attached view; on failure the
                // caller is never notified.
                callback.onReceived(true, null);
            }
        });
    }

    @Override
    public void getEthQty(String symbol) {
        // Uses the symbol argument rather than the presenter's own symbol, with an empty fourth
        // argument as in getUserAbleAmount.
        repository.getUserAbleAmountList(symbol, uid, sessionId, "", (success, map) -> {
            if (success && view != null) {
                String availQty = map.get("wthrAbleQty");
                view.setEthQty(availQty);
            }
        });
    }

    /**
     * 월렛 주소 리스트 가져오기
     */
    @Override
    public void getWalletAddrList() {
        // setAddrBookAdapter and setAddBookTxt must have been called first; the whole response
        // goes to the adapter and the empty label is then toggled from the adapter's item count.
        repository.getAddrList(symbol, uid, sessionId, (success, response) -> {
            if (success && view != null && response != null) {
                addrBookAdapter.addItems(response);
                if (addrBookAdapter.getItemCount() == 0)
                    addrBookTxt.setVisibility(View.VISIBLE);
                else
                    addrBookTxt.setVisibility(View.GONE);
            } else {
                if (view != null)
                    view.showToast(context.getString(R.string.common_server_inform));
            }
        });
    }

    /**
     * 지갑 주소 체크하기
     * @param addr : 주소
     * @param memo : 메모
     */
    @Override
    public void checkWalletAddr(String addr, String memo) {
        repository.checkWalletAddr(uid, sessionId, memo, addr, (success, map) -> {
            // A missing resultCode is passed on as an empty string so the view never receives null
            // here.
            if (success && map != null && view != null) {
                String resultCode = map.get("resultCode") == null ? "" : map.get("resultCode");
                view.setWalletAddr(resultCode);
            } else {
                // A successful call with a null map is ignored without any message.
                if (view != null && !success) {
                    view.showToast(context.getString(R.string.error_comm));
                }
            }
        });
    }

    /**
     * 수수료 가져오기
     * @param quantity : 개수
     * @param addr : 주소
     * @param inputDest : 메모
     * @param nonce : nonce
     */
    @Override
    public void getSendFee(String quantity, String addr, String inputDest, String nonce) {
        // Fee, gas limit and gwei are forwarded as the strings returned; keys missing from the map
        // reach the view as null.
        repository.getSendFee(uid, sessionId, symbol, quantity, addr, inputDest, nonce, (success, map) -> {
            if (success && map != null && view != null) {
                String fee = map.get("fee");
                String gasLimit = map.get("gasLimit");
                String gwei = map.get("gwei");
                view.setFee(fee, gasLimit, gwei);
            } else {
                if (view != null && !success) {
                    LogService.d("수수료 가져오기 실패");
                    view.showToast(context.getString(R.string.error_server));
                }
            }
        });
    }

    /**
     * txt 파일 읽기
     */
    @Override
    public StringBuilder getReadTxt(InputStream is) {
        // Synchronous pass-through to the repository, running on the caller's thread.
        return repository.readTxt(is);
    }

    /**
     * 글로벌 인증번호 확인
     * @param certNo   : 인증번호
     * @param callback
     */
    @Override
    public void checkCertNo(String certNo, ReceiveCallback callback) {
        // The Single runs on the io scheduler and delivers on the main thread; both outcomes call
        // the callback with a map whose resultMsg key holds either the server's response or the
        // retry message, so the caller reads only that one key.
        Single<String> single = repository.checkCertCode(uid, sessionId, certNo);
        // Requires attachView first, because disposable is created there and is null before it.
        disposable.add(single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultMsg", response);
                    callback.onReceived(true, map);
                }, throwable -> {
                    LogService.e("checkCertNo : " + throwable.getMessage());
                    Map<String, Object> map = new HashMap<>();
                    map.put("resultMsg", context.getString(R.string.common_retry_inform));
                    callback.onReceived(false, map);
                }));
    }


    /**
     * 글로벌 이메일 인증번호 받기
     * @param callback
     */
    @Override
    public void sendEmailCert(ReceiveCallback callback) {
        // filter turns the Single into a Maybe: a response of exactly OK reaches the success
        // handler, an error reaches the error handler, and any other response completes empty,
        // which is treated like an error. Example: a response of FAIL ends in the completion
        // handler and shows the retry message with false.
        Single<String> single = repository.sendMailCert(uid, sessionId);
        disposable.add(single
                .subscribeOn(Schedulers.io())
                .filter(code -> "OK".equals(code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.showToast(context.getString(R.string.send_pw_send_email_inform));
                    callback.onReceived(true, null);
                }, throwable -> {
                    view.showToast(context.getString(R.string.common_retry_inform));
                    callback.onReceived(false, null);
                }, () -> {
                    view.showToast(context.getString(R.string.common_retry_inform));
                    callback.onReceived(false, null);
                }));
    }

    /**
     * 인터페이스 인터셉터
     * @param map : 맵
     */
    @Override
    public void onItemClicked(Map<String, Object> map) {
        // type click closes the address dialog with the chosen address; cancel deletes that entry
        // and needs the AddrBookItem under key item for the local list update; other types and
        // null maps are ignored.
        if (map != null && view != null) {
            String type = (String) map.get("type");
            String addr = (String) map.get("addr");

            if ("click".equals(type)) {
                view.closeAlertDialog(addr);
            } else if ("cancel".equals(type)) {
                AddrBookItem item = (AddrBookItem) map.get("item");
                delAddr(addr, item);
            }
        }
    }
}
