/*
 * Runs the screen that sends a coin amount to a wallet address, or in holding mode sends MCVW to a
 * fixed address. onCreate reads the user, session and symbol from GlobalApplication, decides
 * whether the symbol counts as a token, sets up the gas and fee views and the speed spinner, then
 * builds a SendPresenter and asks it for the fee, the available amount and, for tokens, the ETH
 * balance and ETH price. The presenter answers through the SendContract.View methods, which store
 * results in fields such as fee, totalCoin, ethQty and isWalletCk and redraw the totals. Text
 * watchers on the address, amount, gas limit and speed fields start address checks and fee
 * recalculation. sendBtnClick checks the inputs against those fields, then a confirmation dialog
 * leads either to email code checking and presenter.sendWallet, or straight to a holding send.
 */
package io.pririvik.app.android.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.Click;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.AlertDialogService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.view.adapater.AddrBookAdapter;
import io.pririvik.app.android.view.adapater.Item.AddrBookItem;
import io.pririvik.app.android.view.adapater.Item.SendSpinnerItem;
import io.pririvik.app.android.view.adapater.SendSpinnerAdapter;
import io.pririvik.app.android.view.contract.SendContract;
import io.pririvik.app.android.view.presenter.SendPresenter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 전송 Class
 */
public class SendActivity extends AppCompatActivity implements SendContract.View {

    /**
     * These views are bound by ButterKnife.bind in onCreate and stay null until that call, so no
     * code may touch them earlier.
     */
    @BindView(R.id.toolbar)                                     Toolbar             toolbar;
    @BindView(R.id.send_eth_layout)                             LinearLayout        sendEthLayout;
    @BindView(R.id.fee_symbol_txt)                              TextView            feeSymbolTxt;
    @BindView(R.id.qty_symbol_txt)                              TextView            qtySymbolTxt;
    @BindView(R.id.gas_price_txt)                               TextView            gasPriceTxt;
    @BindView(R.id.addr_edtxt)                                  TextView            addrEdTxt;
    @BindView(R.id.qty_edtxt)                                   EditText            qtyEdTxt;
    @BindView(R.id.gas_layout)                                  LinearLayout        gasLayout;
    @BindView(R.id.gas_limit_edtxt)                             TextView            gasLimitEdTxt;
    @BindView(R.id.spd_select_spinner)                          Spinner             spdSelectSpinner;
    @BindView(R.id.send_spd_edtxt)                              TextView            sendSpdEdTxt;
    /**
     * The default fee block is shown only for coins without gas settings; onCreate hides it for
     * ETH, ETC and tokens.
     */
    @BindView(R.id.default_fee_layout)                          View                weightView;
    @BindView(R.id.send_fee_txt)                                TextView            sendFeeTxt;
    @BindView(R.id.send_fee_krw_txt)                            TextView            sendFeeKrwTxt;
    @BindView(R.id.total_qty_txt)                               TextView            totalQtyTxt;
    @BindView(R.id.total_qty_krw_txt)                           TextView            totalQtyKrwTxt;
    @BindView(R.id.ck_img)                                      ImageView           ckImg;
    /**
     * The button text is changed to the holding label when TYPE_MCVW_HOLDING is set.
     */
    @BindView(R.id.wallet_send_btn)                             Button              wallet_send_btn;
    @BindView(R.id.terms_txt)                                   TextView            termsTxt;

    /**
     * Both agreement views are hidden or made invisible in holding mode, where the checkbox rule
     * in sendBtnClick is also skipped.
     */
    @BindView(R.id.send_agree1)                                 LinearLayout        send_agree1;
    @BindView(R.id.send_agree2)                                 ScrollView          send_agree2;

    /**
     * The holding panel is shown only in holding mode; sendBtnClick parses tv_holding_min after
     * removing commas, so it must hold a number when send is pressed.
     */
    @BindView(R.id.linear_mcvw_holding)                         LinearLayout        linear_mcvw_holding;
    @BindView(R.id.tv_holding_min)                              TextView            tv_holding_min;
    @BindView(R.id.tv_holding_total)                            TextView            tv_holding_total;



    /**
     * Created in onCreate and detached in onDestroy; every network request and address check goes
     * through it.
     */
    private SendPresenter               presenter;      // SendPresenter
    /**
     * Starts from GlobalApplication but onCreate forces it to true for any symbol outside its
     * fixed list; when true, fees are paid in ETH and are not added to the amount being sent.
     */
    private boolean                     isToken;        // 토큰 여부
    private Context                     mContext;
    /**
     * Holds the latest address book dialog so the close button and closeAlertDialog can dismiss
     * it.
     */
    private AlertDialog                 addrDialog;     // 주소록 Dialog

    /**
     * Stays null until addrBookClick runs for the first time; setWalletAddr checks it for null
     * before colouring it.
     */
    private EditText                    addrBookEdtxt;  // 주소록 Edittext

    /**
     * Parsed with Double.parseDouble in setFee and calcFeeRate, so it must stay numeric; a missing
     * intent extra becomes "0".
     */
    private String                      lastPrice;      // 종가 데이터 (KRW 계산)
    /**
     * Replaced by setEthLastPrice; used only to price a token's fee, since that fee is paid in
     * ETH.
     */
    private String                      ethLastPrice = "0";   // ETH 종가 데이터 (ERC-20 토큰 계산)

    /**
     * Replaced by setFee when the value is not empty, and by calcFeeRate for custom gas;
     * sendBtnClick, maxBtnClick and the amount watcher all read it as a decimal string.
     */
    private String                      fee = "0";        // 최종 수수료

    private String                      symbol;         // 선택한 코인
    /**
     * Null until setTotalCoin runs; in sendBtnClick a null value ends in the NullPointerException
     * catch, so the send is silently dropped.
     */
    private String                      totalCoin;      // 해당 코인의 총 수량

    /**
     * Starts at "0" and is replaced by setEthQty; sendBtnClick refuses a token send when it is
     * below fee.
     */
    private String                      ethQty = "0";       // erc-20 전송시 수수료를 위한 이더리움 수량

    /**
     * Passed as the first argument of every getSendFee call and never changed in this class.
     */
    private String                      procType = "1";     // 처리 유형

    /**
     * Null until clearValue runs, and the gas limit and speed watchers do nothing while it is
     * null.
     */
    private String                      calcType;       // 3:기본/9:이증가스설정
    /**
     * Agreement checkbox state toggled by checkBoxClick and reset by finishSend; a normal send of
     * a coin without gas settings needs it to be TRUE.
     */
    private Click                       click            = Click.FALSE;

    /**
     * Must be true before a normal (non holding) send can pass its checks; setWalletAddr sets it,
     * and short addresses clear it.
     */
    private boolean                     isWalletCk = false;                //입력된 주소의 유효성 검사 결과
    /**
     * Set by the same setWalletAddr result as isWalletCk, so one check updates both flags
     * whichever field started it.
     */
    private boolean                     addrBookAddrCheck = false;          //주소록내부에서 주소가 서비스에 유효한지 판단

    /**
     * Set once in onCreate; it switches the address to a fixed value and changes the checks in
     * sendBtnClick and the action after confirmation.
     */
    private boolean TYPE_MCVW_HOLDING = false;                              //mcvw 홀딩인지 판단

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come after setContentView so the bound views exist in the layout,
        // and before any bound field is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        ButterKnife.bind(this);

        ActivityService.setToolbar(this, toolbar, false,true);
        mContext = this;
        // symbol must not be null, because symbol.equals is called on it below without a check.
        GlobalApplication globalApplication = GlobalApplication.getInstance();
        String              uid = globalApplication.getUid();
        String        sessionId = globalApplication.getSessionId();
        symbol = globalApplication.getSymbol();
        isToken = globalApplication.isToken();

        // Symbols in this list keep the token flag from GlobalApplication; any other symbol is
        // treated as a token, e.g. "MCVW" is not listed, so isToken becomes true and the fee label
        // shows ETH.
        List<String> tokenList = Arrays.asList("BTC", "KRW", "KDMP", "BCH", "LTC","ETC","ETH");
        if(!tokenList.contains(symbol)){
            isToken = true;
        }

        // A token's fee is paid in ETH, so the fee unit shows ETH while the amount unit shows the
        // coin itself.
        String feeSymbol = isToken ? "ETH" : symbol;
        feeSymbolTxt.setText(feeSymbol);
        qtySymbolTxt.setText(symbol);

        //symbol 에 따른KRW 구하기
        lastPrice = getIntent().getStringExtra("lastPrice") == null ? "0" : getIntent().getStringExtra("lastPrice");


        // Holding mode needs the MCVW symbol and an intent extra "type" equal to "MCVW_HOLDING";
        // the null check stops equals from being called on a missing extra.
        if(symbol.equals("MCVW") && getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("MCVW_HOLDING") ){
            TYPE_MCVW_HOLDING = true;
        }

        // In holding mode the address is filled and locked, the address book is blocked in
        // addrBookClick, and QR results are refused in onActivityResult.
        if(TYPE_MCVW_HOLDING){
            addrEdTxt.setText("0xb038a3ff9b42d2cf09dce70f95a8ce8a1b37de83");
            addrEdTxt.setTextColor(getResources().getColor(R.color.base_blue_color));
            addrEdTxt.setEnabled(false);
            wallet_send_btn.setText("홀딩");
            send_agree1.setVisibility(View.GONE);
            send_agree2.setVisibility(View.INVISIBLE);
            linear_mcvw_holding.setVisibility(View.VISIBLE);
        }

        // The first value of each item is a speed code, "3", "2" or "1" here; the custom gas code
        // "9" is added below only for gas coins.
        ArrayList<SendSpinnerItem> spinnerItemArrayList = new ArrayList<>();
        spinnerItemArrayList.add(new SendSpinnerItem("3", getString(R.string.send_transfer_speed_item1)));
        spinnerItemArrayList.add(new SendSpinnerItem("2", getString(R.string.send_transfer_speed_item2)));
        spinnerItemArrayList.add(new SendSpinnerItem("1", getString(R.string.send_transfer_speed_item3)));

        // 이더리움 전송시 이증가스 추가
        if("ETH".equals(symbol) || "ETC".equals(symbol) || isToken) {
            // ETH, ETC and tokens show the gas limit and speed fields instead of the default fee
            // block; both fields start at "0".
            gasLayout.setVisibility(View.VISIBLE);
            sendEthLayout.setVisibility(View.VISIBLE);
            weightView.setVisibility(View.GONE);
            gasLimitEdTxt.setText("0");
            sendSpdEdTxt.setText("0");

            // Appended after the three fixed speeds, so the custom gas option is the fourth
            // spinner entry and exists only for gas coins.
            spinnerItemArrayList.add(new SendSpinnerItem("9", getString(R.string.send_transfer_speed_item4)));

            // Only ETH and ETC get a unit label here; for tokens the label keeps its layout text.
            if("ETH".equals(symbol)) {
                gasPriceTxt.setText("GWEI");
            } else if("ETC".equals(symbol)) {
                gasPriceTxt.setText("MWEI");
            }
        } else {
            // Coins without gas settings still have the two fields filled with "0", so later reads
            // and parses do not see empty text.
            gasLayout.setVisibility(View.GONE);
            sendEthLayout.setVisibility(View.GONE);
            weightView.setVisibility(View.VISIBLE);

            sendSpdEdTxt.setText("0");
            gasLimitEdTxt.setText("0");
        }

        // The same adapter instance is handed to the presenter below, so both work on one speed
        // list.
        SendSpinnerAdapter adapter = new SendSpinnerAdapter(spinnerItemArrayList, this);
        spdSelectSpinner.setAdapter(adapter);

        // The presenter gets the identity, the symbol, the repository and the spinner adapter;
        // attachView must follow before any request is made.
        presenter = new SendPresenter(this, uid, sessionId, symbol, DataRepository.getInstance(), adapter);
        presenter.attachView(this);


        InputStream inputStream;
        // The terms text comes from a raw resource and is read into a StringBuilder by the
        // presenter.
        inputStream = this.getResources().openRawResource(R.raw.terms);
        StringBuilder stringBuilder = presenter.getReadTxt(inputStream);
        termsTxt.setText(stringBuilder);

        // Tokens need the ETH balance and ETH price because their fee is paid in ETH; the results
        // arrive through setEthQty and setEthLastPrice.
        if(isToken) {
            presenter.getEthQty("ETH");                                                 // 이더 수량을 구하고
            presenter.getEthLastPrice(LocaleService.getCurrentLocale(this));            // 이더 kRW 을 구한다.
        }

        // The first fee request uses calc type "3" with gas limit and speed "0"; the calcType
        // field is still null here, so the gas watchers stay idle until clearValue runs.
        presenter.getSendFee(procType, "3", "0", "0");

        // The callback only writes a log line.
        presenter.getUserAbleAmount((isSuccess, arrayList) -> LogService.d("getUserAbleAmount 성공"));

        // Hands the spinner to the presenter after its adapter is set.
        presenter.setSpinner(spdSelectSpinner);

        // 지갑 주소(출고계좌ID) 유효성 검사
        addrEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Under 30 characters the address counts as invalid without a server call: it gets
                // the up-rate colour and isWalletCk is cleared. Longer text is sent to the
                // presenter for checking, using ETH as the chain for tokens, and the answer comes
                // back through setWalletAddr.
                if(editable.toString().length() < 30) {
                    addrEdTxt.setTextColor(ContextCompat.getColor(mContext, R.color.trade_graph_up_rate_color));
                    isWalletCk = false;
                } else {
                    // API
                    presenter.checkWalletAddr(editable.toString(), isToken ? "ETH" : symbol);
                }
            }
        });

        // 금액 입력시 EditText 의 수수료 변경
        qtyEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the displayed total whenever the amount changes; an empty amount
                // leaves the totals as they are.
                String totalQty;
                if(editable.length() != 0) {
                    // For tokens the total is the amount alone because the fee is paid in ETH; for
                    // others it is amount plus fee, e.g. "1.5" and fee "0.0005" give 1.5005. Text
                    // such as "." fails to parse and the method returns without updating anything.
                    if(isToken) {
                        totalQty = qtyEdTxt.getText().toString();
                    } else {
                        try {
                            totalQty = String.valueOf(Double.parseDouble(fee) + Double.parseDouble(qtyEdTxt.getText().toString()));
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }

                    LogService.d("totalQty :  " + totalQty);

                    // The total is shown with 8 decimal places.
                    totalQtyTxt.setText(ConverterService.makeDemical(totalQty, "8"));

                    // Empty gas limit or speed fields fall back to "0" so setFee always gets a
                    // value.
                    String gasLimit = "0", sendSpd = "0";

                    if(!TextUtils.isEmpty(gasLimitEdTxt.getText().toString()))
                        gasLimit = gasLimitEdTxt.getText().toString();

                    if(!TextUtils.isEmpty(sendSpdEdTxt.getText().toString()))
                        sendSpd = sendSpdEdTxt.getText().toString();

                    // setFee re-renders the KRW values with the current fee and may rewrite
                    // qtyEdTxt, which runs this watcher again.
                    setFee(fee, gasLimit, sendSpd);
                }
            }
        });

        // 이증가스 한도 변경시 EditText 의 수수료 변경
        gasLimitEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Gas changes only matter once clearValue has set calcType, and only the custom
                // gas type "9" recalculates the fee locally.
                if(calcType == null) {
                    return;
                }
                if("9".equals(calcType)) {
                    calcFeeRate();
                }
            }
        });

        // 트랜잭션 스피드 변경시 EditText 의 수수료 변경
        sendSpdEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the gas limit watcher: no work before clearValue runs, and only
                // type "9" recalculates.
                if(calcType == null) {
                    return;
                }
                if("9".equals(calcType)) {
                    calcFeeRate();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with this request code are parsed as scan results; every other result goes to
        // the superclass.
        if(requestCode == 49374){
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                Toast.makeText(this, getString(R.string.alert_scan_complete), Toast.LENGTH_SHORT).show();
                // A scan that returns no content becomes an empty string and is ignored after the
                // toast.
                String contents = result.getContents() == null ? "" : result.getContents();
                if(!"".equals(contents)) {
                    // In holding mode the fixed address is kept and the scanned one is dropped.
                    if(TYPE_MCVW_HOLDING){
                        Toast.makeText(this, "고정주소입니다.", Toast.LENGTH_SHORT).show();
                    }else{
                        // The check starts before setText; setText also fires the address watcher,
                        // which checks again when the text has 30 or more characters.
                        presenter.checkWalletAddr(contents, isToken ? "ETH" : symbol);
                        addrEdTxt.setText(contents);
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.cancel), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Requests that are not scans go to the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    /**
     * Runs the checks in order and stops at the first one that fails with a toast; only when all
     * pass does it open the confirmation dialog.
     */
    public void sendBtnClick() {
        try {
            String gasLimit = gasLimitEdTxt.getText().toString();
            String sendSpd = sendSpdEdTxt.getText().toString();
            String addr = addrEdTxt.getText().toString();
            String qty = qtyEdTxt.getText().toString();
            // ethQty is parsed before any check, so a non-numeric value ends in the
            // NumberFormatException catch and the click only logs.
            Double ethQtyDemical = Double.parseDouble(ethQty);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            // Holding mode skips the address check and the checkbox, but adds a minimum amount
            // rule.
            if(TYPE_MCVW_HOLDING){
                if(fee == null) return;
                if ("".equals(addr)) {
                    showToast(getString(R.string.send_address_blank_inform));
                    return;
                }
                if ("".equals(qty)) {
                    showToast(getString(R.string.send_transfer_amount_blank_inform));
                    return;
                }
                if ("".equals(sendSpd)) {
                    showToast(getString(R.string.check_send_speed));
                    return;
                }
                if(("ETH".equals(symbol) || "ETC".equals(symbol) || isToken) && "".equals(gasLimit)) {
                    showToast(getString(R.string.send_gas_blank_inform));
                    return;
                }
                // Both sides are parsed as numbers after commas are removed, e.g. qty "5" against
                // a minimum of "1,000" gives 5 < 1000 and a toast.
                if(Double.valueOf(qty) < Double.valueOf(ConverterService.deleteComma(tv_holding_min.getText().toString()))) {
                    showToast("최소 홀딩 수량이 "+tv_holding_min.getText().toString()+" 보다 적습니다");
                    return;
                }
            } else{
                if(fee == null) return;
                if ("".equals(addr)) {
                    showToast(getString(R.string.send_address_blank_inform));
                    return;
                }
                // A normal send needs an address the server has accepted through setWalletAddr.
                if(!isWalletCk) {
                    showToast(getString(R.string.send_adderess_book_not_match_inform));
                    return;
                }
                if ("".equals(qty)) {
                    showToast(getString(R.string.send_transfer_amount_blank_inform));
                    return;
                }
                if ("".equals(sendSpd)) {
                    showToast(getString(R.string.check_send_speed));
                    return;
                }
                // Gas coins need a gas limit; every other coin needs the agreement checkbox ticked
                // instead.
                if("ETH".equals(symbol) || "ETC".equals(symbol) || isToken) {
                    if ("".equals(gasLimit)) {
                        showToast(getString(R.string.send_gas_blank_inform));
                        return;
                    }
                }  else {
                    if (click.equals(Click.FALSE)) {
                        showToast(getString(R.string.send_checkbox_inform));
                        return;
                    }
                }
            }

            // Tokens, KDA and DPN compare only the amount with the balance; other coins compare
            // amount plus fee, cut down to 8 decimals, e.g. 0.1 + 0.0005 becomes 0.1005 and must
            // not exceed totalCoin.
            double totalFeeDemical = 0;
            if(isToken || "KDA".equals(symbol) || "DPN".equals(symbol)) {
                totalFeeDemical = Math.floor(Double.parseDouble(qty) * 100000000) / 100000000;
            } else {
                totalFeeDemical = Math.floor((Double.parseDouble(qty) + Double.parseDouble(fee)) * 100000000) / 100000000;
            }

            // A null totalCoin makes this parse throw NullPointerException, which the catch below
            // only logs.
            if(totalFeeDemical > Double.parseDouble(totalCoin)) {
                LogService.d("총 보낼 수량  : " + totalFeeDemical + " 총 내 보유수량  :" + totalCoin);
                showToast(getString(R.string.send_transfer_bigger_inform));
                return;
            }

            // A token send also needs enough ETH for the fee, e.g. ethQty 0.001 against fee 0.002
            // stops with a toast.
            if(isToken && ethQtyDemical < Double.parseDouble(fee)) {
                LogService.d(" ETH 수량   :" + ethQty + " fee : " + fee);
                showToast(getString(R.string.send_transfer_not_enough_eth_inform));
                return;
            }
            // Confirming goes to makeHolding in holding mode and to makePwLayout otherwise;
            // cancelling only shows a retry toast.
            if(TYPE_MCVW_HOLDING){
                alertDialog.setTitle(getString(R.string.send_transfer_inform_title))
                        .setMessage(getString(R.string.send_transfer_inform))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> makeHolding())
                        .setNegativeButton(getString(R.string.cancel), (dialog, which) -> showToast(getString(R.string.common_retry_inform))).create().show();
            }else {
                alertDialog.setTitle(getString(R.string.send_transfer_inform_title))
                        .setMessage(getString(R.string.send_transfer_inform))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> makePwLayout())
                        .setNegativeButton(getString(R.string.cancel), (dialog, which) -> showToast(getString(R.string.common_retry_inform))).create().show();
            }
        } catch (NumberFormatException e) {
            // Parse and null errors end the click with a log line only; the user sees no message.
            LogService.e("sendClick :  숫자포맷 에러 : " + e.getMessage());
        } catch (NullPointerException e) {
            LogService.e("sendClick :  null 에러" + e.getMessage());
        }
    }

    // 이메일 인증번호 확인 후 전송
    private void makePwLayout () {
        // The code dialog is built first but shown only after presenter.sendEmailCert succeeds;
        // the request button then checks the typed code, and only the result message "OK" leads to
        // presenter.sendWallet.
        try {
            ConstraintLayout layout = (ConstraintLayout) View.inflate(this, R.layout.alert_dialog_email_cert, null);
            AlertDialog alertDialog = AlertDialogService.makeAlertDialog(this, layout, false);

            TextView requestTxt = (TextView) layout.findViewById(R.id.alert_dialog_email_cert_request_txt);
            TextView cancelTxt = (TextView) layout.findViewById(R.id.alert_dialog_email_cert_cancel_txt);
            EditText certEdtxt = (EditText) layout.findViewById(R.id.alert_dialog_email_cert_edtxt);
            cancelTxt.setOnClickListener(v -> {
                showToast(getString(R.string.common_retry_inform));
                alertDialog.dismiss();
            });

            // This progress dialog covers the email request and is dismissed in both the success
            // and failure branches.
            ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(this, getString(R.string.sending), true);
            progressDialog.show();

            presenter.sendEmailCert((isSuccess, resultMap) -> {
                if(isSuccess) {
                    progressDialog.dismiss();
                    alertDialog.show();
                    AlertDialogService.modulateWidth(alertDialog, this, 0.7f);

                    // The listener is attached only after the email request succeeds; an empty
                    // code field is sent as an empty string.
                    requestTxt.setOnClickListener(v -> {
                        String certNo;
                        if(TextUtils.isEmpty(certEdtxt.getText().toString())) {
                            certNo = "";
                        } else {
                            certNo = certEdtxt.getText().toString();
                        }
                        ProgressDialog progressDialog1 = ProgressDialogService.makeProgressDialog(this, getString(R.string.sending), false);
                        progressDialog1.show();

                        // The second progress dialog is dismissed on every path of the check
                        // result.
                        presenter.checkCertNo(certNo, (isSuccess1, resultMap1) -> {
                            if(isSuccess1) {
                                String resultMsg = (String) resultMap1.get("resultMsg");
                                LogService.d("resultMsg : " + resultMsg);
                                // 인증번호 검증 성공
                                if("OK".equals(resultMsg)) {
                                    // The fields are read again at this point, so edits made after
                                    // the confirmation dialog are what gets sent.
                                    String gasLimit = gasLimitEdTxt.getText().toString();
                                    String sendSpd = sendSpdEdTxt.getText().toString();
                                    String addr = addrEdTxt.getText().toString();
                                    String qty = qtyEdTxt.getText().toString();
                                    // Sends with type "2" and "M", the current fee and the re-read
                                    // field values, then closes both dialogs.
                                    presenter.sendWallet(this, "2", qty, fee, gasLimit, sendSpd, "M", addr);
                                    progressDialog1.dismiss();
                                    alertDialog.dismiss();
                                }
                                else {
                                    // A result message other than "OK" is shown and the code
                                    // dialog stays open for another try.
                                    showToast(resultMsg);
                                    progressDialog1.dismiss();
                                }
                            } else {
                                // A failed check shows the server message and clears the code
                                // field so the user types it again.
                                showToast((String) resultMap1.get("resultMsg"));
                                progressDialog1.dismiss();
                                certEdtxt.setText("");
                                LogService.d("inputCertNo check failed");
                            }
                        });
                    });
                } else {
                    // If the email request fails, the code dialog is never shown.
                    progressDialog.dismiss();
                    showToast(getString(R.string.common_retry_inform));
                }
            });
        } catch(NullPointerException e) {
            LogService.e("mkEmailCertLayout null : " + e.getMessage());
        } catch(NumberFormatException e) {
            LogService.e("mkEmailCertLayout numberError : " + e.getMessage());
        }
    }

    // 홀딩
    private void makeHolding () {
        // Holding skips email code checking and sends with type "6"; the progress dialog is shown
        // and dismissed around the presenter call.
        try {
            ProgressDialog progressDialog = ProgressDialogService.makeProgressDialog(this, getString(R.string.sending), true);
            progressDialog.show();
            String gasLimit = gasLimitEdTxt.getText().toString();
            String sendSpd = sendSpdEdTxt.getText().toString();
            String addr = addrEdTxt.getText().toString();
            String qty = qtyEdTxt.getText().toString();
            presenter.sendWallet(this, "6", qty, fee, gasLimit, sendSpd, "M", addr);
            progressDialog.dismiss();
        } catch(NullPointerException e) {
            LogService.e("mkHolding null : " + e.getMessage());
        } catch(NumberFormatException e) {
            LogService.e("mkHolding numberError : " + e.getMessage());
        }
    }

    public void qrCodeClick() {
        // Starts the ZXing scanner; its result comes back through onActivityResult.
        IntentIntegrator integrator = new IntentIntegrator(this);
        // OrientationCaptureActivity is used as the scan screen.
        integrator.setCaptureActivity(OrientationCaptureActivity.class);
        integrator.initiateScan();
    }

    public void maxBtnClick() {
        // Asks again for the available amount, then fills the amount field with the largest value
        // the send rules allow. Tokens get the full totalCoin; KDA and DPN get it when above 0;
        // other coins get totalCoin minus fee when above 0, e.g. 2 and fee 0.001 give
        // "1.99900000"; otherwise "0". Setting the text runs the amount watcher.
        if(presenter != null) {
            presenter.getUserAbleAmount((b, result) -> {
                String amount = "0";
                if(isToken) {
                    amount = String.format(Locale.US, "%.8f", Double.parseDouble(totalCoin));
                } else if("KDA".equals(symbol) || "DPN".equals(symbol)) {
                    if(Double.parseDouble(totalCoin) > 0) {
                        amount = String.format(Locale.US, "%.8f", Double.parseDouble(totalCoin));
                    }
                } else {
                    if((Double.parseDouble(totalCoin) - Double.parseDouble(fee)) > 0) {
                        amount = String.format(Locale.US, "%.8f", Double.parseDouble(totalCoin) - Double.parseDouble(fee));
                    }
                }
                qtyEdTxt.setText(amount);
            });
        }

    }

    public void checkBoxClick() {
        // Flips the agreement state and swaps the checkbox image to match.
        if(click.equals(Click.FALSE)) {
            click =  Click.TRUE;
            ckImg.setBackgroundResource(R.drawable.icon_check_on);
        }
        else {
            click =  Click.FALSE;
            ckImg.setBackgroundResource(R.drawable.icon_check_off);
        }

    }

    public void addrBookClick() {
        // Holding mode uses a fixed address, so the address book does not open.
        if(TYPE_MCVW_HOLDING)
            return;

        // A new dialog is built on each open, so the book address starts as unconfirmed.
        addrBookAddrCheck = false;

        LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.alert_dialog_addr_book, null);
        RecyclerView addrBookRecyclerView  = layout.findViewById(R.id.addr_book_recyclerview);
        Button addWalletBtn     = layout.findViewById(R.id.addr_book_add_wallet_btn);
        Button closeBtm         = layout.findViewById(R.id.addr_book_close_btn);
        Button addWalletAddBtn  = layout.findViewById(R.id.addr_book_add_wallet_add_btn);
        LinearLayout addWalletLayout = layout.findViewById(R.id.addr_book_add_wallet_layout);
        TextView noListTxt = layout.findViewById(R.id.addr_book_no_list_txt);
        EditText addWalletNameEdtxt = layout.findViewById(R.id.addr_book_add_wallet_name_edtxt);
        // Kept in a field so setWalletAddr can colour it and set addrBookAddrCheck.
        addrBookEdtxt = layout.findViewById(R.id.addr_book_add_wallet_addr_edtxt);

        String addr = addrEdTxt.getText().toString();
        // The book field is prefilled with the main address; its watcher is attached later, so
        // this prefill alone starts no check.
        addrBookEdtxt.setText(addr);

        ArrayList<AddrBookItem> itemList = new ArrayList<>();

        AddrBookAdapter adapter = new AddrBookAdapter(this, itemList);
        addrBookRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        addrBookRecyclerView.setAdapter(adapter);
        // The presenter receives the list adapter and the empty-list text before it loads the
        // saved addresses.
        presenter.setAddrBookAdapter(adapter);
        presenter.setAddBookTxt(noListTxt);
        presenter.getWalletAddrList();


        // 지갑 주소(수취계좌ID) 유효성 검사
        addrBookEdtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same 30 character rule as the main address field, but it clears
                // addrBookAddrCheck instead of isWalletCk.
                if(editable.toString().length() < 30) {
                    addrBookEdtxt.setTextColor(ContextCompat.getColor(mContext, R.color.trade_graph_up_rate_color));
                    addrBookAddrCheck = false;
                } else {
                    // API
                    presenter.checkWalletAddr(editable.toString(), isToken ? "ETH" : symbol);
                }
            }
        });


        // The dialog cannot be cancelled with back or an outside tap; it closes through the close
        // button or closeAlertDialog.
        AlertDialog.Builder mainBuilder = new AlertDialog.Builder(this);
        mainBuilder.setView(layout);
        mainBuilder.setCancelable(false);
        addrDialog = mainBuilder.create();
        addrDialog.show();
        addWalletAddBtn.setOnClickListener(view -> {
            String bookAddr = addrBookEdtxt.getText().toString();
            String bookName = addWalletNameEdtxt.getText().toString();
            // Both a name and an address are needed, and the address must have passed the server
            // check.
            if(!"".equals(bookName) && !"".equals(bookAddr)) {

                if(!addrBookAddrCheck){
                    showToast(getString(R.string.send_adderess_book_not_match_inform));
                    return;
                }

                AddrBookItem addrBookItem = new AddrBookItem(bookName, bookAddr);
                // The new entry is passed to the presenter together with the raw address and name.
                presenter.addAddr(bookAddr, bookName, addrBookItem);
            } else {
                showToast(getString(R.string.send_adderess_book_blank_inform));
            }
        });

        // Shows the add form and checks the current book address right away, so addrBookAddrCheck
        // can become true without further typing.
        addWalletBtn.setOnClickListener(view -> {
            String bookAddr = addrBookEdtxt.getText().toString();
            addWalletLayout.setVisibility(View.VISIBLE);
            presenter.checkWalletAddr(bookAddr, isToken ? "ETH" : symbol);
        });

        // 팝업 닫기
        closeBtm.setOnClickListener(view -> {
            // After closing, the main address is checked again because book checks also changed
            // isWalletCk.
            String bookAddr = addrBookEdtxt.getText().toString();
            addrDialog.dismiss();
            presenter.checkWalletAddr(addrEdTxt.getText().toString(), isToken ? "ETH" : symbol);
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The toolbar home button closes the screen; other menu items are not handled.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return false;
    }

    // 토스트 메세지
    @Override
    public void showToast(String msg) {
        // Used by the checks above and by the presenter to show short messages.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 수수료 수정
    @Override
    public void setFee(String fee, String gasLimit, String sendSpd) {
        // An empty fee is ignored and the previous fee stays in use.
        if(TextUtils.isEmpty(fee))
            return;

        this.fee = fee;

        try {
            // An empty amount counts as 0, and a null totalCoin below also counts as 0.
            Double qtyEdTxtDemical = 0.0;
            if(!TextUtils.isEmpty(qtyEdTxt.getText().toString())) {
                qtyEdTxtDemical = Double.parseDouble(qtyEdTxt.getText().toString());
            }

            Double feeDemical = Double.parseDouble(fee);
            Double lastPriceDemical = Double.parseDouble(lastPrice);
            Double ethLastPriceDemical = Double.parseDouble(ethLastPrice);
            Double totalCoinDemical = 0.0;
            if(totalCoin!=null) {
                totalCoinDemical = Double.parseDouble(totalCoin);
            }

            Double calcTotalQtyDemical = 0.0;
            // Tokens, KDA and DPN total only the amount, cut to 8 decimals; other coins total
            // amount plus fee.
            if(isToken || "KDA".equals(symbol) || symbol.equals("DPN")) {
                calcTotalQtyDemical = Math.floor(qtyEdTxtDemical * 100000000) / 100000000;
            } else {
                calcTotalQtyDemical = ((Math.floor((qtyEdTxtDemical + feeDemical) * 100000000)) / 100000000);
            }

            // If the balance is below the fee, the shown total is 0. If the total exceeds the
            // balance, the amount is rewritten to the balance for tokens or the balance minus the
            // fee for others, and the balance is shown as the total. Example: balance 1, fee 0.01,
            // amount 2 for a plain coin gives a total of 2.01 > 1, so the amount becomes
            // "0.99000000". Otherwise the calculated total is shown.
            if(totalCoinDemical - feeDemical < 0){
                totalCoinDemical = 0.0;
            }else if (totalCoinDemical < calcTotalQtyDemical){
                Double diffDemical = calcTotalQtyDemical - totalCoinDemical;

                Double inputQty = 0.0;
                if(isToken) {
                    inputQty = totalCoinDemical;
                } else {
                    inputQty = totalCoinDemical - feeDemical;
                }

                String inputQtyStr = String.format(Locale.US, "%.8f", inputQty);
                // This setText runs the amount watcher, which calls setFee again with the new
                // amount.
                qtyEdTxt.setText(inputQtyStr);
            } else {
                totalCoinDemical = calcTotalQtyDemical;
            }

            String sendFeeKrw = "";
            // A token's fee is priced with the ETH price, other fees with the coin price, e.g. fee
            // 0.002 at 3,000,000 gives 6000; both are rounded to whole units.
            if(isToken) {
                sendFeeKrw = String.valueOf(Math.round(feeDemical * ethLastPriceDemical));
            } else {
                sendFeeKrw = String.valueOf(Math.round(feeDemical * lastPriceDemical));
            }

            // The total is always priced with the coin's own price and rounded.
            String totalQtyKrw = String.valueOf(Math.round(totalCoinDemical * lastPriceDemical));

            // KRW amounts are shown with thousands commas, a won sign and brackets; the holding
            // total mirrors the send total.
            sendFeeKrwTxt.setText(ConverterService.addBracket("￦" + ConverterService.addComma(sendFeeKrw)));
            totalQtyKrwTxt.setText(ConverterService.addBracket("￦" + ConverterService.addComma(totalQtyKrw)));
            tv_holding_total.setText(ConverterService.addBracket("￦" + ConverterService.addComma(totalQtyKrw)));

            sendFeeTxt.setText(fee);
            // Writing the gas fields runs their watchers, which call calcFeeRate when calcType is
            // "9".
            gasLimitEdTxt.setText(gasLimit);
            sendSpdEdTxt.setText(sendSpd);
            totalQtyTxt.setText(ConverterService.makeDemical(totalCoinDemical.toString(), "8"));

        } catch(NumberFormatException e) {
            // number Format exception 처리
            LogService.e("parseDouble 에러 올바른 타입을 쓰시오");
            LogService.e(e.getMessage());
        } catch (NullPointerException e) {
            LogService.e(e.getMessage());
        }
    }

    @Override
    public void finishSend() {
        // Clearing the address runs its watcher, which marks the address invalid again; the
        // spinner returns to its first speed and the checkbox is unticked.
        addrEdTxt.setText("");
        qtyEdTxt.setText("");
        spdSelectSpinner.setSelection(0);
        click = Click.FALSE;
        ckImg.setBackgroundResource(R.drawable.icon_check_off);
    }

    // 주소 유효성 검사 결과 반영
    @Override
    public void setWalletAddr(String walletAddr) {

        // Only "Y" and "N" change state; null returns at once and any other value leaves the flags
        // and colours unchanged.
        if(walletAddr == null)
            return;

        // 확인
        new AlertDialog.Builder(this).setTitle(getString(R.string.check_address))
                        .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {});

        // "Y" sets both isWalletCk and, once the book dialog has been opened, addrBookAddrCheck,
        // giving both fields the down-rate colour.
        if("Y".equals(walletAddr)) {
            isWalletCk = true;
            addrEdTxt.setTextColor(ContextCompat.getColor(this, R.color.trade_graph_down_rate_color));

            if(addrBookEdtxt != null){
                addrBookAddrCheck = true;
                addrBookEdtxt.setTextColor(ContextCompat.getColor(this, R.color.trade_graph_down_rate_color));
            }
        } else if("N".equals(walletAddr)) {
            // "N" clears both flags and gives both fields the up-rate colour.
            isWalletCk = false;
            addrEdTxt.setTextColor(ContextCompat.getColor(this, R.color.trade_graph_up_rate_color));

            if(addrBookEdtxt != null){
                addrBookAddrCheck = false;
                addrBookEdtxt.setTextColor(ContextCompat.getColor(this, R.color.trade_graph_up_rate_color));
            }
        }

    }

    // 이증가스 설정 변경시
    @Override
    public void changeValue() {

        // Nothing is requested without a speed value, and ETH and ETC also need a gas limit.
        if(sendSpdEdTxt.getText().length() == 0) return;

        // 이더리움 전송시 이증가스 설정
        if("ETH".equals(symbol) || "ETC".equals(symbol)) {
            if(gasLimitEdTxt.getText().length() == 0)
                return;
        }

        String gasLimit = gasLimitEdTxt.getText().toString();
        String sendSpd = "0";

        // Speed is sent only for gas coins; other coins send "0" whatever the field holds.
        if(isToken || "ETH".equals(symbol) || "ETC".equals(symbol)) {
            if(sendSpdEdTxt.getText().length() > 0)
                sendSpd = sendSpdEdTxt.getText().toString();
        }

        // Asks for a new fee with the current calcType; the result comes back through setFee.
        presenter.getSendFee(procType, calcType, gasLimit, sendSpd);

    }

    // Eth 수량 설정
    @Override
    public void setEthQty(String amount) {
        // Stores the ETH balance that sendBtnClick compares with the fee for token sends.
        ethQty = amount;
        LogService.d(" 가져온 eth 수량 " + ethQty);
    }

    @Override
    public void setTotalCoin(String amount) {
        // Stores the sendable amount used by setFee, sendBtnClick and maxBtnClick.
        totalCoin = amount;
        LogService.d(" 가져온 전송가능 수량 " + totalCoin);
    }

    @Override
    public void clearValue(String feeType) {
        // calcType is stored first so the gas watchers react to the new type; empty gas fields are
        // sent as "0".
        this.calcType = feeType;
        String gasLimit = "0", sendSpd = "0";
        if(!"".equals(gasLimitEdTxt.getText().toString())) {
            gasLimit = gasLimitEdTxt.getText().toString();
        }

        if(!"".equals(sendSpdEdTxt.getText().toString())) {
            sendSpd = sendSpdEdTxt.getText().toString();
        }

        // Only custom gas "9" lets the user edit the gas limit and speed; other types lock both
        // fields, and either way a new fee is requested.
        if("9".equals(calcType)) {
            sendSpdEdTxt.setEnabled(true);
            gasLimitEdTxt.setEnabled(true);

            presenter.getSendFee(procType, calcType, gasLimit, sendSpd);
        } else {
            sendSpdEdTxt.setEnabled(false);
            gasLimitEdTxt.setEnabled(false);

            presenter.getSendFee(procType, calcType, gasLimit, sendSpd);
        }

    }

    @Override
    public void closeAlertDialog(String addr) {
        // Runs only while an address book dialog exists and an address is given; setText then runs
        // the address watcher, which checks the chosen address.
        if(addrDialog != null && addr != null) {
            addrDialog.dismiss();
            addrEdTxt.setText(addr);
        }
    }

    @Override
    public void setEthLastPrice(String ethLastPrice) {
        // Stored as a string and parsed in setFee and calcFeeRate to price a token's fee.
        this.ethLastPrice = ethLastPrice;
        LogService.d(" 가져온 eth LastPrice " + ethLastPrice);
    }

    // 이더리움 수수료 계산
    private void calcFeeRate() {
        // Needs a speed value; gas coins also need a gas limit. The fee is speed times gas limit
        // divided by 1,000,000,000, e.g. 20 × 21000 gives 0.00042, and it is stored in fee so
        // sendBtnClick and maxBtnClick use it.
        if(sendSpdEdTxt.getText().length() != 0 && !"".equals(sendSpdEdTxt.getText().toString())) {
            if(!"ETH".equals(symbol) && !"ETC".equals(symbol) && !isToken
                    || gasLimitEdTxt.getText().length() != 0 && !"".equals(gasLimitEdTxt.getText().toString())) {
                Double gasLimitDemical = Double.parseDouble(gasLimitEdTxt.getText().toString());
                Double sendSpdDemical = Double.parseDouble(sendSpdEdTxt.getText().toString());
                Double ethLastPriceDemical = Double.parseDouble(ethLastPrice);
                Double lastPriceDemical = Double.parseDouble(lastPrice);

                Double calcFeeDemical = 0.0;
                calcFeeDemical = sendSpdDemical * gasLimitDemical / 1000000000;

                String calcFee = String.valueOf(calcFeeDemical);
                fee = calcFee;

                // An empty amount counts as 0; tokens total only the amount, other coins add the
                // calculated fee.
                Double qtyEdTxtDemical = !TextUtils.isEmpty(qtyEdTxt.getText().toString()) ? Double.parseDouble(qtyEdTxt.getText().toString()) : 0;
                Double sendTotalQtyKrwDemical = isToken ? qtyEdTxtDemical : (qtyEdTxtDemical + calcFeeDemical);

                sendFeeTxt.setText(ConverterService.makeDemical(calcFeeDemical.toString(), "8"));

                // For tokens the total label is left as it is, since their fee is not part of the
                // sent amount.
                if(!isToken)
                    totalQtyTxt.setText(ConverterService.makeDemical(sendTotalQtyKrwDemical.toString(), "8"));

                String calcFeeKrw = "";
                if(isToken) {
                    // A token's fee is priced with the ETH price, any other fee with the coin
                    // price, rounded.
                    calcFeeKrw = String.valueOf(Math.round(calcFeeDemical * ethLastPriceDemical));
                } else {
                    calcFeeKrw = String.valueOf(Math.round(calcFeeDemical * lastPriceDemical));
                }

                // The total is priced with the coin price, and the holding total mirrors the send
                // total.
                String sendTotalQtyKrw = String.valueOf(Math.round(sendTotalQtyKrwDemical * lastPriceDemical));

                sendFeeKrwTxt.setText(ConverterService.addBracket("￦" + ConverterService.addComma(calcFeeKrw)));
                totalQtyKrwTxt.setText(ConverterService.addBracket("￦" + ConverterService.addComma(sendTotalQtyKrw)));
                tv_holding_total.setText(ConverterService.addBracket("￦" + ConverterService.addComma(sendTotalQtyKrw)));

            }
        }
    }
}
