/*
 * Runs the buy-order entry screen for one trading pair. onCreateView splits the global symbol into
 * a quote market and a quantity symbol, loads the chart web view and attaches a TradePresenter.
 * That presenter fetches orders, balances and the send fee, and answers through the
 * TradeContract.View callbacks, which fill the price, balance and fee fields. Text watchers on the
 * price and quantity inputs reformat what is typed and call changeValue to recompute the total.
 * Buttons set the quantity as a share of the orderable amount, step the price by the tick size, or
 * submit after two confirmation dialogs. Fields such as market, tickSize, orderAbleAmount,
 * feeRate, minPrice and nowprice are shared state, written by the callbacks and read by the
 * buttons.
 */
package io.pririvik.app.android.view.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import java.util.List;
import java.util.Locale;

/**
 * 매수 정보 입력 화면을 담당하는 클래스
 */


public class TradeBuyFragment extends Fragment implements TradeContract.View {

    @BindView(R.id.total_order_price_text)
    TextView totalOrderPriceTxt;

    @BindView(R.id.view_trade_btn_layout)
    LinearLayout btnLayout;

    @BindView(R.id.last_price_ed_text)
    EditText lastPriceEdTxt;

    @BindView(R.id.order_qty_ed_text)
    EditText orderQtyEdTxt;

    @BindView(R.id.trade_buy_coin_to_krw_text)
    TextView coinToKrwTxt;

    @BindView(R.id.fragment_trade_buy_coin_to_krw)
    LinearLayout coinToKrwLayout;

    @BindView(R.id.main_chart_web_view)
    WebView webView;

    @BindView(R.id.contain_amount_text)
    TextView containAmountTxt;

    @BindView(R.id.order_able_amount_text)
    TextView orderAbleAmountTxt;

    @BindView(R.id.interface_item_qty_text)
    TextView qtySymbolTxt;

    @BindView(R.id.min_price_text)
    TextView minPriceTxt;

    @BindView(R.id.fee_text)
    TextView feeTxt;

    @BindView(R.id.send_charge_price_text)
    TextView sendChargePriceTxt;

    @BindView(R.id.eth_available_qty_text)
    TextView ethAvailableQtyTxt;

    @BindView(R.id.fragment_trade_item_right_layout)
    LinearLayout rightLayout;

    @BindView(R.id.recycler_view_trade_item_layout)
    LinearLayout recyclerViewLayout;

    @BindView(R.id.trade_act_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.fragment_trade_buy_eth_available_qty_layout)
    LinearLayout ethAvailableQtyLayout;

    @BindView(R.id.trade_item_send_charge_price_layout)
    LinearLayout sendChargePriceLayout;

    @BindView(R.id.market_text1)
    TextView marketTxt1;

    @BindView(R.id.market_text2)
    TextView marketTxt2;

    @BindView(R.id.market_text3)
    TextView marketTxt3;

    @BindView(R.id.market_text4)
    TextView marketTxt4;

    @BindView(R.id.market_text5)
    TextView marketTxt5;

    @BindView(R.id.market_text6)
    TextView marketTxt6;

    @BindView(R.id.trade_item_market_text)
    TextView marketTxt;

    private Unbinder unbinder;
    /**
     * Starts at "0" and is replaced in setPriceValue from KdexTickPolicy, so the plus and minus
     * buttons step by zero until a price has arrived.
     */
    private String tickSize = "0";
    /**
     * Written only by setPriceValue with the raw price string it receives.
     */
    private String lastPrice = "0";
    /**
     * The quote currency: the part after "_" in the symbol, or "KRW" when the symbol has no "_".
     * Almost every formatting and validation branch in this class switches on whether it equals
     * "KRW".
     */
    private String market = "";
    private String symbol = "";
    /**
     * For symbol "ABC_ETH" these become market "ETH", marketSymbol "ETH" and qtySymbol "ABC". For
     * symbol "ABC" they become market "KRW", with marketSymbol and qtySymbol both "ABC".
     */
    private String marketSymbol;
    private String qtySymbol;

    /**
     * setPriceValue reassigns this to match the tick precision, so the pattern the non-KRW price
     * watcher formats with depends on the last price received.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    /**
     * Always shows eight fixed decimals; used for the available quantity text in
     * setAbleAmountValue.
     */
    private DecimalFormat mDFRate8 = new DecimalFormat("##0.00000000");

    private TradePresenter tradePresenter;
    private Context mContext;
    private ParseService parseService;

    /**
     * Working value for the plus and minus buttons, reparsed from the price field on each click.
     */
    private double currentPrice;
    /**
     * The last price pushed through setPriceValue. tradeBuyBtn compares the typed price against it
     * to decide whether to warn about a large deviation.
     */
    private double nowprice;
    /**
     * Filled by setAmountValue (commas removed) or setAbleAmountValue (as given). Readers still
     * call deleteComma, so both forms work.
     */
    private String orderAbleAmount;
    private String feeRate;
    private String minPrice;
    private static final String priceType = "2";
    private TradeAdapter tradeAdapter;
    private TmsService tmsService;

    /**
     * Receives live pushes from the TmsService once setHandler registers it. Only messages whose
     * what equals the TRADE_BUY id are handled; obj carries a list of TradeActItem and the data
     * bundle carries the symbol.
     */
    private Handler tradeBuyHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TmsId.TRADE_BUY.getId()) {
                LogService.d("TradeBuy 테스트 ");
                List<TradeActItem> marketOrderAct = (List) msg.obj;

                // A null list is ignored, leaving the current rows unchanged.
                if (marketOrderAct != null) {
                    String item = msg.getData()
                            .getString("symbol");

                    // Pushes for any other pair are dropped, so only the pair shown on this screen
                    // refreshes the list.
                    if (symbol.equals(item)) {
                        tradePresenter.refreshList(marketOrderAct);
                    }
                }
            }
        }
    };

    /**
     * 프래그먼트를 생성함과 동시에 초기화 작업을 진행하는 메소드
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_trade_buy, container, false);
        // Must run before any bound view is used; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Quantity watcher: limits input to three decimals and recomputes the total after every
        // change.
        orderQtyEdTxt.addTextChangedListener(new TextWatcher() {
            String result = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String inputValue = s.toString();
                double d;
                if (!TextUtils.isEmpty(inputValue)) {
                    // The contains check already implies indexOf >= 0, so the body runs only when
                    // the text holds a dot.
                    if (inputValue.contains(".") && inputValue.indexOf(".") >= 0) {
                        try {
                            String replaceText = inputValue.replace(",", "");
                            d = Double.parseDouble(replaceText);
                            String afterDotIndex = inputValue.substring(inputValue.indexOf(".") + 1);
                            // Rounds when more than three decimals are typed, or when the text
                            // starts with a dot. Example: "1.5678" gives round(1567.8) = 1568, so
                            // the field becomes "1.568". Input ".5" becomes "0.5". The rewritten
                            // text has at most three decimals and does not start with a dot, so
                            // the re-entrant call makes no further change.
                            if (afterDotIndex.length() > 3 || inputValue.indexOf(".") == 0) {
                                d = (Math.round(d * 1000) / 1000.0);
                                result = String.valueOf(d);
                                orderQtyEdTxt.setText(result);
                                orderQtyEdTxt.setSelection(result.length());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for the text this watcher itself writes, so the total always follows
                // the final value.
                changeValue();
            }
        });

        // Price watcher. result remembers the last text it wrote, and the equals(result) checks
        // stop it reacting to its own setText and looping.
        lastPriceEdTxt.addTextChangedListener(new TextWatcher() {
            String result = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence source, int start, int before, int count) {
                String inputValue = source.toString();
                double d;
                if (!TextUtils.isEmpty(inputValue) && !inputValue.equals(result) && "KRW".equals(market)) {
                    // Acts only when digits follow the dot. "5." splits into one part, so a
                    // trailing dot is left alone while the user keeps typing.
                    if (inputValue.contains(".") &&
                            inputValue.split("\\.").length > 1) {
                        try {
                            String replaceText = inputValue.replace(",", "");

                            d = Double.parseDouble(replaceText);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unparseable text is left unchanged and no rewrite happens.
                            return;
                        }
                        // KRW precision depends on size. "5.678" gives round(567.8) / 100 = 5.68.
                        // "56.78" gives round(567.8) / 10 = 56.8. "1234.5" keeps only the integer
                        // part, 1234, which is then passed through addComma.
                        if (d < 10) {
                            d = (Math.round(d * 100) / 100.0);
                            result = String.valueOf(d);
                        } else if (d < 100) {
                            d = (Math.round(d * 10) / 10.0);
                            result = String.valueOf(d);
                        } else {
                            BigDecimal c = new BigDecimal(d);
                            result = String.valueOf(c.longValue());
                            result = ConverterService.addComma(result);
                        }
                        lastPriceEdTxt.setText(result);
                        lastPriceEdTxt.setSelection(result.length());
                    }
                } else if (!TextUtils.isEmpty(inputValue) && !inputValue.equals(result) && !"KRW".equals(market)) {
                    if (inputValue.contains(".") &&
                            inputValue.split("\\.").length > 1) {
                        // Non-KRW prices keep at most eight decimals. "0.123456789" is floored to
                        // 0.12345678 and formatted with the current decimalFormat.
                        if (inputValue.split("\\.")[1].length() >= 9) { // 소숫점 8자리로 끊음
                            result = decimalFormat.format(new BigDecimal(inputValue.replaceAll(",", "")).setScale(8, BigDecimal.ROUND_FLOOR));
                        } else {
                            // With eight or fewer decimals, only the commas are stripped.
                            result = inputValue.replace(",", "");
                        }

                    } else {
                        result = inputValue.replace(",", "");
                    }

                    // Runs for every non-KRW change that differs from result, including plain
                    // integers. The re-entrant call sees equal text and stops.
                    lastPriceEdTxt.setText(result);
                    lastPriceEdTxt.setSelection(result.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeValue();
            }
        });

        // Starts empty; the presenter and the handler fill the adapter later.
        ArrayList<TradeActItem> tradeActItems = new ArrayList<>();
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        String sessionId = globalApplication.getSessionId();
        String uid = globalApplication.getUid();

        symbol = globalApplication.getSymbol();
        try {
            // These three lines assume the symbol has at most the form "QTY_MARKET"; a symbol
            // without "_" is treated as a KRW pair.
            market = symbol.contains("_") ? symbol.split("_")[1] : "KRW";
            marketSymbol = symbol.contains("_") ? symbol.split("_")[1] : symbol;
            qtySymbol = symbol.contains("_") ? symbol.split("_")[0] : symbol;
        } catch (NullPointerException e) {
            market = "KRW";
            marketSymbol = qtySymbol = symbol;
        }

        tmsService = globalApplication.getTmsService();

        // 차트 뎁스 웹뷰 로드
        ContentValues contentValues = new ContentValues();
        // The symbol goes under the key the chart URL builder receives, so the depth chart shows
        // the same pair.
        contentValues.put("simbol", symbol);

        String url = ConverterService.makeChartUrl("https://exchange.example/mobile/chartDepth", contentValues);
        ConverterService.webViewSetting(mContext, url, webView);

        marketTxt.setText(market);
        qtySymbolTxt.setText(qtySymbol);

        parseService = ParseService.getInstance();

        LogService.d("uid : " + uid + " symbol : " + symbol + " market : " + market);

        tradeAdapter = new TradeAdapter(mContext, tradeActItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(tradeAdapter);

        // Posted so it runs after layout, when the width is measured. The width is stored globally
        // only while it is still zero. The null check covers a view that was unbound before the
        // post ran.
        recyclerViewLayout.post(() -> {
            if (recyclerViewLayout != null && GlobalApplication.getInstance().getWidth() == 0) {
                int width1 = recyclerViewLayout.getWidth();
                LogService.d(width1 + "");
                globalApplication.setWidth(width1);
            }
        });

        tradePresenter = new TradePresenter(uid, sessionId, mContext, tradeAdapter, tradeAdapter);
        tradePresenter.setRepository(DataRepository.getInstance());
        // Attached before the requests below so their callbacks can reach this view.
        tradePresenter.attachView(this);
        tradePresenter.getOrderList(symbol);
        tradePresenter.getNoTradeList(symbol);

        // ETH / XXX 마켓일 시 해당 코인으로 ABLE AMOUNT 받아옴.
        if (symbol.contains("_")) {
            tradePresenter.getUserAbleAmountList(marketSymbol, symbol);
        } else {
            tradePresenter.getUserAmountList(market, marketSymbol);
        }
        tradePresenter.getSendFee(symbol, "1", "0", "0", "0");

        // XXX / KRW 마켓일 시 send charge price 레이아웃 가림
        if (market.equals("KRW")) {
            sendChargePriceLayout.setVisibility(View.GONE);
            ethAvailableQtyLayout.setVisibility(View.GONE);
        } else {
            sendChargePriceLayout.setVisibility(View.VISIBLE);
            ethAvailableQtyLayout.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * 프래그먼트 뷰를 없앨 때 바인딩을 해제하고 프레젠터에서 뷰를 분리하는 메소드
     */

    @Override
    public void onDestroyView() {
        // After unbind the @BindView fields are cleared, which is why changeValue checks for null
        // views.
        super.onDestroyView();
        unbinder.unbind();
        // Detaches the view so later presenter callbacks do not reach this torn-down view.
        tradePresenter.detachView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Toasts and dialogs use this context, so they need the fragment to be attached; onDetach
        // clears it.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * 최소 구매를 위한 구매 수량을 설정해주는 메소드
     */
    @OnClick(R.id.simpleBtnMin)
    public void minBtnClick() {
        // Index 0 to 3 matches the child position of the button in btnLayout that changeView
        // highlights; setPriceBtn then fills the quantity.
        changeView(0);
        setPriceBtn(PriceType.MIN);
    }

    /**
     * 1/4 구매를 위한 구매 수량을 설정해주는 메소드
     */
    @OnClick(R.id.simpleBtnQuarter)
    public void QuarterClick() {
        changeView(1);
        setPriceBtn(PriceType.QUARTER);
    }

    /**
     * 1/2 구매를 위한 구매 수량을 설정해주는 메소드
     */

    @OnClick(R.id.simpleBtnHalf)
    public void halfBtnClick() {
        changeView(2);
        setPriceBtn(PriceType.HALF);
    }


    /**
     * 최대 구매를 위한 구매 수량을 설정해주는 메소드
     */

    @OnClick(R.id.simpleBtnAll)
    public void allBtnClick() {
        changeView(3);
        setPriceBtn(PriceType.ALL);
    }

    /**
     * 틱 단위만큼 가격을 올려주는 메소드
     */

    @OnClick(R.id.buttonPlus)
    public void plusBtnClick() {
        // Needs a non-empty price field; an empty tickSize or price text would fail in
        // parseDouble.
        if (tickSize != null && !"".equals(lastPriceEdTxt.getText().toString())) {
            double tickDouble = Double.parseDouble(tickSize);
            String lastPrice = lastPriceEdTxt.getText().toString().trim().replace(",", "");
            currentPrice = Double.parseDouble(lastPrice);

            if ("KRW".equals(market)) {
                // Ticks of 0.1 and 0.01 are added directly. Larger KRW ticks first snap the price
                // down to a tick multiple and then add one tick. Example: price 1234 with tick 5
                // gives remain 4, then 1230, then 1235.
                if (tickDouble == 0.1 || tickDouble == 0.01) {
                    currentPrice += tickDouble;
                } else {
                    double remain = currentPrice % Double.parseDouble(tickSize);

                    if (remain != 0) {
                        currentPrice -= remain;
                    }

                    currentPrice += tickDouble;
                }


                // The text is written as a double string such as "1235.0". The KRW price watcher
                // then rewrites it, here through its integer branch.
                lastPriceEdTxt.setText(String.valueOf(currentPrice));
            } else {
                currentPrice += tickDouble;
                String value = String.valueOf(currentPrice);
                // Non-KRW prices are passed to makeDemical with "8", matching the eight-decimal
                // limit of the watcher.
                value = ConverterService.makeDemical(value, "8");
                lastPriceEdTxt.setText(value);
            }

        }
    }

    /**
     * 틱 단위만큼 가격을 내려주는 메소드
     */


    @OnClick(R.id.buttonMinus)
    public void minusBtnClick() {
        if (tickSize != null && !"".equals(lastPriceEdTxt.getText().toString())) {

            double tickDouble = Double.parseDouble(tickSize);

            String lastPrice = lastPriceEdTxt.getText().toString().trim();

            lastPrice = ConverterService.deleteComma(lastPrice);

            currentPrice = Double.parseDouble(lastPrice);

            // Lowers the price only while it is above one tick, so a click never takes it to one
            // tick or below.
            if (currentPrice > tickDouble && currentPrice > 0) {
                if ("KRW".equals(market)) {
                    if (tickDouble == 0.1 || tickDouble == 0.01) {
                        currentPrice -= tickDouble;
                    } else {
                        // Off-grid KRW prices only snap down to the grid on this click; on-grid
                        // prices drop by one tick. Example with tick 5: 1234 becomes 1230, and
                        // 1230 becomes 1225.
                        double remain = currentPrice % Double.parseDouble(tickSize);

                        if (remain != 0) {
                            currentPrice -= remain;
                        } else {
                            currentPrice -= tickDouble;
                        }
                    }

                    lastPriceEdTxt.setText(String.valueOf(currentPrice));
                } else {
                    currentPrice -= tickDouble;
                    String value = String.valueOf(currentPrice);
                    value = ConverterService.makeDemical(value, "8");
                    lastPriceEdTxt.setText(value);
                }
            }
        }
    }

    /**
     * 정보를 입력받았으니 실제 구매로 연계할 경고창이 출력되는 메소드
     */


    @OnClick(R.id.buttonBuy)
    public void tradeBuyBtn() {
        // Checks run in order: the minimum order amount, then the balance, then the price
        // deviation. The first failing check ends the method.
        try {
            String total = totalOrderPriceTxt.getText().toString();
            total = ConverterService.deleteComma(total);

            double ta = Double.parseDouble(total);
            double b = Double.parseDouble(ConverterService.deleteComma(minPriceTxt.getText().toString()));

            // 최소 주문 금액 미만인 경우
            if (b > ta) {
                Toast.makeText(mContext, getResources().getString(R.string.bid_ask_lack_amount_inform), Toast.LENGTH_SHORT).show();
                return;
            }

            double orderAbleAmount = Double.parseDouble(ConverterService.deleteComma(this.orderAbleAmount));

            if ("KRW".equals(market)) {
                // feeRate is a percent. Example: total 100,000 with fee "0.05" needs an orderable
                // amount of at least 100,050.
                if (orderAbleAmount < ta + (Double.parseDouble(feeRate) / 100) * ta) {
                    showToast(getResources().getString(R.string.bid_ask_trade_fail_inform_price));
                    return;
                }
            } else {
                // Non-KRW orders must cover the total plus the send charge, which is parsed from
                // its text, so that text must be a plain number.
                if (orderAbleAmount < ta + Double.parseDouble(sendChargePriceTxt.getText().toString())) {
                    showToast(getResources().getString(R.string.bid_ask_trade_fail_inform));
                    return;
                }
            }
            // diff and the next step cancel out, so result becomes |1 - entered / nowprice|.
            // Example: nowprice 1000 with entered 1400 gives 0.4, which is above 0.3 and shows the
            // warning dialog; entered 800 gives 0.2 and goes straight to alertBuy.
            double diff = nowprice - Double.parseDouble(ConverterService.deleteComma(lastPriceEdTxt.getText().toString()));
            double result = nowprice - diff;
            result = 1 - result / nowprice;

            result = Math.abs(result);
            if (result > 0.3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

                builder.setTitle(R.string.bid_ask_diff_title);
                builder.setMessage(R.string.bid_ask_diff_message);

                DialogInterface.OnClickListener AlertListener = (dialog, which) -> {
                    alertBuy();
                };

                DialogInterface.OnClickListener cancel = (dialog, which) -> { showToast(getContext().getString(R.string.alert_canceled)); };

                builder.setPositiveButton("주문", AlertListener)
                        .setNegativeButton(getString(R.string.cancel), cancel)
                        .create().show();
            } else {
                alertBuy();
            }

        } catch (NullPointerException e) {
            LogService.e("tradeBuyBtnClick NullPointException " + e.getMessage());
        } catch (NumberFormatException e) {
            LogService.e("tradeBuyBtnClick NumberException " + e.getMessage());
        }
    }

    /**
     * Final confirmation step, reached directly or from the deviation warning. Only the positive
     * button sends the order.
     */
    public void alertBuy() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setTitle(getResources().getString(R.string.bid_ask_trade_inform_title));
        builder.setMessage(getResources().getString(R.string.bid_ask_bid_trade_inform));
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            String orderQty = orderQtyEdTxt.getText().toString();
            String lastPrice = lastPriceEdTxt.getText().toString();
            orderQty = ConverterService.deleteComma(orderQty);
            lastPrice = ConverterService.deleteComma(lastPrice);
            // Re-reads both fields at confirm time, since they may have changed while the dialog
            // was open.
            if (!"".equals(orderQty) && !"".equals(lastPrice)) {
                double total = Double.parseDouble(ConverterService.deleteComma(orderAbleAmount));
                double me = Double.parseDouble(orderQty) * Double.parseDouble(lastPrice);

                // This second balance check compares quantity times price, with no fee or send
                // charge added.
                if (total < me) {
                    showToast("보유 금액이 부족합니다.");
                    return;
                }

                LogService.d("주문 금액 : " + lastPrice + " 주문 수량 : " + orderQty);

                // Sends a buy with the literal codes given here, using the comma-free quantity and
                // price strings.
                tradePresenter.orderAdd(mContext, symbol, "2", "B", "M", orderQty, lastPrice, null);

                tradeAdapter.notifyDataSetChanged();

                // Detaching and re-attaching destroys and recreates the view. onCreateView then
                // runs again, rebuilding the bindings and the presenter, and refetches every list
                // and amount.
                getFragmentManager().beginTransaction().detach(this).attach(this).commit();
            } else {
                // An empty quantity or price clears both fields, which also resets the total
                // through the watchers.
                Toast.makeText(mContext, getResources().getString(R.string.bid_ask_qty_blank_inform), Toast.LENGTH_SHORT).show();
                orderQtyEdTxt.setText("");
                lastPriceEdTxt.setText("");
            }
        };

        DialogInterface.OnClickListener negativeListener = (dialog, which) -> showToast(getResources().getString(R.string.bid_ask_retry_inform));

        builder.setPositiveButton(getString(R.string.confirm), positiveListener)
                .setNegativeButton(getString(R.string.cancel), negativeListener)
                .create().show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 키패드 버튼을 설정해주는 메소드
     *
     * @param viewNumber 몇번째 버튼인지 (0 == 최소, 3 == 최대)
     */
    @Override
    public void changeView(int viewNumber) {
        // Assumes every child of btnLayout is a LinearLayout whose first child is a TextView. The
        // chosen index gets the highlight background and colour; every other child has its
        // background cleared with resource 0.
        for (int i = 0; i < btnLayout.getChildCount(); i++) {
            if (viewNumber == i) {
                LinearLayout v = (LinearLayout) btnLayout.getChildAt(i);
                TextView t = (TextView) v.getChildAt(0);
                t.setBackgroundResource(R.color.item_trade_btn_layout_color);
                t.setTextColor(ContextCompat.getColor(mContext, R.color.base_activity_color));
            } else {
                LinearLayout v = (LinearLayout) btnLayout.getChildAt(i);
                TextView t = (TextView) v.getChildAt(0);
                t.setBackgroundResource(0);
                t.setTextColor(ContextCompat.getColor(mContext, R.color.item_trade_btn_layout_color));
            }
        }
    }

    /**
     * 오더를 넣을 총액을 설정해주는 메소드
     */

    @Override
    public void changeValue() {
        try {
            // Guards against calls after onDestroyView, when the bound views are gone.
            if (orderQtyEdTxt == null || lastPriceEdTxt == null) return;
            String qty = parseService.nullToZero(orderQtyEdTxt.getText().toString());
            // An empty price makes parseDouble throw NumberFormatException, which is logged, and
            // the shown total keeps its previous value.
            String price = lastPriceEdTxt.getText().toString();

            price = ConverterService.deleteComma(price);
            double total = Double.parseDouble(qty) * Double.parseDouble(price);

            GlobalApplication globalApplication = GlobalApplication.getInstance();
            int btcValue = globalApplication.getBtc();
            int ethValue = globalApplication.getEth();
            String totalValue;
            if ("BTC".equals(market)) {
                // BTC and ETH totals are rounded to eight decimals. Example: 0.123456789 gives
                // round(12345678.9) = 12345679, which is 0.12345679. toPlainString avoids exponent
                // notation for small values.
                double roundedTotal = Math.round(total * 100000000);
                roundedTotal = roundedTotal / 100000000;
                totalValue = BigDecimal.valueOf(roundedTotal).toPlainString();
                totalValue = ConverterService.addComma(totalValue);
                totalOrderPriceTxt.setText(totalValue);
                coinToKrwLayout.setVisibility(View.VISIBLE);
                // The KRW equivalent is the global integer BTC value times the total, rounded to a
                // whole number.
                coinToKrwTxt.setText(ConverterService.addComma(String.valueOf(Math.round(btcValue * total))));
            } else if ("ETH".equals(market)) {
                double roundedTotal = Math.round(total * 100000000);
                roundedTotal = roundedTotal / 100000000;
                totalValue = BigDecimal.valueOf(roundedTotal).toPlainString();
                totalValue = ConverterService.addComma(totalValue);
                totalOrderPriceTxt.setText(totalValue);
                coinToKrwLayout.setVisibility(View.VISIBLE);
                coinToKrwTxt.setText(ConverterService.addComma(String.valueOf(Math.round(ethValue * total))));
            } else {
                // Any other market, KRW included, shows the total rounded to a whole number and
                // hides the KRW equivalent row.
                totalOrderPriceTxt.setText(ConverterService.addComma(String.valueOf(Math.round(total))));
                coinToKrwLayout.setVisibility(View.GONE);
            }
        } catch (NumberFormatException ne) {
            LogService.e("TradeBuyFragment changeValue :  NumberFormat : " + ne.getMessage());
        } catch (NullPointerException ne) {
            LogService.e("TradeBuyFragment changeValue :  NullPoint : " + ne.getMessage());
        }
    }

    /**
     * 변경되는 가격과 보유 마켓에대한 정보를 세팅해주는 메소드
     */

    @Override
    public void setPriceValue(String nam, String qtyChg) {
        String textValue = null;

        double dMinUnit;

        // Empty prices are ignored, so tickSize and the field keep their last values.
        if (TextUtils.isEmpty(qtyChg)) {
            return;
        }
        lastPrice = qtyChg;
        tickSize = KdexTickPolicy.getTickSize(market, qtyChg);
        dMinUnit = Double.parseDouble(tickSize);

        if ("KRW".equals(market)) {
            // The display precision follows the tick: 0.1 floors to one decimal, 0.01 floors to
            // two, and any other tick shows a grouped integer. Example: "1234.56" with tick 0.1
            // shows "1,234.5".
            if (dMinUnit == 0.1) {
                decimalFormat = new DecimalFormat("#,##0.0");
                textValue = decimalFormat.format(new BigDecimal(qtyChg.replaceAll(",", "")).setScale(1, BigDecimal.ROUND_FLOOR));
            } else if (dMinUnit == 0.01) {
                decimalFormat = new DecimalFormat("#,##0.00");
                textValue = decimalFormat.format(new BigDecimal(qtyChg.replaceAll(",", "")).setScale(2, BigDecimal.ROUND_FLOOR));
            } else {
                decimalFormat = new DecimalFormat("#,###");
                textValue = decimalFormat.format(new BigDecimal(qtyChg.replaceAll(",", "")));
            }

            marketTxt1.setText(market);
            marketTxt2.setText(market);
            marketTxt3.setText(market);
            marketTxt4.setText(market);
            // Writing the field triggers the price watcher and then changeValue, so the total
            // follows the new price.
            lastPriceEdTxt.setText(textValue);
            nowprice = Double.valueOf(qtyChg.replaceAll(",", ""));
            GlobalApplication globalApplication = GlobalApplication.getInstance();
            globalApplication.setLastPrice(ConverterService.deleteComma(qtyChg));
        } else {
            decimalFormat = new DecimalFormat("#,##0.00000000");
            // Non-KRW prices are floored to eight decimals for display, and the raw string is
            // stored globally.
            textValue = decimalFormat.format(new BigDecimal(qtyChg.replaceAll(",", "")).setScale(8, BigDecimal.ROUND_FLOOR));
            marketTxt1.setText(market);
            marketTxt2.setText(marketSymbol);
            marketTxt3.setText(marketSymbol);
            marketTxt4.setText(marketSymbol);
            lastPriceEdTxt.setText(textValue);
            nowprice = Double.valueOf(qtyChg.replaceAll(",", ""));
            GlobalApplication globalApplication = GlobalApplication.getInstance();
            globalApplication.setLastPrice(qtyChg);
        }
        // Example: price position 20 scrolls to 20 / 2 - 1 = 9, using integer division.
        recyclerView.scrollToPosition((tradeAdapter.getPricePosition(qtyChg.replaceAll(",", ""))) / 2 - 1);
    }

    /**
     * 마켓에 대한 값을 설정해주는 부분
     */

    @Override
    public void setAmountValue(String containAmount, String ableAmount, String fee, String minAmount, String qtySymbol) {
        // Returns early when ableAmount, fee or minAmount is missing; containAmount may still be
        // null and is shown as given.
        if (ableAmount == null || fee == null || minAmount == null) {
            return;
        }

        containAmountTxt.setText(containAmount);
        orderAbleAmountTxt.setText(ableAmount);
        feeTxt.setText(ConverterService.addPercent(fee));
        minPriceTxt.setText(minAmount);
        // Stored without commas so setPriceBtn and tradeBuyBtn can parse them. feeRate is kept as
        // the percent string.
        this.orderAbleAmount = ConverterService.deleteComma(ableAmount);
        this.feeRate = fee;
        this.minPrice = ConverterService.deleteComma(minAmount);
    }

    @Override
    public void setETHAbleAmountValue(String qtySymbol) {

    }

    @Override
    public void setAbleAmountValue(String ableAmount, String containAmount, String able, String fee, String minAmount) {
        // minAmount is not null-checked here, unlike the other three values.
        if (ableAmount == null || containAmount == null || fee == null) return;
        // Stored as given; readers strip commas before parsing. feeRate is not set here, and the
        // non-KRW paths in tradeBuyBtn and in the ALL case of setPriceBtn read the send charge
        // instead of the fee.
        orderAbleAmount = ableAmount;
        orderAbleAmountTxt.setText(ableAmount);
        containAmountTxt.setText(containAmount);
        feeTxt.setText(ConverterService.addPercent(fee));
        minPriceTxt.setText(minAmount);
        this.minPrice = ConverterService.deleteComma(minAmount);
        // Shown with eight fixed decimals; the layout holding this text is set GONE in
        // onCreateView.
        ethAvailableQtyTxt.setText(mDFRate8.format(Double.parseDouble(ConverterService.deleteComma(ableAmount))));

        marketTxt5.setText(market);
    }

    @Override
    public void setPredictFee(String result) {
        // tradeBuyBtn and setPriceBtn parse this text as a double, so it must be a plain number
        // with no commas.
        sendChargePriceTxt.setText(result);
        marketTxt6.setText(market);
    }

    @Override
    public void setMoney(String value) {
        if (value == null) return;
        // Non-KRW values are passed to makeDemical with eight places; KRW values are written as
        // received and left to the price watcher.
        value = "KRW".equals(market) ? value : ConverterService.makeDemical(value, "8");
        lastPriceEdTxt.setText(value);
    }

    @Override
    public void finishTrade() {
        // Hides the soft keyboard from whichever view has focus; nothing happens when no view has
        // focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 핸들러 설정하는 부분
     */

    @Override
    public void setHandler() {
        // Looks up the service again on each call instead of relying on the field set in
        // onCreateView, and registers the handler only when a service exists.
        tmsService = GlobalApplication.getInstance().getTmsService();

        if (tmsService != null) {
            tmsService.setHandler(tradeBuyHandler);
        }
    }

    /**
     * 가격 버튼을 실제로 채워주는 메소드
     */

    private void setPriceBtn(PriceType priceType) {
        // Needs the orderable amount and the minimum price from the presenter first; until they
        // arrive the buttons do nothing.
        if (TextUtils.isEmpty(orderAbleAmount) || TextUtils.isEmpty(minPrice)) {
            return;
        }

        try {
            String readOnlyValue = "0";

            String price = TextUtils.isEmpty(lastPriceEdTxt.getText().toString()) == false ?
                    lastPriceEdTxt.getText().toString() : "0";

            price = ConverterService.deleteComma(price);

            // Non-KRW markets need a price before a quantity can be derived and show a prompt
            // otherwise. For KRW, a zero price sets the quantity to "0".
            if (!"KRW".equals(market)) {
                if ("0".equals(ConverterService.addComma(price))) {
                    showToast(getResources().getString(R.string.bid_ask_bid_price_blank_inform));
                    return;
                }
            } else if (Double.parseDouble(price) == 0) {
                orderQtyEdTxt.setText("0");
                return;
            }

            String priceAmount = ConverterService.deleteComma(orderAbleAmount);
            String priceMin = ConverterService.deleteComma(minPrice);
            switch (priceType) {
                case MIN:
                    // MIN rounds up to three decimals so the order reaches the minimum. Example:
                    // minimum 5000 at price 3000 gives 1.6667, ceil(1666.67) = 1667, so the
                    // quantity is "1.667".
                    double temp = Double.parseDouble(priceMin) / Double.parseDouble(price);
                    double priceDouble = Math.ceil(temp * 1000) / 1000;
                    readOnlyValue = String.format(Locale.US, "%.3f", priceDouble);
                    break;
                case QUARTER:
                    // QUARTER and HALF round to the nearest 0.001. Example: amount 100000 at price
                    // 3000 gives 8.3333 for a quarter, so "8.333".
                    readOnlyValue = String.format(Locale.US, "%.3f", (double) Math.round(Double.parseDouble(priceAmount) * 0.25 / Double.parseDouble(price) * 1000) / 1000);
                    break;
                case HALF:
                    readOnlyValue = String.format(Locale.US, "%.3f", (double) Math.round(Double.parseDouble(priceAmount) * 0.5 / Double.parseDouble(price) * 1000) / 1000);
                    break;
                case ALL:
                    double total = Double.parseDouble(price);
                    double me = Double.parseDouble(priceAmount);
                    double valueAllDouble;

                    if ("KRW".equals(market))
                        valueAllDouble = Math.floor((me * (1.0 - Double.parseDouble(feeRate) / 100)) / total * 1000) / 1000;
                    else {
                        // Other markets subtract the send charge before dividing.
                        me = me - Double.parseDouble(sendChargePriceTxt.getText().toString());
                        valueAllDouble = Math.floor((me) / total * 1000) / 1000;
                    }
                    // 구매예정 계산값이 0 이하인 경우 표기 안함.
                    if (valueAllDouble > 0) {
                        // A result of zero or less keeps readOnlyValue at "0". Locale.US keeps a
                        // dot as the decimal separator, which the quantity watcher and parseDouble
                        // expect.
                        readOnlyValue = String.format(Locale.US, "%.3f", Math.floor(valueAllDouble * 1000) / 1000);
                    }
                    break;
            }
            // This triggers the quantity watcher; the three-decimal value passes unchanged, and
            // then changeValue updates the total.
            orderQtyEdTxt.setText(readOnlyValue);
        } catch (NumberFormatException e) {
            LogService.e("setPriceBtn NumberException " + e.getMessage());
        } catch (NullPointerException e) {
            LogService.e("setPriceBtn NullPointException " + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the requests from onCreateView so balances and lists refresh on return. On first
        // display they are issued once in onCreateView and again here.
        if (tradePresenter != null) {
            tradePresenter.getOrderList(symbol);
            tradePresenter.getNoTradeList(symbol);
            // ETH / XXX 마켓일 시 해당 코인으로 ABLE AMOUNT 받아옴.
            if (symbol.contains("_")) {
                tradePresenter.getUserAbleAmountList(marketSymbol, symbol);
            } else {
                tradePresenter.getUserAmountList(market, marketSymbol);
            }
            tradePresenter.getSendFee(symbol, "1", "0", "0", "0");
        }
    }

}
