/*
 * Binds rows of prices to RecyclerView holders, each row tagged with a bid/ask type. Each row gets
 * a background bar sized from its percent, text colors from its price change and position, a
 * formatted quantity and price, and a count of pending orders at that price. Three pieces of state
 * are shared between binds. currentPrice comes from setCurrentPrice and highlights the matching
 * row. noTradeCount is built by addNoTradeCount and keyed by the displayed price text.
 * onItemClickListener is set by setItemClickListener, which must run before any row is clicked
 * because the click handler calls it directly.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeActItem;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.contract.TradeAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradeActHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeAdapter extends RecyclerView.Adapter<TradeActHolder> implements TradeAdapterContract.Model<TradeActItem>, TradeAdapterContract.View {

    private ArrayList<TradeActItem> itemList;
    private Context context;
    /**
     * Compared by string equality with each row's raw price in onBindViewHolder; for non-KRW
     * markets setCurrentPrice stores it with commas added, so a match needs row prices in the same
     * format.
     */
    private String currentPrice;
    private ArrayList<TradePendingItem> noTradeList;
    /**
     * Null until addNoTradeCount runs; while null, onBindViewHolder leaves noTradeTxt unchanged.
     */
    private HashMap<String, Integer> noTradeCount;
    private OnItemClickListener onItemClickListener;

    public TradeAdapter(Context context, ArrayList<TradeActItem> itemList) {
        this.context = context;
        this.itemList = itemList;
    }
    @Override
    public TradeActHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade, parent, false);
        TradeActHolder holder = new TradeActHolder(v, context) ;
        return holder;
    }

    @Override
    public void onBindViewHolder(TradeActHolder holder, final int position) {
        String bidAskType = itemList.get(position).getBidAskType();
        double pricePer;
        String market;
        String qty;
        double price;
        String btcPrice;
        String ethPrice;
        String currentPriceStr = "";
        // Runs outside the try, so a non-numeric percent throws NumberFormatException out of
        // onBindViewHolder instead of being logged.
        makeGraph(position, holder);
        try {
            // The sign of pricePer picks the price color: positive uses the bid color, zero the
            // base color, negative the ask color; NaN matches no branch and keeps the previous
            // color.
            pricePer = Double.parseDouble(ConverterService.deleteComma(itemList.get(position).getPricePer()));
            if (pricePer > 0) {
                holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context,R.color.item_trade_bid_txt_color));
            } else if (pricePer == 0) {
                holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context,R.color.base_text_color));
            } else if (pricePer < 0) {
                holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context,R.color.item_trade_ask_txt_color));
            }

            // Only "ask" rows in the first 10 positions get ask colors; an "ask" row at position
            // 10 or later falls to the bid colors.
            if ("ask".equals(bidAskType) && position < 10) {
                holder.changeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_trade_ask_graph_color));
                holder.backLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_trade_ask_background_color));
            } else {
                holder.changeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_trade_bid_graph_color));
                holder.backLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.item_trade_bid_background_color));
            }

            market = GlobalApplication.getInstance().getMarket();
            qty = ConverterService.addComma(itemList.get(position).getQty(),3);
            price = Double.parseDouble(ConverterService.deleteComma(itemList.get(position).getPrice()));
            // The row price times the app's BTC rate, rounded to a whole number before commas are
            // added, e.g. price 0.5 and rate 12000000 give "6000000".
            btcPrice = ConverterService.addComma(String.valueOf(Math.round(GlobalApplication.getInstance().getBtc() * price)));
            ethPrice = ConverterService.addComma(String.valueOf(Math.round(GlobalApplication.getInstance().getEth() * price)));
            currentPriceStr = itemList.get(position).getPrice();

            String convertPrice = "";
            // Both market branches apply the same rule: black round background when the row's raw
            // price equals currentPrice, gray otherwise.
            if ("KRW".equals(market)) {
                if (!TextUtils.isEmpty(currentPrice) && currentPrice.equals(currentPriceStr)) {
                    holder.layout.setBackgroundResource(R.drawable.base_black_round);
                } else {
                    holder.layout.setBackgroundResource(R.drawable.base_gray_round);
                }
            } else {
                if (!TextUtils.isEmpty(currentPrice) && currentPrice.equals(currentPriceStr)) {
                    holder.layout.setBackgroundResource(R.drawable.base_black_round);
                } else {
                    holder.layout.setBackgroundResource(R.drawable.base_gray_round);
                }
            }


            // Shadows the field; from here on currentPrice is the formatted text shown in
            // lastPriceTxt, not the highlighted price.
            String currentPrice;

            // BTC and ETH markets show the converted amount in krwPriceTxt; any other market shows
            // pricePer cut by deleteDot(...,2) with a percent sign added.
            if ("BTC".equals(market)) {
                holder.krwPriceTxt.setVisibility(View.VISIBLE);
                holder.krwPriceTxt.setText(ConverterService.addKrw(btcPrice));
                currentPrice = ConverterService.addComma(itemList.get(position).getPrice(),8);

            } else if ("ETH".equals(market)) {
                holder.krwPriceTxt.setVisibility(View.VISIBLE);
                holder.krwPriceTxt.setText(ConverterService.addKrw(ethPrice));
                currentPrice = ConverterService.addComma(itemList.get(position).getPrice(),8);

            } else {
                convertPrice = itemList.get(position).getPricePer();
                holder.krwPriceTxt.setVisibility(View.VISIBLE);
                holder.krwPriceTxt.setText(ConverterService.addPercent(ConverterService.deleteDot(convertPrice,2)));
                currentPrice = ConverterService.addComma(itemList.get(position).getPrice(),8);
            }

            // KRW prices that have digits after a dot are re-rounded by size: below 10 to two
            // decimals, below 100 to one, otherwise truncated to a whole number with commas. E.g.
            // "5.678" gives 568 then "5.68"; "42.36" gives 424 then "42.4"; "1,234.5" gives 1234
            // then addComma.
            if(!TextUtils.isEmpty(currentPrice) && "KRW".equals(market) && currentPrice.contains(".") && (currentPrice.split("\\.").length > 1)) {

                double currentPriceDouble = 0;

                try {
                    String strWithoutDot = currentPrice.replace(",", "");
                    currentPriceDouble = Double.parseDouble(strWithoutDot);
                } catch(Exception e) {
                    e.printStackTrace();
                    // Returning here skips the rest of binding, so quantity, price and click
                    // listener keep this holder's previous values.
                    return;
                }


                if (currentPriceDouble < 10) {
                    long value = Math.round(currentPriceDouble * 100);
                    currentPrice = String.valueOf((double) value / 100);
                } else if(currentPriceDouble < 100) {
                    long value = Math.round(currentPriceDouble * 10);
                    currentPrice = String.valueOf((double) value / 10);
                }else {
                    BigDecimal bd = new BigDecimal(currentPriceDouble);
                    long value = bd.longValue();
                    currentPrice = ConverterService.addComma(String.valueOf(value));
                }
            }

            // Text size steps down with quantity length: 9–10 characters give 11, 11–12 give 9, 13
            // or more give 7; 8 or fewer leave the size as it was.
            if(qty.length() > 8) {
                holder.coinTxt.setTextSize(11);
                if(qty.length() > 10) {
                    holder.coinTxt.setTextSize(9);
                }
                if(qty.length() > 12) {
                    holder.coinTxt.setTextSize(7);
                }
            }

            holder.coinTxt.setText(qty);
            holder.lastPriceTxt.setText(currentPrice);

            // The lookup key is the displayed price text, so noTradeCount keys must match that
            // formatting exactly, e.g. "5.68" rather than "5.680".
            if (noTradeCount != null) {
                if (noTradeCount.containsKey(holder.lastPriceTxt.getText().toString())) {
                    holder.noTradeTxt.setText("(" + String.valueOf(noTradeCount.get(holder.lastPriceTxt.getText().toString())) + ")");
                } else {
                    holder.noTradeTxt.setText("");
                }
            }

            // The lambda captures position at bind time and sends a map whose "price" key holds
            // the row's raw price string.
            holder.layout.setOnClickListener(v -> {
                String price1 = itemList.get(position).getPrice();
                Map<String, Object> map = new HashMap<>();
                map.put("price", price1);
                onItemClickListener.onItemClicked(map);
            });

        } catch (NumberFormatException e) {
            // Format and null errors stop binding partway; whatever was already set stays, and the
            // error is only logged.
            LogService.e("TradeAdapter : 잘못된 포맷형식이 들어왔습니다 : " + e.getMessage());
        } catch (NullPointerException e) {
            LogService.e("TradeAdapter : NullPoint :" + e.getMessage());
        }

    }

    /**
     * Keeps the caller's list reference instead of copying it, then refreshes every row.
     */
    public void addItems(ArrayList<TradeActItem> items) {
        if(items != null) {
            this.itemList = items;
            this.notifyAdapter();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /** 각각의 item에대한 그래프 만들기 */
    private void makeGraph(int position, TradeActHolder holder) {
        // Bar width: percent of 100 or more gives 0, between 0 and 100 gives (100 − percent) ×
        // screenWidth / 106, and 0 or less gives the full screen width. E.g. width 1080 and
        // percent 40 give 60 × 1080 / 106 ≈ 611.3, cast to 611.
        int screenWidth = GlobalApplication.getInstance().getWidth();
        double percent = Double.parseDouble(itemList.get(position).getPercent());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.backLayout.getLayoutParams();
        if (percent > 0) {
            if (percent >= 100) {
                layoutParams.width = 0;
                holder.backLayout.setLayoutParams(layoutParams);
            } else {
                percent = (100 - percent) * screenWidth / 106;
                layoutParams.width = (int) percent;
                holder.backLayout.setLayoutParams(layoutParams);
            }
        } else if (percent <= 0) {
            layoutParams.width = screenWidth;
            holder.backLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void addItems(List<TradeActItem> items) {
        if(items != null) {
            // The cast needs an ArrayList; any other List type throws ClassCastException.
            this.itemList = (ArrayList<TradeActItem>) items;
            this.notifyAdapter();
        }
    }

    @Override
    public void setCurrentPrice(String currentPriceTxt, String market) {
        // Stored only when a list exists; KRW prices are kept as given and others get commas. No
        // refresh is triggered, so the highlight changes on the next bind.
        if(itemList != null) {
            if("KRW".equals(market)) {
                currentPrice = currentPriceTxt;
            } else {
                currentPrice = ConverterService.addComma(currentPriceTxt);
            }
        }
    }

    @Override
    public void clearItems() {
        if(itemList != null) {
            // Empties the shared list in place without notifying the RecyclerView.
            this.itemList.clear();
        }
    }


    @Override
    public void updateItem(TradeActItem item) {

    }

    @Override
    public TradeActItem getItem(int pos) {
        return itemList.get(pos);
    }

    @Override
    public int getListCount() {
        // Returns 0 regardless of how many items are held.
        return 0;
    }

    @Override
    public void addNoTradeCount(List<TradePendingItem> items) {
        // Rebuilds noTradeCount from scratch by counting pending orders per price. Prices below 10
        // are normalized through Double.valueOf, so "5.50" and "5.5" both count under "5.5";
        // larger prices keep their original string, commas included.
        noTradeList = (ArrayList<TradePendingItem>) items;
        noTradeCount = new HashMap<>();
        String currentPrice;
        double currentPriceDouble;
        if(noTradeList.size() > 0) {
            for(int i = 0; i < noTradeList.size(); i++) {
                currentPrice = noTradeList.get(i).getOrderPrice();

                String strWithoutComma = currentPrice.replaceAll(",","");
                System.out.println("!!!"+strWithoutComma);
                // A non-numeric order price throws NumberFormatException out of this method,
                // leaving the map partly filled.
                currentPriceDouble = Double.valueOf(strWithoutComma);

                if (currentPriceDouble < 10) {
                    currentPrice = String.valueOf(Double.valueOf(currentPrice));
                    if (!noTradeCount.containsKey(currentPrice)) {
                        noTradeCount.put(currentPrice, 1);
                        this.notifyDataSetChanged();
                    } else {
                        noTradeCount.put(currentPrice, noTradeCount.get(currentPrice) + 1);
                    }

                } else {
                    if (!noTradeCount.containsKey(currentPrice)) {
                        noTradeCount.put(currentPrice, 1);
                        this.notifyDataSetChanged();
                    } else {
                        noTradeCount.put(currentPrice, noTradeCount.get(currentPrice) + 1);
                    }
                }

            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void setItemClickListener(OnItemClickListener callBack) {
        this.onItemClickListener = callBack;
    }

    @Override
    public void notifyAdapter() {
        this.notifyDataSetChanged();
    }

    public int getPricePosition(String closePrice) {
        // Returns the index of the first row whose raw price equals closePrice, or the middle
        // index if none matches, e.g. 21 rows give 10.
        int position = itemList.size() / 2;
        for (int i = 0; i < itemList.size(); i++) {
            if(itemList.get(i).getPrice().equals(closePrice)) {
                position = i;
                break;
            }
        }
        return position;
    }
}
