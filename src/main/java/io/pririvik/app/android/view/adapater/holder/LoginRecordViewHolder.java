/*
 * Holds the time, device, IP and type texts of one login-record row, found once so an adapter only
 * has to set text for each record.
 */
package io.pririvik.app.android.view.adapater.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.pririvik.app.android.R;

public class LoginRecordViewHolder extends RecyclerView.ViewHolder {

    public TextView loginTimeTxt;
    public TextView loginDeviceTxt;
    public TextView loginIpTxt;
    public TextView loginType;

    public LoginRecordViewHolder(View v) {
        super(v);
        loginTimeTxt = (TextView)v.findViewById(R.id.item_login_record_login_time_txt);
        loginDeviceTxt = (TextView)v.findViewById(R.id.item_login_record_login_device_txt);
        loginIpTxt = (TextView)v.findViewById(R.id.item_login_record_login_ip_txt);
        // This lookup has no cast and relies on the generic findViewById returning the field's
        // TextView type.
        loginType = v.findViewById(R.id.item_login_record_login_type_txt);
    }

}
