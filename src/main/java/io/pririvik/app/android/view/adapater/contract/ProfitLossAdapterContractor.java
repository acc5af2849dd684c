/*
 * Binds the base Model to ProfitLossListItem and extends the base View as a raw type, adding no
 * methods.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.service.http.item.ProfitLossListItem;

/**
 *클래스 설명 : 총자산 내역
 */
public interface ProfitLossAdapterContractor {

    interface View extends BaseAdapterContractor.View {

    }

    interface Model extends BaseAdapterContractor.Model<ProfitLossListItem> {

    }
}
