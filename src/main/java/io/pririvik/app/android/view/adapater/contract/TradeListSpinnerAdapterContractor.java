/*
 * Binds the base Model to TradeListSpinnerItem and adds sortList, which takes its position as a
 * String rather than an int.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.view.adapater.Item.TradeListSpinnerItem;

public interface TradeListSpinnerAdapterContractor {

    interface View extends BaseAdapterContractor.View {

    }

    interface Model extends BaseAdapterContractor.Model<TradeListSpinnerItem> {

        void sortList(String position);

    }

}
