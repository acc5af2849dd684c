/*
 * Same list shape as the base contract, except the View's click callback is named
 * setOnClickListener and receives only a position.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface TradeGraphAdapterContract {

    /**
     * 거래마켓 그래프 RCV
     */
    interface View {
        void setOnClickListener(int pos);

        void notifyAdapter();
    }

    interface Model<T> {
        void addItems(List<T> items);

        void clearItems();

        int getListCount();

        T getItem(int pos);

        void updateItem(T item);
    }

}
