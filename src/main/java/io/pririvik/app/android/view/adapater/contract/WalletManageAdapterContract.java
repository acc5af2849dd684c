/*
 * Pairs an empty View with a wallet-management Model that adds a batch, reads by position, sets a
 * click listener, clears, counts and updates by item.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.listener.OnItemClickListener;

import java.util.List;

public interface WalletManageAdapterContract {

    interface View {

    }

    interface Model<T>{
        void addItems(List<T> items);
        T getItem(int i);

        void  setOnClickListener(OnItemClickListener item);

        void clearItems();

        int getListCount();

        void updateItem(T item);
    }
}
