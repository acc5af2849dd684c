/*
 * Base pair that several contracts below extend. The View is empty and generic, and the Model
 * holds the listener and refresh calls and updates by item.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.listener.OnItemClickListener;

import java.util.List;

public interface BaseAdapterContractor {

    interface View<T> {

    }

    interface Model<T> {

        void addItems(List<T> items);

        T getItem(int i);

        void setListener(OnItemClickListener onItemClickListener);

        void updateItem(T item);

        void notifyAdapter();
    }

}
