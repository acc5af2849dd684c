/*
 * Connects the app's screens to the exchange server. Each callback method enqueues a request from
 * HttpService.connect() and turns the reply into a list or a string map for a LoadDataCallback,
 * LoadSimpleDataCallback or LoadManyListCallback. The other methods hand back the service's
 * Observable or Single unchanged for the caller to subscribe to. In the callback methods a failed
 * HTTP status, a null body or a transport failure is mostly reported as false with null data,
 * while a server-side refusal usually still arrives as true with the server's result fields in the
 * map. Some calls write shared state: login and autologin store the session in GlobalApplication
 * and SharedPreferenceService, getOrderList stores the opening price, and getCoinInfoList caches
 * the KRW prices of BTC and ETH that getWalletInfo later reads. Order, send and exchange calls
 * first load the key entries for a symbol from local storage through the shared ParseService, and
 * stop with false when there are none.
 */
package io.pririvik.app.android.data;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.http.HttpService;
import io.pririvik.app.android.service.http.item.AddAddrItem;
import io.pririvik.app.android.service.http.item.AddrListItem;
import io.pririvik.app.android.service.http.item.AskInfoList;
import io.pririvik.app.android.service.http.item.BankInfoItem;
import io.pririvik.app.android.service.http.item.BidInfoList;
import io.pririvik.app.android.service.http.item.CancelReceiveKrwItem;
import io.pririvik.app.android.service.http.item.CheckWalletPkItem;
import io.pririvik.app.android.service.http.item.CoinInfoItem;
import io.pririvik.app.android.service.http.item.KRWItem;
import io.pririvik.app.android.service.http.item.LoginRecordItem;
import io.pririvik.app.android.service.http.item.MakeWalletItem;
import io.pririvik.app.android.service.http.item.MatchingDetailItem;
import io.pririvik.app.android.service.http.item.MatchingItem;
import io.pririvik.app.android.service.http.item.MatchingReadyItem;
import io.pririvik.app.android.service.http.item.MyinfoItem;
import io.pririvik.app.android.service.http.item.OrderAddItem;
import io.pririvik.app.android.service.http.item.OrderListItem;
import io.pririvik.app.android.service.http.item.ProfitLossDetailItem;
import io.pririvik.app.android.service.http.item.ProfitLossListItem;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.service.http.item.ReceiveKrwItem;
import io.pririvik.app.android.service.http.item.SendFeeItem;
import io.pririvik.app.android.service.http.item.SocialLoginItem;
import io.pririvik.app.android.service.http.item.TokenListItem;
import io.pririvik.app.android.service.http.item.UserAbleAmountItem;
import io.pririvik.app.android.service.http.item.UserAmountItem;
import io.pririvik.app.android.service.http.item.WalletExchangeItem;
import io.pririvik.app.android.service.http.item.WalletInfoItem;
import io.pririvik.app.android.service.http.item.WalletListItem;
import io.pririvik.app.android.service.http.item.WalletRcpyListItem;
import io.pririvik.app.android.service.http.item.WalletSendItem;
import io.pririvik.app.android.service.http.item.WalletSymbolListItem;
import io.pririvik.app.android.view.adapater.Item.AddrBookItem;
import io.pririvik.app.android.view.adapater.Item.CustomTokenItem;
import io.pririvik.app.android.view.adapater.Item.ExchangeSpinnerItem;
import io.pririvik.app.android.view.adapater.Item.MyAssetItem;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.Item.TradeListItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.TradeNotifyItem;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.Item.TransactionHistoryItem;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.adapater.Item.WalletManageItem;
import io.pririvik.app.android.view.domain.Device;
import io.pririvik.app.android.view.domain.SocialUser;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests are created per call through HttpService.connect(). The class keeps no request state of
 * its own, and results leave it only through the callback argument or the returned Rx source.
 */
public class DataRemote implements DataRemoteSource{

    /**
     * Singleton helper fetched once in the constructor. orderAdd, sendWallet and exchangeWallet
     * use it to read the locally stored key entries for a symbol, and getOrderList uses it to
     * build the combined bid and ask list.
     */
    private ParseService parseService;



    /**
     * No network work happens here; a request starts only when one of the methods below is called.
     */
    public DataRemote(){
        parseService = ParseService.getInstance();
    }

    /**
     * Loads the user's price alarms and reports, as TradeNotifyItem objects holding only the
     * price, those alarms whose simbol field matches the symbol stored in GlobalApplication. Each
     * array element must be a JSON object with string simbol and price fields, otherwise
     * getAsJsonObject or getAsString throws inside the callback. A reply that holds alarms only
     * for other coins still yields true with an empty list.
     */
    @Override
    public void getAlarmList(String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getOrderAlarmList(uid,sessionId).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    // The raw array is logged before filtering, so the debug log shows the alarms
                    // for every coin, not just the ones delivered.
                    LogService.d(new Gson().toJson(response.body()));
                    List<TradeNotifyItem> notifyItems = new ArrayList<>();
                    String symbol = GlobalApplication.getInstance().getSymbol(); // the coin on screen: only its alerts
                    for (JsonElement e : response.body()) {
                        if (symbol.equals(e.getAsJsonObject().get("simbol").getAsString()))
                            notifyItems.add(new TradeNotifyItem(e.getAsJsonObject().get("price").getAsString()));
                    }
                    callback.onDataLoaded(true,notifyItems);
                }else{
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Registers a price alarm. The reply is declared Void and carries no data, so on success the
     * single TradeNotifyItem in the list is built from the price argument rather than from
     * anything the server returned.
     */
    @Override
    public void setAlarm(String uid, String sessionId, String symbol, String price, String type, LoadDataCallback callback) {
        HttpService.connect().setOrderAlarm(uid,sessionId,symbol,price,type).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(response.isSuccessful()){
                    List<TradeNotifyItem> notifyItems = new ArrayList<>();
                    notifyItems.add(new TradeNotifyItem(price));
                    callback.onDataLoaded(true,notifyItems);
                }else{
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Places an order for symbol. The key entries for that symbol are read from local storage
     * through parseService on the calling thread before the request is built; when the lookup
     * returns null the callback gets false at once and no request is sent. On an HTTP success the
     * map holds resultYn and resultMsg, so callers must read resultYn, not the boolean, to know
     * whether the server accepted the order.
     */
    @Override
    public void orderAdd(Context context, String uid, String sessionId,String symbol, String priceType, String orderType,
                         String waysType, String orderQty, String orderPrice,String saveKeyType, String date, String time, LoadSimpleDataCallback callback) {
        Map<String,String> map = parseService.getSqlitePrivateKey(context,symbol);
        if(map!=null){

            // Both entries are forwarded with the order as they are; a map that lacks one of these
            // keys gives null for it, and that null is passed to the request unchanged.
            String privateKey1 = map.get("privateKey1");
            String privateKey2 = map.get("privateKey2");

            HttpService.connect().startTrade(uid,sessionId,symbol,priceType,orderType,waysType,orderQty,orderPrice,
                    privateKey1,privateKey2,saveKeyType,date,time).enqueue(new Callback<OrderAddItem>() {
                @Override
                public void onResponse(Call<OrderAddItem> call, Response<OrderAddItem> response) {
                    if(response.isSuccessful()&&response.body()!=null){
                        OrderAddItem item = response.body();
                        LogService.d(" orderAdd : "+new Gson().toJson(item));

                        // This map shadows the outer key map and holds only the server's result
                        // fields.
                        Map<String,String> map = new HashMap<>();
                        // An empty or null returnYn becomes N; for example a reply with no
                        // returnYn gives resultYn N, while resultMsg keeps whatever getReturnMsg
                        // returns, which may be null.
                        String resultYn = TextUtils.isEmpty(item.getReturnYn())?"N":item.getReturnYn();
                        String resultMsg = item.getReturnMsg();

                        map.put("resultYn",resultYn);
                        map.put("resultMsg",resultMsg);

                        callback.onSimpleDataLoaded(true,map);
                    }else{
                        LogService.e("orderAdd 실패 : 서버오류");
                        callback.onSimpleDataLoaded(false,null);
                    }
                }

                @Override
                public void onFailure(Call<OrderAddItem> call, Throwable t) {
                    LogService.e("orderAdd : 통신 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            });
        }else{
            // No key entries for this symbol, so the call fails before any network traffic.
            callback.onSimpleDataLoaded(false,null);
            LogService.e("privateKey 가져오기 실패");
        }


    }

    /**
     * Fetches the user's balances for one market and symbol pair and flattens them into a string
     * map with the keys userAmount, feeRate, amount, minPrice and wthrAbleAmount.
     */
    @Override
    public void getUserAmountList(String market, String symbol, String uid, String sessionId,LoadSimpleDataCallback callback) {
        HttpService.connect().getUserAmountList(market,symbol,uid,sessionId).enqueue(new Callback<UserAmountItem>() {
            @Override
            public void onResponse(Call<UserAmountItem> call, Response<UserAmountItem> response) {
                if(response.body()!=null&&response.isSuccessful()){

                    Map<String,String> map = new HashMap<>();

                    LogService.d("getUserAmountList : "+new Gson().toJson(response.body()));
                    UserAmountItem item = response.body();

                    // Only the orderable amount and the fee rate get a "0" default. amount,
                    // minPrice and wthrAbleAmount are copied as returned and may be null in the
                    // map, so consumers that parse them must check first.
                    String userAmount = TextUtils.isEmpty(item.getOrdrAbleAmount())?"0":item.getOrdrAbleAmount();
                    String feeRate = TextUtils.isEmpty(item.getFeeRate())?"0":item.getFeeRate();
                    String amount = item.getAmount();
                    String minPrice = item.getMinPrice();
                    String wthrAbleAmount = item.getWthrAbleAmount();

                    map.put("userAmount",userAmount);
                    map.put("feeRate",feeRate);
                    map.put("amount",amount);
                    map.put("minPrice",minPrice);
                    map.put("wthrAbleAmount",wthrAbleAmount);


                    LogService.d("보내기전 데이터 :"+map.toString());

                    callback.onSimpleDataLoaded(true,map);

                }else{
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<UserAmountItem> call, Throwable t) {
                LogService.d("getUserAmountList : 실패");
                callback.onSimpleDataLoaded(false,null);

            }
        });
    }

    /**
     * Loads the order book for symbol and delivers the combined bid and ask rows as the list, plus
     * a map of market, tickSize, minPrice and lastPrice. The opening price is written to
     * GlobalApplication before the callback runs, so code inside the callback that reads it from
     * there already sees the new value.
     */
    @Override
    public void getOrderList(String symbol, LoadManyListCallback callback) {

        HttpService.connect().getOrderLists(symbol).enqueue(new Callback<OrderListItem>() {
            @Override
            public void onResponse(Call<OrderListItem> call, Response<OrderListItem> response) {
                if (response.isSuccessful() && response.body() != null) {

                    LogService.d("TradeBuyFragment 의 orderList : "+new Gson().toJson(response.body()));
                    List<BidInfoList> bidInfo =  response.body().getBidInfoList();
                    List<AskInfoList> askInfo =  response.body().getAskInfoList();

                    Map<String,String> map = new HashMap<>();

                    // 리스트 (매수,매도 정렬)
                    ArrayList<Object> list = parseService.sortList(askInfo,bidInfo);

                    // A null or empty opening price is stored as "0", so after a successful call
                    // the global value is never null or empty.
                    String openPrice;
                    if(response.body().getOpenPrice()==null || "".equals(response.body().getOpenPrice())){
                        openPrice = "0";
                    }else{
                        openPrice = response.body().getOpenPrice();
                    }
                    GlobalApplication.getInstance().setOpenPrice(openPrice);

                    String tickSize = ConverterService.deleteComma(response.body().getTickSize());
                    // minPrice gets a default only when it is null; an empty string passes
                    // through, and lastPrice has no default at all.
                    String minPrice = response.body().getMinPrice()==null? "0" :response.body().getMinPrice();
                    String lastPrice = response.body().getLastPrice();

                    // Symbols shaped like COIN_MARKET name their quote market after the
                    // underscore, for example "ETH_BTC" gives "BTC". A symbol with no underscore,
                    // such as "ETH", is treated as a KRW market. For "A_B_C" only the second part,
                    // "B", is taken.
                    String market = symbol.contains("_")?symbol.split("_")[1]:"KRW";

                    map.put("market",market);
                    map.put("tickSize",tickSize);
                    map.put("minPrice",minPrice);
                    map.put("lastPrice",lastPrice);

                    LogService.d("보내기전 데이터 "+" 맵: "+map.toString()+" 리스트 :"+list);
                    // The map holds only strings here even though onListLoaded accepts a map of
                    // objects in other callers.
                    callback.onListLoaded(true,list,map);


                }else{
                    callback.onListLoaded(false,null,null);
                }
            }

            @Override
            public void onFailure(Call<OrderListItem> call, Throwable t) {
                LogService.e("getOrderList 서버로 부터 자료가져 오기 실패");
                callback.onListLoaded(false,null,null);
            }
        });
    }

    /**
     * Fetches how much of symbol the user can trade or withdraw in symbolMarket. Every value
     * except symbol defaults to "0" when it is empty or null.
     */
    @Override
    public void getUserAbleAmountList(String symbol, String uid,String sessionId, String symbolMarket,LoadSimpleDataCallback callback) {
        HttpService.connect().getUserAbleAmountList(symbol,uid,sessionId,symbolMarket).enqueue(new Callback<UserAbleAmountItem>() {
            @Override
            public void onResponse(Call<UserAbleAmountItem> call, Response<UserAbleAmountItem> response) {
                if(response.isSuccessful()&&response.body()!=null){

                    LogService.d(new Gson().toJson(response.body()));

                    UserAbleAmountItem item = response.body();

                    Map<String,String> map = new HashMap<>();

                    // The map keys do not mirror the getter names: containQty comes from
                    // getOpenQty, openQty from getDpoQty, pdngQty from getDpoPdngQty and
                    // shortMnthQty from getShortMnthQty. Changing either side means checking the
                    // key names that consumers read.
                    String containQty = TextUtils.isEmpty(item.getOpenQty())?"0":item.getOpenQty();
                    String openQty = TextUtils.isEmpty(item.getDpoQty())?"0":item.getDpoQty();
                    String ableQty = TextUtils.isEmpty(item.getAbleQty())?"0":item.getAbleQty();
                    String feeRate = TextUtils.isEmpty(item.getFeeRate())?"0":item.getFeeRate();
                    String pdngQty = TextUtils.isEmpty(item.getDpoPdngQty())?"0":item.getDpoPdngQty();
                    // simbol is the only value copied without a default, so the symbol entry can
                    // be null.
                    String simbol = item.getSimbol();
                    String longMnthQty = TextUtils.isEmpty(item.getShortMnthQty())?"0":item.getShortMnthQty();
                    String wthrAbleQty = TextUtils.isEmpty(item.getWthrAbleQty())?"0":item.getWthrAbleQty();
                    String minPrice = TextUtils.isEmpty(item.getMinPrice())?"0":item.getMinPrice();


                    map.put("openQty",openQty);
                    map.put("containQty",containQty);
                    map.put("ableQty",ableQty);
                    map.put("feeRate",feeRate);
                    map.put("pdngQty",pdngQty);
                    map.put("symbol",simbol);
                    map.put("wthrAbleQty",wthrAbleQty);
                    map.put("shortMnthQty",longMnthQty);
                    map.put("minPrice",minPrice);


                    LogService.d("userAbleAmount  : "+map.toString());
                    callback.onSimpleDataLoaded(true, map);
                }else{
                    callback.onSimpleDataLoaded(false, null);
                }
            }

            @Override
            public void onFailure(Call<UserAbleAmountItem> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false, null);
            }
        });
    }

    /**
     * Loads the user's favourite symbols as a list of strings. A body whose JSON text is exactly
     * [null] is treated as no data, because getAsString on a JSON null element would throw.
     */
    @Override
    public void getFavoriteList(String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getFavoriteList(uid,sessionId).enqueue(new Callback<JsonArray>() {

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if(response.isSuccessful()&&response.body()!=null&&!"[null]".equals(response.body().toString())){
                    LogService.d(new Gson().toJson(response.body()));
                    List<String> favList = new ArrayList<>();
                    // Each element must be a JSON primitive; a nested object or array would make
                    // getAsString throw.
                    for (int i = 0; i < response.body().size(); i++) {
                        favList.add(response.body().get(i).getAsString());
                    }
                    if(favList.size()>0){
                        callback.onDataLoaded(true,favList);
                    }
                }
            }


            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                LogService.d("즐겨찾기 실패");
            }
        });
    }

    /**
     * Rx form of the favourites lookup: the raw JsonArray is returned without the [null] check or
     * the string conversion that getFavoriteList applies.
     */
    @Override
    public Single<JsonArray> getFavorite(String uid, String sessionId) {
        return HttpService.connect().getFavorite(uid,sessionId);
    }

    /**
     * Fetches information for every coin and keeps only the coins whose simbol appears in favList,
     * in the server's order rather than favList's order. The match is an exact, case-sensitive
     * string compare, and a symbol listed twice in favList produces two identical rows. The
     * service call takes sessionId before uid.
     */
    @Override
    public void getAllCoinInfoList(String uid,String sessionId,List<String> favList,String lang,LoadDataCallback callback) {
        HttpService.connect().getAllCoinInfoList(sessionId,uid,lang).enqueue(new Callback<List<CoinInfoItem>>() {
            @Override
            public void onResponse(Call<List<CoinInfoItem>> call, Response<List<CoinInfoItem>> response) {

                if(response.isSuccessful()&&response.body()!=null){
                    LogService.d("getCoinInfoList All : "+new Gson().toJson(response.body()));
                    List<TradeMarketItem> coinList = new ArrayList<>();

                    List<CoinInfoItem> coinInfo =  response.body();


                    // These locals are reused across iterations, but all eight are overwritten
                    // before each add, so no value carries over from one coin to the next.
                    String coinName="";
                    String totalVol="";
                    String lastPrice="";
                    String updnRate="";
                    String symbol="";
                    String market="";
                    String updnSign="";
                    String updnPrice="";

                    for (int i = 0; i <coinInfo.size() ; i++) { // favList를 비교
                        // The nested loops cost coins times favourites comparisons; for example
                        // 200 coins and 10 favourites make 2,000 equals calls.
                        for (int j = 0; j < favList.size() ; j++) {
                            if(coinInfo.get(i).getSimbol().equals(favList.get(j))){
                                coinName = coinInfo.get(i).getCoinName();
                                totalVol = coinInfo.get(i).getTotalVol();
                                lastPrice = coinInfo.get(i).getLastPrice();
                                // TradeMarketItem receives the change rate as returned by
                                // ConverterService.addPercent, not the raw server rate.
                                updnRate = ConverterService.addPercent(coinInfo.get(i).getUpdnRate());
                                symbol = coinInfo.get(i).getSimbol();
                                market = coinInfo.get(i).getMarket();
                                updnSign = coinInfo.get(i).getUpdnSign();
                                updnPrice =coinInfo.get(i).getUpdnPrice();
                                coinList.add(new TradeMarketItem(
                                        coinName,totalVol,lastPrice,updnRate,symbol,market,updnSign,updnPrice
                                ));
                            }
                        }
                    }
                    LogService.d("coinInfoList All : "+coinList.toString());
                    callback.onDataLoaded(true,coinList);
                }else{
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<CoinInfoItem>> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Loads the coin list for one market code and builds a TradeMarketItem for every row. Along
     * the way it caches the integer KRW prices of BTC and ETH in GlobalApplication, which
     * getWalletInfo reads. The service call takes marketCode, sessionId, uid and language in that
     * order.
     */
    @Override
    public void getCoinInfoList(String uid, String sessionId,
                                String marketCode, String language, LoadDataCallback callback) {
        HttpService.connect().getCoinInfoList(marketCode,sessionId,uid,language).enqueue(new Callback<List<CoinInfoItem>>() {
            @Override
            public void onResponse(Call<List<CoinInfoItem>> call, Response<List<CoinInfoItem>> response) {

                if(response.isSuccessful()&&response.body()!=null){
                    LogService.d("getCoinInfoList : "+new Gson().toJson(response.body()));
                    GlobalApplication application = GlobalApplication.getInstance();
                    List<TradeMarketItem> coinList = new ArrayList<>();

                    List<CoinInfoItem> coinInfo =  response.body();


                    String coinName="";
                    String totalVol="";
                    String lastPrice="";
                    String updnRate="";
                    String symbol="";
                    String market="";
                    String updnSign="";
                    String updnPrice="";

                    for (int i = 0; i <coinInfo.size() ; i++) {
                        coinName = coinInfo.get(i).getCoinName();
                        totalVol = coinInfo.get(i).getTotalVol();
                        lastPrice = coinInfo.get(i).getLastPrice();
                        market = coinInfo.get(i).getMarket();
                        symbol = coinInfo.get(i).getSimbol();
                        // The rate passes through addPercent here as well, so rows from both coin
                        // list methods carry the same form of rate.
                        updnRate = ConverterService.addPercent(coinInfo.get(i).getUpdnRate());
                        updnSign = coinInfo.get(i).getUpdnSign();
                        updnPrice =coinInfo.get(i).getUpdnPrice();

                        // Only the KRW-market rows for BTC and ETH update the cache; the same
                        // coins listed in other markets, and all other symbols, leave it
                        // untouched. After ConverterService.deleteComma the price must be a whole
                        // number within int range, for example "52,300,000" becomes 52300000,
                        // because Integer.parseInt rejects a decimal point and values above
                        // 2,147,483,647.
                        if("KRW".equals(market)){
                            switch (symbol){
                                case "BTC":
                                    application.setBtc(Integer.parseInt(ConverterService.deleteComma(lastPrice)));
                                    break;
                                case "ETH":
                                    application.setEth(Integer.parseInt(ConverterService.deleteComma(lastPrice)));
                                    break;
                            }

                        }

                        coinList.add(new TradeMarketItem(
                                coinName,totalVol,lastPrice,updnRate,symbol,market,updnSign,updnPrice
                        ));
                    }
                    if(coinList.size()>0){
                        callback.onDataLoaded(true,coinList);
                    }
                }else{
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<CoinInfoItem>> call, Throwable t) {
                LogService.d("MainKRWFragment : coinInfo가져오기 실패");
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Adds symbol to or removes it from the favourites, depending on type. The reply body is
     * ignored, and any successful HTTP status is reported as a map with msg set to Y.
     */
    @Override
    public void setFavorite(String uid, String sessionId, String symbol, String type,LoadSimpleDataCallback callback) {
        HttpService.connect().registerRemoveFavorite(uid,sessionId,symbol,type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    Map<String,String> map = new HashMap<>();
                    map.put("msg","Y");
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Rx counterpart of setFavorite that hands back the server's reply string as it is.
     */
    @Override
    public Single<String> setFav(String uid, String sessionId, String symbol, String type) {
        return HttpService.connect().regRemoveFavorite(uid,sessionId,symbol,type);
    }

    /**
     * Loads the recent trades for symbol and turns each one into a TradeListItem, computing the
     * traded value as quantity times price. The trailing null arguments stand for the fee, address
     * and text fields that getTransactionList fills for its rows.
     */
    @Override
    public void getMatchingList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        HttpService.connect().getMatchingList(uid, sessionId, symbol).enqueue(new Callback<List<MatchingItem>>() {
            @Override
            public void onResponse(Call<List<MatchingItem>> call, Response<List<MatchingItem>> response) {
                if(response.isSuccessful()&&response.body() != null){

                    // toString is applied before toJson, so the log shows the list's toString text
                    // wrapped as a JSON string rather than the items' fields.
                    LogService.d("getMatchingList  :  "+new Gson().toJson(response.body().toString()));

                    List<MatchingItem> items = response.body();
                    List<TradeListItem> listItem = new ArrayList<>();

                    ParseService parseService1 = ParseService.getInstance();

                    String byslTp;
                    String instCd;
                    String mtchTime;
                    String mtchQty;
                    String mtchPrc;
                    String tranAmt;

                    for (MatchingItem item : items){
                        byslTp = item.getByslTp();
                        instCd = item.getInstCd();
                        // Only the output of makeTime is stored; the raw trade time is not kept in
                        // the item.
                        mtchTime = parseService1.makeTime(item.getMtchTime());
                        mtchQty = item.getMtchQty();
                        mtchPrc = item.getMtchPrc();
                        // Quantity and price must be plain decimal strings without thousands
                        // separators, because Double.parseDouble rejects commas. For example "0.5"
                        // and "40000" give "20000.0".
                        tranAmt = String.valueOf(Double.parseDouble(mtchQty)*Double.parseDouble(mtchPrc));
                        listItem.add(new TradeListItem(byslTp,instCd,mtchTime,mtchQty,tranAmt,null,null,mtchPrc,null,null,null));
                    }
                    LogService.d(listItem.toString());
                    callback.onDataLoaded(true,listItem);
                }else{
                    LogService.e("서버 에러");
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<MatchingItem>> call, Throwable t) {
                LogService.e("TradeGraph :  실패");
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Loads the day summary (last, high and low price, change and volume) for symbol. Missing
     * values default to "0", except updnRate, which defaults to "0.00", so the map always holds
     * all seven keys.
     */
    @Override
    public void getDetailMatchingList(String symbol, String sessionId, String uid,LoadSimpleDataCallback callback) {
        HttpService.connect().getMatchingDetailList(symbol,sessionId,uid).enqueue(new Callback<MatchingDetailItem>() {
            @Override
            public void onResponse(Call<MatchingDetailItem> call, Response<MatchingDetailItem> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    LogService.d("getMatcingDetailList : "+new Gson().toJson(response.body()));

                    String lastPrice = response.body().getLastPrice()==null?"0":response.body().getLastPrice();
                    String highPrice = response.body().getHighPrice()==null?"0":response.body().getHighPrice();
                    String lowPrice = response.body().getLowPrice()==null?"0":response.body().getLowPrice();
                    String updnPrice = response.body().getUpdnPrice()==null?"0":response.body().getUpdnPrice();
                    String updnRate = response.body().getUpdnRate()==null? "0.00": response.body().getUpdnRate();
                    String updnSign = response.body().getUpdnSign()==null ? "0": response.body().getUpdnSign();
                    String totalVol = response.body().getTotalVol()==null? "0" : response.body().getTotalVol();

                    String simbol =response.body().getSimbol();


                    Map<String,String> map = new HashMap<>();
                    map.put("updnRate",updnRate);
                    map.put("updnSign",updnSign);
                    map.put("totalVol",totalVol);

                    // Symbols with an underscore trade against a coin market (see getOrderList),
                    // and their four price values pass through makeDemical with "8"; KRW-market
                    // symbols keep the server's strings. simbol comes from the reply, not from the
                    // argument, and must not be null here.
                    if(simbol.contains("_")){
                        map.put("lastPrice", ConverterService.makeDemical(lastPrice,"8"));
                        map.put("highPrice", ConverterService.makeDemical(highPrice,"8"));
                        map.put("lowPrice", ConverterService.makeDemical(lowPrice,"8"));
                        map.put("updnPrice", ConverterService.makeDemical(updnPrice,"8"));
                    }else{
                        map.put("lastPrice",lastPrice);
                        map.put("highPrice",highPrice);
                        map.put("lowPrice",lowPrice);
                        map.put("updnPrice", updnPrice);
                    }


                    LogService.d(map.toString());

                    callback.onSimpleDataLoaded(true,map);

                }
            }

            @Override
            public void onFailure(Call<MatchingDetailItem> call, Throwable t) {
                LogService.e("getMatchDetail : 실패");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Logs in through a social account and returns the server's result together with the request's
     * identifiers. Device details come from the Device object, with fallbacks described below.
     * Unlike login and autologin, this method stores no session in GlobalApplication or in
     * preferences; that is left to the caller.
     */
    @Override
    public void socialLogin(Context context,String ip, Device device, SocialUser socialUser, LoadSimpleDataCallback callback) {
        SharedPreferenceService preferenceService = SharedPreferenceService.getInstance(context);
        // TextUtils.isEmpty covers both null and "", so in either case the platform's
        // Settings.Secure.ANDROID_ID is used as the device id.
        String deviceId = TextUtils.isEmpty(device.getDeviceId())?
                Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID):device.getDeviceId();
        // An empty or a null push key from Device is replaced by the key saved in
        // SharedPreferenceService.
        String pushKey = "".equals(device.getPushKey())||device.getPushKey()==null?
                preferenceService.getPushKey(): device.getPushKey();
        String version = device.getVersion();
        String model = device.getModel();
        String os = device.getOs();


        String userId = socialUser.getUserId();
        String socialType = socialUser.getSType();
        String socialUqId = socialUser.getSocialUniqueId();
        String webMobileType = socialUser.getWaysType();
        String nickName = socialUser.getNickName();
        String mobileNum = socialUser.getMobileNum();

        LogService.d("deviceId : "+deviceId+" pushKey : "+pushKey
                +" version :"+version+"  model : "+model+" os :"+os+"  userId : "
                +userId+" socialType : "+socialType+" socialUqId : "+socialUqId
                +"  webMobileType :  "+webMobileType+" nickName : "+nickName+" mobileNum : "+mobileNum);



        // socialType must not be null, because equals is called on it. The value "K" goes to the
        // socialKakaoLogin endpoint, and any other value goes to the generic socialLogin endpoint
        // with the same arguments.
        if(socialType.equals("K")){
            HttpService.connect().socialKakaoLogin(userId,socialType,webMobileType,socialUqId,nickName,mobileNum,deviceId,pushKey,version,model,os,ip)
                    .enqueue(new Callback<SocialLoginItem>() {
                        @Override
                        public void onResponse(Call<SocialLoginItem> call, Response<SocialLoginItem> response) {
                            if(response.isSuccessful()&&response.body()!=null) {
                                // Null result and resultMsg become empty strings, while uid and
                                // sessionId are copied as returned and may be null.
                                String result =  response.body().getResult() == null? "" : response.body().getResult();

                                String resultMsg =  response.body().getResultMsg() == null? "" : response.body().getResultMsg();

                                Map<String,String> map = new HashMap<>();
                                String uid = response.body().getUid();
                                String sessionId = response.body().getSessionId();

                                // The request's own nickName, socialUniqueId and userId are echoed
                                // in the map, so the caller gets them alongside the server's
                                // result.
                                map.put("nickName",nickName);
                                map.put("socialUniqueId",socialUqId);
                                map.put("userId",userId);
                                map.put("result",result);
                                map.put("uid",uid);
                                map.put("sessionId",sessionId);
                                map.put("resultMsg",resultMsg);
                                LogService.d("result : "+result+" uid : "+uid);
                                callback.onSimpleDataLoaded(true,map);

                            }else{
                                LogService.e("social Login : 서버 오류");
                                callback.onSimpleDataLoaded(false,null);
                            }
                        }

                        @Override
                        public void onFailure(Call<SocialLoginItem> call, Throwable t) {
                            callback.onSimpleDataLoaded(false,null);
                            LogService.e(t.getMessage());
                        }
                    });
        }else {

            // Same arguments and same map shape as the "K" branch; only the endpoint differs.
            HttpService.connect().socialLogin(userId,socialType,webMobileType,socialUqId,nickName,mobileNum,deviceId,pushKey,version,model,os,ip)
                    .enqueue(new Callback<SocialLoginItem>() {
                        @Override
                        public void onResponse(Call<SocialLoginItem> call, Response<SocialLoginItem> response) {
                            if (response.isSuccessful() && response.body() != null) {

                                String result =  response.body().getResult() == null? "" : response.body().getResult();

                                String resultMsg =  response.body().getResultMsg() == null? "" : response.body().getResultMsg();


                                Map<String, String> map = new HashMap<>();
                                String uid = response.body().getUid();
                                String sessionId = response.body().getSessionId();

                                map.put("nickName", nickName);
                                map.put("socialUniqueId", socialUqId);
                                map.put("userId", userId);
                                map.put("result", result);
                                map.put("uid", uid);
                                map.put("sessionId", sessionId);
                                map.put("resultMsg",resultMsg);
                                LogService.d("result : " + result + " uid : " + uid);
                                callback.onSimpleDataLoaded(true,map);

                            } else {
                                LogService.e("social Login : 서버 오류");
                                callback.onSimpleDataLoaded(false,null);
                            }
                        }

                        @Override
                        public void onFailure(Call<SocialLoginItem> call, Throwable t) {
                            callback.onSimpleDataLoaded(false,null);
                            LogService.e(t.getMessage());
                        }
                    });
        }
    }

    /**
     * Loads the user's open orders for symbol and works out, for each one, how much has already
     * traded.
     */
    @Override
    public void getMatchReadyList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        HttpService.connect().getMatchingReadyList(uid, sessionId, symbol).enqueue(new Callback<List<MatchingReadyItem>>() {
            @Override
            public void onResponse(Call<List<MatchingReadyItem>> call, Response<List<MatchingReadyItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){

                    LogService.d("PendingList : "+new Gson().toJson(response.body()));

                    List<MatchingReadyItem> items = response.body();
                    List<TradePendingItem> pendingItems = new ArrayList<>();

                    String instCd;
                    String byslTp;
                    String ordrTime;
                    String ordrQty;
                    String ordrPrc;
                    String remnQty;
                    String ordrNo;


                    try {
                        for(int i=0; i<items.size(); i++){

                            instCd = items.get(i).getInstCd();
                            byslTp = items.get(i).getByslTp();
                            ordrTime = items.get(i).getOrdrTime();
                            ordrQty = items.get(i).getOrdrQty();
                            ordrPrc = items.get(i).getOrdrPrc();
                            remnQty = items.get(i).getRemnQty();
                            ordrNo = items.get(i).getOrdrNo();

                            // The filled quantity is the ordered quantity minus the remaining one
                            // after comma removal. For example ordrQty "1,000" and remnQty "250"
                            // give 750.0, stored as "750.000". An unparsable number in any row
                            // fails the whole list through the catch below instead of skipping
                            // that row.
                            double reMnQty = Double.parseDouble(ConverterService.deleteComma(ordrQty)) - Double.parseDouble(ConverterService.deleteComma(remnQty));

                            String tradeQty = String.format("%.3f",reMnQty);
                            pendingItems.add(new TradePendingItem(
                                    byslTp,instCd,ordrTime,ordrQty,ordrPrc,tradeQty,remnQty,ordrNo
                            ));

                        }
                        // The success callback sits inside the try, so it runs only after every
                        // row has parsed.
                        callback.onDataLoaded(true,pendingItems);
                        LogService.d("미체결 리스트  : "+pendingItems.toString());
                    }catch (NumberFormatException e) {
                        LogService.e(e.getMessage());
                        callback.onDataLoaded(false, null);
                    }
                }else{
                    callback.onDataLoaded(false,null);
                    LogService.e("미체결 리스트 : 서버 에러");
                }

            }

            @Override
            public void onFailure(Call<List<MatchingReadyItem>> call, Throwable t) {
                callback.onDataLoaded(false,null);
                LogService.e("미체결 리스트 에러 : "+t.getMessage());
            }
        });
    }

    /**
     * Builds chart points from the user's trades for symbol. It walks the reply from its last
     * element to its first and tags each point U or D for the direction of the arrow. Each point
     * keeps its original index in the reply as curIndex, so the reversed walk keeps the link to
     * the source row.
     */
    @Override
    public void getPersonalMatchingList(String uid, String sessionId, String symbol, LoadDataCallback callback) {
        HttpService.connect().getPersonalMatcingList(uid, sessionId, symbol).enqueue(new Callback<List<MatchingItem>>() {
            @Override
            public void onResponse(Call<List<MatchingItem>> call, Response<List<MatchingItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){

                    List<MatchingItem> items = response.body();
                    LogService.d("getPersonalMatcingList : "+items.toString());


                    List<TradeGraphItem> graphItems = new ArrayList<>();




                    String compareBefore = "";
                    String nextVal;
                    boolean isFirst = true;
                    String updnSign = "";
                    String sign = "R"; //화살표 표시할 지 안할지 정하는 곳


                    String curIndex= "";

                    // The walk starts at the highest index, so that element becomes the first
                    // point and the first reference price for comparison.
                    for(int i =items.size()-1 ; i>=0; i--){

                        curIndex = String.valueOf(i);
                        updnSign = items.get(i).getUpdnSign();

                        if(isFirst){ //항상 처음 첫번째 값
                            isFirst = false;
                            compareBefore = items.get(i).getMtchPrc();

                            // The first point has no predecessor to compare with, so its direction
                            // comes from the server's updnSign: "-1" gives D, and anything else,
                            // including null, gives U.
                            if("-1".equals(items.get(i).getUpdnSign())){

                                sign = "D";

                                graphItems.add(new TradeGraphItem(
                                        items.get(i).getMtchTime(),
                                        items.get(i).getMtchPrc(),
                                        items.get(i).getMtchQty(),
                                        updnSign,
                                        "D",
                                        curIndex
                                ));

                            }else{

                                sign = "U";

                                graphItems.add(new TradeGraphItem(
                                        items.get(i).getMtchTime(),
                                        items.get(i).getMtchPrc(),
                                        items.get(i).getMtchQty(),
                                        updnSign,
                                        "U",
                                        curIndex
                                ));
                            }



                        }else{
                            nextVal = items.get(i).getMtchPrc();

                            // Later points compare their price numerically with the last kept
                            // price: higher gives U, lower gives D, and an exact string match
                            // repeats the previous sign. Example in walk order 100, 105, 105, 99
                            // with a first updnSign of "1": U, U, U, D.
                            if(Double.parseDouble(nextVal)
                                    >Double.parseDouble(compareBefore)){

                                sign = "U";
                                graphItems.add(new TradeGraphItem(
                                        items.get(i).getMtchTime(),
                                        items.get(i).getMtchPrc(),
                                        items.get(i).getMtchQty(),
                                        updnSign,
                                        "U",
                                        curIndex
                                ));
                                compareBefore = items.get(i).getMtchPrc();

                            }else if(Double.parseDouble(nextVal)
                                    <Double.parseDouble(compareBefore)){

                                sign = "D";
                                graphItems.add(new TradeGraphItem(
                                        items.get(i).getMtchTime(),
                                        items.get(i).getMtchPrc(),
                                        items.get(i).getMtchQty(),
                                        updnSign,
                                        "D",
                                        curIndex
                                ));
                                compareBefore = items.get(i).getMtchPrc();

                            }else if(nextVal.equals(compareBefore)){

                                // Equal prices carry the last direction forward, so a flat run
                                // shows the same arrow as the point before it.
                                graphItems.add(new TradeGraphItem(
                                        items.get(i).getMtchTime(),
                                        items.get(i).getMtchPrc(),
                                        items.get(i).getMtchQty(),
                                        updnSign,
                                        sign,
                                        curIndex
                                ));
                                compareBefore = items.get(i).getMtchPrc();

                            }

                        }

                    }

                    LogService.d(" getPersonalMatchingList tradeGraphItem :  "+graphItems.toString());
                    callback.onDataLoaded(true,graphItems);


                }
            }

            @Override
            public void onFailure(Call<List<MatchingItem>> call, Throwable t) {
                LogService.e(" getPersonalMatchingList tradeGraphItem :  "+t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Cancels cancelOrderQty of the open order oriOrderNo and passes the server's reply string
     * back unchanged under resultCode. Callers decide from that string whether the cancel went
     * through.
     */
    @Override
    public void cancelSelectPendingList(String uid, String sessionId, String symbol, String oriOrderNo, String cancelOrderQty, LoadSimpleDataCallback callback) {
        HttpService.connect().cancelSelectPendingList(uid,sessionId,symbol,oriOrderNo,cancelOrderQty)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if(response.isSuccessful()&response.body() != null){
                            String msg = response.body();
                            LogService.d(msg);
                            Map<String,String> map = new HashMap<>();
                            map.put("resultCode",msg);
                            callback.onSimpleDataLoaded(true,map);
                        }else{
                            callback.onSimpleDataLoaded(false,null);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogService.e(t.getMessage());
                        callback.onSimpleDataLoaded(false,null);
                    }
                });
    }

    /**
     * Logs in with a stored user id and no password. When the result is OK, the uid and sessionId
     * from the reply are written to GlobalApplication and SharedPreferenceService before the
     * callback runs, so code reacting to the callback can read them from either place. Unlike
     * socialLogin, the device id is used as given, with no ANDROID_ID fallback.
     */
    @Override
    public void autologin(String id, String ip, Device device,Context context,LoadSimpleDataCallback loadSimpleDataCallback) {
        SharedPreferenceService preferenceService = SharedPreferenceService.getInstance(context);

        String deviceId = device.getDeviceId();
        String pushKey = "".equals(device.getPushKey())|| device.getPushKey() == null ?
                preferenceService.getPushKey(): device.getPushKey();

        String version = device.getVersion();
        String model = device.getModel();
        String os = device.getOs();

        HttpService.connect().autologin(id,deviceId,pushKey
                ,version,model,os,ip).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()&&response.body() != null){
                    // The reply must contain result; without it get returns null and getAsString
                    // throws.
                    String resultCode = response.body().get("result").getAsString();
                    Map<String,String> successResult = new HashMap<>();

                    // true is passed for both outcomes. An accepted login gives a map with
                    // resultCode, uid and sessionId; a refused one gives a map with only
                    // resultMsg, so callers must inspect the map, not the flag.
                    if("OK".equals(resultCode)){

                        String uid = response.body().get("uid").getAsString();
                        String sessionId = response.body().get("sessionId").getAsString();
                        LogService.d("받아온 uid : "+uid);

                        successResult.put("resultCode", resultCode);
                        successResult.put("uid", uid);
                        successResult.put("sessionId", sessionId);

                        GlobalApplication globalApplication = GlobalApplication.getInstance();
                        SharedPreferenceService sharedPreferenceService =SharedPreferenceService.getInstance(context);

                        // The session is stored in memory and in preferences in the same step, so
                        // both copies hold the same uid and sessionId after this branch.
                        globalApplication.setSessionId(sessionId);
                        globalApplication.setUid(uid);
                        globalApplication.setUserId(id);
                        sharedPreferenceService.saveUserId(id);
                        sharedPreferenceService.saveUid(uid);
                        sharedPreferenceService.saveSessionId(sessionId);

                        LogService.d("uid : "+sharedPreferenceService.getUid());
                        loadSimpleDataCallback.onSimpleDataLoaded(true,successResult);


                    }else{
                        Map<String,String> map = new HashMap<>();

                        // The fixed fallback text is used only when the reply has no resultMsg
                        // field.
                        map.put("resultMsg", response.body().get("resultMsg") == null ? "아이디나 비밀번호 오류"
                                :String.valueOf(response.body().get("resultMsg")));

                        loadSimpleDataCallback.onSimpleDataLoaded(true,map);
                    }
                }else{
                    LogService.e("login :웹 서버 오류 ");
                    LogService.e("서버 오류");
                    loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogService.w("로그인 uid , sessionId 받아오기 실패");
                LogService.w(t.getMessage());
                loadSimpleDataCallback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Password login with the same flow and map shapes as autologin. When the result is OK, the
     * password is also saved to SharedPreferenceService, together with the user id, uid and
     * sessionId.
     */
    @Override
    public void login(String id, String pw, String ip, Device device,Context context,LoadSimpleDataCallback loadSimpleDataCallback) {

        SharedPreferenceService preferenceService = SharedPreferenceService.getInstance(context);


        String deviceId = device.getDeviceId();
        String pushKey = "".equals(device.getPushKey())|| device.getPushKey() == null ?
                preferenceService.getPushKey(): device.getPushKey();

        String version = device.getVersion();
        String model = device.getModel();
        String os = device.getOs();
        HttpService.connect().login(id,pw,deviceId,pushKey
                ,version,model,os,ip).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()&&response.body() != null){
                    String resultCode = response.body().get("result").getAsString();
                    Map<String,String> successResult = new HashMap<>();

                  // As in autologin, a refused login still reaches the callback with true and a
                  // map holding only resultMsg.
                  if("OK".equals(resultCode)){

                      String uid = response.body().get("uid").getAsString();
                      String sessionId = response.body().get("sessionId").getAsString();
                      LogService.d("받아온 uid : "+uid);

                      successResult.put("resultCode", resultCode);
                      successResult.put("uid", uid);
                      successResult.put("sessionId", sessionId);

                      GlobalApplication globalApplication = GlobalApplication.getInstance();
                      SharedPreferenceService sharedPreferenceService =SharedPreferenceService.getInstance(context);

                      globalApplication.setSessionId(sessionId);
                      globalApplication.setUid(uid);
                      globalApplication.setUserId(id);
                      sharedPreferenceService.saveUserId(id);
                      sharedPreferenceService.saveUserPassword(pw);
                      sharedPreferenceService.saveUid(uid);
                      sharedPreferenceService.saveSessionId(sessionId);

                      LogService.d("uid : "+sharedPreferenceService.getUid());
                      loadSimpleDataCallback.onSimpleDataLoaded(true,successResult);


                  }else{
                      Map<String,String> map = new HashMap<>();

                        map.put("resultMsg", response.body().get("resultMsg") == null ? "아이디나 비밀번호 오류"
                        :String.valueOf(response.body().get("resultMsg")));

                      loadSimpleDataCallback.onSimpleDataLoaded(true,map);
                  }
                }else{
                    LogService.e("login :웹 서버 오류 ");
                    LogService.e("서버 오류");
                    loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogService.w("로그인 uid , sessionId 받아오기 실패");
                LogService.w(t.getMessage());
                loadSimpleDataCallback.onSimpleDataLoaded(false,null);
            }
        });

    }

    /**
     * Asks the server about the user's wallet and returns its reply string under resultCode
     * without interpreting it.
     */
    @Override
    public void checkWallet(String uid, String sessionId, LoadSimpleDataCallback callback) {
        HttpService.connect().checkWallet(uid,sessionId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String resultCode = response.body();
                    LogService.d(resultCode);

                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode",resultCode);

                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);


            }
        });
    }

    /**
     * Loads the wallet key records for deviceId. An empty list is reported as false, so callers
     * see no records and a failed request the same way through the flag.
     */
    @Override
    public void checkWalletPk(String uid, String sessionId, String deviceId, LoadDataCallback callback) {
        HttpService.connect().checkWalletPk(uid,sessionId,deviceId).enqueue(new Callback<List<CheckWalletPkItem>>() {
            @Override
            public void onResponse(Call<List<CheckWalletPkItem>> call, Response<List<CheckWalletPkItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){

                    List<CheckWalletPkItem> items = response.body();
                    LogService.d("checkWalletPk : "+items.toString());
                    if(items.size()==0){
                        callback.onDataLoaded(false,null);
                    }else{
                        callback.onDataLoaded(true,items);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CheckWalletPkItem>> call, Throwable t) {
                callback.onDataLoaded(false,null);
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Sends walletYn for deviceId and passes the server's reply string back under result.
     */
    @Override
    public void setDevicePk(String uid, String sessionId, String deviceId, String walletYn, LoadSimpleDataCallback loadSimpleDataCallback) {
        HttpService.connect().setDevicePk(uid,sessionId,deviceId,walletYn).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String result = response.body();

                    Map<String,String> map = new HashMap<>();

                    map.put("result",result);
                    LogService.d("setDevicePk 결과 값 : "+result);
                    loadSimpleDataCallback.onSimpleDataLoaded(true,map);
                }else{
                    loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("setDevicePk : 실패 통신오류");
                loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Sends deviceId to the delete check and passes the reply string back under result; the caller
     * interprets it.
     */
    @Override
    public void checkDeleteDevice(String uid, String sessionId, String deviceId, LoadSimpleDataCallback loadSimpleDataCallback) {
        HttpService.connect().checkDeleteDevice(uid,sessionId,deviceId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String result = response.body();

                    Map<String,String> map = new HashMap<>();

                    map.put("result",result);
                    LogService.d("checkDeleteDevice 값 : "+result);
                    loadSimpleDataCallback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("checkDeleteDevice : 실패 서버오류");
                    loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("checkDeleteDevice : 실패 통신오류");
                loadSimpleDataCallback.onSimpleDataLoaded(false,null);
                LogService.e(t.getMessage());
            }
        });
    }
    /**
     * Returns the service's Observable as it is; errors and empty lists reach the subscriber
     * unchanged.
     */
    @Override
    public Observable<List<DeviceListItem>> getDeviceList(String uid, String sessionId) {
        return HttpService.connect().getDeviceList(uid, sessionId);
    }

    /**
     * Rx form of the delete confirmation, returning the server's reply string without mapping.
     */
    @Override
    public Observable<String> deleteDeviceConfirm(String uid, String sessionId, String deviceId) {
        return HttpService.connect().deleteDeviceConfirm(uid,sessionId,deviceId);
    }

    @Override
    public void deleteDeviceConfirm(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {

    }

    /**
     * Sends deviceId to the copy confirmation endpoint and passes the reply string back under
     * result.
     */
    @Override
    public void copyPrivateKeyConfirm(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        HttpService.connect().copyPrivateKeyConfirm(uid,sessionId,deviceId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String result = response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("result",result);
                    LogService.d("copyPrivateKeyConfirm 값 : "+result);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                    LogService.e("copyPrivateKeyConfirm 실패 통신 오류");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onSimpleDataLoaded(false,null);
                LogService.e(t.getMessage());
                LogService.e("copyPrivateKeyConfirm 실패 통신 오류");
            }
        });
    }

    @Override
    public void sendPrivateKey(String uid, String sessionId, String privateKey, String kepMode, String keyEnCodePassword, String devicePk, LoadSimpleDataCallback loadSimpleDataCallback) {

    }

    /**
     * date and time are forwarded as given; this method does not fill them in.
     */
    @Override
    public Observable<String> deleteDevice(String uid, String sessionId, String deviceId,String date, String time) {
        return HttpService.connect().deleteDevice(uid,sessionId,deviceId,date,time);
    }

    /**
     * Rx call that returns the reply string for deviceId unchanged.
     */
    @Override
    public Observable<String> deleteDeviceDB(String uid, String sessionId, String deviceId) {
        return HttpService.connect().deleteDeviceDB(uid,sessionId,deviceId);
    }

    /**
     * Rx form of the main-device change check; the reply string is returned without
     * interpretation.
     */
    @Override
    public Observable<String> changeMainDeviceConfirm(String uid, String sessionId, String deviceId) {
        return HttpService.connect().changeMainDeviceConfirm(uid,sessionId,deviceId);
    }

    /**
     * Returns a raw ResponseBody, so the subscriber must read it, and an OkHttp body must be
     * closed after use.
     */
    @Override
    public Observable<ResponseBody> changeMainDevice(String uid, String sessionId, String deviceId, String date, String time) {
        return HttpService.connect().changeMainDevice(uid, sessionId, deviceId, date, time);
    }

    /**
     * Asks the server to issue a certificate number and returns it under certNo.
     */
    @Override
    public void createPrivateCopyCert(String uid, String sessionId, LoadSimpleDataCallback callback) {
        HttpService.connect().createPrivateKeyCopyCertNo(uid,sessionId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String result = response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("certNo",result);

                    LogService.d("createPrivateCopyCert 인증번호 : "+result);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("createPrivateCopyCert 실패 웹 서버 오류");
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Checks certNo and returns the raw body text under result. The reply is declared as
     * ResponseBody rather than String, so it is read here with string(), which consumes the body;
     * it cannot be read a second time.
     */
    @Override
    public void checkPrivateKeyCopyCert(String uid, String sessionId, String certNo, LoadSimpleDataCallback callback) {
        HttpService.connect().checkPrivateKeyCopyCert(uid,sessionId,certNo).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String result = null;
                    try {
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onSimpleDataLoaded(false,null);
                        return;
                    }
                    Map<String,String> map = new HashMap<>();
                    map.put("result",result);
                    LogService.d("checkPrivateKeyCopyCert 값 : "+result);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("checkPrivateKeyCopyCert  웹서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogService.e("checkPrivateKeyCopyCert  통신 오류");
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Fetches the wallet symbol list from the main-device endpoint and passes it through
     * unchanged, including when it is empty.
     */
    @Override
    public void getPrivateKeyList(String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getPrivateKeyListFromMainDevice(uid, sessionId).enqueue(new Callback<List<WalletSymbolListItem>>() {
            @Override
            public void onResponse(Call<List<WalletSymbolListItem>> call, Response<List<WalletSymbolListItem>> response) {
                if(response.body()!= null&&response.isSuccessful()){
                    List<WalletSymbolListItem> list = response.body();
                    LogService.d("getPrivateKeyList  결과 : "+list);
                    callback.onDataLoaded(true,list);
                }else{
                    LogService.e("getPrivateKeyList  웹서버 오류");
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<WalletSymbolListItem>> call, Throwable t) {
                LogService.e("getPrivateKeyList  통신 오류");
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Calls the endpoint that deletes the temporary key copy for this user and returns its reply
     * under result.
     */
    @Override
    public void deleteTempPrivateKey(String uid, String sessionId, LoadSimpleDataCallback callback) {
        HttpService.connect().deleteTempPrivateKeyToDatabase(uid, sessionId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    String result = response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("result",result);
                    LogService.d("deleteTempPrivateKey  결과 : "+result);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("deleteTempPrivateKey  웹서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("deleteTempPrivateKey  통신 오류");
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * startDate and endDate are forwarded untouched; this method applies no date format of its
     * own.
     */
    @Override
    public Observable<List<LoginRecordItem>> getAccessLog(String uid, String sessionId, String startDate, String endDate) {
        return HttpService.connect().getAccessLog(uid,sessionId,startDate,endDate);
    }


    /**
     * Rx form of getUserAmountList: the UserAmountItem arrives without the "0" defaults and key
     * names applied there.
     */
    @Override
    public Single<UserAmountItem> getKrwAmount(String market, String symbol, String uid, String sessionId) {
        return HttpService.connect().getKrwAmount(market,symbol,uid,sessionId);
    }

    /**
     * Rx form of getUserAbleAmountList: the raw item, without defaults or renamed keys.
     */
    @Override
    public Single<UserAbleAmountItem> getUserAbleAmount(String symbol, String uid, String sessionId, String symbolMarket) {
        return HttpService.connect().getUserAbleAmount(symbol,uid,sessionId,symbolMarket);
    }

    /**
     * price is sent as given; no formatting or range check happens here.
     */
    @Override
    public Single<KRWItem> walletReceiveKRW(String price, String uid, String sessionId) {
        return HttpService.connect().walletReceiveKRW(price,uid,sessionId);
    }

    /**
     * Same shape as walletReceiveKRW but on the send endpoint; price is forwarded unchecked.
     */
    @Override
    public Single<KRWItem> walletSendKRW(String price, String uid, String sessionId) {
        return HttpService.connect().walletSendKRW(price,uid,sessionId);
    }

    /**
     * Calls the service's getEthInfo with the given symbol and returns the WalletInfoItem
     * unchanged.
     */
    @Override
    public Single<WalletInfoItem> getEthAddr(String uid, String sessionId, String symbol) {
        return HttpService.connect().getEthInfo(uid,sessionId,symbol);
    }

    /**
     * The only call here that takes no uid or sessionId.
     */
    @Override
    public Single<BankInfoItem> getBankInfo() {
        return HttpService.connect().getBankInfo();
    }

    /**
     * Rx form of getMyInfo, without the userLevel and mobile substitutions made there.
     */
    @Override
    public Single<MyinfoItem> getUserInfo(String uid, String sessionId) {
        return HttpService.connect().getUserInfo(uid,sessionId);
    }

    /**
     * Triggers the mail certificate for the user and returns the reply string as it is.
     */
    @Override
    public Single<String> sendMailCert(String uid, String sessionId) {
        return HttpService.connect().sendMailCert(uid,sessionId);
    }

    /**
     * certNo is checked through the service's checkMailCertCode; the reply string is returned
     * uninterpreted.
     */
    @Override
    public Single<String> checkCertCode(String uid, String sessionId, String certNo) {
        return HttpService.connect().checkMailCertCode(uid,sessionId,certNo);
    }

    /**
     * Returns the KRW receive list as delivered by the service.
     */
    @Override
    public Single<List<ReceiveKrwItem>> getReceiveKrwList(String uid, String sessionId) {
        return HttpService.connect().getReceiveKrwList(uid,sessionId);
    }

    /**
     * Same item type as getReceiveKrwList but from the send-list endpoint.
     */
    @Override
    public Single<List<ReceiveKrwItem>> getSendKrwList(String uid, String sessionId) {
        return HttpService.connect().getSendKrwList(uid,sessionId);
    }

    /**
     * date, no and account identify the entry to cancel and are forwarded as given.
     */
    @Override
    public Single<CancelReceiveKrwItem> cancelReceiveKrw(String uid, String sessionId, String date, String no, String account) {
        return HttpService.connect().cancelReceiveKrw(uid,sessionId,date,no,account);
    }

    /**
     * Rx form of the wallet list; the entryType shaping of the callback getWalletList does not
     * apply here.
     */
    @Override
    public Observable<List<WalletListItem>> getWalletList(String uid, String sessionId, String symbol, String type, String language) {
        return HttpService.connect().getWalletListItem(uid, sessionId, symbol, type, language);
    }

    /**
     * Returns the symbol list as delivered.
     */
    @Override
    public Observable<List<WalletSymbolListItem>> getSymbolList(String uid, String sessionId) {
        return HttpService.connect().getSymbolList(uid, sessionId);
    }

    /**
     * Rx form of checkWalletPk; an empty list arrives as a normal value here rather than as
     * failure.
     */
    @Override
    public Observable<List<CheckWalletPkItem>> checkWalletPkList(String uid, String sessionId, String deviceId) {
        return HttpService.connect().checkWalletPkList(uid, sessionId, deviceId);
    }

    /**
     * Overload that also sends walletType and walletNo, returning the reply string instead of
     * using a callback.
     */
    @Override
    public Single<String> checkWalletResult(String uid, String sessionId, String symbolCode, String walletType, String walletNo, String procYn) {
        return HttpService.connect().checkWalletResult(uid, sessionId, symbolCode, walletType, walletNo, procYn);
    }

    /**
     * Requests a new wallet for symbolCode and returns the MakeWalletItem unchanged.
     */
    @Override
    public Observable<MakeWalletItem> makeWallet(String uid, String sessionId, String symbolCode) {
        return HttpService.connect().makeWallet(uid, sessionId, symbolCode);
    }

    /**
     * Reports the outcome through the flag alone: success passes a null map, so callers must not
     * read values from it.
     */
    @Override
    public void checkWalletResult(String uid, String sessionId, String symbolCode, String procYn, LoadSimpleDataCallback callback) {
        HttpService.connect().checkWalletResult(uid,sessionId,symbolCode,procYn).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    LogService.d("checkWalletResult  성공");
                    callback.onSimpleDataLoaded(true,null);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onSimpleDataLoaded(false,null);
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Fetches the user's wallet rows once and shapes them by entryType: Navi and Asset build asset
     * rows plus portfolio totals, Wallet builds balance rows, Exchange builds spinner rows, and
     * Management or Send look up the last price of the one symbol passed in. entryType is not sent
     * to the server. All shaping runs inside one try, so a parse or null error in any branch
     * becomes a false callback with null data.
     */
    @Override
    public void getWalletList(String entryType, String uid, String sessionId, String symbol, String type, String language, LoadManyListCallback callback) {
        HttpService.connect().getWalletList(uid,sessionId,symbol,type,language).enqueue(new Callback<List<WalletListItem>>() {
            @Override
            public void onResponse(Call<List<WalletListItem>> call, Response<List<WalletListItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){

                    List<WalletListItem> items = response.body();
                    LogService.d(items.toString());

                    try {
                        GlobalApplication application = GlobalApplication.getInstance();
                        //네비, 자산
                        if((entryType!=null&&("Navi".equals(entryType)||"Asset".equals(entryType)))){
                            String symbolItem;
                            String symbolName;
                            String evalAmt;
                            String coinCode;
                            String evalPlRt;
                            String argPrice;
                            String openQty;
                            String openAmt;
                            String evalPl;
                            String trdPrc;
                            String editFg;

                            List<MyAssetItem> assetItems = new ArrayList<>();
                            Map<String, Object> assetMap = new HashMap<>();

                            double totalBidPrice = 0;   //총매수
                            double totalAskPrice =0 ; // 총매도
                            double totalPl = 0; //총 손익
                            double totalEval = 0; //총평가
                            double totalOpenQty = 0; //주문가능 수량원화
                            double totalWthrAbleQty = 0; //출금가능 수량 원화


                            // Only rows with coin type "1" count toward the totals and the asset
                            // list, and other rows are skipped. A row with a null simbol still
                            // aborts the whole result with false before its type is checked.
                            for (WalletListItem e:items) {
                                symbolItem = e.getSimbol();
                                symbolName = e.getSimbolName();
                                coinCode = e.getCoinType();
                                editFg = e.getEditFlag();

                                if(symbolItem == null) {
                                    callback.onListLoaded(false, null, null);
                                    return;
                                }else{
                                    //코인타입 1이면 화폐
                                    if("1".equals(coinCode)){
                                        evalAmt = e.getEvalAmt();
                                        evalPlRt = e.getEvalPlRt();
                                        argPrice = e.getArgPrice();
                                        openQty = e.getOpenQty();
                                        openAmt = e.getOpenAmt();
                                        evalPl = e.getEvalPl();
                                        trdPrc  = e.getLastPrice();

                                        // 코인 타입 1 화폐일때만 총평가금액 계산
                                        if(e.getSimbol().equals("KRW")){
                                            // For KRW the quantity is dpoQty, which also adds to
                                            // totalOpenQty; for other currencies it is openQty. A
                                            // null or "0" quantity counts as zero. For example
                                            // lastPrice "1" with dpoQty "500000" adds 500000, and
                                            // lastPrice "50000000" with openQty "0.02" adds
                                            // 1000000 to totalBidPrice.
                                            totalBidPrice += Double.parseDouble(trdPrc)*Double.parseDouble(  !("0".equals(e.getDpoQty())) && e.getDpoQty()!=null?e.getDpoQty():"0");
                                            totalOpenQty+= Double.parseDouble(!("0".equals(e.getDpoQty())) && e.getDpoQty()!=null? e.getDpoQty():"0");
                                        }else{
                                            totalBidPrice += Double.parseDouble(trdPrc)*Double.parseDouble(  !("0".equals(e.getOpenQty())) && e.getOpenQty()!=null?e.getOpenQty():"0");
                                        }
                                        // openAmt, evalAmt and wthrAbleQty are summed across all
                                        // currency rows with the same null-or-"0" guard, so a
                                        // missing value adds nothing instead of throwing.
                                        totalAskPrice += Double.parseDouble(!("0".equals(e.getOpenAmt())) && e.getOpenAmt()!=null? e.getOpenAmt():"0");
                                        totalEval += Double.parseDouble(!("0".equals(e.getEvalAmt())) && e.getEvalAmt()!=null? e.getEvalAmt():"0");
                                        totalWthrAbleQty += Double.parseDouble(!("0".equals(e.getWthrAbleQty())) && e.getWthrAbleQty()!=null? e.getWthrAbleQty():"0");

                                        assetItems.add(new MyAssetItem(
                                                symbolItem, symbolName, evalPl,evalPlRt,openQty,argPrice,evalAmt,openAmt,trdPrc,editFg
                                        ));
                                    }
                                }
                            }

                            // Profit is the evaluation total minus the openAmt total, taken before
                            // rounding, so the rounding below does not shift it.
                            totalPl = totalEval - totalAskPrice;

                            long l = Math.round(totalEval - totalAskPrice); // 총손익
                            double totalPnl = l; // 총손익

                            // The rate is profit over the openAmt total as a percentage with two
                            // decimals: round(profit / openAmt × 10000) / 100. Example: evaluation
                            // 1,100,000 and openAmt 1,000,000 give profit 100,000, then round(0.1
                            // × 10000) = 1000 and a rate of 10.0. When both totals are zero the
                            // division gives NaN, Math.round returns 0, and the rate is 0.0.
                            long l1 = Math.round(totalPnl / totalAskPrice * 10000);
                            double rate = l1/100.0; // 총손익률

                            //반올림
                            totalBidPrice = Math.round(totalBidPrice);  //총매수액
                            totalAskPrice = Math.round(totalAskPrice); //총매도액
                            totalPl = Math.round(totalPl); //총 손익
                            totalEval = Math.round(totalEval); //총평가 금액
                            totalOpenQty = Math.round(totalOpenQty); //주문가능 수량
                            totalWthrAbleQty = Math.round(totalWthrAbleQty); // 출금가능 수량

                            // Key names do not follow the variables: totalAmt carries the
                            // price-times-quantity sum and totalBidPrice carries the openAmt sum.
                            // The (int) casts assume each rounded total fits in an int, roughly
                            // ±2.1 billion.
                            assetMap.put("totalAmt",String.valueOf((int) totalBidPrice)); // 총 매수액
                            assetMap.put("totalBidPrice",String.valueOf((int) totalAskPrice)); // 총 매도액
                            assetMap.put("totalOpenQty",String.valueOf((int) totalOpenQty)); //주문가능수량
                            assetMap.put("totalWthrAbleQty",String.valueOf((int) totalWthrAbleQty)); //출금가능수량
                            assetMap.put("totalEval",String.valueOf((int) totalEval)); // 총 평가
                            assetMap.put("totalEvalPl",String.valueOf((int) totalPl)); // 총 손익
                            assetMap.put("totalEvalRate",String.valueOf(rate)); // 총 손익 변화율
                            // status holds the rate as a Double, not as a string like every other
                            // value in this map.
                            assetMap.put("status",rate); // 초록색 빨강색 구분
                            LogService.d("walletList : Asset, navi  : "+assetItems.toString());
                            callback.onListLoaded(true,assetItems,assetMap);

                        }else if(entryType!=null&&"Wallet".equals(entryType)){

                            String symbolItem;
                            String declinePrice;
                            String symbolNm;
                            String coinCode;
                            String dpoQty;
                            String dpoPendigQty;

                            List<WalletItem> walletItems = new ArrayList<>();
                            Map<String, Object> walletMap = new HashMap<>();
                            // Every row is included whatever its coin type, each flagged true in
                            // WalletItem, but one null simbol discards the whole list.
                            for (WalletListItem e:items) {

                                symbolItem = e.getSimbol();
                                if(symbolItem == null) {
                                    callback.onListLoaded(false, null, null);
                                    return;
                                }else{
                                    coinCode = e.getCoinType();

                                    declinePrice = e.getLastPrice();
                                    dpoQty = e.getDpoQty();

                                    dpoPendigQty = e.getDpoPdngQty();
                                    symbolNm = e.getSimbolName();


                                    walletItems.add(new WalletItem(
                                            symbolItem, dpoQty, dpoPendigQty, declinePrice, symbolNm,coinCode,true
                                    ));
                                }
                            }
                            // walletMap is passed empty; this branch computes no totals.
                            callback.onListLoaded(true,walletItems,walletMap);

                        }else if(entryType != null && "Exchange".equals(entryType)){

                            List<ExchangeSpinnerItem> exItems = new ArrayList<>();


                            // Exchange rows are built without a null check on simbol. The last
                            // price goes through addComma, and the display name comes from
                            // textChangeToCoinText2, which receives both the symbol and its name.
                            for(WalletListItem e: items){

                                String coinCode = e.getCoinType();
                                String exSymbol;
                                String exTrdPrc;
                                String exSymbolName;

                                exSymbol = e.getSimbol();
                                exTrdPrc = ConverterService.addComma(e.getLastPrice());
                                exSymbolName = ConverterService.textChangeToCoinText2(exSymbol,e.getSimbolName());

                                exItems.add(new ExchangeSpinnerItem(
                                        exSymbolName, exSymbol, exTrdPrc, coinCode
                                ));

                            }
                            // This entry type produces no summary map, so null is passed.
                            callback.onListLoaded(true,exItems,null);

                        }else if((entryType!=null&&"Management".equals(entryType))||(entryType!=null&&"Send".equals(entryType))){

                            // Finds the first row whose simbol equals the symbol argument and
                            // returns only its last price, defaulting to "0" when empty, with a
                            // null list. A row with a null simbol is compared as "", and no match
                            // at all reports false.
                            Map<String, Object> noList = new HashMap<>();
                            for(WalletListItem e: items){

                                String itemSymbol = e.getSimbol()==null?"":e.getSimbol();
                                String lastPrice = TextUtils.isEmpty(e.getLastPrice())?"0":e.getLastPrice();
                                String itemCoinType = e.getCoinType();

                                if(itemSymbol.equals(symbol)){

                                    noList.put("lastPrice",lastPrice);

                                    LogService.d("walletList : "+noList.toString());

                                    callback.onListLoaded(true,null,noList);
                                    return;
                                }
                            }
                            callback.onListLoaded(false,null,null);
                        }
                    } catch (Exception e) {
                        LogService.e("getWalletList Exception : "+e.getMessage());
                        callback.onListLoaded(false,null,null);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<WalletListItem>> call, Throwable t) {
                callback.onListLoaded(false,null,null);
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Loads balance and address data for symbol and adds pdngKrw, the KRW value of the pending
     * quantity. The price used for it is the one getCoinInfoList cached, so that call must have
     * run first for the value to be current.
     */
    @Override
    public void getWalletInfo(String uid, String sessionId,String symbol, LoadSimpleDataCallback callback) {
        HttpService.connect().getWalletInfo(uid,sessionId,symbol).enqueue(new Callback<WalletInfoItem>() {
            @Override
            public void onResponse(Call<WalletInfoItem> call, Response<WalletInfoItem> response) {
                if(response.isSuccessful()&&response.body()!=null){


                    GlobalApplication application = GlobalApplication.getInstance();
                    Map<String,String> map = new HashMap<>();
                    WalletInfoItem item = response.body();



                    // Null quantities and amounts become "0"; the address is copied as returned
                    // and may be null.
                    String totalCoin = item.getOpenQty()==null?"0":item.getOpenQty();
                    String dpoPending = item.getPdngQty()==null?"0": item.getPdngQty();
                    String krw = item.getOpenAmt()==null?"0":item.getOpenAmt();
                    String wthrAddr = item.getWletAddr();


                    LogService.d("walletInfo 아이템: "+item.toString());

                    // Only "BTC" uses the cached BTC price; any other symbol, KRW and tokens
                    // included, uses the cached ETH price.
                    String btcOrEth = "BTC".equals(symbol)?String.valueOf((application.getBtc() )):String.valueOf(application.getEth());

                    // Example: a cached ETH price of 2000000 and a pending quantity "0.5" give
                    // "1000000.0". The pending value must be a plain decimal string, because
                    // parseDouble rejects commas.
                    String pdngKrw = String.valueOf(Double.parseDouble(btcOrEth) * Double.parseDouble(dpoPending));

                    map.put("totalCoin",totalCoin);
                    map.put("pdngQty",dpoPending);
                    map.put("pdngKrw",pdngKrw);
                    map.put("krw",krw);
                    map.put("addr",wthrAddr);

                    LogService.d("walletInfo : "+map.toString());

                    callback.onSimpleDataLoaded(true,map);

                }else{
                    LogService.e("walletInfo : 서버 에러 ");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<WalletInfoItem> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Loads the wallet history for symbolCode between fromDt and toDt and maps each row into a
     * WalletManageItem. A row whose time is null makes the whole call report false, even when the
     * other rows are complete.
     */
    @Override
    public void getWalletRcpyList(String uid, String sessionId, String symbolCode, String fromDt, String toDt, LoadDataCallback callback) {
        HttpService.connect().getWalletRcpyList(uid,sessionId,symbolCode,fromDt,toDt).enqueue(new Callback<List<WalletRcpyListItem>>() {
            @Override
            public void onResponse(Call<List<WalletRcpyListItem>> call, Response<List<WalletRcpyListItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String time;
                    String setAmount;
                    String buho;
                    String symbol;
                    String txAddr;
                    String txStatus;
                    String comment;
                    List<WalletManageItem> items= new ArrayList<>();

                    List<WalletRcpyListItem> respItems =  response.body();

                    for (WalletRcpyListItem e : respItems){
                        if(e.getTime() == null){
                            callback.onDataLoaded(false,null);
                            return;
                        }else{
                            time = e.getTime();
                            setAmount= e.getSetAmount();
                            buho =  e.getBuho();
                            symbol = e.getSymbol();
                            txAddr = e.getTxAddr();
                            txStatus = e.getTxStatus();
                            comment = e.getComment();

                            // WalletManageItem takes comment before txStatus, the reverse of the
                            // order in which they are read above.
                            items.add(new WalletManageItem(time,setAmount,buho,symbol,txAddr,comment,txStatus));
                        }
                    }
                    LogService.d("지갑 거래내역  : "+items.toString());
                    callback.onDataLoaded(true,items);
                }else{
                    LogService.e("지갑 거래내역 가져오기 서버 오류");
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<WalletRcpyListItem>> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Sends qty of symbol to addr. Only the first local key entry for symbol is forwarded, while
     * orderAdd sends two; with no entries the callback gets false and no request is made. On
     * success the map carries result (returnYn, defaulting to N) and resultMsg (defaulting to
     * empty), so a refused transfer still arrives with true.
     */
    @Override
    public void sendWallet(Context context, String uid, String sessionId, String symbol, String type, String qty, String fee
            , String gasLimit, String gwei, String waysType, String addr, String date, String time,
                           LoadSimpleDataCallback callback) {
        Map<String,String> map = parseService.getSqlitePrivateKey(context,symbol);

        if(map == null){
            callback.onSimpleDataLoaded(false,null);
            return;
        }else{
            String privateKey1 = map.get("privateKey1");
            HttpService.connect().sendWallet(uid,sessionId,symbol,type,qty,fee,
                    gasLimit,gwei,waysType,addr,privateKey1,date,time).enqueue(new Callback<WalletSendItem>() {
                @Override
                public void onResponse(Call<WalletSendItem> call, Response<WalletSendItem> response) {
                    if(response.isSuccessful()&&response.body()!=null){
                        String returnYn = response.body().getReturnYn()==null?"N":response.body().getReturnYn();
                        String returnMsg= response.body().getReturnMsg()==null?"":response.body().getReturnMsg();

                        Map<String,String> map = new HashMap<>();
                        map.put("result",returnYn);
                        map.put("resultMsg",returnMsg);

                        callback.onSimpleDataLoaded(true,map);
                    }else{
                        callback.onSimpleDataLoaded(false,null);
                        LogService.e("서버 에러");
                    }
                }

                @Override
                public void onFailure(Call<WalletSendItem> call, Throwable t) {
                    LogService.e(t.getMessage());
                    callback.onSimpleDataLoaded(false,null);
                }
            });
        }
    }

    /**
     * Asks the server to compute the transfer fee for symbol and returns fee, gasLimit, gwei and
     * minQty. gasLimitStr and gweiStr are sent as given, and the server's values replace them in
     * the map.
     */
    @Override
    public void getSendFee(String uid, String sessionId, String symbol, String procType, String calcType, String gasLimitStr, String gweiStr, LoadSimpleDataCallback callback) {
        HttpService.connect().getSendFee(uid,sessionId,symbol,procType,calcType,gasLimitStr,gweiStr).enqueue(new Callback<SendFeeItem>() {
            @Override
            public void onResponse(Call<SendFeeItem> call, Response<SendFeeItem> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    SendFeeItem item = response.body();

                    String fee = TextUtils.isEmpty(item.getFee())?"0":item.getFee();
                    String gasLimit = TextUtils.isEmpty(item.getGasLimit())?"0":item.getGasLimit();
                    String gwei = TextUtils.isEmpty(item.getGwei())?"0":item.getGwei();
                    // Empty values become "0", except minQty, which falls back to "0.000500000",
                    // so the map always carries a non-zero minimum.
                    String minQty = TextUtils.isEmpty(item.getMinQty())? "0.000500000":item.getMinQty();

                    Map<String,String> map = new HashMap<>();
                    map.put("fee",fee);
                    map.put("gasLimit",gasLimit);
                    map.put("gwei",gwei);
                    map.put("minQty",minQty);

                    LogService.d("수수료 계산 :  "+map.toString());
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("getSendFee :  서버에러");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<SendFeeItem> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Converts qty of startSymbol into toSymbol at rate, choosing a convertType code from the pair
     * before the request. Like sendWallet, it forwards only the first key entry for startSymbol
     * and fails at once without one.
     */
    @Override
    public void exchangeWallet(Context context, String uid, String sessionId, String startSymbol, String toSymbol, String qty,
                               String rate, String waysType, String date, String time, LoadSimpleDataCallback callback) {
        Map<String,String> map = parseService.getSqlitePrivateKey(context,startSymbol);
        if(map == null){
            callback.onSimpleDataLoaded(false,null);
            return;
        }else{
            String privateKey1 = map.get("privateKey1");

            LogService.d("sadasuid : "+uid+" fromSymbol :"+startSymbol+" tosymbol  : "+toSymbol+" qty : "+qty+" rate : "+rate);

            String convertType;

            // Code selection by pair: KRW to KDP gives 3 and KRW to anything else gives 1; KDP to
            // anything gives 2; any other source gives 3 for KDP, 5 for KDMP and 4 otherwise. For
            // example BTC to ETH gives 4 and ETH to KDMP gives 5.
            if(startSymbol.equals("KRW")){
                if(!toSymbol.equals("KDP")) convertType = "1"; //원화 -> 코인
                else convertType = "3"; //원화 -> 전자화폐
            }else if(startSymbol.equals("KDP")){ //전자화폐 -> 원화
                convertType = "2";
            }else{
                if(!toSymbol.equals("KDP")) {
                    if(toSymbol.equals("KDMP")) convertType = "5";
                    else convertType = "4";
                }
                else convertType = "3";
            }
            System.out.println("dfdfdf +"+convertType);
            HttpService.connect().exchangeWallet(uid,sessionId,startSymbol ,toSymbol ,qty ,rate , waysType ,privateKey1 ,convertType ,date,time).enqueue(new Callback<WalletExchangeItem>() {
                @Override
                public void onResponse(Call<WalletExchangeItem> call, Response<WalletExchangeItem> response) {
                    if(response.isSuccessful()&&response.body()!=null){
                        LogService.d("exchangeWallet : "+response.body());

                        // Null fields default to N and to empty text, so the map always has both
                        // keys, and a refused conversion arrives with true and resultYn N.
                        String resultYn = response.body().getReturnYn() == null ? "N"  : response.body().getReturnYn();
                        String resultMsg = response.body().getReturnMsg()== null ? "" :response.body().getReturnMsg();

                        Map<String,String> map = new HashMap<>();

                        map.put("resultYn",resultYn);
                        map.put("resultMsg",resultMsg);

                        callback.onSimpleDataLoaded(true,map);
                    }else{
                        LogService.e("exchangeWallet :  서버 오류");
                        callback.onSimpleDataLoaded(false,null);
                    }
                }

                @Override
                public void onFailure(Call<WalletExchangeItem> call, Throwable t) {
                    LogService.e(t.getMessage());
                    callback.onSimpleDataLoaded(false,null);
                }
            });



        }
    }

    /**
     * Sends addr and symbol to the address check and returns the server's reply string under
     * resultCode without interpreting it.
     */
    @Override
    public void checkWalletAddr(String uid, String sessionId, String symbol, String addr, LoadSimpleDataCallback callback) {
        HttpService.connect().checkWalletAddr(uid,sessionId,symbol,addr).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    String resultCode = response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode",resultCode);
                    LogService.d("지갑 체크 : "+resultCode);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("서버 에러 : ");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onSimpleDataLoaded(false,null);
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Loads the user's profile into a map of userName, email, userId, mobile and userLevel. The
     * Context is used only to read the fallback phone text resource.
     */
    @Override
    public void getMyInfo(String uid, String sessionId, Context context, LoadSimpleDataCallback callback) {
        HttpService.connect().getMyInfo(uid,sessionId).enqueue(new Callback<MyinfoItem>() {
            @Override
            public void onResponse(Call<MyinfoItem> call, Response<MyinfoItem> response) {

                if(response.isSuccessful()&&response.body()!=null){

                    String userEmail = response.body().getUserEmail();
                    String userId = response.body().getUserId();
                    String userName = response.body().getUserName();
                    // A level whose text is "0" is reported as "2"; any other level passes through
                    // as its String.valueOf text, for example 3 stays "3".
                    String userLevel = String.valueOf(response.body().getUserLevel()).equals("0")?"2":String.valueOf(response.body().getUserLevel());
                    // Only a mobile number that is exactly one space is replaced by the
                    // my_info_phone_detail string; null or an empty string is kept as it is.
                    String userMobile = " ".equals(response.body().getUserMobile())? context.getString(R.string.my_info_phone_detail) : response.body().getUserMobile();

                    Map<String,String> map = new HashMap<>();

                    map.put("userName",userName);
                    map.put("email",userEmail);
                    map.put("userId",userId);
                    map.put("mobile",userMobile);
                    map.put("userLevel",userLevel);


                    callback.onSimpleDataLoaded(true,map);


                }else{
                    callback.onSimpleDataLoaded(false,null);
                    LogService.e("서버오류");

                }
            }

            @Override
            public void onFailure(Call<MyinfoItem> call, Throwable t) {
                LogService.e("내정보가져오기  : 서버오류 "+t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Passes the whole push log through unchanged, empty or not.
     */
    @Override
    public void getAllPushList(String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getAllPushList(uid, sessionId).enqueue(new Callback<List<PushLogListItem>>() {
            @Override
            public void onResponse(Call<List<PushLogListItem>> call, Response<List<PushLogListItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    List<PushLogListItem> items = response.body();
                    callback.onDataLoaded(true,items);
                }else{
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<PushLogListItem>> call, Throwable t) {
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Rx form of the push log with paging; page is forwarded as given.
     */
    @Override
    public Observable<List<PushLogListItem>> getPushList(String uid, String sessionId, String page) {
        return HttpService.connect().getPushLists(uid, sessionId,page);
    }

    /**
     * Sends only the new nickname, with no uid or sessionId, and returns the reply string under
     * resultCode.
     */
    @Override
    public void changeNick(String nick, LoadSimpleDataCallback callback) {
        HttpService.connect().changeNick(nick).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String resultCode = response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode",resultCode);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("닉네임 변경 서버 에러  ");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("닉네임 변경 통신실패 ");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Sends the edited profile fields and returns the reply string under resultCode. The copies in
     * GlobalApplication and preferences are not updated here.
     */
    @Override
    public void modifyInfo(String uid, String sessionId, String userEmail, String userPw, String userName, String userMobile, LoadSimpleDataCallback callback) {
        HttpService.connect().modifyUserInfo(uid,sessionId,userEmail,userPw,userName,userMobile).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String resultCode= response.body();
                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode",resultCode);
                    LogService.d("modifyInfo 성공 : "+resultCode);

                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("유저 정보 수정 서버 오류 : ");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogService.e("유저 정보 수정 통신 오류 : ");
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Sends date, time and code to the read-log endpoint. The body content is ignored: any
     * non-null body with a success status yields resultCode OK.
     */
    @Override
    public void setReadLog(String uid, String sessionId, String date, String time, String code, LoadSimpleDataCallback callback) {
        HttpService.connect().setReadLog(uid,sessionId,date,time,code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if(response.body()!=null&&response.isSuccessful()){

                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode","OK");
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("서버 에러");
                    callback.onSimpleDataLoaded(false,null);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);

            }
        });
    }

    /**
     * Same pattern as setReadLog: the body is not read, and success always maps to resultCode OK.
     */
    @Override
    public void deleteLog(String uid, String sessionId, String date, String time, LoadSimpleDataCallback callback) {
        HttpService.connect().deleteLog(uid,sessionId,date,time).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.body()!=null&&response.isSuccessful()){

                    Map<String,String> map = new HashMap<>();
                    map.put("resultCode","OK");
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogService.e(t.getMessage());
                callback.onSimpleDataLoaded(false,null);

            }
        });
    }

    /**
     * Loads the saved address book for symbol and keeps only the name and address of each entry,
     * in server order.
     */
    @Override
    public void getAddrList(String symbol, String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getAddrList(symbol,uid,sessionId).enqueue(new Callback<List<AddrListItem>>() {
            @Override
            public void onResponse(Call<List<AddrListItem>> call, Response<List<AddrListItem>> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    List<AddrListItem> items =response.body();

                    String addrName;
                    String addr;

                    List<AddrBookItem> addrItem= new ArrayList<>();

                    for (AddrListItem e:items) {
                        addrName = e.getAddrName();
                        addr = e.getAddr();
                        addrItem.add(new AddrBookItem(addrName,addr));
                    }

                    LogService.d("getAddrList 아이템 : "+addrItem.toString());
                    callback.onDataLoaded(true,addrItem);
                }else{
                    callback.onDataLoaded(false,null);
                    LogService.e("getAddrList : 서버 오류");
                }
            }

            @Override
            public void onFailure(Call<List<AddrListItem>> call, Throwable t) {
                callback.onDataLoaded(false,null);
                LogService.e("getAddrList : 서버 오류");
            }
        });
    }

    /**
     * returnYn and returnMsg are copied without defaults and can be null, unlike the N and empty
     * defaults used in orderAdd, sendWallet and exchangeWallet.
     */
    @Override
    public void addAddr(String symbol, String uid, String sessionId, String addr, String addrName, LoadSimpleDataCallback callback) {
        HttpService.connect().addAddr(symbol,uid,sessionId,addr,addrName).enqueue(new Callback<AddAddrItem>() {
            @Override
            public void onResponse(Call<AddAddrItem> call, Response<AddAddrItem> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    AddAddrItem item = response.body();
                    Map<String,String> map = new HashMap<>();

                    String returnYn = item.getReturnYn();
                    String returnMsg = item.getReturnMsg();
                    map.put("returnYn",returnYn);
                    map.put("returnMsg",returnMsg);

                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("addAddr :  서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<AddAddrItem> call, Throwable t) {
                LogService.e("addAddr :  서버 오류");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Same reply type and map shape as addAddr, with the same missing defaults.
     */
    @Override
    public void delAddr(String symbol, String uid, String sessionId, String addr, LoadSimpleDataCallback callback) {
        HttpService.connect().delAddr(symbol,uid,sessionId,addr).enqueue(new Callback<AddAddrItem>() {
            @Override
            public void onResponse(Call<AddAddrItem> call, Response<AddAddrItem> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    AddAddrItem item = response.body();
                    Map<String,String> map = new HashMap<>();

                    String returnYn = item.getReturnYn();
                    String returnMsg = item.getReturnMsg();
                    map.put("returnYn",returnYn);
                    map.put("returnMsg",returnMsg);
                    LogService.d("delAddr : "+map.toString());
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("addAddr :  서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<AddAddrItem> call, Throwable t) {
                LogService.e("addAddr :  서버 오류");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * The point balance is read from the amount field of a UserAmountItem reply and returned under
     * point; it may be null.
     */
    @Override
    public void getUserPoint(String uid, String sessionId, LoadSimpleDataCallback callback) {
        HttpService.connect().getUserPoint(uid,sessionId).enqueue(new Callback<UserAmountItem>() {
            @Override
            public void onResponse(Call<UserAmountItem> call, Response<UserAmountItem> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    String point = response.body().getAmount();
                    LogService.d(" getUserPoint :  "+point);
                    Map<String,String> map = new HashMap<>();
                    map.put("point",point);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("getUserPoint :  서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<UserAmountItem> call, Throwable t) {
                LogService.e("getUserPoint :  서버 오류");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Reduces the push log to one flag: N if any entry has readYn N, otherwise Y.
     */
    @Override
    public void getReadYn(String uid, String sessionId, LoadSimpleDataCallback callback) {
        HttpService.connect().getReadYn(uid,sessionId).enqueue(new Callback<List<PushLogListItem>>() {
            @Override
            public void onResponse(Call<List<PushLogListItem>> call, Response<List<PushLogListItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    List<PushLogListItem> items = response.body();
                    Map<String,String> map = new HashMap<>();
                    String result = "Y"; // Y는 읽었다.  / N은 아직 안읽음
                    map.put("result",result);
                    // An empty log, or entries whose readYn is null or anything but N, leave the
                    // result at Y. The loop stops at the first unread entry.
                    for (PushLogListItem e: items) {
                        if("N".equals(e.getReadYn())){
                            result="N";
                            map.put("result",result);
                            break;
                        }
                    }
                    LogService.d("getReadYn :  "+result);
                    callback.onSimpleDataLoaded(true,map);


                }else{
                    LogService.e("getReadYn :  서버 오류");
                    callback.onSimpleDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<PushLogListItem>> call, Throwable t) {
                LogService.e("getReadYn :  서버 오류");
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Maps each token row to a CustomTokenItem of symbol, name, dpoQty and status, in server order
     * and without defaults.
     */
    @Override
    public void getTokenList(String uid, String sessionId, LoadDataCallback callback) {
        HttpService.connect().getFavTokenList(uid,sessionId).enqueue(new Callback<List<TokenListItem>>() {
            @Override
            public void onResponse(Call<List<TokenListItem>> call, Response<List<TokenListItem>> response) {
                if(response.isSuccessful()&&response.body()!=null){
                    List<TokenListItem> items = response.body();
                    String dpoQty;
                    String symbolName;
                    String symbol;
                    String status;
                    List<CustomTokenItem> customTokenItems = new ArrayList<>();
                    for (TokenListItem e:items) {
                        symbol = e.getSymbol();
                        dpoQty = e.getDpoQty();
                        status = e.getStatus();
                        symbolName = e.getSymbolName();
                        customTokenItems.add(new CustomTokenItem(symbol,symbolName,dpoQty,status));
                    }
                    LogService.d("getTokenList   : "+customTokenItems.toString());
                    callback.onDataLoaded(true,customTokenItems);
                }else{
                    callback.onDataLoaded(false,null);
                    LogService.d("getTokenList   :  실패 ");
                }
            }

            @Override
            public void onFailure(Call<List<TokenListItem>> call, Throwable t) {
                callback.onDataLoaded(false,null);
                LogService.d("getTokenList   :  실패 "+t.getMessage());
            }
        });
    }

    /**
     * Sends symbol with userCheckYn and returns returnYn and returnMsg from the JSON reply. Both
     * fields must be present, because getAsString is called on each without a null check.
     */
    @Override
    public void procToken(String uid, String sessionId, String symbol, String userCheckYn, LoadSimpleDataCallback callback) {
        HttpService.connect().procToken(uid,sessionId,symbol,userCheckYn).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    JsonObject item = response.body();
                    String returnYn = item.get("returnYn").getAsString();
                    String returnMsg = item.get("returnMsg").getAsString();

                    Map<String,String> map = new HashMap<>();
                    map.put("returnYn",returnYn);
                    map.put("returnMsg",returnMsg);

                    callback.onSimpleDataLoaded(true,map);
                }else{
                    LogService.e("procToken :  실패");
                    callback.onSimpleDataLoaded(false,null);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                LogService.e("procToken :  실패"+t.getMessage());
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Loads one page of the user's history for symbol and tradeType between startDt and endDt and
     * maps each row into a TradeListItem with all eleven fields filled.
     */
    @Override
    public void getTransactionList(String uid, String sessionId, String tradeType, String symbol, String startDt, String endDt, String page,
                                   LoadDataCallback callback) {
        HttpService.connect().getTransactionList(uid,sessionId,tradeType,symbol,startDt,endDt,page).enqueue(new Callback<List<TransactionHistoryItem>>() {
            @Override
            public void onResponse(Call<List<TransactionHistoryItem>> call, Response<List<TransactionHistoryItem>> response) {
                if(response.body() != null && response.isSuccessful()){

                    List<TransactionHistoryItem>  items =  response.body();
                    List<TradeListItem> listItem = new ArrayList<>();

                    String tradingAlready; // 입출금 , 거래
                    String symbolItem; // 종목명
                    String timeItem;
                    String qtyItem;
                    String priceItem;
                    String feeItem;
                    String sendFee;
                    String sendfeeAddr;
                    String detailPrice;
                    String txAddress;
                    String tranTpText;


                    for (TransactionHistoryItem e:items) {
                        tradingAlready = e.getTranTp();
                        symbolItem = e.getInstCd();
                        timeItem = e.getDateTime();
                        qtyItem = e.getTranQty();
                        priceItem = e.getTranAmt(); //총 거래가격
                        detailPrice = e.getTranPrc(); //거래 검색시 거래가격
                        // The fee fields cross over between getter and variable: feeItem takes
                        // getSendFee, sendFee takes getTranFee, and sendfeeAddr takes getPlAmt.
                        // The constructor order below depends on these exact assignments.
                        feeItem = e.getSendFee();
                        sendFee = e.getTranFee();
                        sendfeeAddr = e.getPlAmt();
                        txAddress = e.getTxAddress();
                        tranTpText = e.getTranTpText();
                        listItem.add(new TradeListItem(tradingAlready,symbolItem,timeItem,qtyItem,priceItem,feeItem,sendFee,detailPrice,sendfeeAddr,txAddress,tranTpText));
                    }
                    LogService.d("getTransList :  "+listItem.toString());
                    callback.onDataLoaded(true,listItem);

                }else{
                    LogService.e("getTransList :  실패");
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<TransactionHistoryItem>> call, Throwable t) {
                LogService.e("getTransList :  실패  : "+t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Loads the daily profit and loss rows between startDt and endDt, delivers them unchanged as
     * the list, and sums them into a map of formatted totals.
     */
    @Override
    public void getProfitLossList(String uid, String sessionId, String startDt, String endDt, LoadManyListCallback callback) {
        HttpService.connect().getProfitLossList(uid, sessionId, startDt, endDt ).enqueue(new Callback<List<ProfitLossListItem>>() {
            @Override
            public void onResponse(Call<List<ProfitLossListItem>> call, Response<List<ProfitLossListItem>> response) {
                if(response.body() != null & response.isSuccessful()){
                    List<ProfitLossListItem> items = response.body();
                    LogService.d("getProfitLossList :  "+items.toString());

                    Double totalBid = 0.;
                    Double totalAsk = 0.;
                    Double totalRate =0.;
                    Double totalPl = 0.;

                    Double bidPrice;
                    Double sellPrice;
                    Double profitAmt;
                    Double rate;

                    double totalRateTaxLess =0d;


                    try{
                        // Each row's buyAmt, sellAmt, rate and profitAmt must be plain numeric
                        // strings; one bad or null value abandons the totals and reports false
                        // through the catches below.
                        for (ProfitLossListItem e:items) {
                            bidPrice = Double.parseDouble(e.getBuyAmt());
                            sellPrice = Double.parseDouble(e.getSellAmt());
                            rate =  Double.parseDouble(e.getRate());
                            profitAmt = Double.parseDouble(e.getProfitAmt());
                            totalBid += bidPrice;
                            totalAsk += sellPrice;
                            totalRate += rate;
                            totalPl += profitAmt;
                        }

                        // The summed row rates serve only as a zero check; the reported rate is
                        // recomputed from the totals as round(totalPl / totalBid × 10000) / 100.
                        // Example: totalPl 50 and totalBid 1000 give 500 and then 5.0, shown as
                        // "5.00". When every row rate is 0, the rate stays 0.00.
                        if(totalRate != 0){
                            long l = Math.round((totalPl / totalBid) * 10000);
                            totalRateTaxLess = l/100.0;
                        }

                        Map<String, Object> resultMap = new HashMap<String, Object>();


                        // addComma receives Double text such as "1500.0", not an integer string.
                        resultMap.put("bid", ConverterService.addComma(String.valueOf(totalBid)));
                        resultMap.put("ask",ConverterService.addComma(String.valueOf(totalAsk)));
                        resultMap.put("rate", String.format("%.2f",totalRateTaxLess));
                        resultMap.put("pl",ConverterService.addComma(String.valueOf(totalPl)));
                        // status holds the unformatted totalPl as a Double next to the
                        // comma-formatted pl text.
                        resultMap.put("status",totalPl);

                        LogService.d("totalBid : "+totalBid+"totalAsk : "+totalAsk +" totalRate : "+totalRateTaxLess +" totalPl : "+totalPl);
                        callback.onListLoaded(true,items,resultMap);

                    }
                    catch (NumberFormatException e)
                    {
                        LogService.e("getProfitLossList : 넘버 포맷 에러 : "+e.getMessage());
                        callback.onListLoaded(false,null,null);
                        return;
                    }catch(NullPointerException e){
                        LogService.e("getProfitLossList : null 에러 : "+e.getMessage());
                        callback.onListLoaded(false,null,null);
                    }

                }else{
                    LogService.e("getProfitLossList  :  실패");
                    callback.onListLoaded(false,null,null);

                }
            }

            @Override
            public void onFailure(Call<List<ProfitLossListItem>> call, Throwable t) {
                LogService.e("getProfitLossList  :  실패");
                callback.onListLoaded(false,null,null);
            }
        });
    }

    /**
     * Loads the detail rows for baseDt and passes them through unchanged.
     */
    @Override
    public void getDetailProfitLossList(String uid, String sessionId, String baseDt, LoadDataCallback callback) {
        HttpService.connect().getDetailProfitLossList(uid,sessionId,baseDt).enqueue(new Callback<List<ProfitLossDetailItem>>() {
            @Override
            public void onResponse(Call<List<ProfitLossDetailItem>> call, Response<List<ProfitLossDetailItem>> response) {
                if(response.body() != null & response.isSuccessful()){
                    List<ProfitLossDetailItem> items = response.body();
                    LogService.d("getDetailProfitLossList :  "+items.toString());

                    callback.onDataLoaded(true,items);
                }else{
                    LogService.e("getDetailProfitLossList  :  실패");
                    callback.onDataLoaded(false,null);

                }
            }

            @Override
            public void onFailure(Call<List<ProfitLossDetailItem>> call, Throwable t) {
                LogService.e("getDetailProfitLossList  :  실패");
                callback.onDataLoaded(false,null);
            }
        });
    }

    /**
     * Sends a new average price for symbol. The reply must contain both returnYn and returnMsg,
     * which go back in the map as received.
     */
    @Override
    public void editAvgPrice(String uid, String sessionId, String symbol, String type, String price, LoadSimpleDataCallback callback) {
        HttpService.connect().editAvgPrice(uid,sessionId,symbol,type,price).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.body() != null & response.isSuccessful()){
                    String returnYn = response.body().get("returnYn").getAsString();
                    String returnMsg = response.body().get("returnMsg").getAsString();

                    Map<String,String> map = new HashMap<>();
                    map.put("returnYn",returnYn);
                    map.put("returnMsg",returnMsg);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onSimpleDataLoaded(false,null);
            }
        });
    }

    /**
     * Sends deviceId to the main-device check and returns the reply string under result.
     */
    @Override
    public void checkMainDevice(String uid, String sessionId, String deviceId, LoadSimpleDataCallback callback) {
        HttpService.connect().checkMainDevice(uid,sessionId,deviceId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.body() != null&& response.isSuccessful()){
                    String result = response.body();

                    Map<String,String> map = new HashMap<>();
                    map.put("result",result);
                    LogService.d("checkMainDevice 값:  "+result);
                    callback.onSimpleDataLoaded(true,map);
                }else{
                    callback.onSimpleDataLoaded(false,null);
                    LogService.e("checkMainDevice 실패 서버 오류");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onSimpleDataLoaded(false,null);
                LogService.e("checkMainDevice 실패 통신장애");
                LogService.e(t.getMessage());
            }
        });
    }

    /**
     * Loads the symbols that have wallets. An empty list is reported as false, the same as a
     * server error, so callers cannot tell the two apart from the flag alone.
     */
    @Override
    public void getWalletSymbolList(String uid,String sessionId, LoadDataCallback callback) {
        HttpService.connect().getWalletSymbolList(uid,sessionId).enqueue(new Callback<List<WalletSymbolListItem>>() {
            @Override
            public void onResponse(Call<List<WalletSymbolListItem>> call, Response<List<WalletSymbolListItem>> response) {
                if(response.body()!=null&&response.isSuccessful()){
                    List<WalletSymbolListItem> items = response.body();
                    if(items.size()==0){
                        callback.onDataLoaded(false,null);
                        LogService.e("getWalletSymbolList 값 없음");
                    }else{
                        LogService.d("getWalletSymbolList : "+items);
                        callback.onDataLoaded(true,items);
                    }
                }else{
                    LogService.e("getWalletSymbolList 실패 웹서버 오류 ");
                    callback.onDataLoaded(false,null);
                }
            }

            @Override
            public void onFailure(Call<List<WalletSymbolListItem>> call, Throwable t) {
                LogService.e("getWalletSymbolList 실패 통신 오류 ");
                LogService.e(t.getMessage());
                callback.onDataLoaded(false,null);
            }
        });
    }
}
