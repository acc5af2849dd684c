/*
 * Runs a wallet exchange screen: the user types a quantity of the current symbol and sees what
 * they would get in a symbol picked from a spinner, in coin units and in won. onCreateView binds
 * the views, builds the presenter and asks it for the receivable list, send fee, minimum quantity
 * and held amount. The presenter answers through the contract callbacks, which store results in
 * fields. changeValue turns the last price, the sending symbol's won value and feeRate into the
 * shown results, and the text watcher and setFeeRate run it again. changeView, changeTopView,
 * setFeeRate, setMinQty and changeValue do nothing while isFragmentFinish is set, which onStop and
 * onDestroyView set.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.SystemService;
import io.pririvik.app.android.view.adapater.ExchangeSpinnerAdapter;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;
import io.pririvik.app.android.view.contract.WalletExchangeContract;
import io.pririvik.app.android.view.presenter.WalletExchangePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WalletExchangeFragment extends Fragment implements WalletExchangeContract.View{

    //액티비티에 붙을 때
    private Context mContext;
    private Unbinder unbinder;
    private WalletExchangePresenter presenter;
    private GlobalApplication app;

    /**
     * Raw available quantity last reported by changeView; changeValue disables input when it is <=
     * 0 and caps the typed quantity to it. It starts at "0", so a changeValue call before any
     * changeView disables the quantity field.
     */
    private String myAbleQty = "0";
    /**
     * Fee percentage from setFeeRate; changeValue keeps (1 - feeRate / 100) of the converted
     * amount, so 0.5 keeps 99.5%.
     */
    private Double feeRate;
    /**
     * Predicted send fee in units of the sending symbol, from setPredictFee; changeView multiplies
     * it by the last price to show a won estimate.
     */
    private String fee = "0";
    /**
     * Minimum exchange quantity from setMinQty; while it is still null, parsing it in
     * exchangeClick throws NullPointerException and the click is only logged.
     */
    private String minQty;
    /**
     * Receive units per unit sent, sMoney / last to 8 decimals, computed in changeValue and passed
     * to walletExchange on confirm.
     */
    private String rate;
    private String symbol;
    //받는 심볼
    private String receiveSymbol;
    // sending type
    private String procType = "1";
    // 계산 타입
    private String calcType = "2";
    // 가스 리미트
    private String gasLimit = "0";
    // Gas price
    private String gwei = "0";


    /**
     * Won price of one unit of the receive symbol, stored by changeValue so the text watcher and
     * setFeeRate can recompute.
     */
    private Double doubleLastPrice;




    @BindView(R.id.fragment_exchange_top_last_price_txt)
    TextView topLastPriceTxt;
    @BindView(R.id.fragment_exchange_receive_fee_txt)
    TextView feeTxt;
    @BindView(R.id.exchange_layout)
    LinearLayout exchangeLayout;
    @BindView(R.id.fragment_exchange_my_pdng_krw_txt)
    TextView pdngKrwTxt;
    @BindView(R.id.fragment_exchange_symbol_txt)
    TextView exchangeSymbolTxt;
    @BindView(R.id.spinner_img)
    ImageView spinnerImg;
    @BindView(R.id.fragment_exchange_my_pdng_qty_txt)
    TextView pdngQtyTxt;
    @BindView(R.id.fragment_exchange_top_symbol_name_txt)
    TextView topSymbolNameTxt;
    @BindView(R.id.fragment_exchange_receive_symbol_txt)
    TextView receiveSymbolTxt;
    @BindView(R.id.fragment_exchange_predict_fee_krw_txt)
    TextView predictFeeKrwTxt;
    @BindView(R.id.fragment_exchange_receive_krw_txt)
    TextView receiveKrwTxt;
    @BindView(R.id.fragment_exchange_my_symbol_txt)
    TextView mySymbolTxt;
    @BindView(R.id.fragment_exchange_my_krw_txt)
    TextView myKrwTxt;
    @BindView(R.id.exchange_send_layout)
    LinearLayout sendLayout;
    @BindView(R.id.fragment_exchange_qty_edtxt)
    TextView exchangeQtyEdTxt;
    @BindView(R.id.fragment_exchange_predict_fee_qty_txt)
    TextView predictFeeQtyTxt;

    @BindView(R.id.fragment_exchange_receive_spinner)
    Spinner receiveSpinner;
    @BindView(R.id.fragment_exchange_krw_txt)
    TextView exchangeKrwTxt;
    @BindView(R.id.fragment_exchange_my_able_qty_txt)
    TextView myAbleQtyTxt;
    @BindView(R.id.fragment_exchange_receive_qty_txt)
    TextView receiveQtyTxt;
    /**
     * Won value of one unit of the sending symbol, stored by changeValue; typed quantity times
     * this gives exchangeKrwTxt.
     */
    private Double symbolMoney;
    private boolean isFragmentFinish;


    public WalletExchangeFragment() {}

    /**
     * Checks run in order: a blank quantity, then the minimum, then the displayed available
     * balance, and only then the confirmation dialog. For example, with minQty "10" and "5" typed,
     * the below-minimum toast shows and the fields are cleared. The available balance is read from
     * its label with commas removed, so "1,234.5" becomes 1234.5. Confirming sends the quantity
     * text as typed along with the last rate that changeValue computed.
     */
    @OnClick(R.id.fragment_exchange_receive_btn)
    public void exchangeClick() {
        try {
            String qty = exchangeQtyEdTxt.getText().toString();
            if ("".equals(qty)) {
                showToast(getString(R.string.exchange_qty_blank_inform));
            } else {
                double finalMinQty = Double.parseDouble(minQty);
                double finalQty = Double.parseDouble(qty);
                double myAbleQty = Double.parseDouble(ConverterService.deleteComma(myAbleQtyTxt.getText().toString()));





                if (finalMinQty > finalQty) {
                    showToast(getString(R.string.exchange_smaller_than_min_qty_inform));
                    exchangeQtyEdTxt.setText("");
                    cleanValue();
                } else if (finalQty > myAbleQty) {
                    showToast(getString(R.string.exchange_not_enough_inform));
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(getString(R.string.exchange_exchange_inform_title))
                            .setMessage(getString(R.string.exchange_exchange_inform))
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) ->
                                    presenter.walletExchange(symbol, receiveSymbol, qty, rate, "M")
                            )
                            .setNegativeButton(getString(R.string.cancel), (dialog, which) ->
                                    showToast(getString(R.string.common_retry_inform)))
                            .show();
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            LogService.e("exchangeClick NumberException : " + e.getMessage());
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_exchange, container, false);
        unbinder = ButterKnife.bind(this, view);
        app = GlobalApplication.getInstance();
        // The flag is cleared before any presenter request, so answers arriving for this new view
        // are applied.
        isFragmentFinish = false;
        String uid = app.getUid();
        String sessionId = app.getSessionId();
        // An empty symbol instead of null keeps the later symbol.equals calls from throwing.
        symbol = app.getSymbol() == null ? "" : app.getSymbol();
        ConverterService.setSymbolImgSrc(mContext,new WeakReference<>(spinnerImg),symbol);


        exchangeQtyEdTxt.addTextChangedListener (new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty quantity recomputes the results with the stored prices; an empty one
                // resets them to blank or "0" instead of computing with zero.
                if (s.length() > 0)
                    changeValue(doubleLastPrice, symbolMoney, receiveSymbol);

                if (s.length() == 0) {
                    receiveQtyTxt.setText("");
                    receiveKrwTxt.setText("0");
                    exchangeKrwTxt.setText("0");
                }


            }
        });

        ArrayList<ExchangeSpinnerItem> spinnerList = new ArrayList<>();
        // The list starts empty; the presenter, which receives the adapter, fills it.
        ExchangeSpinnerAdapter spinnerAdapter = new ExchangeSpinnerAdapter(spinnerList, mContext);
        //수신 스피너 어댑터 세팅
        receiveSpinner.setAdapter(spinnerAdapter);

        exchangeSymbolTxt.setText(symbol);



        presenter = new WalletExchangePresenter(mContext, uid, sessionId,symbol, DataRepository.getInstance(), spinnerAdapter);
        presenter.attachView(this);

        //스피너 프레젠터 세팅
        presenter.setSpinner(receiveSpinner);

        //심볼에 따른 가능 수신금액 가져오기
        if(symbol.equals("520"))
            presenter.getWalletList520(LocaleService.getCurrentLocale(mContext));
        else
            presenter.getWalletList(LocaleService.getCurrentLocale(mContext));

        //예상수수료 가져오기
        presenter.getSendFee(symbol,procType,calcType,gasLimit,gwei);
        //최소 전송수량 가져오기
        presenter.getMinQty(symbol,"2",calcType,gasLimit,gwei);

        //보유수량 정보 갱신
        if("KRW".equals(symbol)||"KDP".equals(symbol))
            presenter.getKrwAmount(symbol);
        else
            presenter.getUserAbleAmount();


        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        isFragmentFinish = true;
        LogService.d(" exchange fragment stop");
    }
    @Override
    public void onStart() {
        super.onStart();
        isFragmentFinish = false;
        LogService.d(" exchange fragment start");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set before unbinding, so presenter callbacks that arrive after the views are
        // nulled return early. Nulling the presenter makes setUserVisibleHint skip its refresh.
        isFragmentFinish = true;
        LogService.d(" exchange fragment destroy");
        unbinder.unbind();
        presenter=null;
    }

    @Override
    public void changeView(String symbol, String ableQty, String pdngQty, String lastPrice) {
        if(!isFragmentFinish) {
            if ((symbol == null || ableQty == null || pdngQty == null || lastPrice == null)) {

            } else {
                try {
                    myAbleQty = ableQty;
                    double pQty = Double.parseDouble(ableQty);
                    double pdngQ = Double.parseDouble(pdngQty);
                    double last = Double.parseDouble(lastPrice);
                    String finalKrw = String.valueOf(Math.round(pQty * last));
                    String pdngKrw = String.valueOf(Math.round(pdngQ * last));
                    // This reads the field fee; the next lines declare a local fee that hides it
                    // for the rest of the block.
                    int finalFee = (int) Math.round(Double.valueOf(Double.parseDouble(fee)) * last);

                    LogService.d("lastPrice  : " + last);
                    String feeQty = fee + " " + symbol;
                    String fee = "\uFFE6" + String.valueOf(finalFee);
                    String finalFeeText = ConverterService.addBracket(fee);
                    predictFeeKrwTxt.setText(finalFeeText);
                    predictFeeQtyTxt.setText(feeQty);

                    mySymbolTxt.setText(symbol);

                    //원화의경우 소수점 두자리?
                    String availQty = "KRW".equals(symbol) ? ConverterService.addComma(ableQty) : ConverterService.makeDemical(ableQty, "8");

                    myAbleQtyTxt.setText(availQty);
                    myKrwTxt.setText(ConverterService.addComma(finalKrw));

                    pdngQty = ConverterService.addBracket(ConverterService.makeDemical(pdngQty, "8"));
                    pdngKrw = ConverterService.addBracket(ConverterService.addComma(pdngKrw));

                    pdngQtyTxt.setText(pdngQty);
                    pdngKrwTxt.setText(pdngKrw);
                } catch (NumberFormatException e) {
                    LogService.e("지갑 교환 ChangeView 포맷에러 : " + e.getMessage());
                } catch (NullPointerException e) {
                    LogService.e("지갑 교환 ChangeView NullPoint :" + e.getMessage());
                }
            }
        }
    }


    @Override
    public void changeTopView(String symbolName, String lastPrice) {
        if(!isFragmentFinish) {
            if (symbolName == null || lastPrice == null) {
            } else {
                topSymbolNameTxt.setText(symbolName);
                topLastPriceTxt.setText(lastPrice);
            }
        }
    }


    @Override
    public void showToast(String text) {
        // Uses the application object as context, so it does not depend on mContext, which
        // onDetach clears.
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setFeeRate(String rate) {
        if(isFragmentFinish)
            return;
        if (!"".equals(rate) && rate != null) {
            feeRate = Double.parseDouble(rate);
            this.feeTxt.setText(ConverterService.addPercent(ConverterService.makeDemical(rate, "2")));
            LogService.d("수수료 : " + rate);
            if (exchangeQtyEdTxt.getText().length() > 0)
                changeValue(doubleLastPrice, symbolMoney, receiveSymbol);

        }
    }


    @Override
    public void setPredictFee(String fee) {
        if (TextUtils.isEmpty(fee))
            return;

        this.fee = fee;
    }

    @Override
    public void cleanValue() {
        // Clearing the input also fires the text watcher, which resets the same result fields.
        exchangeQtyEdTxt.setText("");
        receiveQtyTxt.setText("");
        receiveKrwTxt.setText("0");
        exchangeKrwTxt.setText("0");
    }

    @Override
    public void setMinQty(String minQty) {
        if (TextUtils.isEmpty(minQty)||isFragmentFinish)
            return;

        this.minQty = minQty;
        String hintText = getString(R.string.exchange_min_exchange_qty_hint);

        // Korean puts minQty straight after the hint with a Korean suffix; other locales add a
        // space and then minQty.
        if (LocaleService.isLanguageKo(mContext)) {
            exchangeQtyEdTxt.setHint(hintText + minQty + " 입니다");
        }else{
            exchangeQtyEdTxt.setHint(hintText+" "+minQty);
        }
    }

    @Override
    public void changeValue(Double last, Double sMoney, String rCoin) {
        if(!isFragmentFinish) {
            if (last == null || sMoney == null || rCoin == null)
                return;

            if (myAbleQty != null) {
                if (Double.parseDouble(ConverterService.deleteComma(myAbleQty)) <= 0) {
                    exchangeQtyEdTxt.setEnabled(false);
                } else {
                    exchangeQtyEdTxt.setEnabled(true);
                }
                try {
                    doubleLastPrice = last;
                    symbolMoney = sMoney;
                    receiveSymbol = rCoin;
                    receiveSymbolTxt.setText(receiveSymbol);

                    Double d = "".equals(exchangeQtyEdTxt.getText().toString()) ? 0 : Double.parseDouble(exchangeQtyEdTxt.getText().toString());

                    // If the typed quantity is larger than the available balance, the text is
                    // replaced with the balance to 8 decimals and the method stops. That setText
                    // fires the watcher, which calls changeValue again with the capped value.
                    if (d > Double.parseDouble(myAbleQty)) {
                        exchangeQtyEdTxt.setText(ConverterService.makeDemical(myAbleQty, "8"));
                        return;
                    }

                    String finalSymbolMoney = ConverterService.addComma(String.valueOf(Math.round(d * sMoney)));

                    // A last price of zero gives a rate of "0" rather than dividing by zero.
                    rate = doubleLastPrice != 0 ? ConverterService.makeDemical(String.valueOf(sMoney / doubleLastPrice), "8") : "0";
                    exchangeKrwTxt.setText(finalSymbolMoney);
                    Double receive = d * Double.parseDouble(rate) * (1 - feeRate / 100);
                    String receiveQty = "KRW".equals(rCoin) ? ConverterService.addComma(String.valueOf(receive)) : ConverterService.makeDemical(String.valueOf(receive), "8");

                    receiveQtyTxt.setText(receiveQty);
                    receiveKrwTxt.setText(ConverterService.addComma(String.valueOf(Math.round(receive * doubleLastPrice))));
                } catch (NumberFormatException e) {
                    LogService.e("changeValue NumberException : " + e.getMessage());
                } catch (NullPointerException e) {
                    LogService.e("changeValue NullPoint : " + e.getMessage());
                }
            }
        }
    }

    /**
     * This can run before onCreateView, so the presenter null check skips it then. Each time the
     * page becomes visible it repeats the startup requests, clears the input and hides the
     * keyboard.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Make sure that we are currently visible
        if (isVisibleToUser&&presenter!=null) {
            if(symbol.equals("520"))
                presenter.getWalletList520(LocaleService.getCurrentLocale(mContext));
            else
                presenter.getWalletList(LocaleService.getCurrentLocale(mContext));

            presenter.getMinQty(symbol,"2",calcType,gasLimit,gwei);
            presenter.getSendFee(symbol,procType,calcType,gasLimit,gwei);

            //보유수량 정보 갱신
            if("KRW".equals(symbol)||"KDP".equals(symbol))
                presenter.getKrwAmount(symbol);
            else
                presenter.getUserAbleAmount();

            cleanValue();
            SystemService.KeyboardDown(mContext, exchangeLayout);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }


}
