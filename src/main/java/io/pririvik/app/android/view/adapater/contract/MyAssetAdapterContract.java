/*
 * Pairs an empty View with a generic asset-list Model. The Model looks up an item by symbol or by
 * position and reports a total as a String.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

import java.util.List;

/**
 *클래스 설명 : 마이페이지 > 내자산
 */
public interface MyAssetAdapterContract {

    interface View {

    }

    /**
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        void addItems(List<T> items);

        void setOnClickListener(OnItemClickListener item);

        String getTotalKrw();

        T getItem(String symbol);

        T getItem(int i);

        /**
         * Takes a TradeMarketItem whatever T is, with a ReceiveCallback passed alongside.
         */
        void updateItem(TradeMarketItem item, ReceiveCallback receiveCallback);

    }
}
