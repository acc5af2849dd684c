/*
 * Shows one row per held asset in a RecyclerView and keeps the row figures and portfolio totals up
 * to date. onBindViewHolder reads each MyAssetItem's numeric strings, rounds them to whole numbers
 * and puts them into the row with commas. Taps are passed to the registered OnItemClickListener as
 * maps whose "type" entry says what was tapped. addItems replaces the list and sorts it.
 * updateItem uses one traded symbol's last price to change that item in place and then rebuilds
 * the totals that it passes to a ReceiveCallback. getTotalKrw is computed from each item's
 * lastPrice and qty.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.MyAssetItem;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.contract.MyAssetAdapterContract;
import io.pririvik.app.android.view.adapater.holder.MyAssetViewHolder;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyAssetAdapter extends RecyclerView.Adapter<MyAssetViewHolder> implements MyAssetAdapterContract.Model<MyAssetItem> {

    /**
     * Shared by reference: updateItem writes new values into these items, and addItems swaps in a
     * new list and sorts it in place.
     */
    private List<MyAssetItem> list;
    private Context context;
    /**
     * Only setOnClickListener assigns this; the symbol and row tap handlers call it.
     */
    private OnItemClickListener onItemClickListener;
    public MyAssetAdapter(Context context, List<MyAssetItem> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public MyAssetViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_asset, parent, false);
        return new MyAssetViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyAssetViewHolder holder,
                                 final int position) {
        try {
            final String symbol = list.get(position).getSymbol();
            String symbolName = list.get(position).getSymbolName();
            // Math.round returns a long, and it is stored back into a double, so String.valueOf
            // adds ".0" before addComma, e.g. "1234.6" → 1235 → "1235.0".
            double averPrice = Math.round(Double.parseDouble(list.get(position).getAverPrice()));
            double openAmt = Math.round(Double.parseDouble(list.get(position).getOpenAmt()));
            double evalAmt = Math.round(Double.parseDouble(list.get(position).getEvalAmt()));
            double evalPl = Math.round(Double.parseDouble(list.get(position).getEvalPl()));
            String evalRate = list.get(position).getEvalRate();
            String editFlag = list.get(position).getEditFlag();
            String qty = list.get(position).getQty();

            // The colour comes from the raw evalPl string, not the rounded value, so "-0.4" is
            // coloured down even though it shows as 0.
            setTextViewColor(list.get(position).getEvalPl(), holder.evalPl);
            setTextViewColor(evalRate, holder.evalRate);

            holder.symbolImg.setVisibility(View.VISIBLE);
            // The image view is passed wrapped in a WeakReference together with the symbol that
            // selects the image.
            ConverterService.setSymbolImgSrc(context, new WeakReference<>(holder.symbolImg), symbol);
            holder.symbol.setText(symbol);
            holder.symbolName.setText(symbolName);
            holder.openAmt.setText(ConverterService.addComma(String.valueOf(openAmt)));
            holder.evalAmt.setText(ConverterService.addComma(String.valueOf(evalAmt)));
            holder.evalPl.setText(ConverterService.addComma(String.valueOf(evalPl)));
            holder.evalRate.setText(ConverterService.addPercent(evalRate));
            holder.averPrice.setText(ConverterService.addComma(String.valueOf(averPrice)));
            holder.qty.setText(qty);
            holder.qtySymbol.setText(symbol);
            // editFlag "1" selects the "_do" label and the down colour; any other value, including
            // null, selects the plain label and black.
            holder.avgModify.setText("1".equals(editFlag) ? context.getString(R.string.my_asset_modify_bid_avg_price_do) : context.getString(R.string.my_asset_modify_bid_avg_price));
            if ("1".equals(editFlag)) {
                holder.avgModify.setTextColor(context.getResources().getColor(R.color.base_down_color));
            } else {
                holder.avgModify.setTextColor(context.getResources().getColor(R.color.base_black_color));
            }
            // A tap on the symbol image sends {symbol, type "symbol"}.
            holder.symbolImg.setOnClickListener(view -> {
                Map<String,Object> map = new HashMap<>();
                map.put("symbol", symbol);
                map.put("type", "symbol");
                onItemClickListener.onItemClicked(map);
            });
            // A tap on the row sends {type "avg", position}, where position is the index this
            // holder was bound with.
            holder.layout.setOnClickListener(view -> {
                Map<String,Object> map = new HashMap<>();
                map.put("type", "avg");
                map.put("position", position);
                onItemClickListener.onItemClicked(map);
            });
        } catch (NumberFormatException nfe) {
            LogService.e("MyAssetAdapter NumberFormatException :" + nfe.getMessage());
            clearHolder(holder);
        } catch (NullPointerException npe) {
            LogService.e("MyAssetAdapter NullPointerException :" + npe.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    @Override
    public MyAssetItem getItem(int position) {
        return list.get(position);
    }

    /**
     * Linear search that returns the first item whose symbol equals the argument; a null symbol, a
     * null list or no match returns null.
     */
    @Override
    public MyAssetItem getItem(String symbol) {
        if(symbol == null || list == null) {
            return null;
        }
        for(int i = 0 ; i < list.size() ; i++) {
            if(list.get(i).getSymbol().equals(symbol)) {
                return getItem(i);
            }
        }
        return null;
    }

    /**
     * Does nothing when the list is null, and in that case the callback is never called. Otherwise
     * it reports (true, totals map) or (false, null).
     */
    @Override
    public void updateItem(TradeMarketItem item, ReceiveCallback callback) {
        double totalEvalPl = 0;
        double totalEvalRate = 0;
        double totalEvalAmt = 0;
        double totalOpenAmt = 0;
        if(list != null) {
            try {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setGroupingUsed(false);
                // Commas are removed before parsing; a bad price raises NumberFormatException,
                // which the catch below reports as failure.
                double lastPrice = Double.parseDouble(ConverterService.deleteComma(item.getLastPrice()));

                // A null tick symbol becomes "", so it matches only items whose symbol is "".
                String symbol = item.getSymbol() == null ? "" : item.getSymbol();

                Map<String, String> map = new HashMap<>();
                for (int i = 0; i < list.size(); i++) {
                    String s = list.get(i).getSymbol();
                    double qty = Double.parseDouble(list.get(i).getQty());
                    Double qtyDou = Double.valueOf(Double.parseDouble(list.get(i).getQty()));
                    // Rows with zero quantity are skipped entirely, so they add nothing to any
                    // total.
                    if(qty == 0) {
                        continue;
                    }
                    double evalAmt = 0;
                    // The matching row is revalued at the tick price, e.g. qty 2 × lastPrice 1500
                    // = evalAmt 3000; other rows keep their stored evalAmt.
                    if (s.equals(symbol)) {

                        double evalAmtT = qty * lastPrice;
                        evalAmt = evalAmtT;
                    } else {
                        evalAmt = Double.parseDouble(list.get(i).getEvalAmt());
                    }
                    double openAmt = Double.parseDouble(list.get(i).getOpenAmt());
                    double evalPl = evalAmt - openAmt;
                    double evalRate = 0;
                    if (s.equals(symbol)) {
                        // The ratio is rounded to four decimals and then turned into a percent
                        // gain, e.g. 3000/2500 = 1.2 → 12000 → 1.2 → 120 → 20.
                        evalRate = (((double) (Math.round((evalAmt / openAmt) * 10000))) / 10000 * 100) - 100;
                    } else {
                        evalRate = Double.parseDouble(list.get(i).getEvalRate());
                    }
                    // The totals cover every row with non-zero quantity, both the updated row and
                    // the unchanged ones.
                    totalOpenAmt += openAmt;
                    totalEvalPl += evalPl;
                    totalEvalAmt += evalAmt;
                    LogService.d("evalAmt : " + evalAmt + " openAmt : " + openAmt + " evalPl : " + evalPl + " evalRate  : " + evalRate + " totalEvalPl : " + totalEvalPl);

                    // Only the matching row is written back, as plain strings; the rate is
                    // formatted in US locale with two decimals, e.g. "20.00".
                    if (s.equals(symbol)) {
                        list.get(i).setEvalAmt(String.valueOf(evalAmt));
                        list.get(i).setEvalPl(String.valueOf(evalPl));
                        list.get(i).setEvalRate(String.format(Locale.US, "%.2f", evalRate));
                        list.get(i).setLastPrice(String.valueOf(lastPrice));
                        list.set(i, list.get(i));
                        LogService.d("evalAmt : " + evalAmt + " openAmt : " + openAmt + " evalPl : " + evalPl + " evalRate  : " + evalRate + " totalEvalPl : " + totalEvalPl);
                    }
                }

                // Computed separately from every item's lastPrice × qty, not from totalEvalAmt.
                String totalKrw = getTotalKrw();
                // Same ratio-to-percent steps as the per-row rate, split across the next lines,
                // e.g. totals 3000/2500 → 12000 → 12000/100 − 100 = "20.00".
                totalEvalRate = (double) Math.round((totalEvalAmt / totalOpenAmt) * 10000);
                map.put("totalKrw", totalKrw);
                map.put("totalOpenAmt", String.valueOf(Math.round(totalOpenAmt)));
                map.put("totalEvalPl", String.valueOf(Math.round(totalEvalPl)));
                // No Locale is given here, so the decimal separator follows the device default,
                // unlike the per-row rate.
                map.put("totalEvalRate", String.format("%.2f",totalEvalRate / 100 - 100));
                map.put("totalEvalAmt", String.valueOf(Math.round(totalEvalAmt)));

                LogService.d("assetAdapter callback  : " + map.toString());
                // The list is redrawn before the callback, so listeners see rows that already show
                // the new values.
                notifyDataSetChanged();
                callback.onReceived(true, map);
            } catch (NumberFormatException nfe) {
                LogService.e("updateItem  NumberFormatException" + nfe.getMessage());
                callback.onReceived(false, null);
            } catch (NullPointerException npe) {
                LogService.e("updateItem  NullPointerException" + npe.getMessage());
                callback.onReceived(false, null);
            }
        }
    }

    /**
     * The caller's list is adopted and sorted in place by evalAmt, largest first, e.g. 500 before
     * 300.
     */
    @Override
    public void addItems(List<MyAssetItem> list) {
        this.list = list;
        try {
            Collections.sort(list, (myAssetItem, t1) -> {
                double evalA = Double.parseDouble(myAssetItem.getEvalAmt());
                double evalB = Double.parseDouble(t1.getEvalAmt());
                return evalA > evalB ? -1 : evalA < evalB ? 1 : 0;
            });
        }catch (NumberFormatException nfe) {
            LogService.e(nfe.getMessage());
        }
        notifyDataSetChanged();
    }

    /**
     * Each item adds Math.round(lastPrice × qty), e.g. 1500×2 → 3000 plus 999.6×1 → 1000, giving
     * "4000.0" before addComma. A null list yields 0, and any unparseable value returns "0".
     */
    @Override
    public String getTotalKrw() {
        try {
            double totalKrw = 0;
            if(list != null) {
                for (MyAssetItem item : list) {
                    String lastPrice = ConverterService.deleteComma(item.getLastPrice());
                    String qty = item.getQty();
                    totalKrw += Double.parseDouble(String.valueOf(Math.round(Double.parseDouble(lastPrice) * Double.parseDouble(qty))));
                }
            }
            LogService.d("총 금액 : " + totalKrw);
            return ConverterService.addComma(String.valueOf(totalKrw));
        } catch (NumberFormatException nfe) {
            LogService.e(nfe.getMessage());
            return "0";
        }
    }

    @Override
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * A "-" anywhere in the text selects the down colour, otherwise the up colour. A null value
     * leaves the view's current colour.
     */
    private void setTextViewColor(String value, TextView textView)
    {
        if(value == null || textView == null) {
            return;

        }
        if(value.contains("-")) {
            textView.setTextColor(this.context.getResources().getColor(R.color.base_down_color));
        } else {
            textView.setTextColor(this.context.getResources().getColor(R.color.base_up_color));
        }
    }

    /**
     * Uses INVISIBLE so the image keeps its space. Removing both click listeners means the blanked
     * row fires no callbacks.
     */
    private void clearHolder(MyAssetViewHolder holder) {
        holder.symbolImg.setVisibility(View.INVISIBLE);
        holder.symbol.setText("");
        holder.symbolName.setText("");
        holder.openAmt.setText("");
        holder.evalAmt.setText("");
        holder.evalPl.setText("");
        holder.evalRate.setText("");
        holder.averPrice.setText("");
        holder.qty.setText("");
        holder.qtySymbol.setText("");
        holder.avgModify.setText("");
        holder.symbolImg.setOnClickListener(null);
        holder.layout.setOnClickListener(null);
    }


}
