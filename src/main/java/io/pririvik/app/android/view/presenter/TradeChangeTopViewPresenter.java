/*
 * Keeps only the small summary header above the trade chart current. It fetches the latest price,
 * high, low, change amount, change rate, change sign and total volume for one symbol from the
 * DataRepository, or takes the same values from a pushed map, and hands all seven to the view's
 * changeTopView. The item-list, item-refresh and favorite methods of the contract are empty here,
 * so only getDetailMatchingList and refreshGraphTopItem have any effect.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.contract.TradeGraphContract;

import java.util.Map;

/**
 * 그래프 상단에 작은 탑뷰만 갱신하기 위해서 제작한 프레젠터
 */
public class TradeChangeTopViewPresenter implements TradeGraphContract.Presenter {

    private TradeGraphContract.View view;

    private String uid;
    private String sessionId;
    private String symbol;

    private DataRepository repository;

    private Context context;

    public TradeChangeTopViewPresenter(String uid, String sessionId, String symbol,
                                       DataRepository repository, Context context) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void attachView(TradeGraphContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    /**
     * 상단 뷰의 현재가 및 주요 값 가져오기
     */
    @Override
    public void getDetailMatchingList() {
        // The response is dropped when the request failed, the view was detached meanwhile, or no
        // map came back; keys missing from the map reach the view as null.
        repository.getDetailMatchingList(symbol, sessionId, uid, (success, response) -> {
           if (success && view != null && response != null) {
               String lastPrice = response.get("lastPrice");
               String highPrice = response.get("highPrice");
               String updnPrice = response.get("updnPrice");
               String lowPrice = response.get("lowPrice");
               String updnRate = response.get("updnRate");
               String updnSign = response.get("updnSign");
               String totalVol = response.get("totalVol");
               // The argument order differs from the read order: updnPrice goes second, before the
               // high and low prices.
               view.changeTopView(lastPrice, updnPrice, highPrice, lowPrice, updnRate, updnSign, totalVol);
           }
        });
    }

    @Override
    public void getPersonalMatchingList() {
    }

    @Override
    public <T extends TradeGraphItem> void refreshItem(T t) { }

    @Override
    public void refreshGraphTopItem(Map<String, String> map) {
        // Reads the same seven keys as getDetailMatchingList, so a pushed update and a fetched one
        // render the same way.
        if (view != null && map != null) {
            String lastPrice = map.get("lastPrice");
            String highPrice = map.get("highPrice");
            String lowPrice = map.get("lowPrice");
            String updnRate = map.get("updnRate");
            String updnSign = map.get("updnSign");
            String updnPrice = map.get("updnPrice");
            String totalVol = map.get("totalVol");
            view.changeTopView(lastPrice, updnPrice, highPrice, lowPrice, updnRate, updnSign, totalVol);
        }
    }

    @Override
    public void getFavoriteList() { }

    @Override
    public void setFavorite(String status) { }
}
