/*
 * Pairs a View that only refreshes with a generic wallet Model. The Model adds, reads, filters by
 * text, counts and returns the whole list. The total and the coin count come back as Strings.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;

import java.util.List;

public interface WalletAdapterContract {

    interface View {

        void notifyAdapter();
    }

    /*
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        void addItems(List<T> items);

        T getItem(int pos);

        void setOnItemClickListener(OnItemClickListener onItemClickListener);

        void updateItem(T item);

        int getListCount();

        List<T> getList();

        String getTotalKrw();

        String getCoinCount();

        void clearItems();

        void filter(String filterText);

        /**
         * Takes a ReceiveCallback with the owned-coin flag; refreshWalletItem below takes a
         * TradeMarketItem rather than T.
         */
        void setOwnCoinView(boolean isOwnCoin, ReceiveCallback receiveCallback);

        void refreshWalletItem(TradeMarketItem byId);
    }

}
