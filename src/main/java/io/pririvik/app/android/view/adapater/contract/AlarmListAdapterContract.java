/*
 * Pairs an empty View with a generic alarm-list Model. The Model mixes position-based edits
 * (insert a batch at pos, delete, update) with whole-list replace, clear, refresh and filtering by
 * AlarmType.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.enums.AlarmType;
import io.pririvik.app.android.listener.OnItemClickListener;

import java.util.List;

public interface AlarmListAdapterContract {

    interface View {



    }

    interface Model<T> {

        void setItems(List<T> alarmItems);

        void addItems(int pos, List<T> alarmItems);

        void clearItems();

        void deleteItems(int pos);

        void filterList(AlarmType type);

        void updateItem(int pos);

        void notifyAdapter();

        T getItem(int i);

        void setOnItemClick(OnItemClickListener onItemClick);
    }

}
