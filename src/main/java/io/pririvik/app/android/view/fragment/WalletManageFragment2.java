/*
 * Shows the wallet screen for the single coin symbol read from GlobalApplication. onCreateView
 * inflates and binds the layout, builds a WalletManagePresenter around an empty list adapter and
 * starts presenter requests. The answers come back through the WalletManageContract.View callbacks
 * (setLastPrice, changeView, setKrwPrice, setKdaView, setPoint), which fill the bound views. The
 * symbol decides which rows, icons, buttons and requests apply, both at creation and each time the
 * page becomes visible. A Handler registered with the shared TmsService receives pushed market
 * items and reprices the holding through updateView. The isFragmentFinish flag makes late
 * callbacks skip view updates once the screen has stopped.
 */
package io.pririvik.app.android.view.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.AGODepositProcActivity;
import io.pririvik.app.android.view.MPCDepositProcActivity;
import io.pririvik.app.android.view.ReceiveActivity;
import io.pririvik.app.android.view.SendActivity;
import io.pririvik.app.android.view.WalletPointExchangeActivity;
import io.pririvik.app.android.view.adapater.CustomTokenAdapter;
import io.pririvik.app.android.view.adapater.Item.CustomTokenItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.WalletManageItem;
import io.pririvik.app.android.view.adapater.WalletManagementAdapter;
import io.pririvik.app.android.view.contract.WalletManageContract;
import io.pririvik.app.android.view.presenter.WalletManagePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WalletManageFragment2 extends Fragment implements WalletManageContract.View {
    private Unbinder unbinder;
    private Context mContext;
    private WalletManagePresenter presenter;
    /**
     * True after onStop or onDestroyView and false again from onCreateView or onStart; the
     * handler, changeView, updateView, setKrwPrice and setKdaView all check it so that answers
     * arriving late leave the views alone.
     */
    private boolean isFragmentFinish;
    private TmsService tmsService;
    /**
     * point is set by setPoint and checked in sendBtnClick, where a null value or one containing
     * "-" blocks opening SendActivity; ethAddr is only stored.
     */
    private String point, ethAddr;
    private long clickFlag = 0;
    private boolean check = false;
    /**
     * Loading animation played on the symbol image at creation and replayed by symbolClick;
     * symbolClick does nothing while it is still null.
     */
    private Animation anim;
    /**
     * wthrAbleAmount comes from setKrwPrice and feeds the KRW withdraw alert; lastPrice comes from
     * setLastPrice, is required by changeView and setKdaView, and is passed to SendActivity.
     */
    private String wthrAbleAmount, ableKrwAmount, symbol, lastPrice;



    /**
     * Created on the thread that builds the fragment, so messages are handled there; the anonymous
     * class holds a reference to the fragment, which is why the leak lint warning is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler walletManageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages whose what equals the TmsId.MANAGE id are read, and their obj is cast
            // to TradeMarketItem; a different object type in such a message would throw
            // ClassCastException.
            if( msg.what == TmsId.MANAGE.getId() ){
                TradeMarketItem item = (TradeMarketItem)msg.obj;

                if(null != item) {

                    String tempSymbol = item.getSymbol();

                    // A null symbol becomes "" so the equals call below cannot throw; such an item
                    // then matches only when this screen's symbol is also "".
                    if(tempSymbol == null) {
                        tempSymbol = "";
                    } else {
                        tempSymbol = item.getSymbol();
                    }
                    // Items for other symbols, or any item arriving after onStop, are ignored.
                    if(!isFragmentFinish && tempSymbol.equals(symbol) ){

                        // Bound views become null after unbinder.unbind() in onDestroyView, so
                        // this check keeps a late message from touching a released view.
                        if(totalCoinTxt != null) {
                            String sCurrentTotalPrice = "";
                            if (item.getLastPrice() != null) {
                                sCurrentTotalPrice = item.getLastPrice();
                            }
                            // Commas are stripped before pricing, so a last price of "1,250"
                            // reaches updateView as "1250"; a null last price becomes "", which
                            // updateView skips.
                            updateView(ConverterService.deleteComma(sCurrentTotalPrice));
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is kept only between attach and detach; toasts, intents and adapters built from
        // it need the fragment attached.
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallet_management2, container, false);
        // Binding has to happen before any bound view is touched below; the Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        GlobalApplication globalApplication = GlobalApplication.getInstance();

        String uid = globalApplication.getUid();
        String sessionId = globalApplication.getSessionId();
        // The symbol is read once per view creation, and every branch below and every click
        // handler compares against this value.
        symbol = globalApplication.getSymbol();

        isFragmentFinish = false;

        tmsService = GlobalApplication.getInstance().getTmsService();

        // Points the shared TMS service at this fragment's handler and message id so pushed prices
        // arrive here; setUserVisibleHint registers it again when the page is shown.
        if(tmsService != null && walletManageHandler != null){
            tmsService.setHandler(walletManageHandler);
            tmsService.setMsgWhat(TmsId.MANAGE.getId());
        }
        ConverterService.setSymbolImgSrc(mContext, new WeakReference<>(symbolImg), symbol);

        ArrayList<WalletManageItem> list = new ArrayList<>();
        // The list starts empty; the presenter receives the adapter and fills it from
        // getWalletRcpyList results.
        WalletManagementAdapter adapter = new WalletManagementAdapter(mContext, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // attachView has to come before the requests, because their answers are delivered through
        // the attached view.
        presenter = new WalletManagePresenter(mContext, uid, sessionId, symbol, DataRepository.getInstance(), adapter);

        presenter.attachView(this);
        // changeView and setKdaView do nothing until setLastPrice has stored a price, so this
        // request feeds both of them.
        presenter.getLastPrice(LocaleService.getCurrentLocale(mContext));
        presenter.getUserPoint();
        presenter.getUserAbleAmout();

        // Hides the second value row for KRW, KDP or an empty symbol; the branches below may still
        // set it again.
        if("KRW".equals(symbol) || "KDP".equals(symbol) || "".equals(symbol)){
            krwLayout2.setVisibility(View.GONE);
        }

        // The token button is shown here only for KDA, labelled as exchange; the MCVW branch below
        // shows it again with a holding label.
        if("ETH".equals(symbol)) {
            tokenBtnLayout.setVisibility(View.GONE);
        } else if("KDA".equals(symbol)) {
            tokenBtnLayout.setVisibility(View.VISIBLE);
            wallet_management_token_btn.setText(getString(R.string.exchange));
        } else {
            tokenBtnLayout.setVisibility(View.GONE);
        }

        // KRW uses withdraw and deposit icons, hides the quantity and value rows, and loads its
        // balances through getUserAmountList, which answers via setKrwPrice.
        if("KRW".equals(symbol)){
            sendImg.setImageResource(R.drawable.btn_withdraw);
            recvImg.setImageResource(R.drawable.btn_deposit);
            sendLayout.setBackgroundResource(R.drawable.manage_gray_round);
            recvLayout.setBackgroundResource(R.drawable.manage_gray_round);
            qtyLayout.setVisibility(View.GONE);
            krwLayout.setVisibility(View.GONE);
            presenter.getUserAmountList(symbol);
            krwLayout2.setVisibility(View.GONE);
        }else if("KDP".equals(symbol) || "KDMP".equals(symbol) ){
            sendImg.setImageResource(R.drawable.btn_charge);
            recvImg.setImageResource(0);
            sendLayout.setBackgroundResource(R.drawable.manage_gray_round);
            recvLayout.setVisibility(View.GONE);
            qtyLayout.setVisibility(View.GONE);
            presenter.getUserAmountList(symbol);
            krwLayout2.setVisibility(View.GONE);

            if("KDMP".equals(symbol))
                krwLayout.setVisibility(View.GONE);

        } else if("KDA".equals(symbol)){

            sendImg.setImageResource(R.drawable.btn_send);
            recvImg.setImageResource(R.drawable.btn_receive);
            sendLayout.setBackgroundResource(R.drawable.manage_gray_round);
            recvLayout.setBackgroundResource(R.drawable.manage_gray_round);
            ownKrwTxt.setText(getString(R.string.wallet_manage_exchangeable_qty));
            presenter.getMyEthAddr();
            presenter.getKdaAmount();
            presenter.getUserAbleAmout();
            krwLayout2.setVisibility(View.VISIBLE);
            ownKrwTxt2.setText(getResources().getString(R.string.mykrw));
        }else if("MCVW".equals(symbol) || "VVC".equals(symbol)){
            sendImg.setImageResource(R.drawable.btn_send);
            recvImg.setImageResource(R.drawable.btn_receive);
            sendLayout.setBackgroundResource(R.drawable.manage_gray_round);
            recvLayout.setBackgroundResource(R.drawable.manage_gray_round);
            qtyLayout.setVisibility(View.VISIBLE);
            presenter.getUserAbleAmout();
            presenter.getKdaAmount();

            if("MCVW".equals(symbol)) {
                ownKrwTxt2.setText("MCV-Token");
                tokenBtnLayout.setVisibility(View.VISIBLE);
                wallet_management_token_btn.setText(getResources().getString(R.string.holding));
                // A view holds one click listener, so this replaces the one ButterKnife bound to
                // tokenClick; for MCVW the button opens SendActivity with type MCVW_HOLDING and
                // the current lastPrice.
                wallet_management_token_btn.setOnClickListener(view1 -> {
                    startActivity(new Intent(mContext, SendActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("lastPrice", lastPrice)
                            .putExtra("type", "MCVW_HOLDING"));
                });
            }else{
                ownKrwTxt2.setText("VVC-Point");
            }

            krwLayout2.setVisibility(View.VISIBLE);
        }else{
            sendImg.setImageResource(R.drawable.btn_send);
            recvImg.setImageResource(R.drawable.btn_receive);
            sendLayout.setBackgroundResource(R.drawable.manage_gray_round);
            recvLayout.setBackgroundResource(R.drawable.manage_gray_round);
            qtyLayout.setVisibility(View.VISIBLE);

            presenter.getUserAbleAmout();
            krwLayout2.setVisibility(View.GONE);
        }

        // Loads the history list; the refresh listener and symbolClick repeat this call with the
        // same arguments, and noListLayout is passed weakly so the presenter does not keep the
        // view alive.
        presenter.getWalletRcpyList(new WeakReference<>(noListLayout), " ", " ");

        anim = AnimationUtils.loadAnimation(mContext, R.anim.loading);
        symbolImg.setAnimation(anim);
        symbolImg.startAnimation(anim);



        // The spinner is cleared as soon as the request is issued, not when the list arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.getWalletRcpyList(new WeakReference<>(noListLayout), " ", " ");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // Only MPC and AGO show the extra deposit area with fixed text; xxxFeatureAreaClick opens
        // the matching activity for the same two symbols.
        if(symbol.equals("MPC")) {
            xxxFeatureArea.setVisibility(View.VISIBLE);
            xxxFeatureText.setText("샘플상점 입금");
        } else if(symbol.equals("AGO")) {
            xxxFeatureArea.setVisibility(View.VISIBLE);
            xxxFeatureText.setText("예제가게 입금");
        }

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing the flag lets callbacks update views again after the screen returns from the
        // stopped state.
        isFragmentFinish = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isFragmentFinish = true;
        LogService.d(" management fragment stop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogService.d(" management fragment destroy");
        // The flag is set before unbinding so that any callback still in flight skips the views,
        // which are about to become null; the presenter is detached last.
        isFragmentFinish = true;
        unbinder.unbind();
        presenter.detachView();
    }

    /**
     * 코인 전송 버튼 클릭시
     */
    @SuppressLint("ClickableViewAccessibility")
    @OnClick(R.id.walletSendLayout)
    public void sendBtnClick() {
        // The dialog is shown before branching, and every branch dismisses it; in the KRW branch
        // that happens only after checkUserLevel answers.
        final ProgressDialog progressDialog;
        progressDialog = ProgressDialogService.makeProgressDialog(this.getActivity(),getContext().getString(R.string.alert_view_info), false);
        progressDialog.show();

        if("KRW".equals(symbol)){

            // On a passing level check the withdraw alert gets the withdrawable amount, or "0"
            // when it is null or empty; on failure the resultMsg entry of the error map is shown
            // as a toast.
            presenter.checkUserLevel((result, error) -> {
                if (result) {
                    String tempWthrAbleAmount = "0";
                    if(!TextUtils.isEmpty(wthrAbleAmount)) tempWthrAbleAmount = wthrAbleAmount;
                    presenter.makeWithdrawAlert(tempWthrAbleAmount);
                }
                else showToast((String) error.get("resultMsg"));
                progressDialog.dismiss();

            });

        }else if("KDP".equals(symbol) || "KDMP".equals(symbol) ){
            progressDialog.dismiss();

            Intent intent = new Intent(mContext, WalletPointExchangeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Opens the point exchange screen with the boolean extra "check" set to true.
            intent.putExtra("check",true);

            startActivity(intent);

        } else if("520".equals(symbol)) {
            // The symbol "520" only shows the service-not-ready toast.
            showToast(getContext().getString(R.string.alert_ready_service));
            progressDialog.dismiss();

        } else{
            progressDialog.dismiss();

            // A negative balance such as "-100" blocks sending and shows it between the two
            // balance strings; a null point also blocks, and string concatenation prints it as
            // "null".
            if(point != null && !point.contains("-")) {
                startActivity(new Intent(mContext, SendActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("lastPrice", lastPrice));
            }else{
                Toast.makeText(mContext,mContext.getString(R.string.alert_kdp_balance1) + point + mContext.getString(R.string.alert_kdp_balance2), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 코인 수신 버튼 클릭시
     */
    @OnClick(R.id.walletRecvLayout)
    public void receiveBtnClick() {
        // For KRW, KDP and KDMP the deposit alert runs only after a passing level check and is
        // handed the dialog, so dismissing it on success is left to the presenter; failure
        // dismisses it here.
        if("KRW".equals(symbol) || "KDP".equals(symbol) || "KDMP".equals(symbol) ) {
            final ProgressDialog progressDialog;
            progressDialog = ProgressDialogService.makeProgressDialog(this.getActivity(),getContext().getString(R.string.alert_view_info), false);
            progressDialog.show();
            presenter.checkUserLevel((result,error) -> {
                if(result){
                    presenter.makeDepositAlert(progressDialog);
                } else{
                    showToast((String) error.get("resultMsg"));
                    progressDialog.dismiss();
                }
            });
        } else {
            // Every other symbol opens the receive screen directly, without a dialog.
            startActivity(new Intent(mContext, ReceiveActivity.class));
        }
    }

    /**
     * token클릭시
     */
    @OnClick(R.id.wallet_management_token_btn)
    public void tokenClick(){

        // KDA only shows the not-ready toast. Other symbols inflate the custom token dialog,
        // attach an empty adapter, and hand both to the presenter before getTokenList so the
        // results land in them.
        if(symbol.equals("KDA")) {
            showToast(getString(R.string.alert_ready_service));

        } else{
            ConstraintLayout layout = (ConstraintLayout) View.inflate(mContext, R.layout.alert_dialog_custom_token, null);

            //  alert_custom_token_recv - RecyclerView
            RecyclerView rc = layout.findViewById(R.id.alert_custom_token_recv);
            ArrayList<CustomTokenItem> items = new ArrayList<>();
            CustomTokenAdapter adapter = new CustomTokenAdapter(mContext, items);
            rc.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
            rc.setAdapter(adapter);

            presenter.setTokenLayout(layout);
            presenter.setTokenAdapter(adapter);

            presenter.getTokenList();
        }
    }

    @OnClick(R.id.xxxFeatureArea)
    public void xxxFeatureAreaClick() {
        // Symbols other than MPC and AGO do nothing on this tap.
        if(symbol.equals("MPC")) {
            startActivity(new Intent(mContext, MPCDepositProcActivity.class));
        } else if(symbol.equals("AGO")) {
            startActivity(new Intent(mContext, AGODepositProcActivity.class));
        }
    }


    /**
     * toast message show
     * @param message - 메시지 내용
     */
    @Override
    public void showToast(String message) { Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show(); }

    @OnClick(R.id.symbolImg)
    public void symbolClick() {
        // Replays the loading animation and reloads the history list; nothing happens if the
        // animation has not been loaded yet.
        if(anim != null) {
            symbolImg.startAnimation(anim);
            presenter.getWalletRcpyList(new WeakReference<>(noListLayout), " ", " ");
        }
    }

    /**
     * view change
     * @param coinSymbol - 코인이름
     * @param totalQty - 전체코인수량
     * @param pdngQty - 진행중인 코인 수량
     * @param wthrAbleQty - 출금가능한 수량
     * @param matcPdngQty - 미결제수량
     */
    @Override
    public void changeView(String coinSymbol,String totalQty,String pdngQty,String matcPdngQty,String wthrAbleQty) {
        double dlastPrice, dtotalQty, dpdngQty;

        // pdngQty and matcPdngQty are not in this guard; a null pdngQty throws at equals, and that
        // exception is caught and logged below.
        if(!isFragmentFinish && coinSymbol != null && totalQty != null && wthrAbleQty != null && lastPrice != null){

            try{
                // Pending rows are hidden only for the exact string "0"; a value such as "0.0"
                // keeps them visible.
                if (pdngQty.equals("0")) {
                    check = false;

                    pdngQtyTxt.setVisibility(View.GONE);
                    pdngKrwTxt.setVisibility(View.GONE);
                    pdngKrwTxt2.setVisibility(View.GONE);
                } else {
                    pdngQtyTxt.setVisibility(View.VISIBLE);
                    pdngKrwTxt.setVisibility(View.VISIBLE);
                    pdngKrwTxt2.setVisibility(View.VISIBLE);
                }

                dlastPrice = Double.parseDouble(lastPrice);
                dtotalQty = Double.parseDouble(totalQty);
                dpdngQty = Double.parseDouble(pdngQty);
                // Values are rounded to whole units: totalQty "2.5" at lastPrice "1000" gives
                // "2500", and pdngQty "0.3" gives "300".
                String totalKrw = String.valueOf(Math.round(dtotalQty * dlastPrice));
                String pdngKrw = String.valueOf(Math.round(dpdngQty * dlastPrice));

                totalCoinTxt.setText(ConverterService.addDecimalComma(totalQty,8));
                pdngQtyTxt.setText(ConverterService.addBracket(ConverterService.makeDemical(pdngQty, "8")));
                pdngKrwTxt.setText(ConverterService.addBracket(ConverterService.addComma(pdngKrw)));

                // The first value row is left as it is for KDA; the second value row always
                // receives the total value.
                if(!"KDA".equals(coinSymbol))
                    krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(totalKrw)));

                krwTxt2.setText(ConverterService.addKrw(ConverterService.addComma(totalKrw)));

                wthrAbleQtyTxt.setText(ConverterService.addDecimalComma(wthrAbleQty,8));
                matcPdngQtyTxt.setText(ConverterService.addDecimalComma(matcPdngQty,8));

            } catch (NumberFormatException  e) {
                LogService.e("changeView NumberFormatException: " + e.getMessage());

            } catch (NullPointerException e) {
                LogService.e("changeView NullPointerException: " + e.getMessage());

            }
        }
    }

    /**
     * 국가별 lastPrice 저장
     * @param lastPrice - 국가별 가격
     */
    @Override
    public void setLastPrice(String lastPrice) {
        // Stored as the raw string; changeView parses it with Double.parseDouble.
        this.lastPrice = lastPrice;
    }

    /**
     * view update
     * @param updatetext - 갱신된 가격
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void updateView(String updatetext) {
        // The price is applied to the quantity already shown, so this has no effect until
        // changeView, setKdaView or setKrwPrice has filled totalCoinTxt.
        String symbolQty = totalCoinTxt.getText().toString();

        if(!isFragmentFinish && !"".equals(symbolQty) && !"".equals(updatetext)){

            try {
                // Commas are removed before parsing: "1,234.5" at "2000" gives 2469000 after
                // rounding, which is then shown with commas and the currency mark.
                double tempSymbolPrice = Double.parseDouble(ConverterService.deleteComma(symbolQty)) * Double.parseDouble(updatetext);
                String symbolPrice = String.valueOf(Math.round(tempSymbolPrice));

                krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(symbolPrice)));

            } catch (NumberFormatException e) {
                LogService.e("updateView NumberFormatException: " + e.getMessage());
            } catch (NullPointerException e) {
                LogService.e("updateView NullPointerException: " + e.getMessage());
            }
        }
    }

    /**
     * KRW 잔고 set
     * @param totalKrwAmount - 전체 금액
     * @param accaccalImposAmount - 출금가능금액
     */
    @Override
    public void setKrwPrice(String totalKrwAmount,String accaccalImposAmount) {
        // KRW balances fill the total and value rows and hide the pending quantity rows;
        // wthrAbleAmount is kept for the withdraw alert in sendBtnClick.
        if(totalKrwAmount != null) {
            if (!isFragmentFinish) {

                totalCoinTxt.setText(totalKrwAmount);
                ableKrwAmount = totalKrwAmount;
                wthrAbleAmount = accaccalImposAmount;

                krwTxt.setText(ConverterService.addKrw(totalKrwAmount));

                pdngQtyTxt.setVisibility(View.GONE);
                pdngKrwTxt.setVisibility(View.GONE);

            }
        }
    }

    /**
     * point 저장
     * @param point - 포인트
     */
    @Override
    public void setPoint(String point) {
        // Stored for the balance check in sendBtnClick.
        this.point = point;
        LogService.d(" point : " + point);
    }

    @Override
    public void setEthAddr(String ethAddr) {
        this.ethAddr = ethAddr;
    }

    /**
     * KDA view 세팅
     * @param symbolQty - 코인 수량
     * @param previousPaymentQty - 진행중인 코인 수량
     * @param symbolPrice - 코인 가격
     * @param loginUserRsrNo - 미결제수량
     * @param accaccalImposAmount - 출금가능한 수량
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setKdaView(String symbolQty, String previousPaymentQty, String symbolPrice, String loginUserRsrNo, String accaccalImposAmount) {
        // MCVW and VVC update only the second value row with the price and pending amount; other
        // symbols fill the main total, value, pending, withdrawable and unsettled rows.
        if(!isFragmentFinish && symbol != null && symbolQty != null && symbolPrice != null && lastPrice != null){
            if("MCVW".equals(symbol) || "VVC".equals(symbol)) {
                try {
                    // Only the exact string "0" hides the pending row; a null previousPaymentQty
                    // throws here, and the exception is caught and logged.
                    if (previousPaymentQty.equals("0")) {
                        pdngKrwTxt2.setVisibility(View.GONE);
                    } else {
                        pdngKrwTxt2.setVisibility(View.VISIBLE);
                    }

                    krwTxt2.setText(symbolPrice);
                    pdngKrwTxt2.setText(ConverterService.addBracket(ConverterService.addComma(previousPaymentQty)));

                } catch (NumberFormatException  e) {
                    LogService.e("setKdaView NumberFormatException: " + e.getMessage());

                } catch (NullPointerException e) {
                    LogService.e("setKdaView NullPointerException: " + e.getMessage());

                }
            } else {
                try {
                    if (previousPaymentQty.equals("0")) {
                        pdngQtyTxt.setVisibility(View.GONE);
                    } else {
                        pdngQtyTxt.setVisibility(View.VISIBLE);
                    }

                    // symbolPrice is shown as given, without added commas or a currency mark,
                    // unlike changeView.
                    krwTxt.setText(symbolPrice);
                    totalCoinTxt.setText(ConverterService.addComma(symbolQty,8));
                    pdngQtyTxt.setText(ConverterService.addBracket(ConverterService.addComma(previousPaymentQty)));

                    wthrAbleQtyTxt.setText(ConverterService.addComma(accaccalImposAmount,8));
                    matcPdngQtyTxt.setText(ConverterService.addComma(loginUserRsrNo,8));

                } catch (NumberFormatException  e) {
                    LogService.e("setKdaView NumberFormatException: " + e.getMessage());

                } catch (NullPointerException e) {
                    LogService.e("setKdaView NullPointerException: " + e.getMessage());

                }
            }
        }
    }




    /**
     * When the page becomes visible after the view exists, data is reloaded for the current symbol
     * and the TMS handler is registered again. Before onCreateView the presenter is null, so only
     * the registration can run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            if(presenter != null){
                presenter.getLastPrice(LocaleService.getCurrentLocale(mContext));
                presenter.getUserPoint();
                // KRW, KDP and KDMP refresh through getUserAmountList, KDA through getKdaAmount,
                // and others through getUserAbleAmout, unlike onCreateView, which issues more
                // requests for KDA, MCVW and VVC.
                if("KRW".equals(symbol) || "KDP".equals(symbol) || "KDMP".equals(symbol)){
                    presenter.getUserAmountList(symbol);
                } else if("KDA".equals(symbol)) {
                    presenter.getKdaAmount();
                } else {
                    presenter.getUserAbleAmout();
                }
                presenter.getWalletRcpyList(new WeakReference<>(noListLayout), " ", " ");
            }
            if(tmsService != null && walletManageHandler != null){
                tmsService.setHandler(walletManageHandler);
                tmsService.setMsgWhat(TmsId.MANAGE.getId());
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * All bound fields are set by ButterKnife.bind in onCreateView and cleared by unbinder.unbind
     * in onDestroyView.
     */
    @BindView(R.id.totalCoinLayout) LinearLayout totalCoinLayout;
    @BindView(R.id.walletTotalCoinTxt) TextView totalCoinTxt;
    @BindView(R.id.walletKrwLayout) LinearLayout krwLayout;
    @BindView(R.id.walletKrwTxt) TextView krwTxt;

    @BindView(R.id.walletKrwLayout2) LinearLayout krwLayout2;
    @BindView(R.id.walletKrwTxt2) TextView krwTxt2;

    @BindView(R.id.walletPdngQtyLayout) ConstraintLayout qtyLayout;
    @BindView(R.id.walletPdngQtyTxt) TextView pdngQtyTxt;
    @BindView(R.id.walletPdngKrwTxt) TextView pdngKrwTxt;

    @BindView(R.id.walletMatcPdngQty) TextView matcPdngQtyTxt;
    @BindView(R.id.walletSymbolImg) ImageView symbolImg;
    @BindView(R.id.walletOwnedKrwTxt) TextView ownKrwTxt;
    @BindView(R.id.walletOwnedKrwTxt2) TextView ownKrwTxt2;
    @BindView(R.id.wallet_management_swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.wallet_management_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.walletPdngKrwTxt2) TextView pdngKrwTxt2;
    @BindView(R.id.walletRecvLayout) RelativeLayout recvLayout;
    @BindView(R.id.walletRecvImg) ImageView recvImg;
    @BindView(R.id.walletSendLayout) RelativeLayout sendLayout;
    @BindView(R.id.walletSendImg) ImageView sendImg;
    @BindView(R.id.wthrAbleQtyTxt) TextView wthrAbleQtyTxt;
    @BindView(R.id.noListLayout) LinearLayout noListLayout;
    @BindView(R.id.tokenBtnLayout) LinearLayout tokenBtnLayout;
    @BindView(R.id.wallet_management_token_btn) Button wallet_management_token_btn;
    @BindView(R.id.xxxFeatureArea) LinearLayout xxxFeatureArea;
    @BindView(R.id.xxxFeatureText) TextView xxxFeatureText;
}
