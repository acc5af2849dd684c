/*
 * Binds the base Model to TokenItem and adds clearItems, which the base Model does not declare.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.view.adapater.Item.TokenItem;

public interface TokenContractor {
    interface View extends BaseAdapterContractor.View {

    }

    interface Model extends BaseAdapterContractor.Model<TokenItem> {
        void clearItems();
    }
}
