/*
 * Shows the user's registered devices in RecyclerView rows, marking the main device, the device
 * the app is running on, and disabled devices. Each row also decides whether to show a delete
 * button or an options popup. The constructor reads this device's id once from the global
 * application, and every bind compares each row's id against it. Taps on the delete button and the
 * popup entries become a map with "type", "model" and "deviceId" keys, which goes to the listener
 * stored by setListener. The delete button calls that listener without a null check, so
 * setListener must run before a row can be tapped.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.view.adapater.contract.DeviceManageAdapterContractor;
import io.pririvik.app.android.view.adapater.holder.DeviceManageViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceManageAdapter extends RecyclerView.Adapter<DeviceManageViewHolder> implements DeviceManageAdapterContractor.Model {
    private Context context;
    private List<DeviceListItem> deviceList;
    private OnItemClickListener onItemClickListener;
    /**
     * Never null or empty: the constructor substitutes the literal "A" when the device spec has no
     * id, so the equals calls in onBindViewHolder can use it directly.
     */
    private String currentDeviceId;

    public DeviceManageAdapter(Context context, List<DeviceListItem> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        GlobalApplication application = GlobalApplication.getInstance();
        currentDeviceId = TextUtils.isEmpty(application.getDeviceSpec().getDeviceId()) ? "A" : application.getDeviceSpec().getDeviceId();
    }


    @Override
    public DeviceManageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_manage, parent, false);
        return new DeviceManageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(DeviceManageViewHolder holder, int position) {

        String deviceModel  = deviceList.get(position).getDeviceModel();
        String createDate   = deviceList.get(position).getCreateDate();
        String privateKeyYn = deviceList.get(position).getPrivateKeyYn();
        String deviceId     = deviceList.get(position).getDeviceId();
        String deleteYn     = deviceList.get(position).getDeleteYn();
        // A null OS becomes "" so the concatenation on the deviceType line cannot yield "null";
        // for example OS "android" with main flag "Y" becomes "android (" + main-device label +
        // ")", and is upper-cased when shown.
        String deviceOs     = deviceList.get(position).getDeviceOs() == null ? "" : deviceList.get(position).getDeviceOs();
        String deviceMainYn = deviceList.get(position).getDeviceMainYn();
        // "Y" only for the row that is the device the app is running on.
        String currentYn    = !TextUtils.isEmpty(currentDeviceId) && currentDeviceId.equals(deviceList.get(position).getDeviceId()) ? "Y" : "N";
        // Whether the device running the app is the main device; this decides if other rows get
        // the delete button or the popup.
        boolean mainDevice = GlobalApplication.getInstance().isMainDevice();
        ParseService parseService = ParseService.getInstance();
        String deviceType = deviceOs+ ( "Y".equals(deviceMainYn) ? " ("+context.getString(R.string.device_manage_main_device)+")"  : "");

        // The key icon appears when the row reports privateKeyYn "N".
        if( "N".equals(privateKeyYn)) holder.privateKeyImg.setVisibility(View.VISIBLE);
        else holder.privateKeyImg.setVisibility(View.GONE);
        // The main device's row never gets the popup or the delete button; only its star is turned
        // on.
        if( "Y".equals(deviceMainYn) ){
            holder.popupLayout.setVisibility(View.GONE);
            holder.mainDeviceImg.setImageResource(R.drawable.main_star_on);
            holder.delBtn.setVisibility(View.GONE);

        }else{
            holder.mainDeviceImg.setImageResource(R.drawable.main_star_off);
            // Holders are recycled, so the button is reset to hidden here and shown again below
            // only for a disabled row viewed from the main device.
            holder.delBtn.setVisibility(View.GONE);

            // A disabled device shows the disabled label and the deleted icon in place of the
            // star, and it has no popup.
            if( deleteYn.equals("Y") ){
                if( mainDevice ) holder.delBtn.setVisibility(View.VISIBLE);
                else holder.delBtn.setVisibility(View.GONE);
                holder.privateKeyTxt.setText(context.getString(R.string.device_manage_disabled_device));
                holder.mainDeviceImg.setImageResource(R.drawable.del_device);
                holder.popupLayout.setVisibility(View.GONE);
            }else{
                holder.privateKeyTxt.setText("PRIVATE KEY");
                // For an active non-main row, the popup is offered on this device's own row or to
                // a user on the main device. Otherwise it is hidden.
                if( "Y".equals(currentYn) ) holder.popupLayout.setVisibility(View.VISIBLE);
                else if( mainDevice ) holder.popupLayout.setVisibility(View.VISIBLE);
                else holder.popupLayout.setVisibility(View.GONE);
            }
        }

        if(  currentDeviceId.equals(deviceId) ) holder.myDeviceImg.setVisibility(View.VISIBLE);
        else holder.myDeviceImg.setVisibility(View.GONE);

        holder.deviceInfoTxt.setText(deviceModel);
        holder.regDateTxt.setText(parseService.makeTime(createDate)+" "+ context.getString(R.string.device_manage_register) );
        holder.deviceType.setText(deviceType.toUpperCase());
        // The handler reads deviceList at the position captured during this bind, and reports the
        // click with type "del".
        holder.delBtn.setOnClickListener(view -> {
            Map<String,Object> map = new HashMap<>();
            String clickedModel = deviceList.get(position).getDeviceModel();
            String clickedId    = deviceList.get(position).getDeviceId();
            map.put("type","del");
            map.put("model",clickedModel);
            map.put("deviceId",clickedId);
            onItemClickListener.onItemClicked(map);
        });

        // Clicks land on the whole popup area, but the menu is anchored to popupImg.
        holder.popupLayout.setOnClickListener(view -> {
            makePopup(holder.popupImg,deviceList.get(position));
        });
    }

    @Override
    public void updateItem(DeviceListItem item) {

    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Replaces the list reference instead of appending, then redraws every row.
     */
    @Override
    public void addItems(List<DeviceListItem> list) {
        this.deviceList = list;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public DeviceListItem getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Builds the row's options menu from the values of the item captured when the menu was opened.
     * Delete reports type "delDevice", but only if a listener is set. Promote reports type
     * "promote" and calls the listener directly.
     */
    private void makePopup(ImageView menuImg, DeviceListItem item){
        PopupMenu popupMenu = new PopupMenu(menuImg.getContext(), menuImg);
        popupMenu.getMenuInflater().inflate(R.menu.pop_up_menu, popupMenu.getMenu());
        String deleteYn = item.getDeleteYn();
        String deviceModel = item.getDeviceModel();
        String deviceId = item.getDeviceId();

        MenuItem promoteBtn = popupMenu.getMenu().findItem(R.id.device_manage_menu_promote_main_device);

        // A disabled device cannot be promoted, so that entry is hidden.
        if("Y".equals(deleteYn) ) promoteBtn.setVisible(false);

        popupMenu.getMenu().getItem(0).getItemId();
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            int id = menuItem.getItemId();
            Map<String,Object> map = new HashMap<>();
            switch (id) {
                case R.id.device_manage_menu_delete_device:
                    if( onItemClickListener != null ){
                        map.put("deviceId",deviceId);
                        map.put("model",deviceModel);
                        map.put("type","delDevice");
                        onItemClickListener.onItemClicked(map);
                    }
                    break;
                case R.id.device_manage_menu_promote_main_device:
                    map.put("deviceId",deviceId);
                    map.put("model",deviceModel);
                    map.put("type","promote");
                    onItemClickListener.onItemClicked(map);
                    break;
            }
            // The click is reported as not consumed.
            return false;
        });
        popupMenu.show();
    }
}
