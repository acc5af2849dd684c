package io.pririvik.app.android.view.presenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.TradeAdapter;
import io.pririvik.app.android.view.adapater.contract.TradeAdapterContract;
import io.pririvik.app.android.view.contract.TradeContract;

import java.util.List;
import java.util.Map;

public class TradePresenter implements TradeContract.Presenter, OnItemClickListener {
    private DataRepository repository;
    private TradeContract.View view;
    private String uid;
    private String sessionId;
    private TradeAdapterContract.Model<TradeActItem> tradeAdpaterModel;
    private TradeAdapterContract.View tradeAdpaterView;
    private Context context;

    public void setRepository(DataRepository repository){
        this.repository = repository;
    }

    public TradePresenter(String uid, String sessionId, Context context, TradeAdapter tradeAdpaterModel, TradeAdapter tradeAdpaterView){
        this.uid = uid;
        this.sessionId = sessionId;
        this.context = context;
        this.tradeAdpaterModel = tradeAdpaterModel;
        this.tradeAdpaterView = tradeAdpaterView;
        tradeAdpaterModel.setItemClickListener(this);
    }

    @Override
    public void attachView(TradeContract.View view) {
        this.view = view;
    }


    @Override
    public void detachView() {
        if(view != null){
            view = null;
        }
    }

    @Override
    public void orderAdd(Context context, String symbol, String price, String orderSide, String quantity, String returnOrderType, String monetary, String limitPeriod) {
        repository.orderAdd(context, uid, sessionId, symbol, price, orderSide, quantity, returnOrderType, monetary, limitPeriod, "", "", (isSuccess, result) -> {
            if(isSuccess) {
                if (view != null) {
                    String resultMsg = result.get("resultMsg");
                    String resultYn = result.get("resultYn");
                    if ("Y".equals(resultYn)) {
                        if ("B".equals(orderSide)) {
                            if (symbol.contains("_")) {
                                String symbolValue = symbol.split("_")[1];
                                getUserAbleAmountList(symbolValue, symbol);
                            } else {
                                getUserAmountList("KRW", symbol);
                            }
                        } else if ("S".equals(orderSide)) {
                            String symbolValue = symbol.contains("_") ? symbol.split("_")[0] : symbol;
                            getUserAbleAmountList(symbolValue, symbol);
                        }
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.bid_ask_trade_success))
                                .setMessage(resultMsg)
                                .setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> {
                                    view.finishTrade();
                                })
                                .show();
                        getOrderList(symbol);
                        getNoTradeList(symbol);
                    } else {
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.bid_ask_trade_fail))
                                .setMessage(resultMsg)
                                .setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> {
                                    view.finishTrade();
                                })
                                .show();
                        LogService.e("거래 실패");
                    }
                }
            }else{
                if(view != null) {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.bid_ask_trade_fail))
                            .setMessage(context.getString(R.string.bid_ask_trade_fail_server_inform))
                            .setPositiveButton(context.getString(R.string.cancel), (dialog, which) -> {
                                view.finishTrade();
                            }).show();
                    LogService.e("주문 실패");
                }
            }
        });
    }

    @Override
    public void getUserAmountList(String baseSymbol, String symbol) {
        repository.getUserAmountList(baseSymbol, symbol, uid, sessionId, (isSuccess,result)->{
            if(isSuccess){
                if(view != null && result != null) {
                    String userAmount = result.get("userAmount");
                    String ableAmount = result.get("amount");
                    String feeRate = result.get("feeRate");
                    String minPrice = result.get("minPrice");
                    String wthrAbleAmount = result.get("wthrAbleAmount");
                    view.setAmountValue(ableAmount, userAmount, feeRate,minPrice, wthrAbleAmount);
                }
            }
        });
    }

    @Override
    public void getOrderList(String symbol) {
        repository.getOrderList(symbol, (isSuccess,orderList,result)->{
            if(isSuccess){
                if(view != null){
                    String tickSize = result.get("tickSize");
                    String currentPrice = result.get("lastPrice");
                    String lastMarket = result.get("market");
                    tradeAdpaterModel.addItems(orderList);
                    tradeAdpaterModel.setCurrentPrice(currentPrice, lastMarket);
                    view.setPriceValue(tickSize, currentPrice);
                }
            }
        });
    }

    @Override
    public void getUserAbleAmountList(String baseSymbol, String symbol) {
        repository.getUserAbleAmountList(baseSymbol, uid, sessionId, symbol, (isSuccess,result)->{
            if(isSuccess){
                if(view != null && result != null){
                    String hldQty = result.get("containQty");
                    String ableQty = result.get("ableQty");
                    String feeRate = result.get("feeRate");
                    String pdngQty = result.get("pdngQty");
                    String minPrice = result.get("minPrice");
                    if(baseSymbol.equals(symbol)) {
                        view.setAbleAmountValue(ableQty, hldQty, pdngQty, feeRate, minPrice);
                    }else{
                        view.setETHAbleAmountValue(ableQty);
                    }
                }
            }
        });
    }

    @Override
    public void getNoTradeList(String symbol) {
        repository.getMatchReadyList(uid, sessionId, symbol, (isSuccess,matchReadyList)->{
            if(isSuccess){
                if(view != null){
                    tradeAdpaterModel.addNoTradeCount(matchReadyList);
                }
            }
        });
    }

    @Override
    public void getSendFee(String symbol, String walletNo, String quantity, String addressType, String addressCd) {
        repository.getSendFee(uid, sessionId, symbol, walletNo, quantity, addressType, addressCd, (isSuccess,result)->{
            if(isSuccess){
                if(view != null) {
                    String predictFee = result.get("fee");
                    String minQty = result.get("minQty");
                    view.setPredictFee(predictFee);
                }
            }
        });
    }

    @Override
    public <T extends TradeActItem> void refreshList(List<T> updateList) {
        if(view != null){
            tradeAdpaterModel.addItems((List<TradeActItem>) updateList);
        }
    }

    @Override
    public void onItemClicked(Map<String, Object> result) {
        if(result != null && view != null){
            String price = (String)result.get("price");
            view.setMoney(price);
        }
    }
}
