/*
 * The View refreshes the list and takes a click listener. The generic Model keeps the usual add,
 * clear, count, read and update calls.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;

import java.util.List;

public interface TradeAdapterContract {

    interface View {

        void notifyAdapter();

        void setItemClickListener(OnItemClickListener onItemClickListener);
    }

    /**
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        /**
         * Typed to TradePendingItem rather than T, so it accepts open-order rows whatever the
         * Model's item type is.
         */
        void addNoTradeCount(List<TradePendingItem> newOrderItem);

        void setCurrentPrice(String price, String dfcRt);

        void addItems(List<T> items);

        void clearItems();

        int getListCount();

        T getItem(int pos);

        void updateItem(T item);
    }

}
