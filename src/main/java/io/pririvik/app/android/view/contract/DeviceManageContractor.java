/*
 * Contract for the device management screen. It reuses the base toast and attach/detach methods
 * and adds device listing, deletion, recovery and main-device calls.
 */
package io.pririvik.app.android.view.contract;

import android.content.DialogInterface;

/**
 * 기기 관리 계약자
 */
public interface DeviceManageContractor {
    interface View extends BaseContractor.View {
    }

    interface Presenter extends BaseContractor.Presenter<View> {
        void getDeviceList();
        void deleteDeviceConfirm(String deviceId);
        void deleteDevice(String deviceId);
        void mainDeviceConfirm(String deviceId);
        void recoveryDeleteDevice(String deviceId);
        /**
         * The caller supplies both button listeners, so it decides what each dialog choice does.
         */
        void makeAlert(String title, String message, String position, DialogInterface.OnClickListener positiveEvent,
                              DialogInterface.OnClickListener negativeEvent);
    }
}
