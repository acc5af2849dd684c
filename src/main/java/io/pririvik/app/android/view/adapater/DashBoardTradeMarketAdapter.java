/*
 * Backs the dashboard's trade market list. Each row shows a coin's name, symbol, volume, last
 * price, change and rate, colored by direction, and downloads its icon on every bind. lists holds
 * the rows on screen and listDatasList an unfiltered copy; filter rebuilds lists from the copy,
 * while sortList reorders only lists. Live ticks arrive through updateItem, which replaces
 * matching entries by symbol. Rows in the BTC and ETH markets also show a converted price built
 * from the BTC or ETH rate held by GlobalApplication.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.contract.TradeMarketAdapterContract;
import io.pririvik.app.android.view.adapater.holder.DashBoardTradeMarketViewHolder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DashBoardTradeMarketAdapter extends RecyclerView.Adapter<DashBoardTradeMarketViewHolder> implements TradeMarketAdapterContract.Model<TradeMarketItem> {

    /**
     * Rows on screen; filter and clearItems empty this list in place.
     */
    List<TradeMarketItem> lists;
    /**
     * Unfiltered copy of all rows. The constructor and addItems fill it, and updateItem keeps it
     * current.
     */
    private ArrayList<TradeMarketItem> listDatasList;

    Context context;

    public DashBoardTradeMarketAdapter(ArrayList<TradeMarketItem> listItems, Context context) {
        this.lists = listItems;
        this.context = context;

        listDatasList = new ArrayList<>();
        listDatasList.addAll(this.lists);
    }


    @Override
    public DashBoardTradeMarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_market2_dashboard, parent, false);
        return new DashBoardTradeMarketViewHolder(itemview, context);
    }

    @Override
    public void onBindViewHolder(DashBoardTradeMarketViewHolder holder, int position) {
        try {
            String symbol = lists.get(position).getSymbol();
            String coinName = lists.get(position).getCoinName();
            String totalVol = lists.get(position).getTotalVol();
            String lastPrice = lists.get(position).getLastPrice();
            String market = lists.get(position).getMarket();

            String updrate = lists.get(position).getUpdnRate();
            String upSign = lists.get(position).getUpdnSign();
            String updPrice = lists.get(position).getUpdnPrice();
            // The sign is dropped because direction is shown by color below; for example, "-120"
            // shows as "120".
            if (updPrice.contains("-")) {
                updPrice = updPrice.replace("-", "");
            }

            LogService.d("symbol : " + symbol + " tick 내려온 lastPrice :  " + lastPrice);

            // lastPrice may carry thousands separators, so commas are removed before parsing. Text
            // that still fails to parse ends binding in the NumberFormatException handler.
            double price = Double.parseDouble(ConverterService.deleteComma(lastPrice));

            // Both converted prices are rounded to whole units and comma-formatted; for example, a
            // BTC rate of 40,000,000 times 0.0005 gives 20000. Only the one matching the row's
            // market is shown.
            String krwPrice = ConverterService.addComma(String.valueOf(Math.round(GlobalApplication.getInstance().getBtc() * price)));
            String pririvikPrice = ConverterService.addComma(String.valueOf(Math.round(GlobalApplication.getInstance().getEth() * price)));


            // BTC and ETH rows show the converted price and format price and change through
            // makeDemical with "8". KRW rows hide the converted price and show the raw text. A row
            // in any other market keeps whatever these views held from an earlier bind.
            if ("BTC".equals(market)) {
                holder.krwPriceTxt.setVisibility(View.VISIBLE);
                holder.krwPriceTxt.setText(ConverterService.addKrw(krwPrice));
                //lastprice BTC 연결
                holder.lastPriceTxt.setText(ConverterService.makeDemical(lastPrice, "8"));
                //rateKrwTxt - 등락폭 BTC 연결
                holder.rateKrwTxt.setText(ConverterService.makeDemical(updPrice, "8"));
            } else if ("ETH".equals(market)) {
                holder.krwPriceTxt.setVisibility(View.VISIBLE);
                holder.krwPriceTxt.setText(ConverterService.addKrw(pririvikPrice));
                //lastprice ETH 연결
                holder.lastPriceTxt.setText(ConverterService.makeDemical(lastPrice, "8"));
                //rateKrwTxt - 등락폭 ETH 연결
                holder.rateKrwTxt.setText(ConverterService.makeDemical(updPrice, "8"));
            } else if ("KRW".equals(market)) {
                holder.krwPriceTxt.setVisibility(View.GONE);   //원화 사용안함   최고가 안보여줌
                //lastprice KRW 연결
                holder.lastPriceTxt.setText(lastPrice);
                //rateKrwTxt - 등락폭 KRW 연결
                holder.rateKrwTxt.setText(updPrice);
            }

            // Colors follow the sign code: "1" gives the up color, "0" black and "-1" the down
            // color. Any other code leaves the previous colors.
            switch (upSign) {
                case "1":
                    // 상승
                    holder.updnRate.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_up_rate_color));
                    //현재가 텍스트 색변경
                    holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_up_rate_color));
                    holder.rateKrwTxt.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_up_rate_color));

                    break;

                case "0":
                    // 유지
                    holder.updnRate.setTextColor(ContextCompat.getColor(context, R.color.base_black_color));
                    holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context, R.color.base_black_color));
                    holder.rateKrwTxt.setTextColor(ContextCompat.getColor(context, R.color.base_black_color));
                    break;

                case "-1":
                    // 하락
                    holder.updnRate.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_down_rate_color));
                    //현재가 텍스트 색변경
                    holder.lastPriceTxt.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_down_rate_color));
                    holder.rateKrwTxt.setTextColor(ContextCompat.getColor(context, R.color.item_trade_market_down_rate_color));
                    break;
            }

            holder.updnRate.setText(updrate);
            holder.coinNameTxt.setText(coinName);
            holder.totalVolumeTxt.setText(totalVol);
            holder.symbolTxt.setText(ConverterService.makeSlush(symbol));

            // The tag records which URL this view expects, and DownBitmapTask only applies its
            // result if the tag still matches. This stops a late image from landing on a recycled
            // view rebound to another coin. No cache is kept, so each bind downloads again.
            String url1 = "https://pririvik.example/assets/img/coin/" + symbol + ".png";
            holder.coinImg.setTag(url1);
            DownBitmapTask downBitmapTask = new DownBitmapTask(position, url1, holder.coinImg);
            downBitmapTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            // Hands the row's position, symbol, market and coin name to the holder.
            holder.onClick(position, symbol, market, coinName);
        } catch (NullPointerException e) {
            LogService.e("TradeMarket Adapter  NullPoint  :" + e.getMessage());
        } catch (NumberFormatException e) {
            LogService.e("TradeMarket Adapter  NumberFormatException  :" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void addItems(List<TradeMarketItem> list) {
        // A null list is ignored. Otherwise the caller's list itself becomes lists, and the copy
        // is refilled from it.
        if (list != null) {
            this.lists = list;
            listDatasList.clear();
            listDatasList.addAll(this.lists);
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(TradeMarketItem vo) {
        // The tick's market is checked against the symbol of the first shown row. For a KRW tick
        // while that symbol contains "_", the list is only redrawn and no entry is replaced.
        if (vo == null || lists.size() == 0) return;
        LogService.d("tick 내려온 item :  " + vo.toString());
        String market = vo.getMarket();
        String symbol = lists.get(0).getSymbol();


        if ("KRW".equals(market) && symbol.contains("_")) {
            notifyDataSetChanged();
        } else {
            // Replacing entries in the copy as well keeps a later filter from bringing back old
            // values. Every entry with the same symbol is replaced, and the list is redrawn once
            // per match in lists.
            for (int j = 0; j < listDatasList.size(); j++) {
                if (listDatasList.get(j).getSymbol().equals(vo.getSymbol())) {
                    listDatasList.set(j, vo);
                }
            }
            for (int i = 0; i < lists.size(); i++) {
                String symbol_item = vo.getSymbol();
                if (lists.get(i).getSymbol().equals(symbol_item)) {
                    lists.set(i, vo);
                    notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void sortList(String type, boolean order) {

        // Only lists is reordered while listDatasList keeps its order, so a filter run afterwards
        // shows rows in the copy's order.
        if (lists == null) return;

        try {
            switch (type) {
                // With order true, name, vol and day sort ascending; vol and day are parsed
                // through toNumber.
                case "name":
                    if (order) {
                        Collections.sort(lists, (a, b) -> a.getCoinName().compareTo(b.getCoinName()));
                        notifyDataSetChanged();
                    } else {
                        Collections.sort(lists, (a, b) -> b.getCoinName().compareTo(a.getCoinName()));
                        notifyDataSetChanged();
                    }

                    break;
                case "vol":
                    if (order) {
                        Collections.sort(lists, (a, b) -> Double.compare(toNumber(a.getTotalVol()), toNumber(b.getTotalVol())));
                        notifyDataSetChanged();
                    } else {
                        Collections.sort(lists, (a, b) -> Double.compare(toNumber(b.getTotalVol()), toNumber(a.getTotalVol())));
                        notifyDataSetChanged();
                    }
                    break;
                case "price": // 현재가 정렬
                    // Both items are priced using a's market. KRW uses the raw last price, BTC and
                    // ETH multiply by the matching rate and round, and any other market leaves
                    // both at 0 so they compare equal. Unlike the other types, order true here
                    // puts the highest price first, for example 300 before 200.
                    Collections.sort(lists, (a, b) -> {
                        String aMarket = a.getMarket();
                        LogService.d("arg1  : " + a.getMarket());
                        LogService.d("arg2  : " + b.getMarket());
                        double TaPrice = 0.0;
                        double TbPrice = 0.0;
                        double MarketTaPrice = 0.0;
                        double MarketTbPrice = 0.0;

                        TaPrice = Double.parseDouble(ConverterService.deleteComma(a.getLastPrice()));
                        TbPrice = Double.parseDouble(ConverterService.deleteComma(b.getLastPrice()));

                        boolean isKrw = "KRW".equals(aMarket);

                        if (isKrw) {
                            MarketTaPrice = Double.parseDouble(ConverterService.deleteComma(a.getLastPrice()));
                            MarketTbPrice = Double.parseDouble(ConverterService.deleteComma(b.getLastPrice()));
                        } else if ("BTC".equals(aMarket)) {
                            MarketTaPrice = Double.valueOf(Math.round(GlobalApplication.getInstance().getBtc() * TaPrice));
                            MarketTbPrice = Double.valueOf(Math.round(GlobalApplication.getInstance().getBtc() * TbPrice));
                        } else if ("ETH".equals(aMarket)) {
                            MarketTaPrice = Double.valueOf(Math.round(GlobalApplication.getInstance().getEth() * TaPrice));
                            MarketTbPrice = Double.valueOf(Math.round(GlobalApplication.getInstance().getEth() * TbPrice));
                        }

                        if (order) {
                            if (MarketTaPrice > MarketTbPrice) return -1;
                            else if (MarketTaPrice < MarketTbPrice) return 1;
                            else return 0;
                        } else {
                            if (MarketTbPrice > MarketTaPrice) return -1;
                            else if (MarketTbPrice < MarketTaPrice) return 1;
                            else return 0;
                        }
                    });
                    notifyDataSetChanged();
                    break;

                case "day":
                    if (order) {
                        Collections.sort(lists, (a, b) -> Double.compare(toNumber(a.getUpdnRate()), toNumber(b.getUpdnRate())));
                        notifyDataSetChanged();
                    } else {
                        Collections.sort(lists, (a, b) -> Double.compare(toNumber(b.getUpdnRate()), toNumber(a.getUpdnRate())));
                        notifyDataSetChanged();
                    }
                    break;
            }
        } catch (NullPointerException e) {
            LogService.e("TradeMarket Adapter SortList NullPoint  :" + e.getMessage());
        } catch (NumberFormatException e) {
            LogService.e("TradeMarket Adapter SortList NumberFormatException  :" + e.getMessage());
        }

    }


    /**
     * Drops commas through ConverterService.deleteComma and percent signs before parsing; for
     * example, "-3.25%" gives -3.25, and other text throws NumberFormatException.
     */
    private static double toNumber(String value) {
        return Double.parseDouble(ConverterService.deleteComma(value).replace("%", ""));
    }

    @Override
    public void clearItems() {
        // Empties only the shown list and does not redraw; the copy is kept for filter.
        lists.clear();
    }

    @Override
    public void filter(String filterWord) {
        // Both the word and each coin name are lower-cased with the default locale. An empty word
        // restores every row from the copy.
        String charText = filterWord.toLowerCase(Locale.getDefault()); //소문자로 변환

        lists.clear();
        if (charText.length() == 0) {
            lists.addAll(listDatasList);
        } else {
            for (TradeMarketItem item : listDatasList) {
                if (item.getCoinName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    lists.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getListCount() {
        return 0;
    }

    @Override
    public TradeMarketItem getItem(int position) {
        return null;
    }


    public class DownBitmapTask extends AsyncTask<String, Void, Bitmap> {

        private int position;
        private ImageView imageView;
        private String url;

        public DownBitmapTask(int position, String url, ImageView imageView) {
            this.position = position;
            this.url = url;
            this.imageView = imageView;
        }

        /**
         * Whether or not decoding succeeds, the stream is closed (close errors are ignored) and
         * then the connection is disconnected. An IOException is printed and yields a null bitmap.
         */
        @Override
        protected Bitmap doInBackground(String... strings) {
            HttpURLConnection connection = null;
            InputStream input = null;
            try {
                URL paramURL = new URL(url );
                connection = (HttpURLConnection) paramURL.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread and drops the result when the view's tag now names another
            // URL. A null bitmap with a matching tag clears the image.
            if (url.equals(this.imageView.getTag())) {
                this.imageView.setImageBitmap(bitmap);
            }

        }
    }
}
