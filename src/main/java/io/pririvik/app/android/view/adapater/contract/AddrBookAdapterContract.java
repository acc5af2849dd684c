/*
 * Pairs an empty View with a generic Model that adds one or many items, deletes by value, reads by
 * position and registers a click listener.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.listener.OnItemClickListener;

import java.util.List;

public interface AddrBookAdapterContract {

    interface View {

    }

    /**
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        void setOnItemClickListener(OnItemClickListener onItemClick);

        void addItem(T t);

        void addItems(List<T> t);

        void deleteItem(T t);

        T getItem(int i);

    }
}
