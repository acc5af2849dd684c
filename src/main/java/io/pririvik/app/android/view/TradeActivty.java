/*
 * Hosts the trading screen for the symbol held in GlobalApplication: a toolbar with title and
 * favorite star, a header of price figures, and a three-tab pager of buy, sell and pending
 * fragments. onCreate binds views, initUi reads uid, sessionId and symbol and builds the tabs, and
 * then a TradeChangeTopViewPresenter built from those values pushes header data back through
 * changeTopView. Switching tabs points the shared TmsService at the buy or sell message id and
 * asks that fragment to set its handler. Favorite state is read and changed through DataRepository
 * Rx calls kept in one CompositeDisposable, which is cleared on stop and disposed on destroy.
 */
package io.pririvik.app.android.view;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.MainPagerAdapter;
import io.pririvik.app.android.view.adapater.TradePagerAdapter;
import io.pririvik.app.android.view.contract.TradeContract;
import io.pririvik.app.android.view.contract.TradeGraphContract;
import io.pririvik.app.android.view.fragment.TradeBuyFragment;
import io.pririvik.app.android.view.fragment.TradePendingFragment;
import io.pririvik.app.android.view.fragment.TradeSellFragment;
import io.pririvik.app.android.view.presenter.TradeChangeTopViewPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class TradeActivty extends AppCompatActivity implements TradeGraphContract.View{
    @BindView(R.id.trade_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.trade_vp)
    ViewPager tradeViewPager;

    @BindView(R.id.trade_toolbar_favorite_btn)
    ImageButton toolbarFavoriteBtn;

    @BindView(R.id.trade_toolbar_title_txt)
    TextView toolbarTitleTxt;

    @BindView(R.id.trade_toolbar)
    Toolbar toolbar;

    @BindView(R.id.trade_toolbar_go_graph)
    ImageButton ibtn_graph;

    @BindView(R.id.trade_graph_updn_rate_txt)
    TextView updnRateTxt;

    @BindView(R.id.trade_graph_high_price)
    TextView highPriceTxt;

    @BindView(R.id.trade_graph_low_price)
    TextView lowPriceTxt;

    @BindView(R.id.trade_graph_updn_price_txt)
    TextView updnPriceTxt;

    @BindView(R.id.trade_graph_last_price_txt)
    TextView lastPriceTxt;

    @BindView(R.id.trade_graph_krw_txt)
    TextView krwTxt;

    @BindView(R.id.trade_graph_vol_txt)
    TextView totalVolTxt;

    @BindView(R.id.trade_graph_updn_img)
    ImageView updnImg;

    TradePagerAdapter tradePagerAdapter;
    /**
     * The buy, sell and pending fragments in tab order; indexes 0 and 1 must stay TradeBuyFragment
     * and TradeSellFragment because setHandler casts getItem(pos) to those types.
     */
    List<Fragment> fragmentsList;
    MainPagerAdapter pagerAdapter;

    String symbol;
    String uid; //회원번호
    String sessionId; //회원 토큰
    String title;
    /**
     * Mirrors the star shown on the toolbar. onClickFavorite reads it to choose between adding
     * ("N") and removing ("D"), and checkFavorite and changeFavoriteStar set it from the server
     * list.
     */
    private boolean isFavoriteClicked = false;

    private TradeChangeTopViewPresenter tradeChangeTopViewPresenter;

    /**
     * Shared TmsService from GlobalApplication; it may be null, so each use checks it first.
     */
    TmsService tmsService;
    /**
     * Holds the favorite requests. It is created in initUi before checkFavorite adds to it, so
     * initUi must run before any favorite call.
     */
    CompositeDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        ButterKnife.bind(this);
        LogService.d("서비스 시작");
        // initUi must run before the presenter is built, because it fills uid, sessionId and
        // symbol, which are still null until then.
        initUi();

        tradeChangeTopViewPresenter = new TradeChangeTopViewPresenter(uid,sessionId,symbol, DataRepository.getInstance(),TradeActivty.this);
        tradeChangeTopViewPresenter.attachView(TradeActivty.this);
        // First header load. onResume calls getDetailMatchingList again, so a fresh launch
        // requests it twice.
        tradeChangeTopViewPresenter.getDetailMatchingList();

    }

    public void notifyBtnClick(){

        startActivity(new Intent(TradeActivty.this, TradeNotifyActivity.class));
    }



    private void initUi() {
        disposable = new CompositeDisposable();
        uid = GlobalApplication.getInstance().getUid();
        sessionId = GlobalApplication.getInstance().getSessionId();
        symbol = GlobalApplication.getInstance().getSymbol();
        // Runs before the title and tabs exist. The request works on an io thread and touches the
        // star only on the main thread, after the views were bound in onCreate.
        checkFavorite();

            title = ConverterService.textChangeToCoinText2(symbol, GlobalApplication.getInstance().getSymbolName());


        ActivityService.setToolbar(TradeActivty.this, toolbar, false, true);
        toolbarTitleTxt.setText(title);

        tmsService = GlobalApplication.getInstance().getTmsService();
        ActivityService.setTabLayout(tabLayout, Arrays.asList(getResources().getString(R.string.bid), getResources().getString(R.string.ask),getResources().getString(R.string.fragment_title_pending))); //구매, 판매, 미체결 텝 추가
        Bundle bundle = new Bundle();
        bundle.putString("","");
        TradePendingFragment tradePendingFragment = new TradePendingFragment();
        tradePendingFragment.setArguments(bundle);
        // Fragment order here must match the tab titles above: bid, ask, pending.
        fragmentsList = ActivityService.makeFramentList(Arrays.asList(new TradeBuyFragment(), new TradeSellFragment(),tradePendingFragment));
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentsList, tabLayout);
        tradeViewPager.setAdapter(pagerAdapter);
        // Keeps the tab indicator in step when the user swipes; the listener below covers the
        // other direction, from a tab tap to a page.
        tradeViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        TabLayout.OnTabSelectedListener tabEventListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //텝 선택 이벤트리스너
                tradeViewPager.setCurrentItem(tab.getPosition());
                tradeViewPager.getAdapter().notifyDataSetChanged();
                int pos = tab.getPosition();
                // Re-routes TmsService messages to the newly visible buy or sell fragment; the
                // pending tab (position 2) only logs.
                setHandler(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(tabEventListener);
        // Picks the starting tab from the launching intent. It calls the listener directly, since
        // no tab tap has happened yet.
        sellBuyOrSell(tabEventListener);
    }

    /**
     * Flips the star and the flag at once, then sends the request. The server result only decides
     * which toast appears; the star stays as flipped.
     */
    public void onClickFavorite(){
        if(isFavoriteClicked==false){
            toolbarFavoriteBtn.setBackgroundResource(R.drawable.btn_star_on);
            isFavoriteClicked=true;
            setFavorite("N");
        }else{
            toolbarFavoriteBtn.setBackgroundResource(R.drawable.btn_star_off);
            isFavoriteClicked =false;
            setFavorite("D");
        }
    }

    public void onClickGoGraph(){
        startActivity(new Intent(TradeActivty.this, TradeGraphActivity.class));
    }

    /**
     * Reads uid fresh from GlobalApplication rather than the field. It puts the current symbol
     * under the key "simbol", appends "&uid=" plus the uid, and hands the URL to
     * GraphDetailActivity as the "candleUrl" extra.
     */
    public void onClickChart() {
        String uid =  GlobalApplication.getInstance().getUid();
        ContentValues contentValues = new ContentValues();
        contentValues.put("simbol",GlobalApplication.getInstance().getSymbol());
        String candleUrl = ConverterService.makeChartUrl("https://exchange.example/mobile/chartFull", contentValues)+"&uid="+ uid; //url 만들기

        startActivity(new Intent(TradeActivty.this, GraphDetailActivity.class).putExtra("candleUrl",candleUrl));
    }

    /**
     * Missing extras become empty strings. With no "buy" extra the sell tab (index 1) opens. A
     * "buy" extra with no "sell" opens the buy tab (index 0) and sets TmsService to TRADE_BUY.
     * When both are present, no tab is selected here. Example: an intent with only buy set lands
     * on the buy tab.
     */
    private void sellBuyOrSell(TabLayout.OnTabSelectedListener tabEvent) {
        String buy = getIntent().getStringExtra("buy")==null?"":getIntent().getStringExtra("buy");
        String sell = getIntent().getStringExtra("sell")==null?"":getIntent().getStringExtra("sell");

        if("".equals(buy)){//buy가 없으면 판매 텝으로 시작
            tabEvent.onTabSelected(tabLayout.getTabAt(1));
            setHandler(1);
        }else if("".equals(sell)){ //buy가 있으면 구매 텝으로 시작
            tabEvent.onTabSelected(tabLayout.getTabAt(0));
            if(null!=tmsService) tmsService.setMsgWhat(TmsId.TRADE_BUY.getId());
            setHandler(0);
        }
    }

    /**
     * Maps a tab position to a TmsService message id and to the fragment that should receive it.
     * Position 0 gives TRADE_BUY with the buy fragment, and 1 gives TRADE_SELL with the sell
     * fragment. Any other position, such as 2 for pending, leaves the id at 0 and the view null,
     * so only the log line runs. The fragments come from the adapter's getItem, so the list order
     * set in initUi matters.
     */
    private void setHandler(int pos) {
        int tmsId = 0;
        TradeContract.View view = null;
        switch (pos){
            case 0:
                tmsId = TmsId.TRADE_BUY.getId();
                view = (TradeBuyFragment)((MainPagerAdapter)tradeViewPager.getAdapter()).getItem(pos);
                break ;
            case 1:
                tmsId = TmsId.TRADE_SELL.getId();
                view = (TradeSellFragment)((MainPagerAdapter)tradeViewPager.getAdapter()).getItem(pos);
                break;
        }
        if(null != tmsService && view != null){
            tmsService.setMsgWhat(tmsId);
            view.setHandler();
        }
        LogService.d("Tms Id : " + tmsId );
    }

    /**
     * Fills the price header. It does nothing unless lastPrice, updnPrice, vol and symbol are
     * non-empty and high, low, updnRate and updnSign are non-null. The part of the symbol after
     * "_" is the quote currency, or "KRW" when there is no "_"; the part before it is the traded
     * coin.
     */
    @Override
    public void changeTopView(String lastPrice, String updnPrice, String high, String low, String updnRate, String updnSign, String vol) {

        if(!TextUtils.isEmpty(lastPrice)
                && !TextUtils.isEmpty(updnPrice)
                && high !=null
                && low!=null
                && updnRate !=null
                && updnSign !=null
                && !TextUtils.isEmpty(vol)
                && !TextUtils.isEmpty(symbol)){
            String base = null;
            GlobalApplication g = GlobalApplication.getInstance();
            // Commas are stripped so a value such as "1,234.5" parses as 1234.5. lastPrice must be
            // numeric after that, or parseDouble throws.
            Double lastPriceBtcVal = Double.parseDouble(ConverterService.deleteComma(lastPrice));


            if(symbol.contains("_")){
                base = symbol.split("_")[1];
            }else{
                base = "KRW";
            }

            // Only KRW markets get the " KRW" suffix; BTC and ETH prices are shown bare with a
            // converted figure in krwTxt.
            lastPriceTxt.setText("KRW".equals(base)?lastPrice+" KRW":lastPrice);
            highPriceTxt.setText(high);
            lowPriceTxt.setText(low);

            updnPriceTxt.setText(updnPrice);


            // The converted figure is the int from getBtc() or getEth() times the last price,
            // rounded. Example: symbol "XRP_BTC", lastPrice "0.00005" and getBtc() 10000000 give
            // round(500.0) = 500, which then passes through addComma and addKrw.
            if("BTC".equals(base)){
                int btc = g.getBtc();

                krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(String.valueOf(Math.round(btc*lastPriceBtcVal)))));
            }else if("ETH".equals(base)){
                int eth = g.getEth();

                krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(String.valueOf(Math.round(eth*lastPriceBtcVal)))));
            }else if("KRW".equals(base)){
                // A KRW market hides the conversion line. Quote currencies other than BTC, ETH and
                // KRW leave krwTxt as it was.
                krwTxt.setVisibility(View.GONE);
            }
            String target = null;
            if(symbol.contains("_")){
                target = symbol.split("_")[0];
            }else{
                target = symbol;
            }
            // Volume text is built as "<vol> <coin>", and the coin part is handed to
            // changeTxtColor along with base_gray_color.
            ConverterService.changeTxtColor(new WeakReference<TextView>(totalVolTxt), vol+" "+target, target, "",R.color.base_gray_color);

            // updnSign values "1", "0" and "-1" set the arrow and colors for up, flat and down.
            // Any other value keeps the previous arrow and colors, though the rate text below is
            // still updated.
            switch (updnSign){
                case "1":
                    updnImg.setVisibility(View.VISIBLE);
                    updnImg.setImageResource(R.drawable.arrow_up);
                    updnPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                    updnRateTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                    lastPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                    break;
                case "0":
                    updnImg.setVisibility(View.GONE);
                    updnPriceTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                    updnRateTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                    lastPriceTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                    break;
                case "-1":
                    updnImg.setVisibility(View.VISIBLE);
                    updnImg.setImageResource(R.drawable.arrow_down);
                    updnPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                    updnRateTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                    lastPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                    break;
            }
            updnRateTxt.setText(ConverterService.addPercent(updnRate));
        }
    }

    /**
     * Sets the star image and the flag together, so the next tap in onClickFavorite does the
     * opposite action.
     */
    public void changeFavoriteStar(Boolean flag){

        if( flag){			/* 즐겨찾기 ON */
            toolbarFavoriteBtn.setBackgroundResource(R.drawable.btn_star_on);

            isFavoriteClicked =true;
        }else{			/* 즐겨찾기 OFF */
            toolbarFavoriteBtn.setBackgroundResource(R.drawable.btn_star_off);

            isFavoriteClicked =false;
        }
    }


    /**
     * Asks the server for the user's favorite symbols and lights the star if the current symbol is
     * among them. Each non-matching entry before a match sets the star off, and a match sets it on
     * and stops the loop. The end state is therefore on when the symbol is found and off
     * otherwise; an empty list changes nothing. Errors are only logged.
     */
    public void checkFavorite(){
        disposable.add(DataRepository.getInstance()
                .getFavorite(uid,sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    for(int i=0; i<result.size(); i++){
                        if(result.get(i).getAsString().equals(symbol)){
                            System.out.println("asdadsa"+result.get(i).getAsString());
                            changeFavoriteStar(true);
                            toolbarFavoriteBtn.setBackgroundResource(R.drawable.btn_star_on);
                            isFavoriteClicked =true;
                            break;
                        }else{
                            changeFavoriteStar(false);
                        }
                    }



                }, error -> LogService.d("favorite list error : " + error)));
    }

    /**
     * mode "N" adds and "D" removes. Only the reply "OK" counts as success, and the mode picks
     * which success or fail message is shown. A failed request shows the fail message for that
     * mode.
     */
    public void setFavorite(String mode){
        disposable.add(DataRepository.getInstance().setFav(uid,sessionId,symbol,mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    if(mode.equals("N")) {
                        if (result.equals("OK")) {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.trade_market_favorite_success_txt), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.trade_market_favorite_fail), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        if (result.equals("OK")) {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.trade_market_favorite_success_txt2), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.trade_market_favorite_fail2), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, error -> {
                    LogService.d("set favorite error : " + error);
                    Toast.makeText(getApplicationContext(), getApplicationContext().getString(mode.equals("N") ? R.string.trade_market_favorite_fail : R.string.trade_market_favorite_fail2), Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header each time the screen returns, for example after coming back from
        // the graph or chart screen.
        tradeChangeTopViewPresenter.getDetailMatchingList();
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear() keeps the container usable after the activity comes back
        if(null!=disposable)disposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike clear in onStop, dispose leaves the container unable to take new work, which
        // matches the activity ending here.
        if(null!=disposable)disposable.dispose();
    }

    /**
     * Contract methods with empty bodies; calls to them change nothing on this screen.
     */
    @Override
    public void changeFavoriteStar() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void showToast(String msg) {

    }
}
