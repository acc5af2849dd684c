/*
 * Screen that converts a wallet token into points of the app's current symbol, or charges it when
 * launched with the "check" extra. onCreate attaches a spinner adapter to PointPresent and asks it
 * for the wallet list. The presenter then pushes balances, prices and fees back through the
 * PointContractor.View callbacks. changeView stores the selected send symbol, available quantity
 * and last price, which changeValue needs before it can compute anything. Each edit of the
 * quantity field reruns changeValue to refresh the KRW totals, the received amount and the rate.
 * exchangeClick validates the entry and then confirms it in a dialog before calling
 * presenter.walletExchange.
 */
package io.pririvik.app.android.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.ExchangeSpinnerAdapter;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;
import io.pririvik.app.android.view.contract.PointContractor;
import io.pririvik.app.android.view.presenter.PointPresent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

public class WalletPointExchangeActivity extends AppCompatActivity implements PointContractor.View{

    @BindView(R.id.toolbar_exchange_point)
    Toolbar toolbar;

    @BindView(R.id.fragment_exchange_top_symbol_name_txt)
    TextView topSymbolNameTxt;

    @BindView(R.id.fragment_exchange_top_last_price_txt)
    TextView topLastPriceTxt;

    @BindView(R.id.fragment_exchange_my_symbol_txt)
    TextView mySymbolTxt;

    @BindView(R.id.fragment_exchange_my_krw_txt)
    TextView myKrwTxt;

    @BindView(R.id.fragment_exchange_krw_txt)
    TextView exchangeKrwTxt;

    @BindView(R.id.fragment_exchange_my_able_qty_txt)
    TextView myAbleQtyTxt;

    @BindView(R.id.fragment_exchange_my_pdng_qty_txt)
    TextView pdngQtyTxt;

    @BindView(R.id.fragment_exchange_my_pdng_krw_txt)
    TextView pdngKrwTxt;

    @BindView(R.id.fragment_exchange_receive_qty_txt)
    TextView receiveQtyTxt;

    @BindView(R.id.fragment_exchange_symbol_txt)
    TextView exchangeSymbolTxt;

    @BindView(R.id.fragment_exchange_receive_symbol_txt)
    TextView receiveSymbolTxt;

    @BindView(R.id.spinner_img)
    ImageView spinnerImg;

    @BindView(R.id.fragment_exchange_receive_krw_txt)
    TextView receiveKrwTxt;

    @BindView(R.id.fragment_exchange_qty_edtxt)
    TextView exchangeQtyEdTxt;

    @BindView(R.id.fragment_exchange_send_spinner)
    Spinner sendSpinner;

    @BindView(R.id.fragment_exchange_predict_fee_krw_txt)
    TextView predictFeeKrwTxt;

    @BindView(R.id.fragment_exchange_predict_fee_qty_txt)
    TextView predictFeeQtyTxt;

    @BindView(R.id.exchange_layout)
    LinearLayout exchangeLayout;

    @BindView(R.id.fragment_exchange_receive_btn)
    Button btn_receive;

    @BindView(R.id.tv_min)
    TextView tv_min;
    @BindView(R.id.tv_charge)
    TextView tv_charge;

    private PointPresent presenter;
    private String sendSymbol;
    private String symbol;
    /**
     * Last price of the selected send symbol, set only by changeView; it stays null until the
     * presenter first reports prices, and changeValue returns early while it is null.
     */
    private Double doubleLastPrice;
    /**
     * Minimum KRW value of an exchange outside charge mode; exchangeClick and changeValue compare
     * the rounded price-times-quantity total against it.
     */
    private double kdpLimitPoint=1000;
    /**
     * Conversion rate computed by changeValue and passed unchanged to walletExchange; it is null
     * until changeValue has run once.
     */
    private String rate;
    /**
     * Predicted fee as a decimal string from setPredictFee; changeView parses it, so a non-numeric
     * value ends in its NumberFormatException handler.
     */
    private String fee = "0";
    /**
     * Divisor for the rate; the TextWatcher passes the stored value back into changeValue, so the
     * last value received persists across edits.
     */
    private Double symbolMoney = 1.0;
    /**
     * Available quantity as received, possibly with grouping commas; deleteComma is applied before
     * every parse of it.
     */
    private String myAbleQty = "0";
    private String minQty = "0";
    /**
     * True when the Intent carries "check" set to true; this switches the button text, the hint
     * text and the rules in exchangeClick to the charge flow.
     */
    boolean check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_point_exchange);
        ButterKnife.bind(this);
        ActivityService.setToolbar(this,toolbar,false,true);

        GlobalApplication app = GlobalApplication.getInstance();
        String uId = app.getUid();
        String sessionId = app.getSessionId();

        // Falls back to an empty symbol so later equality checks and setText calls never receive
        // null.
        symbol = app.getSymbol() == null ? "" : app.getSymbol();

        ConverterService.setSymbolImgSrc(this, new WeakReference<>(spinnerImg), symbol);

        check =  getIntent().getBooleanExtra("check",false);

        if(check){
            btn_receive.setText(getResources().getString(R.string.charge));
            tv_charge.setText(getResources().getString(R.string.charge_text));
        }

        exchangeQtyEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Relies on changeValue's own guards: until changeView has stored a price,
                // doubleLastPrice is null and nothing is recalculated.
                if (s.length() > 0) {
                    changeValue(doubleLastPrice, symbolMoney, sendSymbol);
                }

                // An emptied field resets the derived amounts directly instead of recalculating,
                // because changeValue would treat empty as 0 and still write results.
                if(s.length() == 0){
                    receiveQtyTxt.setText("");
                    receiveKrwTxt.setText("0");
                    exchangeKrwTxt.setText("0");
                }

            }
        });
        // The list starts empty; the same adapter goes to the presenter, which also receives the
        // spinner before the wallet list is requested.
        ArrayList<ExchangeSpinnerItem> spinnerItemList = new ArrayList<>();
        ExchangeSpinnerAdapter adapter = new ExchangeSpinnerAdapter(spinnerItemList, this);
        sendSpinner.setAdapter(adapter);
        receiveSymbolTxt.setText(symbol);
        presenter = new PointPresent(this, uId, sessionId, symbol, DataRepository.getInstance(), adapter);
        // The view is attached before the wallet list is requested and detached again in
        // onDestroy.
        presenter.attachView(this);
        presenter.setSpinner(sendSpinner);
        presenter.getWalletList(LocaleService.getCurrentLocale(this));

    }

    /**
     * Takes the presenter's data for the selected send symbol, stores it for changeValue and
     * exchangeClick, and fills the balance and fee rows. foreignPrice is not part of the null
     * check and is parsed only for the ETH-fee symbols.
     */
    @Override
    public void changeView(final String sendSymbol, final String myAbleQty, final String pendingQty, final String lastPrice, final String foreignPrice) {
        if (sendSymbol == null || myAbleQty == null || pendingQty == null || lastPrice == null) {
            return;
        }
        try {

            this.myAbleQty = myAbleQty;

            // An available quantity of zero or less disables the input, so no amount can be typed
            // against an empty balance.
            if (Double.parseDouble( ConverterService.deleteComma(myAbleQty)) <= 0) {
                exchangeQtyEdTxt.setEnabled(false);
            } else {
                exchangeQtyEdTxt.setEnabled(true);
            }

            double dMyAbleQty = Double.parseDouble(ConverterService.deleteComma(myAbleQty));
            // pendingQty and lastPrice are parsed as given, unlike myAbleQty, so they must arrive
            // without grouping commas.
            double dPendingQty = Double.parseDouble(pendingQty);
            // Also assigns the shared field, which is what lets changeValue stop returning early.
            double dLastPrice = doubleLastPrice = Double.parseDouble(lastPrice);
            this.sendSymbol = sendSymbol;

            String str = "";
            String strKrw = "";

            // These tokens pay their fee in ETH
            if ("KDA".equals(sendSymbol) || "BTR".equals(sendSymbol) || "EYEAL".equals(sendSymbol)) {
                // The KRW fee is fee times foreignPrice, rounded. For example, fee "0.01" with
                // foreignPrice "300000" gives 3000, shown as "0.01 ETH" next to the bracketed
                // "￦3000".
                double predictFeeFloat = Double.parseDouble(fee);
                int predictKrw = (int) Math.round(Double.parseDouble(foreignPrice) * predictFeeFloat);
                str = fee + " ETH";
                strKrw = "￦" + String.valueOf(predictKrw);
                strKrw = ConverterService.addBracket(strKrw);
                predictFeeKrwTxt.setText(strKrw);
                predictFeeQtyTxt.setText(str);
            }else{
                // Otherwise the fee is counted in the send symbol itself and priced at its last
                // price: fee "2" at lastPrice 150 gives 300.
                double predictFeeFloat = Double.parseDouble(fee);
                int predictKrw = (int) Math.round(dLastPrice * predictFeeFloat);
                str = fee + " " + this.sendSymbol;
                strKrw = "￦" + String.valueOf(predictKrw);
                strKrw = ConverterService.addBracket(strKrw);
                predictFeeKrwTxt.setText(strKrw);
                predictFeeQtyTxt.setText(str);
            }



            // KRW values are rounded to whole units; for example, 12.5 available at price 80 gives
            // "1000".
            String myKrw = String.valueOf(Math.round(dLastPrice * dMyAbleQty));
            String pdngKrw = String.valueOf(Math.round(dLastPrice * dPendingQty));
            mySymbolTxt.setText(sendSymbol);
            // A KRW balance is shown as is, while other symbols are trimmed by makeDemical with
            // "8" before commas are added.
            myAbleQtyTxt.setText("KRW".equals(sendSymbol) ? ConverterService.addComma(myAbleQty) : ConverterService.addComma(ConverterService.makeDemical(myAbleQty, "8")));
            myKrwTxt.setText(ConverterService.addComma(myKrw));
            pdngQtyTxt.setText(ConverterService.addBracket(ConverterService.makeDemical(pendingQty, "8")));
            pdngKrwTxt.setText(ConverterService.addBracket(ConverterService.addComma(pdngKrw)));
        } catch (NumberFormatException numberFormatException) {
            LogService.e("WalletPointAct"+"  changeView : NumberFormat : "+numberFormatException.getMessage());
        }catch (NullPointerException nullPoint){
            LogService.e("WalletPointAct"+"  changeView : NullPoint : "+nullPoint.getMessage());
        }
    }

    /**
     * Either value being null leaves the header unchanged.
     */
    @Override
    public void changeTopView(String symbolName, String lastPrice) {
        if (symbolName == null || lastPrice == null) {
            return;
        }

        topSymbolNameTxt.setText(symbolName);
        topLastPriceTxt.setText(lastPrice);
    }

    /**
     * Checks the typed quantity in order: blank, below minQty, above the displayed available
     * balance, then the mode-specific minimum. Each failure shows a toast and returns before the
     * confirmation dialog opens.
     */
    @OnClick(R.id.fragment_exchange_receive_btn)
    public void exchangeClick() {
        if (check) {
            try {
                String sendQty = exchangeQtyEdTxt.getText().toString();
                System.out.println("sendsymbol: " + sendSymbol + "symbol : " + symbol + "exchangeQty : " + sendQty + "rate : " + rate);
                if ("".equals(sendQty)) {
                    showToast(getString(R.string.exchange_qty_blank_inform));
                    return;
                }
                double checkMinQty = Double.parseDouble(minQty);
                double dSendQty = Double.parseDouble(sendQty);
                // The available balance is read back from the displayed text, not from the
                // myAbleQty field, and is stripped of commas first.
                double dMyAbleQty = Double.parseDouble(ConverterService.deleteComma(myAbleQtyTxt.getText().toString()));

                if (checkMinQty > dSendQty) {
                    showToast(getString(R.string.charge_smaller_than_min_qty_inform));
                    // Clearing the field also fires the TextWatcher's empty branch; cleanValue
                    // then resets the same views.
                    exchangeQtyEdTxt.setText("");
                    cleanValue();
                    return;
                }

                if (dSendQty > dMyAbleQty) {
                    showToast(getString(R.string.exchange_not_enough_inform));
                    return;
                }

                // In charge mode EYEAL needs at least 1000 and every other symbol needs 200. A
                // smaller entry is replaced by the minimum with eight decimals in the default
                // locale, which reruns changeValue through the TextWatcher, and the user must tap
                // again.
                if (sendSymbol.equals("EYEAL")) {
                    if (dSendQty < 1000) {
                        showToast(getString(R.string.charge_alert));
                        sendQty = String.format(Locale.US,"%.8f", Double.valueOf(1000));
                        exchangeQtyEdTxt.setText(sendQty);
                        return;
                    }
                } else {
                    if (dSendQty < 200) {
                        showToast(getString(R.string.charge_alert));
                        sendQty = String.format(Locale.US,"%.8f", Double.valueOf(200));
                        exchangeQtyEdTxt.setText(sendQty);
                        return;
                    }
                }

                // Copied to a final local so the lambda can capture it; sendSymbol, symbol and
                // rate are fields, so their values are read when the user confirms.
                final String finalSendQty = sendQty;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle(getString(R.string.charge_exchange_inform_title))
                        .setMessage(getString(R.string.charge_exchange_inform))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                            presenter.walletExchange(sendSymbol, symbol, finalSendQty, rate, "M");
                        })
                        .setNegativeButton(getString(R.string.cancel), ((dialog, which) -> showToast(getString(R.string.common_retry_inform)))
                        )
                        .show();
            } catch (NumberFormatException numberFormatException) {
                LogService.e(" exchangeClick NumberFormatException : " + numberFormatException.getMessage());

            }
        } else {
            try {
                String sendQty = exchangeQtyEdTxt.getText().toString();
                if ("".equals(sendQty)) {
                    showToast(getString(R.string.exchange_qty_blank_inform));
                    return;
                }
                double checkMinQty = Double.parseDouble(minQty);
                double dSendQty = Double.parseDouble(sendQty);
                double dMyAbleQty = Double.parseDouble(ConverterService.deleteComma(myAbleQtyTxt.getText().toString()));
                // Rounded KRW value of the request: 0.5 at lastPrice 1500 is 750, which is below
                // kdpLimitPoint.
                double totKrw = Math.round(doubleLastPrice * dSendQty);
                if (checkMinQty > dSendQty) {
                    showToast(getString(R.string.exchange_smaller_than_min_qty_inform));
                    exchangeQtyEdTxt.setText("");
                    cleanValue();
                    return;
                }

                if (dSendQty > dMyAbleQty) {
                    showToast(getString(R.string.exchange_not_enough_inform));
                    return;
                }

                if (totKrw < kdpLimitPoint) {
                    showToast(getString(R.string.exchange_point_min_charge_point_inform));
                    // Suggests the quantity worth exactly kdpLimitPoint: at lastPrice 400 that is
                    // 1000/400, written as 2.5 with eight decimals.
                    sendQty = String.format(Locale.US,"%.8f", Double.valueOf(kdpLimitPoint / doubleLastPrice));
                    exchangeQtyEdTxt.setText(sendQty);
                    return;
                }

                final String finalSendQty = sendQty;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder
                        .setTitle(getString(R.string.exchange_exchange_inform_title))
                        .setMessage(getString(R.string.exchange_exchange_inform))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                            presenter.walletExchange(sendSymbol, symbol, finalSendQty, rate, "M");
                        })
                        .setNegativeButton(getString(R.string.cancel), ((dialog, which) -> showToast(getString(R.string.common_retry_inform)))
                        )
                        .show();
            } catch (NumberFormatException numberFormatException) {
                LogService.e(" exchangeClick NumberFormatException : " + numberFormatException.getMessage());

            } catch (NullPointerException nullPointerException) {
                LogService.e(" exchangeClick NullPointerException : " + nullPointerException.getMessage());
            }
        }
    }

    /**
     * Recomputes the KRW value, received amount and rate from the typed quantity and the stored
     * doubleLastPrice. It returns at once until changeView has stored a send symbol and a balance.
     */
    @Override
    public void changeValue(Double lastPrice, Double symbolMoney, String sendSymbolName) {
        if (lastPrice == null || symbolMoney == null || sendSymbol == null || myAbleQty == null) {
            return;
        }
        try {
            this.symbolMoney = symbolMoney;

            // An empty field counts as 0, so every result becomes 0.
            String stringSendQty = TextUtils.isEmpty(exchangeQtyEdTxt.getText().toString()) ? "0" : exchangeQtyEdTxt.getText().toString();
            Double sendQty = Double.parseDouble(ConverterService.deleteComma(stringSendQty));

            // An entry above the balance is replaced by the balance with eight decimals. That
            // setText fires the TextWatcher again, which reruns this method with a value that now
            // passes.
            if (sendQty > Double.parseDouble( ConverterService.deleteComma(myAbleQty))) {
                exchangeQtyEdTxt.setText(ConverterService.makeDemical(ConverterService.deleteComma(myAbleQty), "8"));
                return;
            }

            double totKrw = 0;
            double receiveQty = 0;
            double providerMoney = 0;

            // For KDMP the received amount is a fixed multiple of the sent quantity: 1000 per
            // EYEAL, 200 per other symbol. The rate is that multiple divided by symbolMoney; for
            // example, 3 of another symbol receives 600 and, with symbolMoney 1.0, gives rate
            // "200.0".
            if ("KDMP".equals(symbol)) {

                    totKrw = Math.round(sendQty * doubleLastPrice);
                    if (sendSymbol.equals("EYEAL")) {
                        receiveQty = Math.round(sendQty * 1000);
                        // Quantities below the multiple are drawn in base_up_color, the same
                        // threshold that exchangeClick enforces in charge mode.
                        if(sendQty < 1000){
                        receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_up_color));
                    }else {
                        receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_black_color));
                    }
                        providerMoney = 1000;
                        rate = String.valueOf(providerMoney / symbolMoney);
                    } else {
                        receiveQty = Math.round(sendQty * 200);
                        if(sendQty < 200){
                            receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_up_color));
                        }else {
                            receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_black_color));
                        }
                        providerMoney = 200;
                        rate = String.valueOf(providerMoney / symbolMoney);
                    }

                exchangeKrwTxt.setText(ConverterService.addComma(String.valueOf(totKrw)));
                receiveQtyTxt.setText(ConverterService.addComma(String.valueOf(receiveQty)));
                // Here the received KRW row shows the same number as the received quantity.
                receiveKrwTxt.setText(ConverterService.addComma(String.valueOf(receiveQty)));

                if (sendSymbol.equals("EYEAL")) {
                    tv_min.setText("1000" + " " + sendSymbol);
                } else {
                    tv_min.setText("200" + " " + sendSymbol);
                }


            } else {
                // Other target symbols receive the KRW value itself, and the rate is lastPrice
                // over symbolMoney. For example, 0.5 at 1500 gives 750, below kdpLimitPoint, so it
                // is drawn in base_up_color.
                totKrw = Math.round(sendQty * doubleLastPrice);

                if (totKrw < kdpLimitPoint) {
                    receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_up_color));
                } else {
                    receiveQtyTxt.setTextColor(ContextCompat.getColor(this, R.color.base_black_color));
                }

                rate = String.valueOf(doubleLastPrice / symbolMoney);
                exchangeKrwTxt.setText(ConverterService.addComma(String.valueOf(totKrw)));
                receiveQtyTxt.setText(ConverterService.addComma(String.valueOf(totKrw)));
                receiveKrwTxt.setText(ConverterService.addComma(String.valueOf(totKrw)));
            }
        } catch (NumberFormatException numberFormatException) {
            LogService.e("changeValue NumberFormatException: " + numberFormatException.getMessage());
        } catch (NullPointerException nullPointerException) {
            LogService.e("changeValue NullPointerException: " + nullPointerException.getMessage());

        }

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPredictFee(String fee) {
        this.fee = fee;
    }

    @Override
    public void cleanValue() {
        exchangeQtyEdTxt.setText("");
        receiveQtyTxt.setText("");
        receiveKrwTxt.setText("0");
        exchangeKrwTxt.setText("0");
    }

    @Override
    public void changeSymbol(String symbolName) {
        exchangeSymbolTxt.setText(symbolName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Only the toolbar's home button is handled, and it closes the screen; any other item returns
     * false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return false;
    }
}
