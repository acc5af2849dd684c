/*
 * Renders a list of trade and transfer records in a RecyclerView, one row per TradeListItem. Each
 * bind reads the item's fields and formats prices: eight decimals when the symbol's base is ETH or
 * BTC, comma grouping otherwise. It then loads the symbol image and tints the row and its type
 * label by the second letter of the trade type. The list is either replaced whole through addItems
 * or extended page by page through addItems(idx, list), which uses pageNo to drop stale or
 * repeated pages. Every change ends in notifyDataSetChanged, so the whole list is rebound.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.view.adapater.Item.TradeListItem;
import io.pririvik.app.android.view.adapater.contract.TradeListAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradeListViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TradeListAdapter extends RecyclerView.Adapter<TradeListViewHolder> implements TradeListAdapterContract
        .Model<TradeListItem> {

    private Context context;
    private List<TradeListItem> lists;
    private ParseService parseService;
    /**
     * Holds the last page index appended through addItems(int, List). It starts at 0;
     * clearItems and the replacing addItems overloads set it back to 0.
     */
    private int pageNo;


    /**
     * Keeps the caller's list itself rather than a copy, so clearItems and paged appends also
     * change the list the caller holds.
     */
    public TradeListAdapter (ArrayList<TradeListItem> lists, Context context) {
        this.context = context;
        this.lists = lists;
        this.parseService = ParseService.getInstance();
    }

    @Override
    public TradeListViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // passed only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_list_fragment3, parent, false);
        return new TradeListViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder (TradeListViewHolder holder, int position) {

        // Only NullPointerException and NumberFormatException are caught; if either is thrown
        // midway, the views after that point keep whatever a recycled holder showed before.
        try {

            String sendFee = lists.get(position).getSendFee();
            String tradeFee = lists.get(position).getTradeFee();
            String symbol = lists.get(position).getSymbol();
            String marketPrice = lists.get(position).getMarketPrice();
            String tradeType = lists.get(position).getTransTp();
            String transType = lists.get(position).getTradeTpTxt();
            String orderPrice = lists.get(position).getOrderPrice();
            // getOrderTime must be at least 14 characters long; a shorter value throws
            // StringIndexOutOfBoundsException, which neither catch below handles.
            String orderTime = parseService.makeTime(lists.get(position).getOrderTime().substring(0, 14));
            String orderQty = lists.get(position).getOrderQty();
            // The base is the part after the first underscore, e.g. "ABC_BTC" gives "BTC"; a
            // symbol without an underscore is treated as "KRW".
            String baseCurrency = symbol.contains("_") ? symbol.split("_")[1] : "KRW";
            String pl = lists.get(position).getPl();
            lists.get(position).getSymbol();
            String tempTradePrice; // 초기 오더 프라이스
            String tempMarketPrice; // 초기 마켓프라이스
            //주문가와 현재가 소수점자리수 8자리 까지
            //나머지는 3자리수마다 콤마
            if ("ETH".equals(baseCurrency) || "BTC".equals(baseCurrency)) {
                tempTradePrice = ConverterService.makeDemical(orderPrice, "8");
                tempMarketPrice = ConverterService.makeDemical(marketPrice, "8");
            } else {
                tempTradePrice = ConverterService.addComma(orderPrice);
                tempMarketPrice = ConverterService.addComma(marketPrice);
            }
            //이미지 가져오기
            ConverterService.setSymbolImgSrc(context, new WeakReference<>(holder.symbolImg), symbol);
            // 글자,레이아웃 색상 변경하기
            changeSymbolColor(tradeType, holder.layout, holder.transType);
            //set symbol : ETH_KRW -> ETH/KRW
            symbol = symbol.contains("_") ? symbol.replace("_", "/") : symbol;
            //set Txt
            holder.symbol.setText(symbol);
            holder.transType.setText(transType);
            holder.sendFee.setText(sendFee);
            // pl is parsed as a double and rounded to the nearest whole number, e.g. "1234.5"
            // shows as "1235 KRW"; a non-numeric pl jumps to the NumberFormatException catch, so
            // the fields below it are not set.
            holder.pl.setText(Math.round(Double.parseDouble(pl)) + " KRW");
            // The trade fee is always comma-grouped, even for ETH or BTC bases, and the base
            // currency is appended, e.g. "1,000 KRW".
            holder.tradeFee.setText(ConverterService.addComma(tradeFee) + " " + baseCurrency);
            holder.marketPrice.setText(tempMarketPrice);
            holder.orderPrice.setText(tempTradePrice);
            holder.orderQty.setText(orderQty);
            holder.orderTime.setText(orderTime);

        } catch (NullPointerException e) {
            LogService.e("tradeListAdapter Null :" + e.getMessage());
        } catch (NumberFormatException e) {
            LogService.e("tradeListAdapter Numberformat Error :" + e.getMessage());
        }
    }

    @Override
    public int getItemCount () {
        // A null list can only come from the constructor, because the addItems overloads ignore
        // null.
        return this.lists.size();
    }

    @Override
    public void addItems (List<TradeListItem> aLists) {
        if (aLists != null) {
            this.lists = aLists;
            pageNo = 0;
            //sort 위해
            Collections.sort(this.lists, (o1, o2) -> o2.getOrderTime().compareTo(o1.getOrderTime()));
            notifyAdapter();
        }
    }

    @Override
    public void addItems (List<TradeListItem> args1, String args2, String args3) {
        if (args1 != null) {
            this.lists = args1;
            pageNo = 0;
            notifyAdapter();
        }
    }

    @Override
    public void addItems (int idx, List<TradeListItem> aLists) {
        // An append happens only when idx is greater than pageNo. With pageNo 0, idx 1 appends and
        // sets pageNo to 1, and a second call with idx 1 is dropped. pageNo takes the value of
        // idx, so idx 3 from pageNo 1 appends and sets pageNo to 3. aLists must not be
        // null.
        LogService.d("현재 어댑터 페이지 : " + pageNo + " 넘어온 번호 : " + idx);
        //이전과 같은 페이지 일때
        if (pageNo >= idx) {
            return;
        }
        this.lists.addAll(aLists);
        pageNo = idx;
        notifyAdapter();
    }

    @Override
    public void clearItems () {
        // Clears in place, which also empties whichever list the last addItems handed over.
        lists.clear();
        pageNo = 0;
        notifyAdapter();
    }

    @Override
    public TradeListItem getItem (int position) {
        // Returns null only for an empty list; an out-of-range position on a non-empty list still
        // throws.
        if ((this.lists != null) && (this.lists.size() > 0)) {
            return this.lists.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void notifyAdapter () {
        notifyDataSetChanged();
    }

    //주문타입
    private void changeSymbolColor (String tradeType, ConstraintLayout aLayout, TextView aTransType) {
        // Only the second character is read, e.g. "TB" gives "B" and the bid colour. A type
        // shorter than two characters leaves both colours as they are.
        if (tradeType.length() < 2) {
            return;
        }
        String tradeCode = tradeType.substring(1, 2);
        try {
            // If the code is none of I, O, B or S, the id stays 0. getColor cannot resolve id 0,
            // so it throws Resources.NotFoundException, which is logged below, and nothing is
            // recoloured.
            int tempColor = 0;
            if ("I".equals(tradeCode)) {
                tempColor = R.color.item_trade_list_deposit_color;
            } else if ("O".equals(tradeCode)) {
                tempColor = R.color.item_trade_list_withdraw_color;
            } else if ("B".equals(tradeCode)) {
                tempColor = R.color.item_trade_list_bid_color;
            } else if ("S".equals(tradeCode)) {
                tempColor = R.color.item_trade_list_ask_color;
            }

            // getCurrent picks the active drawable when the background is state-based. The casts
            // need a LayerDrawable that holds a GradientDrawable with layer id left_color; any
            // other shape ends in the generic catch.
            LayerDrawable bgDrawable = (LayerDrawable) aLayout.getBackground().getCurrent();
            GradientDrawable shape = (GradientDrawable) bgDrawable.findDrawableByLayerId(R.id.left_color);
            shape.setColor(
                    ContextCompat.getColor(context, tempColor));
            // 텍스트 색상 변경
            aTransType.setTextColor(ContextCompat.getColor(context, tempColor));
        } catch (Resources.NotFoundException e) {
            LogService.e("changeSymbolColor 리소스 정보 없음 : " + e.getMessage());
        } catch (Exception e) {
            LogService.e("changeSymbolColor Exception : " + e.getMessage());
        }
    }

    private String setTransType (String tradeType) {
        String tempType;
        switch (tradeType) {
            case "TB":
                tempType = "매수체결";
                break;
            case "TS":
                tempType = "매도체결";
                break;
            case "TI":
                tempType = "매매입금";
                break;
            case "TO":
                tempType = "매매출금";
                break;
            case "SI":
                tempType = "전송입금";
                break;
            case "SO":
                tempType = "전송출금";
                break;
            case "EI":
                tempType = "교환입금";
                break;
            case "EO":
                tempType = "교환출금";
                break;
            case "PI":
                tempType = "포인트입금";
                break;
            case "PO":
                tempType = "포인트출금";
                break;
            case "CI":
                tempType = "현금입금";
                break;
            case "CO":
                tempType = "현금출금";
                break;
            case "DI":
                tempType = "대체입금";
                break;
            case "DO":
                tempType = "대체출금";
                break;
            case "XI":
                tempType = "기타입금";
                break;
            case "XO":
                tempType = "기타출금";
                break;
            case "KI":
                tempType = "토큰입금";
                break;
            case "KO":
                tempType = "토큰출금";
                break;
            default:
                tempType = "";

        }
        return tempType;
    }

}
