/*
 * Binds the base Model to ProfitLossDetailItem, with a raw base View; neither side adds methods.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.service.http.item.ProfitLossDetailItem;

public interface ProfitLossDetailAdapterContractor {

    interface View extends BaseAdapterContractor.View {

    }

    interface Model extends BaseAdapterContractor.Model<ProfitLossDetailItem> {

    }

}
