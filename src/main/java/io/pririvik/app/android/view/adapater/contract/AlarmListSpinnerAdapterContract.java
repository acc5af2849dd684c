/*
 * An empty View and a Model that adds a batch and reads one item by position.
 */
package io.pririvik.app.android.view.adapater.contract;

import java.util.List;

public interface AlarmListSpinnerAdapterContract {

    interface View {

    }

    interface Model<T> {

        void addItems(List<T> items);

        T getItem(int i);

    }

}
