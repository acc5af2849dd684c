/*
 * Backs a RecyclerView list of custom tokens, where each row shows an icon, name, symbol, quantity
 * and a visibility switch. Two lists are kept: tokenList holds the rows on screen, and dataList is
 * a full copy that filter rebuilds tokenList from and that sorting keeps in the same order. Switch
 * taps are not applied here. They are reported as a map to the listener given to setListener, and
 * updateItem(token, status) then flips the stored status. addItems replaces both lists and
 * redraws.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.view.adapater.Item.CustomTokenItem;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContractor;
import io.pririvik.app.android.view.adapater.holder.CustomTokenViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomTokenAdapter extends RecyclerView.Adapter<CustomTokenViewHolder> implements BaseAdapterContractor.Model<CustomTokenItem> {
    private Context context;
    /**
     * Rows shown on screen. filter clears and refills this list in place, so it must be a mutable
     * list.
     */
    private List<CustomTokenItem> tokenList;
    /**
     * Unfiltered copy of every token; only addItems replaces its contents.
     */
    private List<CustomTokenItem> dataList;
    private OnItemClickListener onItemClickListener;

    public CustomTokenAdapter(Context context, List<CustomTokenItem> tokenList) {
        this.context = context;
        this.tokenList = tokenList;
        // Copied so that clearing tokenList during filter does not lose entries.
        dataList = new ArrayList<>();
        dataList.addAll(tokenList);
    }

    @Override
    public CustomTokenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_token, parent, false);
        return new CustomTokenViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomTokenViewHolder holder, int position) {
        final String status = tokenList.get(position).getStatus(); // 가시여부
        final String token = tokenList.get(position).getToken();
        String qty = tokenList.get(position).getQty();
        String tokenName = tokenList.get(position).getTokenName();

        ConverterService.setSymbolImgSrc(context, new WeakReference<>(holder.tokenImg), token);
        holder.tokenNameTxt.setText(tokenName);
        holder.tokenTxt.setText(token);
        holder.qtyTxt.setText(qty);

        // Only the exact value "N" turns the switch off; null or any other status shows it as on.
        holder.statusSwitch.setChecked(!"N".equals(status));
        // When tapped, the listener re-reads the item at the bound position and reports its status
        // from before the change, for example type "switch", status "Y" and that row's token.
        // setListener must be called before the first tap.
        holder.statusSwitch.setOnClickListener(switchView -> {
            String tmpStatus = tokenList.get(position).getStatus();
            String tmpToken = tokenList.get(position).getToken();

            Map<String, Object> map = new HashMap<>();
            map.put("type", "switch");
            map.put("status", tmpStatus);
            map.put("token", tmpToken);
            onItemClickListener.onItemClicked(map);
        });

    }

    @Override
    public int getItemCount() {
        return tokenList.size();
    }

    @Override
    public void addItems(List<CustomTokenItem> list) {
        // The caller's list itself becomes the shown list, while dataList gets its own copy of the
        // entries.
        this.tokenList = list;
        dataList.clear();
        dataList.addAll(list);

        notifyAdapter();
    }

    @Override
    public void updateItem(CustomTokenItem vo) {
    }

    /**
     * Flips the status of the first shown row whose token matches. A passed "N" stores "Y" and
     * anything else stores "N", so passing the status reported by the switch tap inverts it. Both
     * lists hold the same item objects, so dataList sees the change too; a token absent from
     * tokenList is ignored.
     */
    public void updateItem(String token, String status) {
        if(tokenList == null ) return;

        for (int i = 0; i < tokenList.size(); i++) {
            if (tokenList.get(i).getToken().equals(token)) {
                CustomTokenItem vo = tokenList.get(i);
                vo.setStatus("N".equals(status) ? "Y" : "N");
                tokenList.set(i, vo);
                notifyAdapter();
                break;
            }
        }
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public CustomTokenItem getItem(int position) {
        return tokenList.get(position);
    }

    @Override
    public void setListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void filter(String filterWord, ReceiveCallback callback) {
        // An empty word restores every token. Otherwise it keeps the rows whose lower-cased name
        // contains the word; for example, "TO" becomes "to" and keeps a token named "Token A".
        String charText = filterWord.toLowerCase(Locale.getDefault()); //소문자로 변환

        tokenList.clear();
        if (charText.length() == 0) {
            tokenList.addAll(dataList);
        } else {
            for (CustomTokenItem item : dataList) {
                if (item.getTokenName().toLowerCase().contains(charText)) {
                    tokenList.add(item);
                }
            }
        }

        // The callback receives the match count as a string under "count", before the list is
        // redrawn.
        String count = tokenList.size() + "";
        Map<String, Object> map = new HashMap<>();
        map.put("count", count);
        callback.onReceived(true, map);
        notifyAdapter();
    }


    /* ---------------------------- Sorting ---------------------------- */
    private void sortLists(Comparator<CustomTokenItem> comparator) {
        Collections.sort(tokenList, comparator);
        Collections.sort(dataList, comparator);
    }

    /**
     * For every type, order true sorts ascending and false sorts descending. An unknown type
     * changes nothing and does not redraw.
     */
    public void sortingList(String type, boolean order) {
        switch (type) {
            case "qty": //보유수량
                sortLists((a, b) -> {
                    // Quantities are parsed as plain doubles, so text that Double.parseDouble
                    // rejects throws out of the sort. For example, with order true, 2.5 sorts
                    // before 10.
                    double valueA = Double.parseDouble(a.getQty());
                    double valueB = Double.parseDouble(b.getQty());
                    if (order) {
                        if (valueB > valueA) return -1;
                        else if (valueB < valueA) return 1;
                        else return 0;
                    } else {
                        if (valueA > valueB) return -1;
                        else if (valueA < valueB) return 1;
                        else return 0;
                    }
                });
                notifyAdapter();
                break;

            case "visible":
                sortLists((a, b) -> {
                    // Compares status text, so ascending puts "n" (hidden) before "y" (shown).
                    String valueA = a.getStatus().toLowerCase();
                    String valueB = b.getStatus().toLowerCase();
                    return order ? valueA.compareTo(valueB) : valueB.compareTo(valueA);
                });
                notifyAdapter();
                break;
            case "name":
                sortLists((a, b) -> {
                    String valueA = a.getTokenName().toLowerCase();
                    String valueB = b.getTokenName().toLowerCase();
                    return order ? valueA.compareTo(valueB) : valueB.compareTo(valueA);
                });
                notifyAdapter();
                break;
        }
    }


}
