/*
 * Shows login history rows with the address, device name, a device-type label and a formatted
 * connection time. It is display-only: setListener ignores the listener and no click handlers are
 * attached. addItems replaces the whole list and redraws it.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.http.item.LoginRecordItem;
import io.pririvik.app.android.view.adapater.contract.LoginRecordAdapterContractor;
import io.pririvik.app.android.view.adapater.holder.LoginRecordViewHolder;

import java.util.List;

public class LoginRecordAdapter extends RecyclerView.Adapter<LoginRecordViewHolder> implements LoginRecordAdapterContractor.Model {

    Context context;
    List<LoginRecordItem> list;

    public LoginRecordAdapter(List<LoginRecordItem> list, Context context) {
        this.list=list;
        this.context = context;
    }

    @Override
    public LoginRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_record, parent, false);
        return new LoginRecordViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final LoginRecordViewHolder holder, final int position) {
        ParseService parseService = ParseService.getInstance();
        String ip         = list.get(position).getPcAddr();
        // Keeps at most the first 14 characters of the connection time before
        // ParseService.makeTime formats it; a 17-character value loses its last 3, and shorter
        // values pass unchanged.
        String loginTime  = list.get(position).getConnTm().length() > 14 ? list.get(position).getConnTm().substring(0,14) : list.get(position).getConnTm();
        String type       = list.get(position).getDeviceTp();
        String deviceInfo = list.get(position).getDeviceNm();

        holder.loginIpTxt.setText(ip);
        holder.loginDeviceTxt.setText(deviceInfo);
        holder.loginType.setText(typeConverter(type));
        holder.loginTimeTxt.setText(parseService.makeTime(loginTime));

    }


    @Override
    public void updateItem(LoginRecordItem item) {

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void addItems(List<LoginRecordItem> list) {
        this.list = list;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public LoginRecordItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public void setListener(OnItemClickListener listener) {

    }

    /**
     * Maps "M" to the mobile label and "W" to the window label. Null, empty and any other code
     * give "". The second assignment keeps the first result unless the code is "W".
     */
    private String typeConverter(String type){
        if( TextUtils.isEmpty(type) )return "";
        String result = "";
        result = "M".equals(type) ? context.getString(R.string.login_record_mobile) : result;
        result = "W".equals(type) ? context.getString(R.string.login_record_window): result;
        return result;
    }
}
