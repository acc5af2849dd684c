/*
 * Drives a point exchange screen. It loads the exchange wallet list into a spinner adapter and
 * shows the current symbol's name and price. For the symbols "KDP" and "KDMP" only, it fills the
 * spinner with allowed target coins and, on each selection, fetches the send fee and the available
 * balance. attachView must run before getKrwAmount because it creates the CompositeDisposable, and
 * setSpinner must run before a KDP or KDMP list arrives because the selection listener is set on
 * the spinner field. detachView drops the view and disposes pending Rx work; the callback-based
 * requests check the view for null instead.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.http.item.UserAmountItem;
import io.pririvik.app.android.view.adapater.ExchangeSpinnerAdapter;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;
import io.pririvik.app.android.view.contract.PointContractor;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rx.Observable;

public class PointPresent implements PointContractor.Presenter{
    private Context context;
    private DataRepository repository;
    /**
     * Holds the full list through addDataItems and the spinner choices through addItems; last
     * prices for KRW, ETH and the selected coin are looked up in it by symbol.
     */
    ExchangeSpinnerAdapter adapter;
    private Spinner spinner;
    /**
     * Created anew on every attachView and disposed in detachView, so getKrwAmount subscriptions
     * end when the view leaves.
     */
    private CompositeDisposable disposable;

    private String uid, sessionId, symbol;
    /**
     * Last price of the screen's own symbol with commas removed, set while scanning the wallet
     * list.
     */
    private Double symbolMoney;

    PointContractor.View view;

    public PointPresent(Context context, String uid, String sessionId, String symbol, DataRepository repository, ExchangeSpinnerAdapter adapter) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
        this.adapter = adapter;
    }


    @Override
    public void attachView(PointContractor.View view) {
        this.view = view;
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        view = null;
        if(disposable != null)
            disposable.dispose();
    }

    @Override
    public void getWalletList(String locale) {
        // Uses the fixed "Exchange" wallet type, a single-space symbol and "2". The loop scans
        // every item, so if several items match symbol, the last one sets the top view.
        repository.getWalletList("Exchange", uid, sessionId, " ", "2", locale, (result, getList, Map) -> {
            if (result && view != null && getList != null) {
                adapter.addDataItems(getList);
                for(ExchangeSpinnerItem item: (List<ExchangeSpinnerItem>) getList){
                    if(symbol.equals(item.getSymbol())){
                        view.changeTopView(item.getSymbolName(), item.getLastPrice());
                        symbolMoney = Double.parseDouble(ConverterService.deleteComma(item.getLastPrice()));
                    }
                }

                // For KDP, targets are KRW, BTC and ETH other than the own symbol; the parentheses
                // apply the coinType "2" exclusion to all three.
                if("KDP".equals(symbol)){
                    Observable.from((List<ExchangeSpinnerItem>) getList)
                            .filter(item -> !symbol.equals(item.getSymbol()) && (("KRW".equals(item.getSymbol()) || "BTC".equals(item.getSymbol()) || "ETH".equals(item.getSymbol())) && !"2".equals(item.getCoinType())))
                            .toList()
                            .subscribe(list -> adapter.addItems(list));
                    // On each selection the view is cleared and the fee is requested for the
                    // selected symbol. KRW then loads the KRW balance and other coins load their
                    // balance, and finally the view is told the new symbol.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ExchangeSpinnerItem item = (ExchangeSpinnerItem) adapter.getItem(position);
                            String sChangeSymbol = item.getSymbol();

                            PointPresent.this.view.cleanValue();
                            getSendFee(sChangeSymbol, "1", "3", "0", "0");

                            if("KRW".equals(sChangeSymbol))
                                getKrwAmount();
                            else
                                getUserAbleAmount(sChangeSymbol);

                            PointPresent.this.view.changeSymbol(sChangeSymbol);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if ("KDMP".equals(symbol)) {
                    // For KDMP, the grouping differs: KDA and BTR pass whatever their coinType,
                    // while EYEAL passes only when its coinType is not "2". Example: BTR with
                    // coinType "2" passes, and EYEAL with coinType "2" does not.
                    Observable.from((List<ExchangeSpinnerItem>) getList)
                            .filter(item -> (!symbol.equals(item.getSymbol()) && ("KDA".equals(item.getSymbol()) || "BTR".equals(item.getSymbol()))) || ("EYEAL".equals(item.getSymbol()) && !"2".equals(item.getCoinType())))
                            .toList()
                            .subscribe(list -> adapter.addItems(list));
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ExchangeSpinnerItem item = (ExchangeSpinnerItem) adapter.getItem(position);
                            String sChangeSymbol = item.getSymbol();

                            PointPresent.this.view.cleanValue();
                            // In this branch the fee is requested with wallet type "ETH" whatever
                            // coin is selected.
                            getSendFee("ETH", "1", "3", "0", "0");

                            if ("KRW".equals(sChangeSymbol))
                                getKrwAmount();
                            else
                                getUserAbleAmount(sChangeSymbol);

                            PointPresent.this.view.changeSymbol(sChangeSymbol);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getKrwAmount() {
        // Runs the Single on the io scheduler and shows the progress dialog on subscribe, then
        // delivers on the main thread. The dialog is dismissed on both success and error. The view
        // gets "0" as pending quantity and an empty ETH price.
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.alert_view_info), true);
        Single<UserAmountItem> krwAmount = repository.getKrwAmount("KRW", "KRW", uid, sessionId);
        disposable.add(krwAmount.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (dialog != null)
                        dialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    String wthrAbleAmount = ConverterService.deleteComma(item.getWthrAbleAmount());
                    String krwLastPrice = ConverterService.deleteComma(adapter.getSymbolLastPrice("KRW"));

                    if (view != null)
                        view.changeView("KRW", wthrAbleAmount, "0", krwLastPrice, "");

                    if (dialog != null)
                        dialog.dismiss();
                }, e -> {
                    LogService.e("ExchangePresenter getKrwAmount : " + e.getMessage());
                    if (dialog != null)
                        dialog.dismiss();
                    if (view != null)
                        view.showToast(context.getString(R.string.error_server));
                }));
    }

    @Override
    public void getUserAbleAmount(String wthrAbleQty) {
        // The parameter is a coin symbol, used both for the balance request and for the price
        // lookups. changeView receives the balance, pending quantity and prices, then changeValue
        // receives the parsed coin price with a factor of 1.0.
        repository.getUserAbleAmountList(wthrAbleQty, uid, sessionId, "", (result, getMap) -> {
            if (result && view != null) {
                String sWthrAbleAmount = getMap.get("wthrAbleQty");
                String sPdgnQty = getMap.get("pdngQty");
                String coinLastPrice = ConverterService.deleteComma(adapter.getSymbolLastPrice(wthrAbleQty));
                String ethLastPrice = ConverterService.deleteComma(adapter.getSymbolLastPrice("ETH"));

                view.changeView(wthrAbleQty, sWthrAbleAmount, sPdgnQty, coinLastPrice, ethLastPrice);
                view.changeValue(Double.parseDouble(coinLastPrice), 1.0, wthrAbleQty);
            }
        });
    }

    @Override
    public void getSendFee(String wallType, String feeMode, String reqType, String reqSymbol, String qty) {
        // Only the fee reaches the view, through setPredictFee.
        repository.getSendFee(uid, sessionId, wallType, feeMode, reqType, reqSymbol, qty, (result, getMap) -> {
           if(result && view != null){
               String fee = getMap.get("fee");
               String minQty = getMap.get("minQty");
               view.setPredictFee(fee);
           }
        });
    }

    @Override
    public void walletExchange(String fromWall, String toWall, String reqKrw, String reqSymbol, String buyStat) {
        // The progress dialog is shown before the request and dismissed at the end of the callback
        // in every branch, even when the view has been detached.
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.exchange_progress_bar_inform), true);
        dialog.show();
        repository.exchangeWallet(context,
                uid, sessionId, fromWall, toWall, reqKrw, reqSymbol, buyStat, "", "", (result, getMap) -> {
                    if (result && view != null && getMap != null) {
                        String resultYn = getMap.get("resultYn");
                        String resultMsg = getMap.get("resultMsg");
                        // "Y" shows the server message and clears the inputs. "N" shows the server
                        // message, except that one specific message text is replaced by the
                        // localized minimum_eth string.
                        if ("Y".equals(resultYn)) {
                            view.showToast(resultMsg);
                            view.cleanValue();
                        }else if("N".equals(resultYn)){
                            if(resultMsg.equals("최소 ETH 보유수량이 부족합니다.") ){
                                view.showToast(context.getString(R.string.minimum_eth));
                            }else view.showToast(resultMsg);
                        }
                    } else if (view != null && !result) {
                        view.showToast(context.getString(R.string.error_server));
                    }
                    dialog.dismiss();
                });
    }

    @Override
    public void setSpinner(Spinner spinner) {
        // Must be called before getWalletList delivers a KDP or KDMP list, because the selection
        // listener is attached to this field.
        this.spinner = spinner;
    }
}
