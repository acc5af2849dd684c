/*
 * Drives a wallet management screen: each request sends the user's uid and sessionId, plus the
 * screen's symbol where the call takes one, to DataRepository and pushes the reply into the
 * attached WalletManageContract.View, the token adapter, or dialogs this presenter builds itself.
 * Callback-style repository calls check view before touching the UI, while RxJava Singles run on
 * the io scheduler, report on the main thread and are held in a CompositeDisposable that
 * attachView creates and detachView disposes, so attachView must come first. The deposit and
 * withdraw dialogs share isDispoable, date, applyNo and account, filled from the first pending
 * request in a fetched list and read by their confirm and cancel buttons. A withdrawal needs an
 * emailed code: sendEmailCert, then checkCertNo sets CheckAuth, and a second confirm press calls
 * sendKrw.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.http.item.BankInfoItem;
import io.pririvik.app.android.service.http.item.CancelReceiveKrwItem;
import io.pririvik.app.android.service.http.item.KRWItem;
import io.pririvik.app.android.service.http.item.MyinfoItem;
import io.pririvik.app.android.service.http.item.ReceiveKrwItem;
import io.pririvik.app.android.service.http.item.UserAbleAmountItem;
import io.pririvik.app.android.service.http.item.WalletInfoItem;
import io.pririvik.app.android.view.adapater.CustomTokenAdapter;
import io.pririvik.app.android.view.adapater.contract.WalletManageAdapterContract;
import io.pririvik.app.android.view.contract.WalletManageContract;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the click listener of both the wallet list model and the token adapter, so
 * onItemClicked receives row events from either source.
 */
public class WalletManagePresenter implements WalletManageContract.Presenter, OnItemClickListener
{
    /**
     * Null before attachView and after detachView; every callback below that touches the UI
     * through it is meant to run only while attached.
     */
    private WalletManageContract.View view;
    private Context context;
    /**
     * uid and sessionId identify the signed-in user on every repository call.
     */
    private String uid;
    private String sessionId;
    /**
     * Asset the screen manages; passed to balance, price, history, send and explorer-URL calls.
     */
    private String symbol;
    /**
     * Token settings dialog built by setAlertDialog; the deposit, withdraw and email dialogs use
     * locals of the same name that shadow this field.
     */
    private AlertDialog alertDialog;
    /**
     * Set by setTokenAdapter; getTokenList, setProcToken and the token dialog's sort and search
     * handlers all go through it.
     */
    private CustomTokenAdapter customTokenAdapter;
    /**
     * Assigned in setTokenLayout and written by getTokenList and the search filter, so
     * setTokenLayout must run before a token list arrives.
     */
    private TextView tokenCountTxt;
    private DataRepository repository;
    private WalletManageAdapterContract.Model managementAdapterModel;

    /**
     * Sort direction per column: each header tap passes the current value to sortingList and then
     * flips it, so the first tap sends false and the next sends true.
     */
    private boolean symbolClicked = false;
    private boolean qtyClicked = false;
    private boolean visibleClicked = false;
    /**
     * True only when the last fetched pending list was empty or a cancel succeeded; the deposit
     * and withdraw confirm buttons refuse while it is false.
     */
    private boolean isDispoable = false;
    /**
     * Whether the emailed code has been accepted in the current withdraw dialog; reset to false
     * each time makeWithdrawAlert builds one.
     */
    private boolean CheckAuth = false;

    /**
     * date, applyNo and account identify the pending request taken from list.get(0); they stay
     * empty strings until a non-empty list arrives and are sent by the deposit cancel button.
     */
    private String date = "";
    private String applyNo = "";
    private String account = "";

    /**
     * Amount parsed on the last withdraw confirm press; sent by sendKrw once CheckAuth is true.
     */
    private int withdrawMoney;

    /**
     * Reset to 0 each time makeDepositAlert builds its dialog.
     */
    private int depositRandomAmount;

    /**
     * Created in attachView; once detachView disposes it, RxJava disposes any Disposable added
     * later at once, so late requests never deliver.
     */
    private CompositeDisposable disposable;

    /**
     * Stores the session data and registers itself on the adapter model, so wallet list clicks
     * reach onItemClicked from construction on.
     */
    public WalletManagePresenter(Context contexts,
                                 String uids, String sessionIds,
                                 String symbols,
                                 DataRepository repositorys,
                                 WalletManageAdapterContract.Model adapterModel)
    {
        context = contexts;
        uid = uids;
        sessionId = sessionIds;
        symbol = symbols;
        repository = repositorys;
        managementAdapterModel = adapterModel;
        adapterModel.setOnClickListener(this);
    }

    /**
     * A fresh CompositeDisposable per attach lets the presenter be reattached after detachView;
     * before the first attach the field is null, so Rx-based methods need attachView first.
     */
    @Override
    public void attachView(WalletManageContract.View view)
    {
        this.view = view;
        disposable = new CompositeDisposable();
    }

    /**
     * Disposing stops every Rx callback; nulling view makes pending callback-style replies skip
     * their UI work.
     */
    @Override
    public void detachView()
    {
        if (disposable != null) disposable.dispose();
        view = null;
    }

    /**
     * Loads the wallet history between sDate and eDate into the adapter model and shows the
     * empty-state layout, held weakly for the caller, when the reply has no entries.
     */
    @Override
    public void getWalletRcpyList(WeakReference<LinearLayout> emptyTxt, String sDate, String eDate)
    {
        repository.getWalletRcpyList(uid,
                sessionId,
                symbol,
                sDate,
                eDate,
                (isSuccess, map) ->
                {
                    if(isSuccess && view != null && map != null)
                    {
                        managementAdapterModel.addItems(map);
                        // A reply map of size 0 shows the empty layout; any entries hide it, so a
                        // refresh that finds data clears an earlier empty state.
                        if(map.size() == 0) emptyTxt.get().setVisibility(View.VISIBLE);
                        else emptyTxt.get().setVisibility(View.GONE);
                    }

                    // A failed request is only logged; the list and empty layout keep their
                    // previous state.
                    if(!isSuccess && view != null)
                    {
                        LogService.d("walletRcpyList : 서버오류");
                    }
                });
    }

    /**
     * Shows a non-cancelable progress dialog, fetches the symbol's quantities with an empty fourth
     * argument, and passes them comma-stripped to view.changeView.
     */
    @Override
    public void getUserAbleAmout()
    {
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.alert_view_info), false);
        dialog.show();

        repository.getUserAbleAmountList(symbol, uid, sessionId, "",
                (isSuccess, map) ->
                {
                    // Dismissed before the success check so the dialog also closes on failure or
                    // after detach; the second dismiss at 155 has no further effect.
                    dialog.dismiss();
                    if(isSuccess && view != null && map != null)
                    {
                        String openQty = ConverterService.deleteComma(map.get("openQty"));
                        String pdngQty = ConverterService.deleteComma(map.get("pdngQty"));
                        String symbols = map.get("symbol");
                        String wthrAbleQty = ConverterService.deleteComma(map.get("wthrAbleQty"));
                        String shortMnthQty = ConverterService.deleteComma(map.get("shortMnthQty"));

                        dialog.dismiss();
                        view.changeView(symbols, openQty, pdngQty, shortMnthQty, wthrAbleQty);
                    }
                });
    }

    /**
     * Reuses the getWalletList request with the fixed "Management" and "2" arguments and the
     * caller's target, and reads only "lastPrice" from the reply map, ignoring the list.
     */
    @Override
    public void getLastPrice(String target)
    {
        repository.getWalletList("Management", uid, sessionId, symbol, "2", target,
                (isSuccess, list, map) ->
                {
                    if(isSuccess && map != null && view != null)
                    {
                        String lastPrice = (String) map.get("lastPrice");
                        view.setLastPrice(lastPrice);
                    }
                });
    }

    /**
     * Passes amount and wthrAbleAmount to the view exactly as received, without the comma
     * stripping used for points and quantities.
     */
    @Override
    public void getUserAmountList(String target)
    {
        repository.getUserAmountList(target, symbol, uid, sessionId,
                (isSuccess, map) ->
                {
                    if(isSuccess && view != null && map != null)
                    {
                        String amount = map.get("amount");
                        String wthrAbleAmount = map.get("wthrAbleAmount");

                        view.setKrwPrice(amount, wthrAbleAmount);
                    }
                });
    }

    /**
     * Fetches the user's point balance and hands it to the view with commas removed.
     */
    @Override
    public void getUserPoint()
    {
        repository.getUserPoint(uid, sessionId,
                (isSuccess, map) ->
                {
                    if(isSuccess && view != null && map != null)
                    {
                        String point = map.get("point");
                        view.setPoint(ConverterService.deleteComma(point));
                    }
                });
    }

    /**
     * Rx counterpart of getUserAbleAmout: the progress dialog appears at subscribe time, and on
     * success five comma-stripped quantities go to view.setKdaView.
     */
    @Override
    public void getKdaAmount()
    {
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.alert_view_info), true);
        Single<UserAbleAmountItem> single = repository.getUserAbleAmount(symbol, uid, sessionId, "");

        // doOnSubscribe sits downstream of subscribeOn, so it fires on the calling thread when
        // subscribe runs, before the request starts on io; filter turns the Single into a Maybe
        // that skips the success block for a null item.
        disposable.add(single.subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> progressDialog.show())
                .filter(item -> item != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    progressDialog.dismiss();

                    if(view != null)
                    {
                        String dpoQty = ConverterService.deleteComma(item.getDpoQty());
                        String dpoPdngQty = ConverterService.deleteComma(item.getDpoPdngQty());
                        String kdaDBamount = ConverterService.deleteComma(item.getKdaDBamount());
                        String shortMnthQty = ConverterService.deleteComma(item.getShortMnthQty());
                        String wthrAbleQty = ConverterService.deleteComma(item.getWthrAbleQty());

                        view.setKdaView(dpoQty, dpoPdngQty, kdaDBamount, shortMnthQty, wthrAbleQty);
                    }
                }, error ->
                {
                    // Any failure logs, closes the progress dialog and, if attached, shows the
                    // generic retry message.
                    LogService.e("getKdaAmount : " + error.getMessage());
                    progressDialog.dismiss();
                    if(view != null) view.showToast(context.getString(R.string.common_retry_inform));
                }));
    }

    /**
     * Must run before getTokenList, setTokenLayout's handlers or setProcToken; it also makes this
     * presenter the adapter's listener so token switches and address taps reach onItemClicked.
     */
    @Override
    public void setTokenAdapter(CustomTokenAdapter customTokenAdapter)
    {
        this.customTokenAdapter = customTokenAdapter;
        this.customTokenAdapter.setListener(this);
    }

    /**
     * On success replaces the adapter items and writes the number of tokens into tokenCountTxt,
     * e.g. a list of 7 tokens shows "7"; on failure toasts an error.
     */
    @Override
    public void getTokenList()
    {
        repository.getTokenList(uid, sessionId,
                (isSuccess, list) ->
                {
                    if(isSuccess && view != null && list != null)
                    {
                        customTokenAdapter.addItems(list);
                        tokenCountTxt.setText(list.size() + "");
                    }
                    else if(!isSuccess && view != null)
                    {
                        view.showToast(context.getString(R.string.error_load_token_list));
                    }
                });
    }

    /**
     * Finds the sort headers, count label, OK button and search box inside the given layout, shows
     * it in a non-cancelable dialog, and wires each control to the token adapter.
     */
    @Override
    public void setTokenLayout(ConstraintLayout tokenView)
    {
        ConstraintLayout symbolLayout = tokenView.findViewById(R.id.alert_custom_token_symbol_sort_layout);
        ConstraintLayout qtyLayout = tokenView.findViewById(R.id.alert_custom_token_qty_sort_layout);
        ConstraintLayout visibleLayout = tokenView.findViewById(R.id.alert_custom_token_visible_sort_layout);
        tokenCountTxt = tokenView.findViewById(R.id.alert_custom_token_count);

        Button okBtn = tokenView.findViewById(R.id.alert_custom_token_ok_btn);
        EditText searchEditTxt = tokenView.findViewById(R.id.alert_custom_token_search_edtxt);


        // The dialog is created and shown before the listeners are attached; being non-cancelable,
        // the OK button is its way out.
        setAlertDialog(tokenView, context);

        // OK refetches the token list from the server before closing, so the count and rows come
        // from the server rather than the local filter.
        okBtn.setOnClickListener(v ->
        {
            getTokenList();
            if(view != null) alertDialog.dismiss();
        });

        // The three header flags are independent, so switching columns keeps each column's own
        // next direction.
        visibleLayout.setOnClickListener(v ->
        {
            customTokenAdapter.sortingList("visible", visibleClicked);

            if(visibleClicked) visibleClicked = false;
            else visibleClicked = true;
        });

        symbolLayout.setOnClickListener(v ->
        {
            customTokenAdapter.sortingList("name", symbolClicked);

            if(symbolClicked) symbolClicked = false;
            else symbolClicked = true;

        });

        qtyLayout.setOnClickListener(v ->
        {
            customTokenAdapter.sortingList("qty", qtyClicked);

            if(qtyClicked) qtyClicked = false;
            else qtyClicked = true;
        });

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        searchEditTxt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count)
            {

            }

            // Filters on the whole current text after each edit; the adapter reports the matching
            // count under "count", which replaces the total shown by getTokenList.
            @Override
            public void afterTextChanged(Editable s)
            {
                if(customTokenAdapter != null)
                {
                    customTokenAdapter.filter(s.toString(), (isSuccess, map) ->
                    {
                        if(isSuccess && map != null)
                        {
                            String count = (String) map.get("count");
                            tokenCountTxt.setText(count);
                        }

                    });
                }
            }
        });
    }

    /**
     * Always asks for the "ETH" wallet regardless of symbol, maps the reply to its wallet address
     * and passes it to view.setEthAddr; errors are only logged.
     */
    @Override
    public void getMyEthAddr()
    {
        Single<WalletInfoItem> single = repository.getEthAddr(uid, sessionId, "ETH");
        disposable.add(single.subscribeOn(Schedulers.io())
                        .map(item -> item.getWletAddr())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wallet -> view.setEthAddr(wallet), error ->
                        {
                            LogService.e("getMyEthAddr : " + error.getMessage());
                        }));
    }

    /**
     * Forwards the transfer fields plus two empty strings to the repository and toasts the
     * server's resultMsg whatever the result code is; the context parameter shadows the field.
     */
    @Override
    public void sendWallet(Context context,
                           String type,
                           String qty,
                           String networkType,
                           String walletType, String hashKey,
                           String fName, String addr)
    {
        LogService.d("managePresenter sendWallet type : " + type + " qty : " + qty +
        " addr : " + addr);

        repository.sendWallet(context, uid, sessionId, symbol, type, qty,
                networkType, walletType, hashKey,
                fName, addr, "", "",
                (isSuccess, map) ->
                {
                    if(isSuccess && map != null && view != null)
                    {
                        String result = map.get("result");
                        String resultMsg = map.get("resultMsg");

                        view.showToast(resultMsg);
                    }
                });
    }

    /**
     * Forwards only first and third, with the fixed "100" and three empty strings, and toasts the
     * server's resultMsg.
     */
    @Override
    public void exchangeWallet(Context context,
                               String first,
                               String second,
                               String third,
                               String fourth,
                               String fifth,
                               String sixth,
                               String seventh)
    {
        repository.exchangeWallet(context, uid, sessionId, symbol,
                first,
                third,
                "100", "", "", "", (isSuccess, map) ->
                {
                    if(isSuccess && map != null && view != null)
                    {
                        String result = map.get("result");
                        String resultMsg = map.get("resultMsg");

                        view.showToast(resultMsg);
                    }
                });
    }

    /**
     * Builds and shows a non-cancelable dialog; SOFT_INPUT_ADJUST_NOTHING lets the keyboard cover
     * the dialog instead of resizing it, and getWindow is read after show so the window exists.
     */
    private void setAlertDialog(ConstraintLayout layout, Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setCancelable(false);

        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    /**
     * Sends a token status change and syncs the adapter row with the reply: returnYn "Y" updates
     * and toasts, "N" only toasts, and null or any other value updates without a toast; a null
     * returnMsg becomes "".
     */
    @Override
    public void setProcToken(String token, String status)
    {
        repository.procToken(uid, sessionId, token, status,
                (isSuccess, map) ->
                {
                    if(isSuccess && view != null && map != null)
                    {
                        String resultMsg = map.get("returnMsg") == null ? "" : map.get("returnMsg");
                        String resultYn = map.get("returnYn");

                        if(!"N".equals(resultYn)) customTokenAdapter.updateItem(token, status);

                        if("Y".equals(resultYn))
                        {
                            view.showToast(resultMsg);
                        }

                        if("N".equals(resultYn))
                        {
                            view.showToast(resultMsg);
                        }
                    }
                });
    }

    /**
     * Reads the stream through the repository; the caller owns the stream.
     */
    @Override
    public StringBuilder getReadTxt(InputStream inputStream)
    {
        return repository.readTxt(inputStream);
    }

    /**
     * Builds the deposit dialog and starts two requests at once: bank info fills the account
     * fields and is the only place the dialog is shown, while the pending deposit list decides
     * whether a new deposit is allowed. The caller's progress dialog, which may be null, is
     * dismissed by whichever request finishes.
     */
    @Override
    public void makeDepositAlert(ProgressDialog progressDialog)
    {
        View dialogView = View.inflate(context, R.layout.alert_dialog_deposit, null);

        AlertDialog alertDialog = AlertDialogService.makeAlertDialog(context, dialogView, true);
        ImageView ivExit = dialogView.findViewById(R.id.iv_exit);
        Button btnDepositConfirm = dialogView.findViewById(R.id.btn_deposit_confirm);
        TextView tvAccountNum = dialogView.findViewById(R.id.tv_account_num);
        TextView tvAccountBank = dialogView.findViewById(R.id.tv_account_bank);
        TextView tvAccounter = dialogView.findViewById(R.id.tv_accounter);
        TextView tvDepositCost = dialogView.findViewById(R.id.tv_deposit_cost);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        TextView tvTerm = dialogView.findViewById(R.id.tv_term);
        EditText et_deposit = dialogView.findViewById(R.id.et_deposit);
        LinearLayout linDeposit = dialogView.findViewById(R.id.lin_deposit);
        LinearLayout linDepositList = dialogView.findViewById(R.id.lin_deposit_list);
        TextView tv_req_time = dialogView.findViewById(R.id.tv_req_time);
        TextView tv_req_price = dialogView.findViewById(R.id.tv_req_price);
        Button btnDepositCancel = dialogView.findViewById(R.id.btn_deposit_cancel);


        // Lets the terms text scroll inside its fixed-size TextView.
        tvTerm.setMovementMethod(new ScrollingMovementMethod());

        // Starts at 10,000, the smallest amount the confirm button accepts, with the cursor at the
        // end.
        depositRandomAmount = 0;
        et_deposit.setText("10,000");
        et_deposit.setSelection((et_deposit.getText().toString().length()));

        ivExit.setOnClickListener(v -> alertDialog.dismiss());

        // result holds the last formatted text; setText re-enters onTextChanged with that same
        // string, which then fails the equality check and ends the recursion.
        et_deposit.addTextChangedListener(new TextWatcher()
        {
            String result = "";
            DecimalFormat decimalFormat = new DecimalFormat("#,###");

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // Strips commas, parses and regroups: typing 5 after "10,000" gives "10,0005",
                // then 100005, then "100,005", with the cursor moved to the end; "#,###" also
                // rounds away any fraction.
                if( !TextUtils.isEmpty(s.toString()) && !s.toString().equals(result))
                {
                    //컴마를 지운 값을 parseDouble 하여 format 형식으로 바꾼다.
                    result = decimalFormat.format(Double.parseDouble(s.toString()
                            .replaceAll("[,]","")));

                    et_deposit.setText(result);
                    et_deposit.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Single<BankInfoItem> getBankInfo = repository.getBankInfo();
        Single<List<ReceiveKrwItem>> getReceiveList = repository.getReceiveKrwList(uid, sessionId);

        // Success fills the account number, holder and bank name; whatever round brackets
        // addBracket returns are then removed again by the two replace calls.
        disposable.add(getBankInfo.subscribeOn(Schedulers.io())
                .filter(item -> item!= null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    tvAccountNum.setText(item.getBankAccount());
                    tvAccountBank.setText(ConverterService.addBracket(item.getBankName()).replace("(","").replace(")",""));
                    tvAccounter.setText(item.getBankAccountName());

                    // The dialog becomes visible only here, so a bank info failure leaves it
                    // hidden and the retry toast is the only feedback.
                    alertDialog.show();
                    if(progressDialog != null) progressDialog.dismiss();

                }, error ->
                {
                    LogService.e("getBankInfo : " + error.getMessage());
                    if(progressDialog != null) progressDialog.dismiss();
                    if(view != null) view.showToast(context.getString(R.string.common_retry_inform));
                }));

        // The first entry of a non-empty list is the pending deposit: its time and amount are
        // shown, its keys are kept for cancel, and the terms text gives way to the pending
        // section. An empty list allows a new deposit and shows the terms.
        disposable.add(getReceiveList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list ->
                {
                    if(list.size() > 0)
                    {
                        isDispoable = false;

                        String updateDatetime = ParseService.getInstance().makeTime(list.get(0).getUpdateDatetime());
                        String amount = ConverterService.addComma(list.get(0).getAmount());
                        date = list.get(0).getApplyDate();
                        applyNo = list.get(0).getApplyNo();
                        account = list.get(0).getAccountNo();

                        tv_req_time.setText(updateDatetime);
                        tv_req_price.setText(amount);

                        linDepositList.setVisibility(View.VISIBLE);
                        tvTerm.setVisibility(View.GONE);
                    }
                    else
                    {
                        isDispoable = true;

                        linDepositList.setVisibility(View.GONE);
                        tvTerm.setVisibility(View.VISIBLE);
                    }

                    if(progressDialog != null) progressDialog.dismiss();

                }, error ->
                {
                    LogService.e("makeDepositAlert krwList :" + error.getMessage());
                }));

        // Checks in order: a pending deposit blocks, an empty field asks for an amount, then the
        // amount must reach 10,000.
        btnDepositConfirm.setOnClickListener(v ->
        {
            if(!isDispoable)
            {
                view.showToast(context.getString(R.string.alert_dialog_deposit_not_disposable_txt));
                return;
            }

            if(TextUtils.isEmpty(et_deposit.getText().toString()))
            {
                view.showToast(context.getString(R.string.alert_dialog_deposit_check));
                return;
            }

            // Commas are stripped before parseInt, so "25,000" becomes 25000; anything outside int
            // range or not a whole number makes parseInt throw NumberFormatException.
            Integer integer = Integer.parseInt(ConverterService.deleteComma(ConverterService.deleteComma(et_deposit.getText().toString())));
            String amount = String.valueOf(integer);

            // For example 9,999 only shows the amount hint, while 10,000 calls receviceKrw with
            // "10000" and this dialog, which closes on success.
            if(integer >= 10000)
            {
                String krwText = ConverterService.deleteComma(amount);

                receviceKrw(krwText, alertDialog);
            }
            else
            {
                view.showToast(context.getString(R.string.alert_dialog_deposit_check));
            }
        });

        // Cancels the request identified by date, applyNo and account from the pending list; on
        // success it allows a new deposit and hides the pending section without reopening the
        // dialog, though the terms text stays hidden.
        btnDepositCancel.setOnClickListener(v ->
        {
            Single<CancelReceiveKrwItem> cancel = repository.cancelReceiveKrw(uid, sessionId, date, applyNo, account);
            ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.canceling), true);

            disposable.add(cancel.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(x ->
                    {
                        if(dialog != null) dialog.show();
                    })
                    .subscribe(item ->
                    {
                        if(dialog != null) dialog.dismiss();
                        isDispoable = true;

                        linDepositList.setVisibility(View.GONE);

                    }, error ->
                    {
                        LogService.e("cancelReceiveKrw : " + error.getMessage());
                        if(dialog != null) dialog.dismiss();
                        if(view != null) view.showToast(context.getString(R.string.common_retry_inform));
                    }));
        });

        // Sets the dialog width to 0.85 of the reference width used by AlertDialogService.
        AlertDialogService.modulateWidth(alertDialog, context, 0.85f);
    }

    /**
     * Builds the withdraw dialog, fixes the fee at 1,000 KRW, limits input to 50,000,000, and
     * requires an emailed code before sendKrw runs. It is shown only once the pending withdraw
     * list arrives; that list also sets isDispoable and the keys of the pending request.
     */
    @Override
    public void makeWithdrawAlert(String available)
    {
        View dialogView = View.inflate(context, R.layout.alert_dialog_withdrawl, null);

        // Non-cancelable, so the exit icon, or sendKrw after a successful withdrawal, is what
        // closes it.
        AlertDialog alertDialog = AlertDialogService.makeAlertDialog(context, dialogView, false);
        alertDialog.setCancelable(false);
        // A new dialog starts unverified even if an earlier dialog had its code accepted.
        CheckAuth = false;

        Single<List<ReceiveKrwItem>> getSendList = repository.getSendKrwList(uid, sessionId);

        ImageView ivExit = dialogView.findViewById(R.id.iv_exit);
        EditText et_withdraw = dialogView.findViewById(R.id.et_withdraw);
        EditText et_auth = dialogView.findViewById(R.id.et_auth);
        TextView tv_available = dialogView.findViewById(R.id.tv_withdraw_available);
        TextView tv_max = dialogView.findViewById(R.id.tv_max);
        TextView tv_account = dialogView.findViewById(R.id.tv_withdraw_account);
        TextView tv_fee = dialogView.findViewById(R.id.tv_withdraw_fee);
        TextView tv_total = dialogView.findViewById(R.id.tv_withdraw_total);
        TextView tv_req_time = dialogView.findViewById(R.id.tv_withdraw_req_time);
        TextView tv_req_price = dialogView.findViewById(R.id.tv_withdraw_req_price);
        TextView tv_term = dialogView.findViewById(R.id.tv_term);
        TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        LinearLayout lin_withdraw_list = dialogView.findViewById(R.id.lin_withdraw_list);
        LinearLayout lin_auth = dialogView.findViewById(R.id.lin_auth);
        Button btnWithdrawConfirm = dialogView.findViewById(R.id.btn_withdraw_confirm);

        ivExit.setOnClickListener(v -> alertDialog.dismiss());

        // The amount starts at "0" and the total at "0", matching an empty request before the
        // watcher below is attached.
        et_withdraw.setText("0");
        et_withdraw.setSelection((et_withdraw.getText().toString().length()));

        tv_total.setText("0");

        // A failed list request is only logged and the dialog is never shown.
        disposable.add(getSendList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list ->
                {
                    if(list.size() > 0)
                    {
                        isDispoable = false;

                        String updateDatetime = ParseService.getInstance().makeTime(list.get(0).getUpdateDatetime());
                        String amount = ConverterService.addComma(list.get(0).getAmount());
                        date = list.get(0).getApplyDate();
                        applyNo = list.get(0).getApplyNo();
                        account = list.get(0).getAccountNo();

                        tv_req_time.setText(updateDatetime);
                        tv_req_price.setText(amount);

                        lin_withdraw_list.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        isDispoable = true;

                        lin_withdraw_list.setVisibility(View.GONE);
                    }

                    alertDialog.show();

                }, error ->
                {
                    LogService.e("makeWithdrawAlert krwList :" + error.getMessage());
                }));

        // The withdraw terms are read from a raw resource on the calling thread, before the dialog
        // is shown.
        InputStream inputStream = context.getResources().openRawResource(R.raw.withdraw);
        StringBuilder builder = repository.readTxt(inputStream);

        tv_term.setText(builder);
        tv_term.setMovementMethod(new ScrollingMovementMethod());

        // Shows the fixed fee of 1000 through addComma with the currency label; the same 1000 is
        // added in the total and checks below.
        tv_fee.setText(ConverterService.addComma("1000") + " " + context.getString(R.string.krw_txt));

        tv_available.setText(context.getString(R.string.krw_txt) + " " + available);

        // Fills in the largest amount that still covers the fee: available "25,500.7" floors to
        // 25500, minus 1000 gives 24500.0, which the watcher reformats to "24,500".
        tv_max.setOnClickListener( v ->
        {
            Double avail = Double.valueOf(ConverterService.deleteComma(available));
            double result = Math.floor(avail) - 1000;

            et_withdraw.setText(String.valueOf(result));

        });


        // Same self-formatting scheme as the deposit field, with an upper limit of 50,000,000.
        et_withdraw.addTextChangedListener(new TextWatcher()
        {

            String result = "";
            DecimalFormat decimalFormat = new DecimalFormat("#,###");

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if( !TextUtils.isEmpty(s.toString()) && !s.toString().equals(result))
                {
                    //컴마를 지운 값을 parseDouble 하여 format 형식으로 바꾼다.
                     result = decimalFormat.format(Double.parseDouble(s.toString()
                            .replaceAll("[,]","")));

                    Double dResult = Double.valueOf(s.toString().replaceAll("[,]",""));
                    // Above the limit, a toast appears and the field is forced to the limit:
                    // typing 60,000,000 leaves "50,000,000" in the field.
                    if(dResult > 50000000)
                    {
                        Toast.makeText(context, context.getString(R.string.alert_dialog_withdraw_msg), Toast.LENGTH_SHORT).show();
                        result = decimalFormat.format(50000000);
                    }

                    et_withdraw.setText(result);
                    et_withdraw.setSelection(result.length());
                }
            }

            // Runs for the outer edit and again for the nested setText, each time reading the
            // field's current text: "24,500" gives 25500.0, which goes through addComma and is
            // shown as the total with the currency label.
            @Override
            public void afterTextChanged(Editable s)
            {
                if(s.length() > 0)
                {
                    double dAmount = Double.valueOf(ConverterService.deleteComma(et_withdraw.getText().toString())) + 1000;

                    tv_total.setText(ConverterService.addComma(String.valueOf(dAmount)) + " " + context.getString(R.string.krw_txt));
                }
                else
                {
                    tv_total.setText("0 KRW");
                }
            }
        });

        // Shows the destination as the bank account number followed by the bank name in the form
        // addBracket returns; failures leave the field empty and are only logged.
        Single<MyinfoItem> getInfo =  repository.getUserInfo(uid, sessionId);
        disposable.add(getInfo.subscribeOn(Schedulers.io())
                .map(item -> item.getBankAccountNo() + ConverterService.addBracket(item.getBankName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    LogService.d("getUserInfo : " + item);

                    tv_account.setText(item);

                }, error ->
                {
                    LogService.e("getUserInfo : " + error.getMessage());
                }));

        // Checks in order: a pending withdrawal blocks, an empty field asks for input, the amount
        // plus the 1000 fee must not exceed available, and the amount must reach 10,000. With
        // 20,000 available, 19,500 fails because 20,500 is more, while 15,000 passes both.
        btnWithdrawConfirm.setOnClickListener(v ->
        {
            if(!isDispoable)
            {
                view.showToast(context.getString(R.string.alert_dialog_withdraw_not_disposable_txt));
                return;
            }

            if(TextUtils.isEmpty(et_withdraw.getText().toString()))
            {
                view.showToast(context.getString(R.string.alert_dialog_withdraw_msg_min));
                return;
            }

            // Integer.valueOf takes only whole numbers; the watcher's formatting leaves the field
            // with digits and commas only.
            withdrawMoney = Integer.valueOf(ConverterService.deleteComma(et_withdraw.getText().toString()));
            Double dAvailable = Double.valueOf(Double.parseDouble(ConverterService.deleteComma(available)));

            if(dAvailable < withdrawMoney + 1000)
            {
                view.showToast(context.getString(R.string.alert_dialog_withdraw_msg_no));
                return;
            }

            if(withdrawMoney < 10000)
            {
                view.showToast(context.getString(R.string.alert_dialog_withdraw_msg_min));
                return;
            }

            // Once the amount is valid, the code section appears and the amount and max controls
            // are locked, so the amount that gets verified is the one that will be sent.
            lin_auth.setVisibility(View.VISIBLE);
            et_withdraw.setEnabled(false);
            tv_max.setEnabled(false);

            // After the code has been accepted, this second press submits the request; the dialog
            // is closed at once, and sendKrw also closes it on success.
            if(CheckAuth)
            {
                sendKrw(String.valueOf(withdrawMoney), alertDialog);
                view.showToast(context.getString(R.string.withdraw_request));
                alertDialog.dismiss();
            }
            else
            {
                // Before the code is accepted, each press sends a new email and replaces the tv_ok
                // listener; the user enters the code, taps tv_ok, and must press confirm again.
                ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.sending), true);
                progressDialog.show();

                // The catch blocks see only exceptions thrown while sendEmailCert subscribes; the
                // reply callbacks run later on the main thread, outside this try.
                try
                {
                    sendEmailCert((isSuccess, map) ->
                    {
                        if(isSuccess)
                        {
                            progressDialog.dismiss();

                            tv_ok.setOnClickListener(v2 ->
                            {
                                String inputCertNo = TextUtils.isEmpty(et_auth.getText().toString()) ? "" : et_auth.getText().toString();

                                checkCertNo(inputCertNo, (isSuccess2, map2) ->
                                {
                                    if(isSuccess2)
                                    {
                                        String resultMsg = (String) map2.get("resultMsg");
                                        LogService.d("resultMsg : " + resultMsg);

                                        // Only the exact reply "OK" sets CheckAuth and locks the
                                        // code field and its button; any other server text is
                                        // shown as is so the user can retry.
                                        if("OK".equals(resultMsg))
                                        {
                                            CheckAuth = true;
                                            et_auth.setEnabled(false);
                                            tv_ok.setEnabled(false);

                                            view.showToast(context.getString(R.string.withdraw_auth_ok));
                                        }
                                        else
                                        {
                                            view.showToast(resultMsg);
                                        }
                                    }
                                    else
                                    {
                                        // Reached when checkCertNo's request itself failed; the
                                        // map then carries the retry message and the code field is
                                        // cleared.
                                        String resultMsg = (String) map2.get("resultMsg");

                                        view.showToast(resultMsg);
                                        et_auth.setText("");

                                        LogService.d("inputCertNo : " + inputCertNo);
                                    }
                                });
                            });

                        }
                        else
                        {
                            progressDialog.dismiss();

                            view.showToast(context.getString(R.string.alert_dialog_withdraw_email_fail));
                        }
                    });
                }
                catch(NullPointerException e)
                {
                    progressDialog.dismiss();
                    view.showToast(context.getString(R.string.alert_dialog_withdraw_email_fail));
                    LogService.e("mkEmailCertLayout null : " + e.getMessage());
                }
                catch(NumberFormatException e)
                {
                    progressDialog.dismiss();
                    view.showToast(context.getString(R.string.alert_dialog_withdraw_email_fail));
                    LogService.e("mkEmailCertLayout numberError : " + e.getMessage());
                }
                catch(Exception e)
                {
                    progressDialog.dismiss();
                    view.showToast(context.getString(R.string.alert_dialog_withdraw_email_fail));
                    LogService.e("mkEmailCertLayout Error : " + e.getMessage());
                }
            }
        });

        // Width is 0.8 of the reference width, narrower than the deposit dialog.
        AlertDialogService.modulateWidth(alertDialog, context, 0.8f);
    }

    /**
     * Submits a withdrawal of amount, given as digits only; the non-cancelable progress dialog
     * shows at subscribe time. Success shows the server's returnMsg and closes both dialogs;
     * failure shows a send error and leaves the given dialog open for another try.
     */
    @Override
    public void sendKrw(String amount, AlertDialog alertDialog)
    {
        Single<KRWItem> single = repository.walletSendKRW(amount, uid, sessionId);
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.sending), false);

        disposable.add(single.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> progressDialog.show())
                        .subscribe(item ->
                        {
                            String result = item.getReturnMsg();

                            if(view != null) view.showToast(result);

                            progressDialog.dismiss();
                            alertDialog.dismiss();

                        }, error ->
                        {
                            LogService.e("sendKrw : " + error.getMessage());

                            view.showToast(context.getString(R.string.error_send));
                            progressDialog.dismiss();
                        }));
    }

    /**
     * Deposit counterpart of sendKrw with the same dialog handling, calling walletReceiveKRW
     * instead.
     */
    @Override
    public void receviceKrw(String amount, AlertDialog alertDialog)
    {
        Single<KRWItem> single = repository.walletReceiveKRW(amount, uid, sessionId);
        ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.sending), false);

        disposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> progressDialog.show())
                .subscribe(item ->
                {
                    String result = item.getReturnMsg();

                    if(view != null) view.showToast(result);

                    progressDialog.dismiss();
                    alertDialog.dismiss();

                }, error ->
                {
                    LogService.e("sendKrw : " + error.getMessage());

                    view.showToast(context.getString(R.string.error_send));
                    progressDialog.dismiss();
                }));
    }

    @Override
    public void setTokenVisibleStatus()
    {

    }

    /**
     * Reports true only for user level 3 or higher, e.g. level 2 maps to false and 3 to true. The
     * callback always gets a map with a fixed message, and request failures report false with a
     * different fixed message.
     */
    @Override
    public void checkUserLevel(ReceiveCallback callback)
    {
        Single<MyinfoItem> userInfoItemSingle = repository.getUserInfo(uid, sessionId);
        disposable.add(userInfoItemSingle.subscribeOn(Schedulers.io())
                .map(item -> item.getUserLevel())
                .map(integer -> integer > 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    LogService.d("checkUserLevel : " + String.valueOf(item));

                    Map<String, String> map = new HashMap<>();
                    map.put("resultMsg", "보안등급 3레벨 부터 가능합니다.");

                    callback.onReceived(item, map);
                }, error ->
                {
                    LogService.e("getUserInfo : " + error.getMessage());

                    Map<String, String> map = new HashMap<>();
                    map.put("resultMsg", "서버 오류 발생 다시 시도해주세요");
                    callback.onReceived(false, map);
                }));
    }

    /**
     * Handles row events: "addr" opens the asset's transaction page for the tapped address in a
     * viewer app, and "switch" sends a token's new status through setProcToken.
     */
    @Override
    public void onItemClicked(Map<String, Object> map)
    {
        if(map != null)
        {
            String originType = (String)map.get("type");

            if("addr".equals(originType))
            {
                String text = (String)map.get("addr");
                String type = "tx";

                // Builds the link from the fixed "tx" type, the screen's symbol and the row's
                // address; if no installed app can open it, the error is only logged.
                String url = ConverterService.makeWalletUrl(type, symbol, text);
                System.out.println("11@@tx22@@" + text + "33@@" + url);

                try
                {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                catch(ActivityNotFoundException e)
                {
                    LogService.e("host가 잘못되었습니다.");
                    LogService.e(e.getMessage());
                }
            }

            if("switch".equals(originType))
            {
                String status = (String)map.get("status");
                String token = (String)map.get("token");

                // A switch event with a missing or empty status or token is ignored.
                if(!TextUtils.isEmpty(status) && !TextUtils.isEmpty(token))
                {
                    String procStatus = "N";

                    // any status other than "N" is sent as "D"
                    if(!"N".equals(status))
                    {
                        procStatus = "D";
                    }

                    // For example status "Y" is sent as "D", while "N" is sent unchanged.
                    setProcToken(token, procStatus);
                }
            }
        }
    }

    /**
     * Any server reply counts as success and goes into resultMsg as is; callers compare it with
     * "OK". Only a request error reports false, with the retry text as the message.
     */
    @Override
    public void checkCertNo(String code, ReceiveCallback callback)
    {
        Single<String> checkSingle = repository.checkCertCode(uid, sessionId, code);

        disposable.add(checkSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("resultMsg", ((String)item));
                    callback.onReceived(true, map);

                }, error ->
                {
                    LogService.e("checkCertNo : " + error.getMessage());
                    Map<String, String> map = new HashMap<>();
                    map.put("resultMsg", context.getString(R.string.common_retry_inform));
                    callback.onReceived(false, map);
                }));
    }

    /**
     * Success is the exact reply "OK"; the matching toast is shown here, so callers add only their
     * own follow-up. The callback's map is always null, so callers must not read it.
     */
    @Override
    public void sendEmailCert(ReceiveCallback callback)
    {
        Single<String> sendSingle = repository.sendMailCert(uid, sessionId);

        disposable.add(sendSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item ->
                {
                    boolean sent = "OK".equals(item);
                    view.showToast(context.getString(sent ? R.string.send_pw_send_email_inform : R.string.common_retry_inform));
                    callback.onReceived(sent, null);

                }, error ->
                {
                    view.showToast(context.getString(R.string.common_retry_inform));
                    callback.onReceived(false, null);
                }));
    }

    /**
     * Email code dialog tied to one amount: it sends the code email, shows the dialog only after
     * the send succeeds, and on an "OK" check calls sendKrw with that amount and closes. Cancel
     * shows the retry message and closes.
     */
    private void makeEmailLayout(String amount)
    {
        try
        {
            ConstraintLayout emailCertView = (ConstraintLayout)View.inflate(context, R.layout.alert_dialog_email_cert, null);
            AlertDialog alertDialog = AlertDialogService.makeAlertDialog(context, emailCertView, false);

            TextView requestTxt = emailCertView.findViewById(R.id.alert_dialog_email_cert_request_txt);
            TextView cancelTxt = emailCertView.findViewById(R.id.alert_dialog_email_cert_cancel_txt);
            EditText certEdtxt = emailCertView.findViewById(R.id.alert_dialog_email_cert_edtxt);

            cancelTxt.setOnClickListener(v ->
            {
                view.showToast(context.getString(R.string.common_retry_inform));
                alertDialog.dismiss();
            });

            ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.sending), true);
            progressDialog.show();

            sendEmailCert((isSuccess, map) ->
            {
                if(isSuccess)
                {
                    progressDialog.dismiss();
                    alertDialog.show();
                    AlertDialogService.modulateWidth(alertDialog, context, 0.7f);

                    requestTxt.setOnClickListener(v ->
                    {
                        String inputCertNo = TextUtils.isEmpty(certEdtxt.getText().toString()) ? "" : certEdtxt.getText().toString();

                        checkCertNo(inputCertNo, (isSuccess2, map2) ->
                        {
                            if(isSuccess2)
                            {
                                String resultMsg = (String) map2.get("resultMsg");
                                LogService.d("resultMsg : " + resultMsg);

                                if("OK".equals(resultMsg))
                                {
                                    // sendKrw gets this dialog but it is also dismissed right
                                    // away, so its later dismiss has no effect.
                                    sendKrw(amount, alertDialog);
                                    alertDialog.dismiss();
                                }
                                else
                                {
                                    view.showToast(resultMsg);
                                }
                            }
                            else
                            {
                                String resultMsg = (String) map2.get("resultMsg");

                                view.showToast(resultMsg);
                                certEdtxt.setText("");

                                LogService.d("inputCertNo : " + inputCertNo);
                            }
                        });
                    });
                }
            });
        }
        catch(NullPointerException e)
        {
            LogService.e("mkEmailCertLayout null : " + e.getMessage());
        }
        catch(NumberFormatException e)
        {
            LogService.e("mkEmailCertLayout numberError : " + e.getMessage());
        }
    }

}
