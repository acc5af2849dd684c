/*
 * Backs a coin-exchange screen. It loads the user's wallet list, shows this presenter's symbol
 * with its price, fills a spinner with target coins, and on each pick passes both prices to the
 * view. It also fetches balances, the minimum quantity and the fee, and submits the exchange.
 * symbolMoney is set by a wallet-list callback and read by the spinner listener. setSpinner must
 * be called before a wallet-list callback runs, and attachView before getKrwAmount, because
 * attachView creates the CompositeDisposable that getKrwAmount uses and detachView disposes. The
 * two wallet-list methods differ in which coins they offer as targets and in the EDNG price
 * override.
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
import io.pririvik.app.android.view.contract.WalletExchangeContract;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import rx.Observable;

public class WalletExchangePresenter implements WalletExchangeContract.Presenter {

    private Context context;
    private DataRepository repository;
    private String uid;
    private String sessionId;
    private String symbol;
    WalletExchangeContract.View view;
    private Spinner spinner;
    ExchangeSpinnerAdapter adapter;
    /**
     * Stays null until a wallet list holding this presenter's symbol arrives; the spinner listener
     * passes it on as is.
     */
    Double symbolMoney;
    /**
     * Recreated on every attachView. Disposing it in detachView cancels any getKrwAmount request
     * still running.
     */
    private CompositeDisposable disposable;

    public WalletExchangePresenter(Context context, String uid, String sessionId, String symbol, DataRepository repository, ExchangeSpinnerAdapter adapter) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
        this.adapter = adapter;
    }

    @Override
    public void attachView(WalletExchangeContract.View view) {
        this.view = view;
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        view = null;
        if (disposable != null) disposable.dispose();
    }


    @Override
    public void getWalletList(String coinType) {
        repository.getWalletList("Exchange", uid, sessionId, " ", "2", coinType, ((isSuccess, data, result) -> {
            if (isSuccess && view != null) {
                if (data != null) {
                    ExchangeSpinnerItem checkItem = null;
                    int collectEDNGIndex = -1;
                    // If EDNG appears more than once, the last one seen is the item that gets
                    // patched.
                    for (ExchangeSpinnerItem item : (List<ExchangeSpinnerItem>) data) {
                        if ("EDNG".equals(item.getSymbol())) {
                            collectEDNGIndex = data.indexOf(item);
                            checkItem = item;
                        }
                    }

                    // EDNG is listed at a fixed price
                    if (checkItem != null) {
                        checkItem.setLastPrice("1200");

                        data.set(collectEDNGIndex, checkItem);
                        data.set(collectEDNGIndex, checkItem);
                    }
                    // addDataItems gets the whole list, with the EDNG price already patched.
                    // addItems below gets only the spinner targets.
                    adapter.addDataItems(data);

                    for (ExchangeSpinnerItem item : (List<ExchangeSpinnerItem>) data) {
                        // The price goes through ConverterService.deleteComma before
                        // Double.parseDouble. If no item matches symbol, symbolMoney keeps its
                        // earlier value.
                        if (symbol.equals(item.getSymbol())) {
                            view.changeTopView(item.getSymbolName(), item.getLastPrice());
                            symbolMoney = Double.parseDouble(ConverterService.deleteComma(item.getLastPrice()));
                        }
                    }

                    // Keeps KRW, EDNG and STC entries, except this presenter's own symbol and any
                    // with coinType "2". With symbol "STC" and items KRW, EDNG, STC and BTC, none
                    // of coinType "2", the targets are KRW and EDNG. From, filter and toList run
                    // on the calling thread because no scheduler is set.
                    Observable.from((List<ExchangeSpinnerItem>) data)
                            .filter(exchangeSpinnerItem -> {
                                return !symbol.equals(exchangeSpinnerItem.getSymbol()) && ("KRW".equals(exchangeSpinnerItem.getSymbol())
                                        || "EDNG".equals(exchangeSpinnerItem.getSymbol())
                                        || "STC".equals(exchangeSpinnerItem.getSymbol())) && !exchangeSpinnerItem.getSymbol().equals("KDP")
                                        && !"2".equals(exchangeSpinnerItem.getCoinType());
                            })
                            .toList().subscribe(exchangeSpinnerItems -> adapter.addItems(exchangeSpinnerItems));


                    // Each load replaces the listener. The parameter named view hides the field,
                    // so the field is reached as WalletExchangePresenter.this.view.
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The picked item's price is parsed straight from the adapter, without
                            // deleteComma.
                            Double symbol2Money = Double.parseDouble(adapter.getLastPrice(position));
                            String symbol = ((ExchangeSpinnerItem) adapter.getItem(position)).getSymbol();
                            WalletExchangePresenter.this.view.changeValue(symbol2Money, symbolMoney, symbol);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                }
            }
        }));
    }


    @Override
    public void getWalletList520(String coinType) {
       // Sends the same request as getWalletList, but keeps the prices as delivered and offers
       // only BTC and ETH as targets.
       repository.getWalletList("Exchange",uid,sessionId," ", "2", coinType , ((isSuccess,data,result) ->{
           if(isSuccess && view != null){
               if(data != null){
                   adapter.addDataItems(data);
                   for(ExchangeSpinnerItem item : (List<ExchangeSpinnerItem>) data){
                       if(symbol.equals(item.getSymbol())) {
                           view.changeTopView(item.getSymbolName(),item.getLastPrice());
                           symbolMoney = Double.parseDouble(ConverterService.deleteComma(item.getLastPrice()));
                       }
                   }

                   // With symbol "BTC", only ETH is left, provided its coinType is not "2".
                   Observable.from((List<ExchangeSpinnerItem>) data)
                           .filter(exchangeSpinnerItem -> !symbol.equals(exchangeSpinnerItem.getSymbol())
                                   && ("BTC".equals(exchangeSpinnerItem.getSymbol()) || "ETH".equals(exchangeSpinnerItem.getSymbol()))
                                   && !exchangeSpinnerItem.getSymbol().equals("KDP")
                                   && !"2".equals(exchangeSpinnerItem.getCoinType()))
                           .toList()
                           .subscribe(exchangeSpinnerItems -> adapter.addItems(exchangeSpinnerItems));

                   spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                       @Override
                       public void onItemSelected(AdapterView<?> pPadapterView, View pView, int pos, long pid) {
                           Double symbol2Money = Double.parseDouble(adapter.getLastPrice(pos));
                           String symbol = ((ExchangeSpinnerItem) adapter.getItem(pos)).getSymbol();
                           WalletExchangePresenter.this.view.changeValue(symbol2Money,symbolMoney, symbol);
                       }

                       @Override
                       public void onNothingSelected(AdapterView<?> adapterView) {

                       }
                   });
               }
           }
       }));
    }

    @Override
    public void getMinQty(String symbol, String walletNo, String quantity, String addressType, String addressCd) {
        // Both the minimum quantity and the fee reach the view, unlike getSendFee, which passes on
        // only the fee.
        repository.getSendFee(uid, sessionId, symbol, walletNo, quantity, addressType, addressCd, ((isSuccess, result) -> {
            if (isSuccess && view != null) {
                String minQty = result.get("minQty");
                String fee = result.get("fee");
                view.setMinQty(minQty);
                view.setFeeRate(fee);
            }
        }));
    }


    @Override
    public void getKrwAmount(String symbol) {
        // The dialog is built before the subscription, shown in doOnSubscribe, and dismissed in
        // both the success and the error handler.
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.alert_view_info), true);
        Single<UserAmountItem> krwItem = repository.getKrwAmount(symbol,symbol,uid,sessionId);
        // The request runs on the io scheduler, and results are observed on the main thread so the
        // view and the dialog are touched on the UI thread.
        disposable.add( krwItem
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ds -> {
                    if(progressDialog != null) progressDialog.show();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    String ableAmount = ConverterService.deleteComma(result.getWthrAbleAmount());
                    String currentAmount = ConverterService.deleteComma(adapter.getSymbolLastPrice(symbol));
                    // This path always reports a held amount of "0", while getUserAbleAmount
                    // reports pdngQty.
                    String holdAmount = "0";
                    if(view != null) view.changeView(symbol, ableAmount, holdAmount,currentAmount);
                    if(progressDialog != null) progressDialog.dismiss();
                },e->{
                    LogService.e("ExchangePresenter getKrwAmount : " + e.getMessage());
                    if(progressDialog != null) progressDialog.dismiss();
                    if(view != null) view.showToast(context.getString(R.string.error_server));
                }));
    }


    @Override
    public void getUserAbleAmount() {
        // Sends an empty fourth argument. The local symbol taken from the response hides the field
        // and is used for the price lookup.
        repository.getUserAbleAmountList(symbol, uid, sessionId, "", ((isSuccess, result) -> {
            if (isSuccess && view != null) {
                String ableAmount = result.get("wthrAbleQty");
                String holdAmount = result.get("pdngQty");
                String symbol = result.get("symbol");
                String krwAmount = ConverterService.deleteComma(adapter.getSymbolLastPrice(symbol));
                view.changeView(symbol, ableAmount, holdAmount, krwAmount);
            }
        }));
    }

    @Override
    public void getSendFee(String symbol, String address, String quantity, String sendType, String network) {
        repository.getSendFee(uid, sessionId, symbol, address, quantity, sendType, network, (isSuccess, result) -> {
            if(isSuccess && view != null){
                String fee = result.get("fee");
                String btcMinQty = result.get("minQty");
                view.setPredictFee(fee);
            }
        });
    }

    @Override
    public void walletExchange(String mainSymbol, String commonSymbol, String commonSymbolQty, String mainSymbolQty, String exChangeType) {

        // The dialog is shown before the request and dismissed at the end of the callback in every
        // branch, even once the view has gone.
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.exchange_progress_bar_inform), false);
        progressDialog.show();

        repository.exchangeWallet(context, uid, sessionId,
                mainSymbol, commonSymbol, commonSymbolQty, mainSymbolQty, exChangeType,"","", (isSuccess, result) -> {
                    // "Y" shows the message and clears the inputs, and "N" only shows it. A null
                    // result or any other resultYn shows nothing.
                    if (isSuccess && view != null) {
                        if (result != null) {
                            String resultYn = result.get("resultYn");
                            String resultMsg = result.get("resultMsg");
                            if ("Y".equals(resultYn)) {
                                view.showToast(resultMsg);
                                view.cleanValue();
                            } else if ("N".equals(resultYn)) {
                                view.showToast(resultMsg);
                            }
                        }
                    } else {
                        // The isSuccess check limits the error toast to failed requests, so a
                        // success that arrives after detachView stays silent.
                        if (view != null && !isSuccess) {
                            view.showToast(context.getString(R.string.error_server));
                        }
                    }
                    progressDialog.dismiss();
                });
    }


    @Override
    public void setSpinner(Spinner spinner) {
        // Both wallet-list callbacks set their listener on this spinner, so it must be set before
        // either callback runs.
        this.spinner = spinner;
    }

}
