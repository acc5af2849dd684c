/*
 * Shows address-book entries in a RecyclerView, one row per item with a name and an address. Each
 * row reports taps to a single OnItemClickListener as a map whose "type" is "cancel" for the
 * cancel button or "click" for the row itself. The contract methods replace the backing list,
 * append or remove items, and every change calls notifyDataSetChanged so rows rebind.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.AddrBookItem;
import io.pririvik.app.android.view.adapater.contract.AddrBookAdapterContract;
import io.pririvik.app.android.view.adapater.holder.AddrBookViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddrBookAdapter extends RecyclerView.Adapter<AddrBookViewHolder> implements AddrBookAdapterContract.Model<AddrBookItem> {
    private final Context context;
    private List<AddrBookItem> list;
    /**
     * No null check is made when a row is tapped, so this must be set through
     * setOnItemClickListener before rows can be clicked.
     */
    private OnItemClickListener onItemClickListener;

    public AddrBookAdapter(Context context, List<AddrBookItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public AddrBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addr_book, parent, false);
        return new AddrBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddrBookViewHolder holder, int position) {
        // Only a NullPointerException during binding is caught and logged; the row then keeps
        // whatever it showed before.
        try {
            String addrName = list.get(position).getAddrName();
            String addr = list.get(position).getAddr();

            holder.addrNameTxt.setText(addrName);
            holder.addrTxt.setText(addr);

            // The lambda captures the bind-time position; because every list change calls
            // notifyDataSetChanged, rows rebind and their positions are refreshed.
            holder.cancelBtn.setOnClickListener(v -> {
                if(list != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "cancel");
                    map.put("addr", list.get(position).getAddr());
                    // Only the cancel map carries the item itself, so the listener can pass it
                    // back to deleteItem.
                    map.put("item", getItem(position));

                    onItemClickListener.onItemClicked(map);
                }
            });

            holder.addrLayout.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("type", "click");
                map.put("addr", list.get(position).getAddr());

                onItemClickListener.onItemClicked(map);
            });

        }catch (NullPointerException e) {
            LogService.e(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Assumes the list passed to the constructor or to addItems is non-null.
        return list.size();
    }

    @Override
    public void addItems(List<AddrBookItem> list) {
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public void addItem(AddrBookItem item) {
        if (null != item) {
            list.add(item);
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteItem(AddrBookItem item) {
        if (null != list) {
            // indexOf uses equals, so the first equal element is the one removed.
            int removePosition = list.indexOf(item);
            list.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public AddrBookItem getItem(int position) {
        if (null != list) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
