/*
 * Caches the views of one device-management row: the device info, type, registration-date and
 * private-key texts, the main-device, my-device and private-key indicator images, a delete button,
 * and a pop-up layout with its image. An adapter binds each device through these public fields and
 * can show or hide the pop-up and the indicators per row.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class DeviceManageViewHolder extends RecyclerView.ViewHolder {

    public TextView deviceInfoTxt;
    public ImageView mainDeviceImg;
    public ImageView popupImg;
    public TextView regDateTxt;
    public TextView deviceType;
    public TextView privateKeyTxt;
    public Button delBtn;
    public RelativeLayout popupLayout;
    public ImageView privateKeyImg;
    public ImageView myDeviceImg;

    /**
     * Every lookup runs once per inflated row. An id missing from the layout leaves its field
     * null, and a view of another type throws ClassCastException at construction.
     */
    public DeviceManageViewHolder(View v) {
        super(v);
        deviceInfoTxt = (TextView)v.findViewById(R.id.item_device_manage_device_info_txt);
        mainDeviceImg = (ImageView)v.findViewById(R.id.item_device_manage_main_device_img);
        popupImg = (ImageView)v.findViewById(R.id.item_device_manage_pop_up_img);
        regDateTxt = (TextView)v.findViewById(R.id.item_device_manage_date_txt);
        deviceType = (TextView)v.findViewById(R.id.item_device_manage_device_type_txt);
        privateKeyTxt =(TextView)v.findViewById(R.id.item_device_manage_device_private_key_txt);
        delBtn = (Button)v.findViewById(R.id.item_device_manage_btn);
        popupLayout = (RelativeLayout)v.findViewById(R.id.item_device_manage_pop_up_layout);
        privateKeyImg = (ImageView)v.findViewById(R.id.item_device_manage_private_key_yn_img);
        myDeviceImg = (ImageView)v.findViewById(R.id.item_device_manage_my_device_img);
    }

}
