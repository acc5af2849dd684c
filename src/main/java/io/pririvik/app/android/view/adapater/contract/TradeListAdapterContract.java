/*
 * Pairs an empty View with a Model that has three addItems overloads: plain, with a header count,
 * and with type and bvYn strings.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface TradeListAdapterContract {

    interface View {

    }

    /**
     * 제네릭 타입
     *
     * @param <T>
     */
    interface Model<T> {

        void addItems(List<T> items);

        void addItems(int headerCount, List<T> items);

        void addItems(List<T> items, String type, String bvYn);

        void clearItems();

        void notifyAdapter();

        T getItem(int pos);
    }

}
