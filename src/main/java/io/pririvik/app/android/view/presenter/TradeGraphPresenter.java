/*
 * Drives the live trade chart screen for one symbol. It loads the summary header values, the
 * user's own executions into the chart's item model and the favorites list, and changes the
 * favorite state, all through the DataRepository. Pushed updates arrive through refreshItem, which
 * hands a single item to the model, and refreshGraphTopItem, which redraws the header from a map.
 * The view is held between attachView and detachView and checked for null by the methods that
 * touch it, while the item model, set at construction, is used whether or not a view is attached.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.contract.TradeGraphAdapterContract;
import io.pririvik.app.android.view.contract.TradeGraphContract;

import java.util.Map;

/**
 * 실시간 차트 프레젠터
 */
public class TradeGraphPresenter implements TradeGraphContract.Presenter {

    private TradeGraphContract.View view;

    private String uid;
    private String sessionId;
    private String symbol;

    private DataRepository repository;
    /**
     * Receives both the bulk list from getPersonalMatchingList and single updates from
     * refreshItem.
     */
    private TradeGraphAdapterContract.Model<TradeGraphItem> tradeGraphItemModel;

    private Context context;

    public TradeGraphPresenter(String uid, String sessionId, String symbol,
                               DataRepository repository, TradeGraphAdapterContract.Model<TradeGraphItem> tradeGraphItemModel, Context context) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.symbol = symbol;
        this.repository = repository;
        this.tradeGraphItemModel = tradeGraphItemModel;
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
     * 즐겨찾기 된 코인인지 판별하기
     */
    @Override
    public void getFavoriteList() {
        // Each favorite entry is compared to this symbol with equals; every match calls
        // changeFavoriteStar, so a symbol listed twice triggers it twice, and nothing is called
        // when it is absent.
        repository.getFavoriteList(uid, sessionId, (success, response) -> {
            if (success && view != null) {
                LogService.d(String.valueOf(response));
                if (response != null) {
                    for (Object item : response) {
                        if (item.equals(symbol)) {
                            view.changeFavoriteStar();
                        }
                    }
                }
            }
        });
    }

    /**
     * 개인 체결내역 가져오기
     */
    @Override
    public void getPersonalMatchingList() {
        // Results go straight into the item model without checking the view, so they are still
        // added after detachView.
        repository.getPersonalMatchingList(uid, sessionId, symbol, (success, response) -> {
            if (success && response != null) {
                tradeGraphItemModel.addItems(response);
            }
        });
    }

    /**
     * 그래프 상단 뷰 정보 가져오기
     */
    @Override
    public void getDetailMatchingList() {
        // Same request and key mapping as the header presenter; all seven values go to
        // changeTopView with updnPrice second.
        repository.getDetailMatchingList(symbol, sessionId, uid, (success, response) -> {
            if (success && response != null && view != null) {
                String lastPrice = response.get("lastPrice");
                String highPrice = response.get("highPrice");
                String updnPrice = response.get("updnPrice");
                String lowPrice = response.get("lowPrice");
                String updnRate = response.get("updnRate");
                String updnSign = response.get("updnSign");
                String totalVol = response.get("totalVol");
                view.changeTopView(lastPrice, updnPrice, highPrice, lowPrice, updnRate, updnSign, totalVol);
            }
        });
    }

    @Override
    public void setFavorite(String status) {
        // status is passed to the server unchanged; a msg of Y shows the success toast and any
        // other value shows the failure toast.
        repository.setFavorite(uid, sessionId, symbol, status, (success, response) -> {
            if (success && view != null) {
                if (response.get("msg").equals("Y")) {
                    view.showToast(context.getString(R.string.trade_market_favorite_success_txt));
                } else {
                    view.showToast(context.getString(R.string.trade_market_favorite_fail));
                }
            }
        });
    }

    @Override
    public <T extends TradeGraphItem> void refreshItem(T t) {
        // Null items are ignored; any other item is handed to the model's updateItem.
        if (t != null) {
            tradeGraphItemModel.updateItem(t);
        }
    }

    /**
     * 그래프 상단 뷰 갱신하기
     */
    @Override
    public void refreshGraphTopItem(Map<String, String> map) {
        // Reads the same seven keys as getDetailMatchingList, so pushed and fetched header values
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
}
