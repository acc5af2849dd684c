/*
 * Fixes the shared base Model to DeviceListItem and adds no methods; the View is empty.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.service.http.item.DeviceListItem;

public interface DeviceManageAdapterContractor {

    interface View {

    }

    interface Model extends BaseAdapterContractor.Model<DeviceListItem> {
    }

}
