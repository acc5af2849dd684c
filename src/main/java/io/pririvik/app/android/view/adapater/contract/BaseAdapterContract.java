/*
 * The View reports clicks by position and refreshes. The generic Model adds, clears, counts, reads
 * by position and updates by item.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface BaseAdapterContract {

    interface View {

        void onClick(int i);

        void notifyAdapter();

    }

    interface Model<T> {

        void addItems(List<T> items);

        void clearItems();

        int getListCount();

        T getItem(int i);

        void updateItem(T item);

    }

}
