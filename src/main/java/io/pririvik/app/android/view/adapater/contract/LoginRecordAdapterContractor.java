/*
 * Binds the base Model to LoginRecordItem and extends the base View as a raw type, so neither adds
 * methods.
 */
package io.pririvik.app.android.view.adapater.contract;

import io.pririvik.app.android.service.http.item.LoginRecordItem;

/**
 *클래스 설명 : 로그인 기록
 */
public interface LoginRecordAdapterContractor {

    interface View extends io.pririvik.app.android.view.adapater.contract.BaseAdapterContractor.View {

    }

    interface Model extends BaseAdapterContractor.Model<LoginRecordItem> {

    }

}
