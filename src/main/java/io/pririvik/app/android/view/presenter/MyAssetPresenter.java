/*
 * Shows the user's asset wallet. It loads the wallet list and totals from the repository into the
 * adapter model and the view, and refreshes the totals when a market item updates an adapter row.
 * When an item of type "avg" is clicked, it opens an average-price dialog. The dialog's widgets
 * are kept in fields so that changeAlertView can recompute evaluation amount, profit/loss and rate
 * both while the user types a price and when live prices arrive through updateAdapter. alertDialog
 * and alertPosition tie the open dialog to its adapter row, and closeAlert clears them. Saving or
 * resetting the average price calls editAvgPrice and then reloads the asset list.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.MyAssetItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.contract.MyAssetAdapterContract;
import io.pririvik.app.android.view.contract.MyAssetContract;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyAssetPresenter implements MyAssetContract.Presenter, OnItemClickListener {
    private Context context;
    private MyAssetContract.View view;
    private DataRepository repository;
    private MyAssetAdapterContract.Model adapterModel;

    /**
     * Non-null only while an average-price dialog is open; updateAdapter checks it to decide
     * whether to refresh the dialog figures.
     */
    private AlertDialog alertDialog;
    /**
     * Widgets of the currently open dialog, rebound on every onItemClicked and written by
     * initAlertView and changeAlertView.
     */
    private TextView openAmtTxt, evalPlTxt, evalRateTxt, evalAmtTxt, openQtyTxt, lastPriceTxt;
    private EditText argPriceEdTxt;
    private ImageView symbolImg;

    /**
     * Adapter position shown in the dialog, used again by updateAdapter to fetch the refreshed
     * item for that row.
     */
    private int alertPosition;
    /**
     * Rounded average price shown when the dialog opened; the modify button compares the edited
     * price with it to skip an unchanged save.
     */
    private double firstAvgPrice;
    /**
     * openQty is the dialog item's quantity as text, parsed in every changeAlertView call.
     */
    private String uid, sessionId, symbol, openQty;
    /**
     * Kept from the last getAssetItems because the totals map in updateAdapter does not carry
     * them, so they are passed to the view again unchanged.
     */
    private String totalOpenQty, totalWthrAbleQty;

    public MyAssetPresenter(MyAssetContract.View view, MyAssetAdapterContract.Model adapterModel, DataRepository repository, Context context, String uid, String sessionId, String symbol) {
        this.view = view;
        this.adapterModel = adapterModel;
        this.repository = repository;
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        // Registering here routes every adapter item click to onItemClicked.
        adapterModel.setOnClickListener(this);
    }

    @Override
    public void attactView(MyAssetContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null)
            view = null;
    }

    @Override
    public void getAssetItems(String wallType, final String nation) {
        // Requests the list with the session's uid, sessionId and symbol plus the fixed "2"
        // argument. On success, filtered items go to the adapter and totals go to the view; on
        // failure it only logs. Results that arrive after detachView are dropped by the view null
        // check.
        repository.getWalletList(wallType, uid, sessionId, symbol, "2", nation, (result, getList, getMap) -> {
            if (result && view != null && getList != null && getMap != null) {
                //KRW, KDP 갯수에서 제거
                Observable.from((List<MyAssetItem>) getList)
                        .filter(item -> (!"KRW".equals(item.getSymbol()) && !"KDP".equals(item.getSymbol())))
                        .toList()
                        .subscribe(list -> adapterModel.addItems(list));


                String totalAmt = (String) getMap.get("totalAmt");
                String totalBidPrice = (String) getMap.get("totalBidPrice");
                totalOpenQty = (String) getMap.get("totalOpenQty");
                totalWthrAbleQty = (String) getMap.get("totalWthrAbleQty");
                String totalEval = (String) getMap.get("totalEval");
                String totalEvalPl = (String) getMap.get("totalEvalPl");
                // status must arrive as a Double; any other type in the map throws
                // ClassCastException at this cast.
                Double status = (Double) getMap.get("status");
                String totalEvalRate = (String) getMap.get("totalEvalRate");
                view.changeHighLight(status);
                view.setAssetTotalItem(totalAmt, totalBidPrice, totalEval, totalEvalPl, totalEvalRate, totalOpenQty, totalWthrAbleQty);
            } else if (!result && view != null) {
                LogService.d("실패");
            }
        });
    }

    @Override
    public void updateAdapter(TradeMarketItem item) {
        // The adapter model applies the market item and calls back with recomputed totals. Nothing
        // happens when adapterModel is null.
        if (adapterModel != null) adapterModel.updateItem(item, (result, getMap) -> {
            if (result && getMap != null) {
                // While the dialog is open, its figures are recomputed from the refreshed item at
                // alertPosition, so the last price follows the market.
                if (alertDialog != null) {
                    MyAssetItem myAssetItem = (MyAssetItem) adapterModel.getItem(alertPosition);
                    changeAlertView(myAssetItem);
                }

                String totalKrw = (String) getMap.get("totalKrw");
                String totalOpenAmt = (String) getMap.get("totalOpenAmt");
                String totalEvalPl = (String) getMap.get("totalEvalPl");
                String totalEvalRate = (String) getMap.get("totalEvalRate");
                String totalEvalAmt = (String) getMap.get("totalEvalAmt");


                // totalKrw and totalOpenAmt fill the first two slots, which getAssetItems fills
                // with totalAmt and totalBidPrice; both quantities come from the last full load.
                view.setAssetTotalItem(totalKrw, totalOpenAmt, totalEvalAmt, totalEvalPl, totalEvalRate, totalOpenQty, totalWthrAbleQty);
            }
        });
    }

    @Override
    public void onItemClicked(Map<String, Object> itemMap) {
        // Only type "avg" opens the dialog; any other or missing type logs the symbol and returns.
        // A missing position becomes -1 and is passed to getItem as is.
        String type = ((String) itemMap.get("type") == null ? "" : (String) itemMap.get("type"));

        if (!"avg".equals(type)) {
            LogService.d("테스트  : " + (String) itemMap.get("symbol"));
            return;
        }
        int position = ((Integer) itemMap.get("position") == null ? -1 : (Integer) itemMap.get("position"));
        alertPosition = position;

        // Each click inflates a new layout and replaces alertDialog and the widget fields, so only
        // the latest dialog is tracked.
        View v = View.inflate(context, R.layout.alert_dialog_asset_avg, null);
        alertDialog = new AlertDialog.Builder(context)
                .setView(v)
                .create();
        symbolImg = v.findViewById(R.id.alert_dialog_symbol_img);
        TextView symbolTxt = v.findViewById(R.id.alert_dialog_avg_symbol_txt);
        openQtyTxt = v.findViewById(R.id.alert_dialog_avg_open_qty_txt);
        openAmtTxt = v.findViewById(R.id.alert_dialog_avg_open_amt_txt);
        argPriceEdTxt = v.findViewById(R.id.alert_dialog_avg_arg_price_edtxt);
        evalAmtTxt = v.findViewById(R.id.alert_dialog_avg_eval_amt_txt);
        evalPlTxt = v.findViewById(R.id.alert_dialog_avg_eval_pl_txt);
        evalRateTxt = v.findViewById(R.id.alert_dialog_avg_eval_rate_txt);
        Button cancelBtn = v.findViewById(R.id.alert_dialog_avg_cancel_btn);
        lastPriceTxt = v.findViewById(R.id.alert_dialog_avg_last_price_txt);
        Button btnModify = v.findViewById(R.id.alert_avg_modify_btn);

        MyAssetItem myAssetItem = (MyAssetItem) adapterModel.getItem(position);
        // Must follow the findViewById calls, because initAlertView writes to those fields and
        // attaches the recalculation watcher.
        initAlertView(myAssetItem);
        symbolTxt.setText(myAssetItem.getSymbol());

        String editFlag = myAssetItem.getEditFlag();
        // Edit flag "1" turns the cancel button into a reset button that confirms and then calls
        // editAvgPrice in mode "2"; otherwise the button just dismisses the dialog.
        if ("1".equals(editFlag))
            cancelBtn.setText(context.getString(R.string.my_asset_init));
        cancelBtn.setOnClickListener(v1 -> {
            if ("1".equals(editFlag)) {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.my_asset_init_title))
                        .setMessage(context.getString(R.string.my_asset_init_inform))
                        .setPositiveButton(context.getString(R.string.my_asset_init), (dialog, which) -> {
                            String symbol = myAssetItem.getSymbol();
                            repository.editAvgPrice(uid, sessionId, symbol, "2", ConverterService.deleteComma(""), (result, getMap) -> {
                                if (result && view != null) {
                                    String resultMsg = getMap.get("returnMsg");
                                    view.showToast(resultMsg);
                                    // After a successful reset, the list reloads as "Asset" in the
                                    // current locale and the dialog closes; a failed call leaves
                                    // the dialog open.
                                    getAssetItems("Asset", LocaleService.getCurrentLocale(context));
                                    closeAlert();
                                }
                            });
                        })
                        .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                        })
                        .show();
            } else {
                alertDialog.dismiss();
                alertDialog = null;
            }
        });

        btnModify.setOnClickListener(v1 -> {
            // Commas are stripped from the typed price, and a null result counts as "0". Example:
            // with firstAvgPrice 1235.0, a typed "1,235" strips to "1235" and parses to 1235.0, so
            // the dialog closes with no request.
            String amt;
            if (ConverterService.deleteComma(argPriceEdTxt.getText().toString()) == null)
                amt = "0";
            else
                amt = ConverterService.deleteComma(argPriceEdTxt.getText().toString());

            if(firstAvgPrice == Double.parseDouble(amt)){
                closeAlert();
                return;
            }

            final String modifyAmt = amt;
            // After confirmation, mode "1" sends the new price. Cancelling the confirmation also
            // closes the average dialog.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.my_asset_modify_title))
                    .setMessage(context.getString(R.string.my_asset_modify_inform))
                    .setPositiveButton(context.getString(R.string.my_asset_modify), (dialog, which) -> {
                        String symbol = myAssetItem.getSymbol();
                        repository.editAvgPrice(uid, sessionId, symbol, "1", ConverterService.deleteComma(modifyAmt), (result, getMap) -> {
                            if (result && view != null) {
                                String resultMsg = getMap.get("returnMsg");
                                view.showToast(resultMsg);
                                getAssetItems("Asset", LocaleService.getCurrentLocale(context));
                                closeAlert();
                            }
                        });
                    })
                    .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> {
                        closeAlert();
                    })
                    .show();
        });


        argPriceEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alertDialog.show();
        // ADJUST_NOTHING keeps the dialog window from resizing or panning when the keyboard opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        LogService.d("테스트  : " + (String) itemMap.get("symbol"));
    }

    /**
     * Does nothing for a null item. The watcher closes over the item as it was when the dialog
     * opened, so typed edits recompute against that item, while updateAdapter passes the refreshed
     * one. openQty is assigned before the price setText because that setText fires the watcher,
     * and changeAlertView parses openQty. The setText calls after it then overwrite the recomputed
     * evaluation, profit/loss, rate and last price with the stored values, leaving only the open
     * amount recomputed.
     */
    private void initAlertView(MyAssetItem myAssetItem) {
        if (myAssetItem == null) return;

        argPriceEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeAlertView(myAssetItem);
            }
        });

        // The four amounts are rounded to whole numbers before display; parseDouble throws if an
        // item field is null or not numeric.
        double openAmt = Math.round(Double.parseDouble(myAssetItem.getOpenAmt()));
        double avgPrice = Math.round(Double.parseDouble(myAssetItem.getAverPrice()));
        double evalAmt = Math.round(Double.parseDouble(myAssetItem.getEvalAmt()));
        double evalPl = Math.round(Double.parseDouble(myAssetItem.getEvalPl()));
        String symbol = myAssetItem.getSymbol();
        String lastPrice = myAssetItem.getLastPrice();

        openQty = myAssetItem.getQty();

        firstAvgPrice = avgPrice;

        ConverterService.setSymbolImgSrc(context, new WeakReference<>(symbolImg), symbol);
        openQtyTxt.setText(myAssetItem.getQty());
        openAmtTxt.setText(ConverterService.addComma(String.valueOf(openAmt)));
        argPriceEdTxt.setText(ConverterService.addComma(String.valueOf(avgPrice)));
        evalAmtTxt.setText(ConverterService.addComma(String.valueOf(evalAmt)));
        evalPlTxt.setText(ConverterService.addComma(String.valueOf(evalPl)));
        evalRateTxt.setText(myAssetItem.getEvalRate());
        lastPriceTxt.setText(ConverterService.addComma(lastPrice));

    }

    /**
     * Uses last price, typed average price and openQty: evalAmt = round(last × qty), openAmt =
     * round(qty × avg), evalPl is their difference, and the rate is a percent with two decimals.
     * Example: last 1200, avg 1000, qty 3 gives 3600, 3000 and 600; round(600/3000 × 10000) =
     * 2000, shown as "20.0".
     */
    private void changeAlertView(MyAssetItem myAssetItem) {
        double lastPrice = Double.parseDouble(ConverterService.deleteComma(myAssetItem.getLastPrice()));
        String avgPriceStr = ConverterService.deleteComma(argPriceEdTxt.getText().toString());
        // An empty or null typed price returns early and leaves the previous figures on screen.
        if (avgPriceStr == null || avgPriceStr.isEmpty()) return;
        double avgPrice = Double.parseDouble(avgPriceStr);
        double quantity = Double.parseDouble(openQty);
        double evalAmt = Math.round(lastPrice * quantity);
        double openAmt = Math.round(quantity * avgPrice);

        double evalPl = evalAmt - openAmt;

        // If openAmt is 0, the division gives infinity or NaN, which Math.round turns into
        // Long.MAX_VALUE or 0.
        double evalRate = Math.round(evalPl / openAmt * 10000.0);

        lastPriceTxt.setText(ConverterService.addComma(String.valueOf(lastPrice)));
        evalAmtTxt.setText(ConverterService.addComma(String.valueOf(evalAmt)));
        openAmtTxt.setText(ConverterService.addComma(String.valueOf(openAmt)));
        evalPlTxt.setText(ConverterService.addComma(String.valueOf(evalPl)));
        evalRateTxt.setText(String.valueOf(evalRate / 100));
    }

    /**
     * Does nothing when no dialog is open. Clearing the field stops updateAdapter from refreshing
     * a dismissed dialog.
     */
    private void closeAlert() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
