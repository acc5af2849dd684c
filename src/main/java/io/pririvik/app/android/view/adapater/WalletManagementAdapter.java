/*
 * Shows wallet transaction history in a RecyclerView, turning each WalletManageItem's string codes
 * into bracketed category labels, status colors and formatted amounts. The list starts as the one
 * passed to the constructor. addItems swaps in a new list, sorts it in descending matchTime order
 * and tells the view to redraw. A tap on a row's rcpyLayout is forwarded to the listener given to
 * setOnClickListener, as a map holding the row's tx address. getItemCount and getListCount read
 * the same list, so they always agree.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.view.adapater.Item.WalletManageItem;
import io.pririvik.app.android.view.adapater.contract.WalletManageAdapterContract;
import io.pririvik.app.android.view.adapater.holder.WalletManagementViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WalletManagementAdapter extends RecyclerView.Adapter<WalletManagementViewHolder> implements WalletManageAdapterContract.Model<WalletManageItem> {

    private Context context;
    /**
     * Must not be null, because the counts and binding read it directly. addItems may replace it
     * with the caller's own list.
     */
    private List<WalletManageItem> list;
    /**
     * Stays null until setOnClickListener is called. A row tap before then throws inside the click
     * handler, which runs outside the try block that guards binding.
     */
    private OnItemClickListener onItemClickListener;

    public WalletManagementAdapter(Context context, List<WalletManageItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public WalletManagementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_management, parent, false);
        return new WalletManagementViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(WalletManagementViewHolder holder, int position) {
        // A null field or an unparsable matchPrice stops binding at the failing step and is only
        // logged; whatever was already set on the holder stays as it was.
        try{
            ParseService parseService = ParseService.getInstance();

            String buho = list.get(position).getBuho();
            String matchPrice = list.get(position).getMatchPrice();
            String txStauts = list.get(position).getTxStauts();
            String rcpyComment = list.get(position).getRcpyComment();
            String symbol = list.get(position).getSymbol();

            // These three symbols go through ConverterService.addComma. Every other symbol is
            // parsed as a double and printed with eight decimals in the device locale, so "0.5"
            // becomes "0.50000000".
            if("KRW".equals(symbol) || "KDP".equals(symbol) || "KDMP".equals(symbol)) {
                holder.matchPrice.setText(ConverterService.addComma(matchPrice));
            } else {
                holder.matchPrice.setText(String.format(Locale.getDefault(), "%.8f", Double.parseDouble(matchPrice)));
            }
            holder.matchTime.setText(parseService.makeTime(list.get(position).getMatchTime()));

            String rcpyCommentResult = "[";


            // A null rcpyComment makes this switch throw NullPointerException, which is caught
            // below. Codes 1 to 6 and 9 each wrap one localized category name in brackets; for
            // example, code "4" gives the fee string inside brackets.
            switch (rcpyComment) {
                case "1" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_deposit_withdraw)+"]";
                    break;
                case "2" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_trade)+"]";
                    break;
                case "3" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_buy_sell)+"]";
                    break;
                case "4" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_fee)+"]";
                    break;
                case "5" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_reward)+"]";
                    break;
                case "6" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_token)+"]";
                    break;
                case "9" :
                    rcpyCommentResult = "["+context.getResources().getString(R.string.wallet_manage_etc)+"]";
                    break;
            }

            String txStatus = "";
            // Codes 1, 2 and 9 set both the text and a matching background color. Any other code
            // leaves the text empty and does not set the background.
            switch (txStauts) {
                case "1" :
                    txStatus = "Confirm";
                    holder.txStatus.setBackgroundResource(R.color.wallet_management_confirm_color);
                    break;
                case "2" :
                    txStatus = "Pending";
                    holder.txStatus.setBackgroundResource(R.color.wallet_management_pending_color);
                    break;
                case "9" :
                    txStatus = "Fail";
                    holder.txStatus.setBackgroundResource(R.color.wallet_management_fail_color);
                    break;
            }
            holder.txStatus.setText(txStatus);


            String matchType = "";

            // For example, buho "1", rcpyComment "4" and symbol "KRW" give the bracketed fee
            // string, then "KRW", the wallet string and the deposit string, with the amount in the
            // up-rate color. buho "2" uses the withdraw string and the down-rate color. Any other
            // value leaves the label empty.
            if(buho.equals("1")) {
                String deposit = context.getString(R.string.wallet_manage_deposit);
                matchType = rcpyCommentResult + symbol + context.getString(R.string.wallet) + deposit;
                holder.matchPrice.setTextColor(ContextCompat.getColor(context, R.color.trade_graph_up_rate_color));
            } else if(buho.equals("2")) {
                String sell = context.getString(R.string.wallet_manage_withdraw);
                matchType = rcpyCommentResult + symbol + context.getString(R.string.wallet) + sell;
                holder.matchPrice.setTextColor(ContextCompat.getColor(context, R.color.trade_graph_down_rate_color));
            }
            holder.buho.setText(matchType);

            // The map carries the row's tx address under "addr", with null replaced by an empty
            // string, and the fixed value "addr" under "type".
            holder.rcpyLayout.setOnClickListener(view -> {
                Map<String, Object> map = new HashMap<>();
                map.put("addr", list.get(position).getTxAddr() == null ? "" : list.get(position).getTxAddr());
                map.put("type", "addr");
                onItemClickListener.onItemClicked(map);
            });
        } catch (NullPointerException ne) {
            LogService.e("ManageAdapter NullPoint : " + ne.getMessage());
        } catch (NumberFormatException nfe) {
            LogService.e("ManageAdapter NumberFormat : " + nfe.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void updateItem(WalletManageItem item) {

    }

    @Override
    public WalletManageItem getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getListCount() {
        return list.size();
    }

    @Override
    public void addItems(List<WalletManageItem> items) {
        if(items != null) {
            // Keeps the caller's list itself rather than a copy, so the sort below also reorders
            // the caller's list, and later outside changes appear on the next bind.
            list = items;

            // Sorts by plain string comparison, so the order is lexicographic: "200" comes before
            // "1000". A null matchTime throws here, and this method does not catch it.
            Collections.sort(list, (o1, o2) -> o2.getMatchTime().compareTo(o1.getMatchTime()));

            notifyDataSetChanged();
        }
    }

    @Override
    public void clearItems() {

    }

    @Override
    public void setOnClickListener(OnItemClickListener litener) {
        // Replaces any earlier listener. Row click handlers read this field at tap time, so rows
        // that are already bound use the new listener on their next tap.
        this.onItemClickListener = litener;
    }
}
