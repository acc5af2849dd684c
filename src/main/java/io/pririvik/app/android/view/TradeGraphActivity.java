/*
 * Shows one trading pair's chart screen: a price summary header, a chart fragment that switches
 * between candle and depth pages, and a list of matching orders driven by TradeGraphPresenter.
 * onCreate reads the selected symbol and session from GlobalApplication, points the shared
 * TmsService at graphHandler, loads the candle page and asks the presenter for favourite state and
 * both order lists. Live packets reach graphHandler, and only those whose "symbol" matches this
 * screen's symbol go on to the presenter. The presenter talks back through the
 * TradeGraphContract.View methods here, such as changeTopView and changeFavoriteStar.
 */
package io.pririvik.app.android.view;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.listener.FragmentListener;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.TradeGraphAdapter;
import io.pririvik.app.android.view.contract.TradeGraphContract;
import io.pririvik.app.android.view.fragment.TradeGraphFragment;
import io.pririvik.app.android.view.presenter.TradeGraphPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class TradeGraphActivity extends AppCompatActivity implements TradeGraphContract.View, FragmentListener<String> {

    @BindView(R.id.trade_toolbar) Toolbar toolbar;
    @BindView(R.id.trade_toolbar_title_txt) TextView toolbarTitleTxt;
    @BindView(R.id.trade_toolbar_favorite_btn) ImageButton favoriteBtn;
    @BindView(R.id.trade_graph_updn_rate_txt) TextView updnRateTxt;
    @BindView(R.id.trade_graph_high_price) TextView highPriceTxt;
    @BindView(R.id.trade_graph_low_price) TextView lowPriceTxt;
    @BindView(R.id.trade_graph_updn_price_txt) TextView updnPriceTxt;
    @BindView(R.id.trade_graph_last_price_txt) TextView lastPriceTxt;
    @BindView(R.id.trade_graph_krw_txt) TextView krwTxt;
    @BindView(R.id.trade_graph_vol_txt) TextView totalVolTxt;
    @BindView(R.id.trade_graph_updn_img) ImageView updnImg;
    @BindView(R.id.trade_graph_recyclerview) RecyclerView recyclerView;
    @BindView(R.id.graph_tab_layout) LinearLayout tabLayout;
    @BindView(R.id.candle) Button candle;
    @BindView(R.id.candle_highlight) View candleHighLight;
    @BindView(R.id.depth_highlight) View depthHighLight;
    @BindView(R.id.depth) Button depth;



    /**
     * Created in onCreate and detached in onDestroy; graphHandler skips packets while it is still
     * null.
     */
    private TradeGraphPresenter tradeGraphPresenter;
    /**
     * Split on "_" in changeTopView: the part before is the coin type and the part after the quote
     * currency, with no "_" meaning a KRW pair.
     */
    private String symbol;
    private String title;
    private String symbolName;
    private TmsService tmsService;
    private boolean isConnectService;
    private Context context;

    /**
     * Holds the type last passed to setFragment, "candle" or "depth", and is what getObject hands
     * to the fragment listener.
     */
    private String chartType = "candle";
    /**
     * Set only for "candle" or "depth"; any other type leaves the previous value, which is null on
     * the first call.
     */
    private String baseUrl;

    /**
     * Mirrors the star button: favoriteClick toggles it, and changeFavoriteStar sets it true so
     * the next tap removes the favourite.
     */
    private boolean isFavoriteClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_graph2);
        ButterKnife.bind(this);

        GlobalApplication application = GlobalApplication.getInstance();
        context = this;

        // 선택한 symbol 값
        symbol = application.getSymbol();
        symbolName = application.getSymbolName();
        String sessionId = application.getSessionId();
        String uid = application.getUid();
        // Packets from this shared service go to whichever handler was set last, so the
        // registration below is repeated in onRestart.
        tmsService = application.getTmsService();

        // tms - packet start
        if(tmsService != null && graphHandler != null){
            // The message id set next is the one handleMessage checks for, so packets with other
            // ids are ignored.
            tmsService.setHandler(graphHandler);
            tmsService.setMsgWhat(TmsId.TRADEGRAPH.getId());
        }

        // Kept so the trade screens opened from the buy and sell buttons receive it as the "title"
        // extra.
        title = ConverterService.textChangeToCoinText2(symbol, symbolName);

        ActivityService.setToolbar(this, toolbar, false, true);
        toolbarTitleTxt.setText(ConverterService.textChangeToCoinText2(symbol, symbolName));

        setFragment("candle");

        // adapter
        ArrayList<TradeGraphItem> items = new ArrayList<>();
        // The adapter starts empty; the presenter receives it below and is the one that fills it.
        TradeGraphAdapter adapter = new TradeGraphAdapter(items, this);

        // recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // presenter
        tradeGraphPresenter = new TradeGraphPresenter(uid, sessionId, symbol, DataRepository.getInstance(), adapter, this);
        tradeGraphPresenter.attachView(this);
        tradeGraphPresenter.getFavoriteList(); // favorite 체크
        tradeGraphPresenter.getPersonalMatchingList(); // 개인 오더리스트
        tradeGraphPresenter.getDetailMatchingList(); // 전체 오더리스트




    }

    /**
     * Each tab tap builds a fresh fragment through setFragment, even when that tab is already
     * showing.
     */
    @OnClick(R.id.candle) public void candle(){
        setFragment("candle");
    }

    @OnClick(R.id.depth) public void depth(){
        setFragment("depth");
    }

    /**
     * Builds the full-size chart URL from the symbol under the key "simbol", appends the uid and
     * opens GraphDetailActivity with it as "candleUrl".
     */
    @OnClick(R.id.trade_toolbar_chart_btn) public void chartClick(){
        String uid = GlobalApplication.getInstance().getUid();
        ContentValues values = new ContentValues();
        values.put("simbol", symbol);
        String makeUrl = ConverterService.makeChartUrl("https://exchange.example/mobile/chartFull", values);

        // Full size 차트
        String url = makeUrl+"&uid="+uid;
        startActivity(new Intent(this, GraphDetailActivity.class).putExtra("candleUrl", url));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in onCreate.
        tradeGraphPresenter.detachView();
    }

    /**
     * Returning to this screen puts the message id and handler back on the shared service, then
     * reloads both order lists and resets the chart to the candle page.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(tmsService != null){
            tmsService.setMsgWhat(TmsId.TRADEGRAPH.getId());
            tmsService.setHandler(graphHandler);
        }
        tradeGraphPresenter.getPersonalMatchingList(); // 개인 오더리스트
        tradeGraphPresenter.getDetailMatchingList(); // 전체 오더리스트
        LogService.d("서비스 바인드");
        setFragment("candle");
    }

    // handler
    private Handler graphHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            String symbol;
            if(msg.what ==  TmsId.TRADEGRAPH.getId()){
                if(tradeGraphPresenter != null){
                    // A TRADEGRAPH packet carries a TradeGraphItem in obj and a serializable map
                    // under "map" in its data bundle, whose "symbol" entry names the pair it is
                    // for.
                    TradeGraphItem item = (TradeGraphItem) msg.obj;
                    Map<String, String> map = (Map<String, String>) msg.getData().getSerializable("map");
                    LogService.d("가져온 item : " + item + " 가져온 map : " + map.toString());

                    symbol = (String)map.get("symbol");
                    // The local symbol shadows the field, so the screen's own symbol is read
                    // through TradeGraphActivity.this; packets for any other pair are dropped.
                    if(symbol.equals(TradeGraphActivity.this.symbol)) {
                        tradeGraphPresenter.refreshItem(item); // 개인 오더 refresh
                        tradeGraphPresenter.refreshGraphTopItem(map); // 차트위에 있는 데이터 새로고침
                    }
                }
            }
        }
    };

    @OnClick(R.id.trade_graph_sell_btn) public void buyBtnClick(){
        // Opens the trade screen with the "sell" extra; FLAG_ACTIVITY_CLEAR_TOP brings a
        // TradeActivty already in the task forward and finishes the activities above it.
        startActivity(new Intent(context, TradeActivty.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("title", title).putExtra("sell", "매도"));
    }

    @OnClick(R.id.trade_graph_buy_btn) public void sellBtnClick(){
        // Same as the handler above, but it passes the "buy" extra in place of "sell".
        startActivity(new Intent(context, TradeActivty.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("title", title).putExtra("buy", "매수"));

    }

    @OnClick(R.id.trade_toolbar_favorite_btn) public void favoriteClick(){
        // The star and flag change at once, before the presenter call; turning on sends "N" and
        // turning off sends "D".
        if(!isFavoriteClicked){
            favoriteBtn.setBackgroundResource(R.drawable.btn_star_on);
            isFavoriteClicked = true;
            tradeGraphPresenter.setFavorite("N");
        } else {
            favoriteBtn.setBackgroundResource(R.drawable.btn_star_off);
            isFavoriteClicked = false;
            tradeGraphPresenter.setFavorite("D");
        }
    }

    /**
     * Each call makes a new TradeGraphFragment carrying baseUrl as an argument, highlights the
     * chosen tab and replaces whatever is in trade_graph_fragment_layout. For example,
     * setFragment("depth") picks the depth URL, shows depthHighLight, hides candleHighLight and
     * gives the depth button the normal text colour and the candle button the hint colour. A type
     * other than the two still updates chartType but commits nothing.
     */
    private void setFragment(String type){
        chartType = type;
        if(chartType.equals("candle")){
            baseUrl = "https://exchange.example/mobile/chart";
        } else if(chartType.equals("depth")){
            baseUrl = "https://exchange.example/mobile/chartDepth";
        }
        TradeGraphFragment tradeGraphFragment = new TradeGraphFragment();

        // base url
        Bundle url = new Bundle();
        url.putString("baseUrl", baseUrl);
        tradeGraphFragment.setArguments(url);


        FragmentManager manager = null;
        manager =  getFragmentManager();
        FragmentTransaction transaction = null;
        transaction = manager.beginTransaction();

        if("candle".equals(type)){


            candleHighLight.setVisibility(View.VISIBLE);
            depthHighLight.setVisibility(View.GONE);

            // text color

            candle.setTextColor(getResources().getColor(R.color.base_text_color));
            depth.setTextColor(getResources().getColor(R.color.base_hint_text_color));

            transaction.replace(R.id.trade_graph_fragment_layout, tradeGraphFragment);
            transaction.commit();
        } else if("depth".equals(type)){
            candleHighLight.setVisibility(View.GONE);
            depthHighLight.setVisibility(View.VISIBLE);

            // text color
            candle.setTextColor(getResources().getColor(R.color.base_hint_text_color));
            depth.setTextColor(getResources().getColor(R.color.base_text_color));

            transaction.replace(R.id.trade_graph_fragment_layout, tradeGraphFragment);
            transaction.commit();

        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Updates the header only when price, updnPrice and vol are non-empty, the other values are
     * non-null and symbol is set; otherwise nothing changes. For "XRP_BTC" the quote is "BTC" and
     * the coin type "XRP"; with getBtc() at 50000000 and price 0.00012, the product 6000 is
     * rounded, given commas and shown with KRW. For "XRP" alone the quote is KRW, so the price
     * gets a " KRW" suffix and krwTxt is hidden. Other quotes leave krwTxt as it was.
     */
    @Override
    public void changeTopView(String price, String updnPrice, String highPrice, String lowPrice, String rate, String updnSign, String vol) {
        if(!TextUtils.isEmpty(price) && !TextUtils.isEmpty(updnPrice) && highPrice != null && lowPrice != null && rate != null && updnSign != null && !TextUtils.isEmpty(vol)) {
            if(!TextUtils.isEmpty(symbol)){
                GlobalApplication application = GlobalApplication.getInstance();
                // The price may carry thousands separators, so commas are removed before parsing;
                // "1,234.5" becomes 1234.5.
                Double current = Double.parseDouble(ConverterService.deleteComma(price));
                String coinStr;
                if(symbol.contains("_")){
                    coinStr = symbol.split("_")[1];
                } else {
                    coinStr = "KRW";
                }

                // 최근 거래가
                if("KRW".equals(coinStr)){
                    lastPriceTxt.setText(price+" KRW");
                } else {
                    lastPriceTxt.setText(price);
                }

                // 고가
                highPriceTxt.setText(highPrice);
                // 저가
                lowPriceTxt.setText(lowPrice);
                // 전일 대비 가격
                updnPriceTxt.setText(updnPrice);

                if("BTC".equals(coinStr)){
                    krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(String.valueOf(Math.round(application.getBtc() * current)))));
                } else if("ETH".equals(coinStr)) {
                    krwTxt.setText(ConverterService.addKrw(ConverterService.addComma(String.valueOf(Math.round(application.getEth() * current)))));
                } else if("KRW".equals(coinStr)){
                    krwTxt.setVisibility(View.GONE);
                }

                // 코인 타입
                String coinType;
                if(symbol.contains("_")){
                    coinType = symbol.split("_")[0];
                } else {
                    coinType = symbol;
                }

                // 거래량
                ConverterService.changeTxtColor(new WeakReference<TextView>(totalVolTxt), vol + " " + coinType, coinType, "", R.color.base_gray_color);

                // 전일대비 색상
                switch (updnSign){
                    case "1" :
                        updnImg.setVisibility(View.VISIBLE);
                        updnImg.setImageResource(R.drawable.arrow_up);
                        updnPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                        updnRateTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                        lastPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_up_rate_color));
                        break;
                    case "0" :
                        updnImg.setVisibility(View.GONE);
                        updnPriceTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                        updnRateTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                        lastPriceTxt.setTextColor(getResources().getColor(R.color.base_text_color));
                        break;
                    case "-1" :
                        updnImg.setVisibility(View.VISIBLE);
                        updnImg.setImageResource(R.drawable.arrow_down);
                        updnPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                        updnRateTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                        lastPriceTxt.setTextColor(getResources().getColor(R.color.trade_graph_down_rate_color));
                        break;
                }

                // 전일 대비 상승율
                updnRateTxt.setText(ConverterService.addPercent(rate));
            }

        }

    }

    @Override
    public void changeFavoriteStar() {
        favoriteBtn.setBackgroundResource(R.drawable.btn_star_on);
        isFavoriteClicked = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Only the toolbar's home button is handled, and it closes the screen; other items return
        // false without calling super.
        switch (item.getItemId()){
            //toolbar Navigation button click
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }

    }

    @Override
    public String getObject() {
        // Serves the fragment listener with the chart type chosen last.
        return chartType;
    }

    @Override
    public void onClick() {

    }
}
