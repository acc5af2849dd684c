/*
 * Contract for trade price alarms. The view changes by position, and the presenter sets and loads
 * alarms.
 */
package io.pririvik.app.android.view.contract;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.view.adapater.contract.TradeNotifyAdapterContract;

/**
 * 거래소 알람 계약자
 */
public interface TradeNotifyContract {
    interface View {
        void changeView(int position);

        void showToast(String message); // 토스트 표시
    }

    interface Presenter {
        void attachView(View view); // 계약자 뷰 참조
        void setAlarmList(String price, String notificationType);
        void getAlarmList();
        /**
         * The repository and the adapter model and view are handed to the presenter through these
         * setters, so they must be set before alarm calls that use them.
         */
        void setDataRepository(DataRepository dataRepository);
        void setTradeAdapterModel(TradeNotifyAdapterContract.Model model);
        void setTradeAdapterView(TradeNotifyAdapterContract.View view);

        void detachView(); // 계약자 뷰 참조 해제
    }
}
