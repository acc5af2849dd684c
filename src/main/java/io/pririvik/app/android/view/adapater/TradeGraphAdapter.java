/*
 * Shows rows of price, quantity and time, coloring the price by its sign field and the quantity by
 * an up/down flag. addItems replaces the list and sorts it by ascending integer idx. updateItem
 * puts one new item at index 0 and sets its flag by comparing its price with the item already at
 * index 0. The row at index 0 is therefore the reference point for the next update.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.view.adapater.Item.TradeGraphItem;
import io.pririvik.app.android.view.adapater.contract.TradeGraphAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradeGraphViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradeGraphAdapter extends RecyclerView.Adapter<TradeGraphViewHolder> implements TradeGraphAdapterContract.Model<TradeGraphItem> {

    private Context context;
    private ParseService parseService;
    private ArrayList<TradeGraphItem> lists;
    /**
     * Keeps the caller's list reference; later addItems and updateItem calls change the list in
     * place.
     */
    public TradeGraphAdapter(ArrayList<TradeGraphItem> items, Context context) {
        this.lists = items;
        this.context = context;
        this.parseService = ParseService.getInstance();
    }

    @Override
    public TradeGraphViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_graph, parent, false);
        TradeGraphViewHolder holder = new TradeGraphViewHolder(v, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(TradeGraphViewHolder holder, int position) {
        try {
            String marketName = GlobalApplication.getInstance().getMarket();
            String upDnCheck = lists.get(position).getUpdnSignQty();
            String resultQty = ConverterService.addComma(lists.get(position).getResultQty());
            String resultSign = lists.get(position).getUpdnSign();
            String resultPrice = lists.get(position).getResultPrice();

            // "U" and "D" set the up or down color on the quantity; any other value keeps the
            // holder's previous color.
            if ("U".equals(upDnCheck)) {
                holder.resultQty.setTextColor(context.getResources().getColor(R.color.item_trade_market_up_rate_color));
            } else if ("D".equals(upDnCheck)) {
                holder.resultQty.setTextColor(context.getResources().getColor(R.color.item_trade_market_down_rate_color));
            }

            // KRW prices get commas; other markets are formatted by makeDemical with "8".
            if ("KRW".equals(marketName)) {
                holder.resultPrice.setText(ConverterService.addComma(resultPrice));
            } else {
                holder.resultPrice.setText(ConverterService.makeDemical(resultPrice,"8"));
            }

            // The sign values "0", "1" and "-1" pick the base, up and down colors; any other value
            // keeps the previous color.
            if ("0".equals(resultSign)) {
                holder.resultPrice.setTextColor(ContextCompat.getColor(context, R.color.base_text_color));
            } else if ("1".equals(resultSign)) {
                holder.resultPrice.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_up_rate_color));
            } else if ("-1".equals(resultSign)) {
                holder.resultPrice.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_down_rate_color));
            }

            holder.reusultTime.setText(parseService.makeTime(lists.get(position).getResultTime()));
            holder.resultQty.setText(resultQty);
            holder.onClick(position);
        } catch (NumberFormatException e) {
            // Errors are only logged, and fields not yet set keep the holder's previous values.
            LogService.e(e.getMessage());
        } catch (NullPointerException e) {
            LogService.e(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public TradeGraphItem getItem(int pos) {
        return lists.get(pos);
    }

    @Override
    public int getListCount() {
        // Same count as getItemCount.
        return lists.size();
    }

    @Override
    public void updateItem(TradeGraphItem item) {
        try {
            if (lists != null) {
                // The new price is compared with index 0, e.g. a head of 100 and a new 101 give
                // "U", 99 gives "D", and 100 copies the head's flag. With an empty list firstVal
                // equals lastVal and no flag is set.
                int lastNum = 0;
                double lastVal = Double.parseDouble(item.getResultPrice());
                double firstVal = lists.isEmpty() ? lastVal : Double.parseDouble(lists.get(lastNum).getResultPrice());

                if (lastVal > firstVal) {
                    item.setUpdnSignQty("U");
                } else if (lastVal < firstVal) {
                    item.setUpdnSignQty("D");
                } else if (lastVal == firstVal && !lists.isEmpty()) {
                    item.setUpdnSignQty(lists.get(lastNum).getUpdnSignQty());
                }
                // Inserting at index 0 makes this item the reference point for the next updateItem
                // call.
                lists.add(0, item);
                this.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            LogService.e("TradeGraph Adapter updateItem Null: " + e.getMessage());
        } catch (NumberFormatException e) {
            LogService.e("TradeGraph Adapter updateItem Number: " + e.getMessage());
        } catch (IndexOutOfBoundsException e) {
            LogService.e("TradeGraph Adapter updateItem indexBound: " + e.getMessage());
        }

    }

    @Override
    public void addItems(List<TradeGraphItem> items) {
        if(items != null) {
            // The cast needs an ArrayList; the caller's list is kept and the sort reorders it in
            // place.
            this.lists = (ArrayList<TradeGraphItem>) items;
            // The comparator returns -1 when o1's idx is smaller, so the result is ascending, e.g.
            // idx 7, 3, 5 become 3, 5, 7. A non-integer idx throws NumberFormatException out of
            // addItems.
            Collections.sort(lists, (o1, o2) -> {
                int o1Idx = Integer.parseInt(o1.getIdx());
                int o2Idx = Integer.parseInt(o2.getIdx());
                int result = 0;
                if(o2Idx > o1Idx) {
                    result = -1;
                } else if(o2Idx < o1Idx) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            });
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void clearItems() {
        // Empties the shared list in place and refreshes the rows.
        if(lists != null) {
            this.lists.clear();
            this.notifyDataSetChanged();
        }
    }

}
