/*
 * Shows the exchange's market list: per coin the symbol, name, volume, last price and change,
 * coloured by the change sign. For BTC and ETH markets it also shows a KRW estimate, the last
 * price times GlobalApplication's getBtc or getEth. lists is the shown list, which sortList
 * reorders, filter rebuilds and updateItem patches from ticks. listDatasList is a snapshot of the
 * full set, taken only in the constructor and in addItems, that filter rebuilds from. Every change
 * is followed by notifyDataSetChanged, except in clearItems.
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
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.contract.TradeMarketAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradeMarketViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 거래소 페이지.
 */

public class TradeMarketAdapter extends RecyclerView.Adapter<TradeMarketViewHolder> implements
    TradeMarketAdapterContract
    .Model<TradeMarketItem> {

  Context context;
  /**
   * The constructor adopts the caller's ArrayList, so filter and clearItems change that list in
   * place.
   */
  List<TradeMarketItem> lists;
  /**
   * Ticks applied by updateItem replace matching entries here as well as in lists, so filter
   * rebuilds from the latest item objects.
   */
  private ArrayList<TradeMarketItem> listDatasList;

  public TradeMarketAdapter(ArrayList<TradeMarketItem> tradeMarketItems, Context context) {
    this.lists = tradeMarketItems;
    this.context = context;
    this.listDatasList = new ArrayList<>();
    this.listDatasList.addAll(lists);
  }

  @Override
  public TradeMarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_market2,
        parent, false);
    return new TradeMarketViewHolder(view, context);
  }

  @Override
  public void onBindViewHolder(TradeMarketViewHolder holder, int position) {
    try {
      String symbol = lists.get(position).getSymbol();
      String coinName = lists.get(position).getCoinName();
      String totalVol = lists.get(position).getTotalVol();
      String lastPrice = lists.get(position).getLastPrice();
      String market = lists.get(position).getMarket();
      String updnRate = lists.get(position).getUpdnRate();
      String updnSign = lists.get(position).getUpdnSign();
      String updnPrice = lists.get(position).getUpdnPrice(); // - 0 가 붙어 있음

      // 부호 제거
      if (updnPrice.contains("-")) {
        // Every "-" is removed, so the change amount always shows as a magnitude; the direction is
        // shown only by the colour chosen from updnSign.
        updnPrice = updnPrice.replace("-", "");
      }

      LogService.d("symbol : " + symbol + " tick 내려온 lastPrice :  " + lastPrice);
      //1000 3 자리수로 변경

      double lastPricesDouble = Double.parseDouble(ConverterService.deleteComma(lastPrice));
      // Commas are stripped before parsing. The estimate is getBtc as a double times the last
      // price, rounded, then comma-grouped; e.g. 10000000 × 0.00123 = 12300 gives "12,300". Both
      // estimates are computed for every row, including KRW rows, where neither is shown.
      String krwBtcPrice = ConverterService.addComma(String.valueOf(Math.round(
          ((double) GlobalApplication.getInstance().getBtc()) * lastPricesDouble)));
      String krwEthPrice = ConverterService.addComma(String.valueOf(Math.round(
          ((double) GlobalApplication.getInstance().getEth()) * lastPricesDouble)));

      // A market other than BTC, ETH or KRW sets none of these three views, so a recycled holder
      // keeps its earlier values there.
      if ("BTC".equals(market)) {
        holder.krwPriceTxt.setVisibility(View.VISIBLE);
        holder.krwPriceTxt.setText(ConverterService.addKrw(krwBtcPrice));
        holder.lastPriceTxt.setText(ConverterService.makeDemical(lastPrice, "8"));
        holder.rateKrwTxt.setText(ConverterService.makeDemical(updnPrice, "8"));
      } else if ("ETH".equals(market)) {
        holder.krwPriceTxt.setVisibility(View.VISIBLE);
        holder.krwPriceTxt.setText(ConverterService.addKrw(krwEthPrice));
        //소수점 자리 자리수를 8자리까지!!!!
        holder.lastPriceTxt.setText(ConverterService.makeDemical(lastPrice, "8"));
        holder.rateKrwTxt.setText(ConverterService.makeDemical(updnPrice, "8"));
      } else if ("KRW".equals(market)) {
        holder.krwPriceTxt.setVisibility(View.GONE);
        holder.lastPriceTxt.setText(lastPrice);
        holder.rateKrwTxt.setText(updnPrice);
      }
      //현재가 색깔 updnRate 업다운 구분에 따라
      switch (updnSign) {
        //하락
        case "-1": {
          // updnSign must be exactly "-1", "1" or "0"; any other value leaves the colours of a
          // recycled holder unchanged, and a null value throws NullPointerException, which is
          // caught below.
          holder.updnRate.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_down_rate_color));
          holder.lastPriceTxt.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_down_rate_color));
          holder.rateKrwTxt.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_down_rate_color));
          break;
        }
        //상승
        case "1": {
          holder.updnRate.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_up_rate_color));
          holder.lastPriceTxt.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_up_rate_color));
          holder.rateKrwTxt.setTextColor(ContextCompat
              .getColor(context, R.color.item_trade_market_up_rate_color));
          break;
        }
        //같음
        case "0": {
          holder.updnRate.setTextColor(ContextCompat
              .getColor(context, R.color.base_black_color));
          holder.lastPriceTxt.setTextColor(ContextCompat
              .getColor(context, R.color.base_black_color));
          holder.rateKrwTxt.setTextColor(ContextCompat
              .getColor(context, R.color.base_black_color));
          break;
        }
      }
      holder.updnRate.setText(updnRate);
      holder.coinNameTxt.setText(coinName);
      holder.totalVolumeTxt.setText(totalVol);
      holder.symbolTxt.setText(ConverterService.makeSlush(symbol));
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
  public void addItems(List<TradeMarketItem> aLists) {
    // Replaces the shown list and rebuilds the snapshot from it; any sort or filter applied
    // earlier is not applied again.
    if (aLists != null) {
      this.lists = aLists;
      listDatasList.clear();
      listDatasList.addAll(lists);
      notifyDataSetChanged();
    }
  }

  @Override
  public TradeMarketItem getItem(int position) {
    // Always returns null, whatever the position.
    return null;
  }

  @Override
  public void updateItem(TradeMarketItem aTradeMarketItem) {
    // Ignores null ticks and an empty list. A tick whose market is "KRW" only refreshes the views
    // when the first row's symbol has an underscore. Any other tick is matched by symbol across
    // the whole list; each matching row is replaced by the tick object and a full refresh is
    // triggered per match.
    if ((aTradeMarketItem != null) && (lists.size() != 0)) {
      LogService.d("tick 내려온 item :  " + aTradeMarketItem.toString());
      String item = aTradeMarketItem.getMarket();
      String prevItem = lists.get(0).getSymbol();
      // KRW 마켓 틱이고 목록 심볼에 "_" 가 있으면 전체 갱신
      if ("KRW".equals(item) && prevItem.contains("_")) {
        notifyDataSetChanged();
      } else {
        for (int i = 0; i < lists.size(); i++) {
          String item1 = aTradeMarketItem.getSymbol();
          String item2 = lists.get(i).getSymbol();
          if (item2.equals(item1)) {
            lists.set(i, aTradeMarketItem);
            notifyDataSetChanged();
          }
        }
        for (int j = 0; j < listDatasList.size(); j++) {
          if (listDatasList.get(j).getSymbol().equals(aTradeMarketItem.getSymbol())) {
            listDatasList.set(j, aTradeMarketItem);
          }
        }
      }
    }
  }

  @Override
  public int getListCount() {
    // Always returns 0, not the size of lists.
    return 0;
  }

  @Override
  public void sortList(String arg1, boolean sort) {
    if (lists == null) {
      return;
    }
    try {
      // The key is first turned into an index, and an unknown key leaves it at -1, so nothing is
      // sorted or refreshed.
      int i = -1;
      switch (arg1) {
        case "name":
          i = 0;
          break;
        case "vol":
          i = 1;
          break;
        case "price":
          i = 2;
          break;
        case "day":
          i = 3;
          break;
      }
      switch (i) {
        case 0:
          if (sort) {
            Collections.sort(lists,
                (o1, o2) -> o1.getCoinName().compareTo(o2.getCoinName()));
            notifyDataSetChanged();
          } else {
            Collections.sort(lists,
                (o1, o2) -> o2.getCoinName().compareTo(o1.getCoinName()));
            notifyDataSetChanged();
          }
          break;
        case 1:
          if (sort) {
            // Volume is compared as a number, so "9" orders before "10" when sort is true.
            Collections.sort(lists, (o1, o2) -> Double.compare(toNumber(o1.getTotalVol()), toNumber(o2.getTotalVol())));
            notifyDataSetChanged();
          } else {
            Collections.sort(lists, (o1, o2) -> Double.compare(toNumber(o2.getTotalVol()), toNumber(o1.getTotalVol())));
            notifyDataSetChanged();
          }
          break;
        case 2:
          // Both items are priced using o1's market and converted to a KRW estimate as in
          // onBindViewHolder. For a BTC market with getBtc 10000000, prices 0.002 and 0.001 become
          // 20000 and 10000. A market other than KRW, BTC or ETH leaves both at 0, so those items
          // compare equal.
          Collections.sort(lists, (o1, o2) -> {
            String market = o1.getMarket();
            LogService.d("arg1  : " + o1.getMarket());
            LogService.d("arg2  : " + o2.getMarket());
            double temp1 = 0;// 원 달러 환산
            double temp2 = 0;// 원 달러 환산
            double temp1LastTemp = Double.parseDouble(ConverterService.deleteComma(
                o1.getLastPrice
                    ()));
            double temp2LastTemp = Double.parseDouble(ConverterService.deleteComma(
                o2.getLastPrice
                    ()));

            if ("KRW".equals(market)) {
              temp1 = Double.parseDouble(ConverterService.deleteComma(o1.getLastPrice
                  ()));
              temp2 = Double.parseDouble(ConverterService.deleteComma(o2.getLastPrice
                  ()));
            } else if ("BTC".equals(market)) {
              temp1 = Math.round(((double) GlobalApplication.getInstance().getBtc()) *
                  temp1LastTemp);
              temp2 = Math.round(((double) GlobalApplication.getInstance().getBtc()) *
                  temp2LastTemp);
            } else if ("ETH".equals(market)) {
              temp1 = Math.round(((double) GlobalApplication.getInstance().getEth()) *
                  temp1LastTemp);
              temp2 = Math.round(((double) GlobalApplication.getInstance().getEth()) *
                  temp2LastTemp);
            }

            // Unlike the other keys, sort set to true puts the higher price first, e.g. 20000
            // before 10000.
            if (sort) {
              if (temp1 > temp2) {
                return -1;
              } else if (temp1 < temp2) {
                return 1;
              } else {
                return 0;
              }
            } else {
              if (temp2 > temp1) {
                return -1;
              } else if (temp2 < temp1) {
                return 1;
              } else {
                return 0;
              }
            }
          });
          notifyDataSetChanged();
          break;
        case 3:
          if (sort) {
            // The change rate is also compared as a number, without its "%".
            Collections.sort(lists,
                (o1, o2) -> Double.compare(toNumber(o1.getUpdnRate()), toNumber(o2.getUpdnRate())));
            notifyDataSetChanged();
          } else {
            Collections.sort(lists,
                (o1, o2) -> Double.compare(toNumber(o2.getUpdnRate()), toNumber(o1.getUpdnRate())));
            notifyDataSetChanged();
          }
          break;
      }
    } catch (NullPointerException e) {
      LogService.e("TradeMarket Adapter SortList NullPoint  :" + e.getMessage());
    } catch (NumberFormatException e) {
      LogService.e("TradeMarket Adapter SortList NumberFormatException  :" + e
          .getMessage());
    }
  }

  private static double toNumber(String value) {
    return Double.parseDouble(ConverterService.deleteComma(value).replace("%", ""));
  }

  @Override
  public void clearItems() {
    // Clears without refreshing the views and without touching the snapshot, so filter("") can
    // bring the full set back.
    lists.clear();
  }

  @Override
  public void filter(String arg1) {
    // A null argument throws here, since this method catches nothing.
    String keyword = arg1.toLowerCase(Locale.getDefault());
    // The list is always rebuilt from the snapshot, so each keyword filters the full set rather
    // than the previous result, and any earlier sort order is lost. For example, "bit" keeps every
    // coin whose lowercased name contains "bit", and an empty keyword restores every item.
    lists.clear();
    if (keyword.length() == 0) {
      lists.addAll(listDatasList);
    } else {
      for (TradeMarketItem listData : listDatasList) {
        if (listData.getCoinName().toLowerCase(Locale.getDefault()).contains(keyword)) {
          lists.add(listData);
        }
      }
    }

    notifyDataSetChanged();
  }

}
