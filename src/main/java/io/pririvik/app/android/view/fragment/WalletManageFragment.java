/*
 * Shows one coin's wallet balance screen and routes its send, receive and token buttons to other
 * screens or a dialog. Setup in onCreateView binds views, builds a WalletManagePresenter around an
 * empty list adapter and asks it for the last price, the user's point and balances. The presenter
 * answers through the contract callbacks such as setLastPrice, changeView, setKrwPrice and
 * setPoint, which write into the bound views. Live prices arrive as Handler messages from the
 * shared TmsService and only refresh the fiat text. The flag isFragmentFinish, cleared on create
 * and start and set on stop and destroy, gates the toast, changeView and Handler paths.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.TmsService;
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

/**
 * Acts as the View side of WalletManageContract; the presenter holds a reference to it between
 * attachView and detachView.
 */
public class WalletManageFragment extends Fragment implements WalletManageContract.View {

    /**
     * Filled by ButterKnife.bind in onCreateView; after unbind in onDestroyView these fields are
     * cleared, which is why the Handler checks totalCoinTxt for null.
     */
    @BindView(R.id.wallet_management_list_recv)
    RecyclerView recyclerView;
    @BindView(R.id.wallet_management_symbol_img)
    ImageView symbolImg;
    @BindView(R.id.wallet_management_total_coin_txt)
    TextView totalCoinTxt;
    @BindView(R.id.wallet_management_krw_txt)
    TextView krwTxt;
    @BindView(R.id.wallet_management_pdng_qty_txt)
    TextView pdngQtyTxt;
    @BindView(R.id.wallet_management_pdng_krw_txt)
    TextView pdngKrwTxt;
    @BindView(R.id.wallet_management_pdng_layout)
    LinearLayout pdngLayout;
    @BindView(R.id.wallet_management_no_list_txt)
    TextView noListTxt;
    @BindView(R.id.wallet_management_send_btn)
    Button sendBtn;
    @BindView(R.id.wallet_management_receive_btn)
    Button receiveBtn;
    @BindView(R.id.wallet_management_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.wallet_management_krw_layout)
    LinearLayout krwLayout;
    @BindView(R.id.wallet_management_total_coin_layout)
    LinearLayout totalCoinLayout;
    @BindView(R.id.wallet_management_no_krw_kdp_layout)
    LinearLayout noKrwKdpLayout;
    @BindView(R.id.wallet_management_token_btn)
    Button tokenBtn;
    @BindView(R.id.wallet_management_wthr_able_qty_txt)
    TextView wthrAbleQtyTxt;
    @BindView(R.id.wallet_management_matc_pdng_qty_txt)
    TextView matcPdngQtyTxt;

    private Unbinder unbinder;
    private WalletManagePresenter presenter;
    /**
     * True once the fragment has stopped or its view is destroyed; callbacks that arrive later are
     * dropped instead of touching views or showing toasts.
     */
    private boolean isFragmentFinish;

    /**
     * Read once from GlobalApplication in onCreateView; "KRW", "KDP" and every other value select
     * three different layouts and button behaviours.
     */
    private String symbol;
    /**
     * Supplied by setPoint; sendBtnClick refuses to open the send screen while it is null or
     * contains a minus sign.
     */
    private String point;
    /**
     * Kept as text and parsed with Double.parseDouble in changeView; changeView ignores updates
     * until it is set.
     */
    private String lastPrice;
    private Animation anim;

    private TmsService tmsService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Inflates the layout, binds views, picks the layout variant for the current symbol and starts
     * the first data requests. The presenter is created here, so the lifecycle methods below must
     * null-check it.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_wallet_management, viewGroup, false);
        // Binding must happen before any field above is read; every later view access in this
        // method depends on it.
        unbinder = ButterKnife.bind(this, root);

        GlobalApplication gb = GlobalApplication.getInstance();
        String uid = gb.getUid();
        String sessionId = gb.getSessionId();
        symbol = gb.getSymbol();
        isFragmentFinish = false;

        // Registers this fragment's Handler and message id with the shared service so live price
        // messages reach handleMessage.
        tmsService = GlobalApplication.getInstance().getTmsService();
        if(tmsService != null && walletManageHandler != null){
            tmsService.setHandler(walletManageHandler);
            tmsService.setMsgWhat(TmsId.MANAGE.getId());
        }

        if("ETH".equals(symbol)){
            tokenBtn.setVisibility(View.VISIBLE);
        }else {
            tokenBtn.setVisibility(View.GONE);
        }

        ConverterService.setSymbolImgSrc(getContext(),new WeakReference<ImageView>(symbolImg), symbol);

        // The adapter starts with an empty list; the presenter receives it and fills it later.
        ArrayList<WalletManageItem> list = new ArrayList<>();
        WalletManagementAdapter adapter = new WalletManagementAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        presenter = new WalletManagePresenter(getContext(), uid, sessionId, symbol, DataRepository.getInstance(), adapter);
        presenter.attachView(this);
        presenter.getLastPrice(LocaleService.getCurrentLocale(getContext())); // Get Last Price
        presenter.getUserPoint();

        // KRW mode adds a bottom margin of 30 under the total, relabels both buttons, hides the
        // fiat value and the extra quantity rows, and loads the amount list instead of the
        // available amount.
        if("KRW".equals(symbol)){
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) totalCoinLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 30);
            totalCoinLayout.setLayoutParams(params);
            sendBtn.setText("출금");
            receiveBtn.setText("입금");
            noKrwKdpLayout.setVisibility(View.GONE);
            krwLayout.setVisibility(View.GONE);
            presenter.getUserAmountList(symbol);
        }else if("KDP".equals(symbol)){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sendBtn.setLayoutParams(params);
            sendBtn.setText("충전");
            receiveBtn.setVisibility(View.GONE);
            noKrwKdpLayout.setVisibility(View.GONE);
            presenter.getUserAmountList(symbol);
        }else {
            sendBtn.setText("보내기");
            receiveBtn.setText("받기");
            noKrwKdpLayout.setVisibility(View.VISIBLE);
            presenter.getUserAbleAmout(); // Get My Amount
        }

        // The same loading animation is replayed by symbolClick.
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        symbolImg.setAnimation(anim);
        symbolImg.startAnimation(anim);

        // The refresh gesture only clears the spinner when a presenter exists; no request is made
        // from this listener.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if(presenter != null){
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        return root;
    }


    /**
     * Repeats the price and balance requests each time the fragment becomes started, with the same
     * KRW/KDP split as onCreateView, and registers the Handler with the service again.
     */
    @Override
    public void onStart() {
        super.onStart();
        LogService.d(" management fragment start");
        isFragmentFinish = false;
        if(presenter !=null){
            presenter.getLastPrice(LocaleService.getCurrentLocale(getContext())); // Get Last Price
            if("KRW".equals(symbol) || "KDP".equals(symbol)){
                presenter.getUserAmountList(symbol);
            }else {
                presenter.getUserAbleAmout(); // Get My Amount
            }
        }
        if(tmsService != null && walletManageHandler != null){
            tmsService.setHandler(walletManageHandler);
            tmsService.setMsgWhat(TmsId.MANAGE.getId());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isFragmentFinish = true;
        LogService.d(" management fragment stop");
    }

    /**
     * Views are unbound before the presenter is detached, undoing the bind and attachView calls
     * made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogService.d(" management fragment destroy");
        isFragmentFinish = true;
        unbinder.unbind();
        presenter.detachView();
    }


    /**
     * KRW only shows a toast and KDP opens the exchange screen; every other symbol goes through
     * the point check before the send screen opens.
     */
    public void sendBtnClick(){

        if("KRW".equals(symbol)){ // 원화 출금
            Toast.makeText(getContext(), getString(R.string.alert_ready_service), Toast.LENGTH_SHORT).show();
            return;
        }

        if("KDP".equals(symbol)){ // 충전소
            Intent intent = new Intent(getContext(), WalletPointExchangeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

        // A null or negative point is shown in the toast by string concatenation, so a null
        // appears there as the text "null".
        if(point == null || point.contains("-")){
            Toast.makeText(getContext(), getString(R.string.alert_kdp_balance1)+point+getString(R.string.alert_kdp_balance2), Toast.LENGTH_SHORT).show();
            return;
        }

        // The current last price text travels as the "lastPrice" extra; it may still be null if no
        // price has arrived yet.
        Intent intent = new Intent(getContext(), SendActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("lastPrice", lastPrice);
        startActivity(intent);
    }

    /**
     * Only symbols other than KRW and KDP open the receive screen; those two get the not-ready
     * toast.
     */
    public void receiveBtnClick(){
        if("KRW".equals(symbol) || "KDP".equals(symbol)){
            Toast.makeText(getContext(), getString(R.string.alert_ready_service), Toast.LENGTH_SHORT).show();
        }else {
            Intent intent = new Intent(getContext(), ReceiveActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the token dialog layout with an empty adapter and hands both to the presenter before
     * asking for the token list. It needs the presenter from onCreateView.
     */
    public void tokenClick(){
        ConstraintLayout tokenLaytout = (ConstraintLayout) View.inflate(getContext(), R.layout.alert_dialog_custom_token, null);
        RecyclerView recv = tokenLaytout.findViewById(R.id.alert_custom_token_recv);
        ArrayList<CustomTokenItem> list = new ArrayList<>();
        CustomTokenAdapter adapter = new CustomTokenAdapter(getContext(), list);
        recv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recv.setAdapter(adapter);

        presenter.setTokenLayout(tokenLaytout);
        presenter.setTokenAdapter(adapter);
        presenter.getTokenList();
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * fragment.
     */
    private Handler walletManageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages carrying other ids are ignored; a MANAGE message must carry a
            // TradeMarketItem in obj.
            if(msg.what == TmsId.MANAGE.getId()){
                TradeMarketItem item = (TradeMarketItem) msg.obj;
                if(item == null){
                    return;
                }
                // The local symbol shadows the field; a null item symbol becomes an empty string
                // so equals never throws.
                String symbol = item.getSymbol() == null ? "" : item.getSymbol();
                // Only prices for this fragment's own symbol are applied, and only while the
                // fragment is running and its views are still bound.
                if(!isFragmentFinish && symbol.equals(WalletManageFragment.this.symbol) && totalCoinTxt != null){
                   String price = item.getLastPrice() != null? item.getLastPrice() : "";
                   // Commas are stripped first because updateView parses the price with
                   // Double.parseDouble.
                   updateView(ConverterService.deleteComma(price));
                }
            }
        }
    };

    @Override
    public void showToast(String message) {
        if(!isFragmentFinish){
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replays the loading animation on the symbol image, if onCreateView has loaded it.
     */
    public void symbolClick(){
        if(anim != null){
            symbolImg.startAnimation(anim);
        }
    }

    /**
     * Fills the total, pending, withdrawable and matching-pending quantities and the fiat values
     * from the presenter's strings. It relies on lastPrice already being set by setLastPrice.
     */
    @Override
    public void changeView(String availableQty, String totalQty, String pendingQty, String matchPandingQty, String wthrQty) {

        if(isFragmentFinish || availableQty == null || totalQty == null || matchPandingQty == null || wthrQty == null || lastPrice == null){
            return ;
        }

        try {
            if(pendingQty.equals("0")){
                pdngQtyTxt.setVisibility(View.GONE);
                pdngKrwTxt.setVisibility(View.GONE);
            }else {
                pdngQtyTxt.setVisibility(View.VISIBLE);
                pdngKrwTxt.setVisibility(View.VISIBLE);
            }

            // Parse errors or a null pendingQty are caught below and logged, leaving the views as
            // they were.
            double dLastPrice = Double.parseDouble(lastPrice);
            double dTotalQty = Double.parseDouble(totalQty);
            double dPdngQty = Double.parseDouble(pendingQty);
            double dMatchandingQty = Double.parseDouble(matchPandingQty);

            // Math.round returns a long, so fiat values lose their decimals: total 0.5 at price
            // 3000001 gives 1500000.5, which rounds to 1500001.
            String krwVal = String.valueOf(Math.round(dTotalQty*dLastPrice));
            String pdngKrwVal = String.valueOf(Math.round(dPdngQty*dLastPrice));

            totalCoinTxt.setText(ConverterService.makeDemical(totalQty, "8")); 
            pdngQtyTxt.setText(ConverterService.addBracket(ConverterService.makeDemical(pendingQty, "8")));
            pdngKrwTxt.setText(ConverterService.addBracket(ConverterService.addComma(pdngKrwVal)));
            krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(krwVal)));
            wthrAbleQtyTxt.setText(ConverterService.makeDemical(wthrQty, "8"));

            // The matching-pending row is hidden only when the parsed quantity equals zero
            // exactly.
            if(dMatchandingQty == 0){
                pdngLayout.setVisibility(View.GONE);
            }else {
                pdngLayout.setVisibility(View.VISIBLE);
                matcPdngQtyTxt.setText(ConverterService.makeDemical(matchPandingQty, "8"));
            }

        }catch (NumberFormatException e){
            LogService.e("changeView NumberException "+e.getMessage());
        }catch (NullPointerException e){
            LogService.e("changeView NullPointException "+e.getMessage());
        }

    }

    /**
     * Only stores the price; changeView and sendBtnClick read it later.
     */
    @Override
    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * Recomputes just the fiat text from the total already shown in totalCoinTxt times the new
     * price. For example, "2.5" shown and price "1000" give round(2500.0) = 2500, then addComma
     * and addKrw.
     */
    @Override
    public void updateView(String lastPrice) {

        String available = totalCoinTxt.getText().toString();
        // Nothing is shown before the first balance, and an empty price from the Handler is
        // skipped.
        if( "".equals(available) || "".equals(lastPrice)){
            return;
        }

        try {
            double dAmount = Double.parseDouble(available);
            double dLastPrice = Double.parseDouble(lastPrice);

            String krwVal = String.valueOf(Math.round(dAmount*dLastPrice));
            krwVal = ConverterService.addComma(krwVal);
            krwTxt.setText(ConverterService.addKrw(krwVal));
        } catch (NumberFormatException e) {
            LogService.e("updateView NumberException "+e.getMessage());
        } catch (NullPointerException e){
            LogService.e("updateView NullPointerException "+e.getMessage());
        }
    }

    /**
     * In KRW mode the amount already is the fiat value, so it fills both the total and the fiat
     * text. The pending argument is not used.
     */
    @Override
    public void setKrwPrice(String krwAmount, String pending) {
        if(krwAmount == null ){
            return;
        }

        totalCoinTxt.setText(krwAmount);
        krwTxt.setText(ConverterService.addKrw(krwAmount));
    }

    @Override
    public void setPoint(String point) {
        this.point = point;
        LogService.d(" point : "+point);
    }

    /**
     * Repeats the onStart refresh and Handler registration whenever the fragment becomes visible,
     * for example in a pager. Before onCreateView the presenter is null and only the service
     * registration can run.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if(isVisibleToUser){
            if(presenter !=null){
                presenter.getLastPrice(LocaleService.getCurrentLocale(getContext())); // Get Last Price
                presenter.getUserPoint();
                if("KRW".equals(symbol) || "KDP".equals(symbol)){
                    presenter.getUserAmountList(symbol);
                }else {
                    presenter.getUserAbleAmout(); // Get My Amount
                }
            }

            if(tmsService != null && walletManageHandler != null){
                tmsService.setHandler(walletManageHandler);
                tmsService.setMsgWhat(TmsId.MANAGE.getId());
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void setEthAddr(String address) {
    }

    @Override
    public void setKdaView(String allQty, String availQty, String pendQty, String lockQty, String alertQty) {

    }
}
