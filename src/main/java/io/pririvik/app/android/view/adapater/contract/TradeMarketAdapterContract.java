/*
 * Adds sorting and a text filter to the usual list calls. sortList takes a type string and a
 * boolean. The View handles clicks by position and refreshes.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface TradeMarketAdapterContract {

    /**
     * 거래마켓 RCV
     */
    interface View {
        void onClick(int pos);

        void notifyAdapter();
    }

    interface Model<T> {

        void addItems(List<T> items);

        void clearItems();

        int getListCount();

        T getItem(int pos);

        void updateItem(T item);

        void sortList(String type, boolean sort);

        void filter(String text);
    }

}
