/*
 * Runs the sell side of a trading screen: it splits the globally selected symbol into a market and
 * a base coin, connects a presenter and an order-book adapter, and keeps the price field, the
 * quantity field and the total in step. The presenter calls back through the view contract
 * (setPriceValue, setAbleAmountValue, setPredictFee, setETHAbleAmountValue) to fill in the tick
 * size, balance, fee and minimum values. The tick buttons, ratio buttons and sell button do
 * nothing useful until those values arrive. Text watchers tidy typed numbers, and every edit
 * recomputes the total through changeValue. Order lists pushed over the shared TMS service come in
 * through a Handler once setHandler registers it.
 */
package io.pririvik.app.android.view.fragment;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.PriceType;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.FilterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.TradeAdapter;
import io.pririvik.app.android.view.contract.TradeContract;
import io.pririvik.app.android.view.domain.KdexTickPolicy;
import io.pririvik.app.android.view.presenter.TradePresenter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TradeSellFragment extends Fragment implements TradeContract.View {

    @BindView(R.id.lastPriceEdTxt)
    EditText lastPriceEdTxt;

    @BindView(R.id.orderQtyEdTxt)
    EditText orderQtyEdTxt;

    @BindView(R.id.minPriceTxt)
    TextView minPriceTxt;

    @BindView(R.id.ableQtyTxt)
    TextView ableQtyTxt;

    @BindView(R.id.containQtyTxt)
    TextView containQtyTxt;

    @BindView(R.id.feeTxt)
    TextView feeTxt;

    @BindView(R.id.marketTxt)
    TextView marketTxt;

    @BindView(R.id.marketTxt1)
    TextView marketTxt1;

    @BindView(R.id.marketTxt2)
    TextView marketTxt2;

    @BindView(R.id.marketTxt3)
    TextView marketTxt3;

    @BindView(R.id.marketTxt4)
    TextView marketTxt4;

    @BindView(R.id.marketTxt5)
    TextView marketTxt5;

    @BindView(R.id.marketTxt6)
    TextView marketTxt6;

    @BindView(R.id.qtySymbolTxt)
    TextView qtySymbolTxt;

    @BindView(R.id.coinToKrwTxt)
    TextView coinToKrwTxt;

    @BindView(R.id.totalOrderAmountTxt)
    TextView totalOrderAmountTxt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;

    @BindView(R.id.recyclerViewLayout)
    LinearLayout recyclerViewLayout;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.coinToKrwLayout)
    LinearLayout coinToKrwLayout;

    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;

    @BindView(R.id.sendChargePriceLayout)
    LinearLayout sendChargePriceLayout;

    @BindView(R.id.sendChargePriceTxt)
    TextView sendChargePriceTxt;

    @BindView(R.id.kdaAvailableQtyLayout)
    LinearLayout ethAvailableQtyLayout;

    @BindView(R.id.ethAvailableQtyTxt)
    TextView ethAvailableQtyTxt;

    private Context mContext;
    private Unbinder unbinder;
    private TradeAdapter tradeAdapter;
    private TradePresenter tradePresenter;
    private ParseService parseService;

    /**
     * Both start empty so that the split in onCreateView and the later equals checks have a value
     * before the global symbol is read.
     */
    private String symbol = "";
    private String market = "";

    /**
     * Base coin, the part before the underscore, or the whole symbol when it has no underscore;
     * shown next to quantities.
     */
    private String marketSymbol;

    /**
     * Holds the latest price passed to setPriceValue.
     */
    private String lastPrice = "0";
    /**
     * Shared by the plus and minus buttons, each of which reloads it from the price field before
     * stepping.
     */
    private double currentPrice;
    /**
     * Null until setPriceValue runs, and both tick buttons return early while it is null.
     */
    private String tickSize;
    /**
     * Sent unchanged as the price-type argument of every sell order.
     */
    private static final String priceType = "2";
    /**
     * Available balance exactly as the presenter delivered it, commas included; stripped only when
     * it is used.
     */
    private String ableQty;
    /**
     * Minimum order amount, stored without commas; setPriceBtn returns early while this or ableQty
     * is null or empty.
     */
    private String minPrice;
    /**
     * True after the extra ETH balance request is sent. While true, the next setAbleAmountValue
     * call only clears it, and setETHAbleAmountValue also clears it.
     */
    private boolean mIsKdaEthAbleQtySend = false;

    private TmsService tmsService;

    /**
     * setPriceValue replaces this with a pattern that fits the tick size, and the non-KRW price
     * watcher formats with whichever pattern is current.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    private DecimalFormat mDFRate8 = new DecimalFormat("##0.00000000");

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // The context is held only between attach and detach; toasts, the confirm dialog and the
        // button colours all read it.
        mContext = context;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        mContext = null;
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_sell, container, false);

        // Binding must come before any view field is touched below; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);


        GlobalApplication globalApplication = GlobalApplication.getInstance();

        String sessionId = globalApplication.getSessionId();
        String uid = globalApplication.getUid();
        symbol = globalApplication.getSymbol();
        try {
            // "ABC_BTC" gives market BTC and base ABC, while "ABC" gives market KRW and base ABC.
            // A null symbol throws at contains and falls back to KRW with a null base.
            market = symbol.contains("_") ? symbol.split("_")[1] : "KRW";
            marketSymbol = symbol.contains("_") ? symbol.split("_")[0] : symbol;
        }catch (NullPointerException e) {
            market = "KRW";
            marketSymbol = symbol;
        }
        tmsService = globalApplication.getTmsService();

        marketTxt.setText(market);
        qtySymbolTxt.setText(marketSymbol);
        //btc는 비트코인, 이더리움은 이더리움이 주 언더라인이 되는 화페
        if (!"KRW".equals(market)) {
            // Only non-KRW markets get input filters; KRW prices are instead reshaped by the price
            // watcher further down.
            orderQtyEdTxt.setFilters(new InputFilter[]{new FilterService(5,3)});
            lastPriceEdTxt.setFilters(new InputFilter[]{new FilterService(9, 8)});
        }
        parseService = ParseService.getInstance();

        ArrayList<TradeActItem> tradeActItems = new ArrayList<>();

        LogService.d("uid : " + uid + " sessionId : " + sessionId + " symbol : " + symbol + " market : " + market);


        // The adapter starts empty, and the presenter fills it through the order-list requests
        // below.
        tradeAdapter = new TradeAdapter(mContext, tradeActItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(tradeAdapter);

        ContentValues contentValues = new ContentValues();
        contentValues.put("simbol", symbol);
        // Loads the depth chart page for this symbol into the embedded WebView.
        String url = ConverterService.makeChartUrl("https://exchange.example/mobile/chartDepth", contentValues);
        ConverterService.webViewSetting(mContext, url, webView);

        // The same adapter is passed twice, for both adapter roles the presenter takes.
        tradePresenter = new TradePresenter(uid, sessionId, mContext, tradeAdapter, tradeAdapter);
        tradePresenter.attachView(this);
        tradePresenter.setRepository(DataRepository.getInstance());
        // These first loads fill the order book, the send fee and the list of open orders;
        // onResume issues the same requests again.
        tradePresenter.getOrderList(symbol);
        tradePresenter.getSendFee(symbol, "1", "0", "0", "0");
        tradePresenter.getNoTradeList(symbol);

        // For a KRW-market symbol outside this list, the balance is requested for the symbol
        // itself and the ETH balance row is shown. Every other case asks for the base coin and
        // hides that row.
        List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC", "QTUM");

        if(market.equals("KRW") && !coinGuidList.contains(symbol)) {

            tradePresenter.getUserAbleAmountList(symbol, symbol);

            sendChargePriceLayout.setVisibility(View.VISIBLE);
            ethAvailableQtyLayout.setVisibility(View.VISIBLE);
        } else {

            tradePresenter.getUserAbleAmountList(marketSymbol, symbol);

            sendChargePriceLayout.setVisibility(View.VISIBLE);
            ethAvailableQtyLayout.setVisibility(View.GONE);
        }


        // The quantity watcher limits the value to three decimals. "1.23456" becomes 1.235, and
        // ".5" becomes 0.5. Rewriting the text fires the watcher again, but the new text has at
        // most three fraction digits, so the rewriting stops there.
        orderQtyEdTxt.addTextChangedListener(new TextWatcher() {
            String decimalTwo = "";

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String firstText = charSequence.toString();

                if (!TextUtils.isEmpty(firstText) && firstText.contains(".") && firstText.indexOf(".") >= 0) {

                    try {
                        //한번 더 여기서는 firstText는 숫자가 개 콤마 이므로 따라서 콤마가 있으면 지워준다
                        String fixText = firstText.replace(",", "");

                        double toDouble = Double.parseDouble(fixText);

                        if (firstText.substring(firstText.indexOf(".") + 1).length() > 3 || firstText.indexOf(".") == 0) {
                            // Rounds half-up at the third decimal through a double, so the text
                            // shows the double's own form, e.g. 2.0 rather than 2.000.
                            decimalTwo = String.valueOf((double) Math.round(toDouble * 1000) / 1000);

                            orderQtyEdTxt.setText(decimalTwo);
                            orderQtyEdTxt.setSelection(decimalTwo.length());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including the watcher's own rewrites, recomputes the total and the
                // KRW equivalent.
                changeValue();
            }


        });

        // decimalTwo remembers the last text this watcher wrote, and skipping equal text is what
        // stops setText from looping. In KRW markets, only text with digits after the point is
        // reshaped; in other markets every non-empty text is.
        lastPriceEdTxt.addTextChangedListener(new TextWatcher() {
            String decimalTwo = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String firstText = s.toString();
                if(!TextUtils.isEmpty(firstText) && !firstText.equals(decimalTwo) && "KRW".equals(market)) {
                    if(firstText.contains(".") && firstText.split("\\.").length > 1) {

                        //한번 더 여기서는 firstText는 숫자가 개 콤마 이므로 따라서 콤마가 있으면 지워준다
                        String fixText = firstText.replace(",", "");

                        double toDouble;
                        try {
                            toDouble = Double.parseDouble(fixText);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        // KRW precision depends on size: "5.678" becomes 5.68, "12.345" becomes
                        // 12.3, and "1234.5" is cut to 1234 and passed through addComma.
                        if(toDouble < 10) {
                            decimalTwo = String.valueOf((double) Math.round(toDouble * 100) / 100);
                        } else if(toDouble < 100) {
                            decimalTwo = String.valueOf((double)Math.round(toDouble * 10) / 10);
                        } else {
                            // longValue drops the fraction rather than rounding, so 1999.9 becomes
                            // 1999.
                            decimalTwo = String.valueOf(new BigDecimal(toDouble).longValue());
                            decimalTwo = ConverterService.addComma(decimalTwo);
                        }

                        lastPriceEdTxt.setText(decimalTwo);
                        lastPriceEdTxt.setSelection(decimalTwo.length());
                    }
                } else if(!TextUtils.isEmpty(firstText) && !firstText.equals(decimalTwo) && !"KRW".equals(market)) {

                    if(firstText.contains(".") && firstText.split("\\.").length > 1) {

                        if(firstText.split("\\.")[1].length() >= 9) { //처음 소수점 뒷자리가 8자리이상일때만 아래처럼 자른다. 즉 9경우부터...
                            // Nine or more fraction digits are cut, not rounded, to eight, then
                            // formatted with the current decimalFormat pattern. Shorter fractions,
                            // and text such as "1." whose split yields one part, only lose their
                            // commas.
                            decimalTwo = decimalFormat.format(new BigDecimal(firstText.replaceAll(",", "")).setScale(8, BigDecimal.ROUND_DOWN));
                        } else {
                            decimalTwo = firstText.replace(",", "");
                        }

                    } else {
                        decimalTwo = firstText.replace(",", "");
                    }

                    lastPriceEdTxt.setText(decimalTwo);
                    lastPriceEdTxt.setSelection(decimalTwo.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeValue();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the presenter lets go of this view so later callbacks do
        // not reach it.
        unbinder.unbind();
        tradePresenter.detachView();
    }

    /**
     * Sell flow: the total must reach the minimum, and the quantity must fit the balance, less the
     * send fee for listed coins. After that, a confirm dialog places the order. Any parse failure
     * is only logged, so an empty fee or minimum label ends the click with no message.
     */
    @OnClick(R.id.tradeBtn)
    public void tradeSellBtn() {
        try {



            // This local shadows the field and holds the total order amount shown, not a unit
            // price.
            double currentPrice = Double.parseDouble(ConverterService.deleteComma(totalOrderAmountTxt.getText().toString()));

            double minPrice = Double.parseDouble(ConverterService.deleteComma(minPriceTxt.getText().toString()));


            if (minPrice > currentPrice) {
                showToast(getResources().getString(R.string.bid_ask_lack_amount_inform));
                return;
            }

            double currentAmount = Double.parseDouble(ConverterService.deleteComma(ableQty));

            // The fee label is filled by setPredictFee; until then it is not a number, and the
            // click stops in the NumberFormatException handler.
            double sendChargePrice = Double.parseDouble(sendChargePriceTxt.getText().toString());

            // An unparsable quantity counts as 0, so it passes the balance check.
            double orderQty = 0;
            try {
                orderQty = Double.parseDouble(orderQtyEdTxt.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For these symbols the fee is taken from the balance: with a balance of 1.0 and a fee
            // of 0.001, a quantity of 0.9995 is refused.
            List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC");
            if(coinGuidList.contains(symbol)) {
                if(orderQty > currentAmount - sendChargePrice) {
                    showToast(getResources().getString(R.string.bid_ask_trade_fail_inform));
                    return;
                }
            } else {
                if(orderQty > currentAmount) {
                    showToast(getResources().getString(R.string.bid_ask_trade_fail_inform));
                    return;
                }
            }

            LogService.d("======>" + ConverterService.deleteComma("0.07"));


            AlertDialog.Builder ad = new AlertDialog.Builder(mContext);

            ad.setTitle(getResources().getString(R.string.bid_ask_trade_inform_title));
            ad.setMessage(getResources().getString(R.string.bid_ask_ask_trade_inform));
            // The fields are read again when the user confirms, since they may have changed while
            // the dialog was open; if either is blank, both are cleared.
            ad.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                String amount = ConverterService.deleteComma(orderQtyEdTxt.getText().toString());
                String price = ConverterService.deleteComma(lastPriceEdTxt.getText().toString());

                if (amount.equals("") || price.equals("")) {
                    showToast(getResources().getString(R.string.bid_ask_qty_blank_inform));
                    orderQtyEdTxt.setText("");
                    lastPriceEdTxt.setText("");
                    return;
                }


                LogService.d("주문 금액 : " + price + " 주문 수량 : " + amount);
                // "S" marks the order as a sell; the last argument is null for this call.
                tradePresenter.orderAdd(mContext, symbol, priceType, "S", "M", amount, price, null);

                tradeAdapter.notifyDataSetChanged();
                // Detaching and re-attaching rebuilds the view, which runs onCreateView again and
                // reloads the book, balances and fee.
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            }).setNegativeButton(getString(R.string.cancel),
                    (dialog, which) -> showToast(getResources().getString(R.string.bid_ask_retry_inform)))
                    .create().show();

        } catch (NumberFormatException e) {
            LogService.e("tradeSellBtn Click  NumberException:  " + e.getMessage());
        } catch (NullPointerException e) {
            LogService.e("tradeSellBtn Click  NullPointException:  " + e.getMessage());
        }
    }

    /**
     * Steps the price up one tick. In KRW markets with a whole-number tick, an off-grid price
     * first snaps down: with tick 5, 1003 goes to 1000 and then 1005. Ticks of 0.1 and 0.01 are
     * added directly.
     */
    @OnClick(R.id.plusBtn)
    public void plusBtnClick() {
        if(tickSize == null || "".equals(lastPriceEdTxt.getText().toString())) {
            return;
        }
        double tick = Double.parseDouble(tickSize);

        currentPrice = Double.parseDouble(lastPriceEdTxt.getText().toString().trim().replace(",", ""));

        if("KRW".equals(market)) {
            if(tick == 0.1 || tick == 0.01) {
                currentPrice += tick;
            } else {
                // snap down to the tick grid before stepping up
                double mod = currentPrice % Double.parseDouble(tickSize);
                if(mod != 0) {
                    currentPrice -= mod;
                }
                currentPrice += tick;
            }

            // The text is a plain double such as "1005.0"; the price watcher then turns it into
            // "1,005".
            lastPriceEdTxt.setText(String.valueOf(currentPrice));
        } else {

            currentPrice = currentPrice + tick;
            // Non-KRW prices are stepped without snapping and written with eight decimals through
            // makeDemical.
            lastPriceEdTxt.setText(ConverterService.makeDemical(String.valueOf(currentPrice), "8"));

        }
    }

    /**
     * Steps the price down one tick, and only while the price is above one tick, so it never
     * reaches zero.
     */
    @OnClick(R.id.minusBtn)
    public void minusBtnClick() {
        //틱사이즈가 없거나 라스트 프라이스가 없으면 그만둔다.
        if(tickSize == null || lastPriceEdTxt.getText().toString().equals("")) {
            return;
        }
        double tick = Double.parseDouble(tickSize);

        currentPrice = Double.parseDouble(ConverterService.deleteComma(lastPriceEdTxt.getText().toString().trim()));

        if(!(currentPrice > 0 && currentPrice > tick)) { //0보다 작으면 0밑으로 내러가 있으면 당연히 안되므로...
            return;
        }

        if("KRW".equals(market)) {

            if(tick == 0.1 || tick == 0.01) {
                currentPrice -= tick;
            } else {
                // With a whole-number tick, an off-grid price only snaps down (1003 becomes 1000),
                // and an on-grid price drops one tick (1000 becomes 995).
                double mod = currentPrice % Double.parseDouble(tickSize);
                if(mod != 0) {
                    currentPrice -= mod;
                } else {
                    currentPrice -= tick;
                }
            }

            lastPriceEdTxt.setText(String.valueOf(currentPrice));
        } else {

            currentPrice = currentPrice - tick;
            lastPriceEdTxt.setText(ConverterService.makeDemical(String.valueOf(currentPrice), "8"));
        }

    }

    /**
     * Each ratio button highlights its own index in btnLayout, then fills the quantity for that
     * ratio.
     */
    @OnClick(R.id.minBtn)
    public void minBtnClick() {

        changeView(0);
        setPriceBtn(PriceType.MIN);
    }

    @OnClick(R.id.quarterBtn)
    public void quarterClick() {
        changeView(1);
        setPriceBtn(PriceType.QUARTER);
    }

    @OnClick(R.id.halfBtn)
    public void halfBtnClick() {
        changeView(2);
        setPriceBtn(PriceType.HALF);

    }

    @OnClick(R.id.allBtn)
    public void allBtnClick() {
        changeView(3);
        setPriceBtn(PriceType.ALL);
    }

    /**
     * Fills the quantity field from the balance, the minimum and the current price. It does
     * nothing until setAbleAmountValue has supplied ableQty and minPrice.
     */
    private void setPriceBtn(PriceType priceType) {
        if (ableQty == null || minPrice == null || "".equals(ableQty) || "".equals(minPrice)) {
            return;
        }
        try {

            String amount = "0";
            String price = TextUtils.isEmpty(lastPriceEdTxt.getText().toString()) ? "0" : ConverterService.deleteComma(lastPriceEdTxt.getText().toString());

            // A blank field was turned into "0" above, so an empty price ends here with a toast;
            // in KRW, a price such as "0.0" sets the quantity to 0.
            if ("0".equals(ConverterService.addComma(price))) {
                showToast(getResources().getString(R.string.bid_ask_ask_price_blank_inform));
                return;
            } else if ("KRW".equals(market) && Double.parseDouble(price) == 0) {
                orderQtyEdTxt.setText("0");
                return;
            }

            String qty = ConverterService.deleteComma(ableQty);
            String min = ConverterService.deleteComma(minPrice);


            switch (priceType) {
                case MIN: // smallest quantity whose total reaches the minimum order amount

                    double minLong = Double.parseDouble(min);
                    double priceLong = Double.parseDouble(price);

                    // Rounds up so the order reaches the minimum: a minimum of 5000 at price 3000
                    // gives 1.6667, which becomes 1.667, a total of 5001.
                    amount = String.format(Locale.US, "%.3f", Math.ceil((minLong / priceLong) * 1000) / 1000);
                    break;

                case QUARTER:
                    // Quarter and half round to three decimals: a balance of 2.5 gives 0.625 for a
                    // quarter.
                    amount = String.format(Locale.US, "%.3f", (double) Math.round((Double.parseDouble(qty) * 0.25) * 1000) / 1000);
                    break;

                case HALF:
                    amount = String.format(Locale.US, "%.3f", (double) Math.round((Double.parseDouble(qty) * 0.5) * 1000) / 1000);
                    break;

                case ALL:
                    List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC");

                    // For listed coins, ALL keeps the send fee back and floors the rest: a balance
                    // of 2 with a fee of 0.5 gives "1.500". If nothing is left, the quantity stays
                    // "0".
                    if(coinGuidList.contains(symbol)) { //btc etc krw kdmp
                        double sendAmount = Double.parseDouble(sendChargePriceTxt.getText().toString());
                        double avlAmount = Double.parseDouble(qty) - sendAmount;
                        if(avlAmount > 0) {
                            amount = String.format(Locale.US, "%.3f", Math.floor((avlAmount) * 1000) / 1000);
                        }
                    } else {
                        // Floored rather than rounded, so the quantity never exceeds the balance.
                        amount = String.format(Locale.US, "%.3f", Math.floor((Double.parseDouble(qty)) * 1000) / 1000);
                    }
                    break;
            }

            orderQtyEdTxt.setText(amount);

        } catch (NumberFormatException e) {
            LogService.e("setPriceBtn Click  NumberException:  " + e.getMessage());
        } catch (NullPointerException e) {
            LogService.e("setPriceBtn Click  NullPointException:  " + e.getMessage());
        }

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each child of btnLayout is a LinearLayout whose first child is the label. The chosen label
     * gets a filled background, and the others get none and the accent text colour.
     */
    @Override
    public void changeView(int position) {
        for (int i = 0; i < btnLayout.getChildCount(); i++) {

            if (position == i) {
                TextView textView = (TextView) ((LinearLayout) btnLayout.getChildAt(i)).getChildAt(0);
                textView.setBackgroundResource(R.color.item_trade_btn_layout_color);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.base_activity_color));
            } else {
                TextView textView = (TextView) ((LinearLayout) btnLayout.getChildAt(i)).getChildAt(0);
                textView.setBackgroundResource(0);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.item_trade_btn_layout_color));

            }
        }
    }
    /**
     * This view does not use the contract's amount summary.
     */
    @Override
    public void setAmountValue(String totalAmount, String ableQty, String coinInKRW, String minPrice, String fee) {
        //nothing
    }

    @Override
    public void changeValue() {
        try {
            // An empty quantity counts as zero through nullToZero; a price that cannot be parsed
            // skips the whole update and is only logged.
            double orderQty = Double.parseDouble(parseService.nullToZero(orderQtyEdTxt.getText().toString()));
            double currentPrice = Double.parseDouble(ConverterService.deleteComma(lastPriceEdTxt.getText().toString()));

            // Total is quantity times unit price: 0.5 at 3000 gives 1500.
            double total = orderQty * currentPrice;
            totalOrderAmountTxt.setText(ConverterService.addComma(String.valueOf(total)));

            int btcPrice = GlobalApplication.getInstance().getBtc();
            int ethPrice = GlobalApplication.getInstance().getEth();

            // Only BTC and ETH markets show a KRW equivalent, the total times the global coin
            // price, rounded: a total of 0.5 with a BTC price of 40,000,000 shows 20,000,000.
            if (market.equals("BTC")) {
                coinToKrwLayout.setVisibility(View.VISIBLE);
                coinToKrwTxt.setText(ConverterService.addComma(String.valueOf(Math.round(btcPrice * Double.parseDouble(String.valueOf(total))))));

            } else if (market.equals("ETH")) {
                coinToKrwLayout.setVisibility(View.VISIBLE);
                coinToKrwTxt.setText(ConverterService.addComma(String.valueOf(Math.round(ethPrice * Double.parseDouble(String.valueOf(total))))));
            } else { //krw 일때만 출력안함
                coinToKrwLayout.setVisibility(View.GONE);
            }

        } catch (NumberFormatException e) {
            LogService.e(e.getMessage());
        }
    }

    /**
     * Takes the latest price from the presenter, derives tickSize from it through KdexTickPolicy,
     * writes the price into the field in the matching format, and scrolls the book toward that
     * price. Returns at once if either argument is null.
     */
    @Override
    public void setPriceValue(String ethPrice, String currentPrice) {
        if(ethPrice == null || currentPrice == null) return;

        lastPrice = currentPrice;

        tickSize = KdexTickPolicy.getTickSize(market, currentPrice);

        double tick = Double.parseDouble(tickSize);
        if("KRW".equals(market)) {

            String beforeSetVal;       
            // KRW formats follow the tick: with tick 0.1, "1234.56" is cut to "1,234.5";
            // whole-number ticks show grouped integers.
            if(tick == 0.1) {
                decimalFormat = new DecimalFormat("#,##0.0");
                beforeSetVal = decimalFormat.format(new BigDecimal(currentPrice.replaceAll(",", "")).setScale(1, BigDecimal.ROUND_DOWN));
            } else if(tick == 0.01) {
                decimalFormat = new DecimalFormat("#,##0.00");
                beforeSetVal = decimalFormat.format(new BigDecimal(currentPrice.replaceAll(",", "")).setScale(2, BigDecimal.ROUND_DOWN));
            } else {
                decimalFormat = new DecimalFormat("#,###");
                beforeSetVal = decimalFormat.format(new BigDecimal(currentPrice.replaceAll(",", "")));
            }

            marketTxt1.setText(market);
            marketTxt2.setText(marketSymbol);
            marketTxt3.setText(marketSymbol);
            marketTxt4.setText(market);

            lastPriceEdTxt.setText(beforeSetVal);

            // The global last price is stored without commas in both branches.
            GlobalApplication.getInstance().setLastPrice(ConverterService.deleteComma(currentPrice));
        } else {
            decimalFormat = new DecimalFormat("#,##0.00000000");
            decimalFormat.format(new BigDecimal(currentPrice.replaceAll(",", "")).setScale(8, BigDecimal.ROUND_DOWN));

            marketTxt1.setText(market);
            marketTxt2.setText(marketSymbol);
            marketTxt3.setText(marketSymbol);
            marketTxt4.setText(market);

            lastPriceEdTxt.setText(ConverterService.makeDemical(currentPrice, "8"));

            GlobalApplication.getInstance().setLastPrice(currentPrice);
        }

        // Scrolls to half the adapter's position for this price, minus one.
        int scrollValue = tradeAdapter.getPricePosition(currentPrice.replaceAll(",", ""));
        recyclerView.scrollToPosition(scrollValue/2 -1);
    }

    /**
     * Fills the balance, locked amount, fee and minimum from the presenter. On the first call for
     * a KRW-market symbol outside the list, it also asks once for the ETH balance, and the flag
     * makes the following call only reset the flag.
     */
    @Override
    public void setAbleAmountValue(String ableAmount, String lockAmount, String exchangeMoney, String fee, String minPrice) {
        if(ableAmount == null || fee == null) return;

        if(!mIsKdaEthAbleQtySend) {
            ableQtyTxt.setText(ableAmount);
            feeTxt.setText(ConverterService.addPercent(fee));
            containQtyTxt.setText(lockAmount);
            minPriceTxt.setText(minPrice);
            // Kept without commas for setPriceBtn, while the label keeps the text as delivered.
            this.minPrice = ConverterService.deleteComma(minPrice);
            ableQty = ableAmount;

            List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC", "QTUM");

            if(market.equals("KRW") && !coinGuidList.contains(symbol)) {

                marketTxt5.setText("ETH");

                // request the ETH balance once; setETHAbleAmountValue shows it
                if(!mIsKdaEthAbleQtySend) {
                    tradePresenter.getUserAbleAmountList("ETH", symbol);
                    mIsKdaEthAbleQtySend = true;
                    // The ETH row is cleared until setETHAbleAmountValue delivers the new figure.
                    ethAvailableQtyTxt.setText(null);
                }

            } else {
                // Shows the base-coin part of the symbol as the unit of the balance.
                marketTxt5.setText(symbol.split("_")[0]);
            }

        } else {
            mIsKdaEthAbleQtySend = false;
        }
    }

    /**
     * Shows the ETH balance asked for in setAbleAmountValue and ends that pending request.
     */
    @Override
    public void setETHAbleAmountValue(String totalAmount) {
        ethAvailableQtyTxt.setText(totalAmount);
        mIsKdaEthAbleQtySend = false;
    }

    /**
     * The send fee label feeds both the sell-button check and the ALL ratio. Its unit follows the
     * same ETH-or-base-coin rule as the balance.
     */
    @Override
    public void setPredictFee(String fee) {
        sendChargePriceTxt.setText(fee);


        List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC", "QTUM");

        if(market.equals("KRW") && !coinGuidList.contains(symbol)) {
            marketTxt6.setText("ETH");
        } else {
            marketTxt6.setText(symbol.split("_")[0]);
        }
    }

    @Override
    public void setMoney(String currentPriceVal) {
        if(currentPriceVal == null) return;

        String beforeSetVal = currentPriceVal;

        // KRW prices go in as given and are reshaped by the price watcher; other markets are
        // written with eight decimals.
        lastPriceEdTxt.setText("KRW".equals(market) ? beforeSetVal : ConverterService.makeDemical(beforeSetVal, "8"));

    }

    /**
     * Hides the soft keyboard from whichever view holds focus after a trade; if nothing has focus
     * it does nothing.
     */
    @Override
    public void finishTrade() {
        View viwes = getActivity().getCurrentFocus();
        if (viwes != null) {
            InputMethodManager immhide = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            immhide.hideSoftInputFromWindow(viwes.getWindowToken(), 0);
        }
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the Looper of the thread
     * that creates the fragment. Only TRADE_SELL messages whose bundle symbol matches this screen
     * refresh the list; lists for other symbols on the shared service are dropped.
     */
    private Handler tradeSellHandler = new Handler(){
        @SuppressWarnings("all")
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == TmsId.TRADE_SELL.getId()) {
                LogService.d("TradeSell 테스트 ");
                List orderList = (List) msg.obj;
                if(orderList != null) {
                    Bundle bundle = msg.getData();
                    if(symbol.equals(bundle.getString("symbol"))) {
                        tradePresenter.refreshList(orderList);
                    }
                }
            }
        }
    };

    /**
     * Reads the service again here because the one read in onCreateView may still have been null.
     */
    @Override
    public void setHandler() {
        tmsService = GlobalApplication.getInstance().getTmsService();
        if(tmsService != null) {
            tmsService.setHandler(tradeSellHandler);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume(){
        super.onResume();

        // The presenter exists only after onCreateView. The first resume therefore repeats the
        // requests made there, and later resumes refresh the book, fee, open orders and balance.
        if(tradePresenter != null) {

            tradePresenter.getOrderList(symbol);
            tradePresenter.getSendFee(symbol, "1", "0", "0", "0");
            tradePresenter.getNoTradeList(symbol);

            List coinGuidList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC", "ETC", "QTUM");
            if(market.equals("KRW") && !coinGuidList.contains(symbol)) {
                tradePresenter.getUserAbleAmountList(symbol, symbol);
            } else {
                tradePresenter.getUserAbleAmountList(marketSymbol, symbol);
            }
        }
    }
}
