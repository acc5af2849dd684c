/*
 * Pairs a View that refreshes and handles clicks by position with a Model that adds, clears,
 * counts, reads and updates items.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface TradeNotifyAdapterContract {

    /**
     * 거래마켓 RCV
     */
    interface View {
        void notifyAdapter();

        void onClick(int pos);

    }

    interface Model<T> {
        void addItems(List<T> items);

        void clearItems();

        int getListCount();

        T getItem(int pos);

        void updateItem(T item);

    }

}
