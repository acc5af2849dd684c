/*
 * Contract for the main market-list fragment. The presenter loads coin info, all coins or
 * favourites, each time with an EditText and a coin list, and refreshes single items. The view
 * receives the adapter model for filtering.
 */
package io.pririvik.app.android.view.contract;

import android.widget.EditText;

import io.pririvik.app.android.enums.MarketType;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.contract.TradeMarketAdapterContract;

import java.util.List;

/**
 * 메인 프래그먼트 계약자
 */
public interface MainFragmentContract {
    interface View {
        /**
         * Gives the view the adapter model typed to TradeMarketItem, so filtering works on the
         * same data the list shows.
         */
        void setFilter(TradeMarketAdapterContract.Model<TradeMarketItem> adapterModel);
        void showToast(String message); // 토스트 표시
        void changeView(MarketType marketType);
        void setHandlder();
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void getCoinInfoList(String mainTab, EditText editText, String coinList);
        void getAllCoinInfoList(List<String> coinList, EditText editText, String coinInfoList);
        void getFavoriteList(EditText editText, String coinList);
        <T> void refreshItem(T item);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
