/*
 * Pairs an empty View with an open-order list Model. It checks all items, cancels without an
 * argument and reports the first clicked index.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.listener.OnItemClickListener;

import java.util.List;
import java.util.Map;

public interface TradePendingAdapterContract {

    interface View {

    }

    /**
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        void setOnClickListener(OnItemClickListener item);

        void addItems(List<T> items);

        List<T> getList();

        void cancelItem();

        void allCheckItems(boolean isCheck);
        T getItem(int i);

        int getItemCount();

        int getFirstClickIndex();

        /**
         * Returns the selection as a map from String keys to String lists, not as items of type T.
         */
        Map<String, List<String>> getOrderItemList();

        void clearItems();

        void updateItem(T t);
    }
}
