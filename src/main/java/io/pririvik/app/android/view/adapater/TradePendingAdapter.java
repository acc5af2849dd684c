/*
 * Lists pending orders, newest first, each with a checkbox, and collects the checked orders for
 * cancellation. clickList runs parallel to lists index for index, holding each row's Click.TRUE or
 * Click.FALSE state. addItems resets every flag to FALSE before sorting. getOrderItemList reads
 * the checked rows' order numbers, remaining quantities and symbols. cancelItem removes the
 * checked rows from both lists. setOnClickListener must be called before any row's x button is
 * tapped, because the listener is used without a null check.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.enums.Click;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ParseService;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.contract.TradePendingAdapterContract;
import io.pririvik.app.android.view.adapater.holder.TradePendingViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradePendingAdapter extends RecyclerView.Adapter<TradePendingViewHolder> implements TradePendingAdapterContract.Model<TradePendingItem> {


    private Context context;
    private List<TradePendingItem> lists;
    /**
     * Entry i is the check state of lists entry i. onBindViewHolder reads clickList.get(position),
     * so this list must be at least as long as lists.
     */
    private List<Click> clickList;
    /**
     * Rebuilt by each getOrderItemList call. The same instance is put in the returned map, so a
     * later call clears the list an earlier caller received.
     */
    private List<String> symbolList;
    private OnItemClickListener onItemClickListener;
    private ParseService parseService;

    public TradePendingAdapter(Context context, List<TradePendingItem> lists) {
        this.context = context;
        this.lists = lists;
        this.clickList = new ArrayList<>();
        this.symbolList = new ArrayList<>();
        this.parseService = ParseService.getInstance();

    }


    @Override
    public TradePendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pending_fragment2,parent,false);

        TradePendingViewHolder tradePendingViewHolder = new TradePendingViewHolder(view, context);
        return tradePendingViewHolder;
    }

    @Override
    public void onBindViewHolder(TradePendingViewHolder holder, final int position) {

        String bidAskType = "";
        String OrderTime = "";
        String symbol;
        String coinName;
        String coinCut;
        String  orderQty;
        String orderPrice;
        String matchQty;
        String remainQty;

        // A null type leaves the label empty. "B" gives the bid text, and any other non-null value
        // gives the ask text.
        if(lists.get(position).getBidAskType() != null){
            if("B".equals(lists.get(position).getBidAskType())){
                bidAskType = context.getString(R.string.bid);
            }else{
                bidAskType = context.getString(R.string.ask);
            }
        }
        OrderTime = parseService.makeTime(lists.get(position).getOrderTime());
        symbol = lists.get(position).getSymbol();

        // The symbol is split on the underscore: "BTC_ETH" gives the coin "BTC" and the quote
        // "ETH". Without an underscore the quote is KRW and the coin is the whole symbol.
        coinCut = "KRW";
        if(symbol.contains("_")){
            coinCut = symbol.split("_")[1];
        }

        coinName = symbol.contains("_") ? symbol.split("_")[0] : symbol;
        orderQty = lists.get(position).getOrderQty();

        // KRW prices are shown as received. Any other quote is formatted through makeDemical with
        // "8".
        orderPrice = (coinCut.equals("KRW")) ? lists.get(position).getOrderPrice():ConverterService.makeDemical(lists.get(position).getOrderPrice(),"8");

        String nullToZero = lists.get(position).getMatchQty();
        // A missing matched quantity goes through nullToZero before display.
        matchQty = parseService.nullToZero(nullToZero);

        remainQty = lists.get(position).getRemainQty();

        if(clickList.get(position) == Click.TRUE){
            holder.itemMatchBtn.setBackgroundResource(R.drawable.checkbox_on);

        }else{
            holder.itemMatchBtn.setBackgroundResource(R.drawable.checkbox_off);
        }

        // The colour is chosen by comparing the label with the bid text, so a row with an empty
        // label (null type) gets the ask colour.
        if(bidAskType.equals(context.getString(R.string.bid))){

            holder.bidAskType.setTextColor(ContextCompat.getColor(context,R.color.tradeBidButtonColor));
        }else{
            holder.bidAskType.setTextColor(ContextCompat.getColor(context,R.color.tradeAskButtonColor));
        }

        // Displays the symbol converted by makeSlush, with the coin part passed in to be styled
        // bold in the base black colour.
        ConverterService.changeTxtColor(new WeakReference<>(holder.symbol),  ConverterService.makeSlush(symbol) , coinName,"BOLD"
                ,R.color.base_black_color);


        // the icon is looked up by the coin part of the symbol only
        String symbolSrc = ConverterService.makeSymbolSrcUrl(coinName);
        ConverterService.setImageResource(context,new WeakReference<>(holder.symbolImg),symbolSrc);


        holder.bidAskType.setText(bidAskType);
        holder.orderTime.setText(OrderTime);
        // Order and remaining quantities are formatted with "3". Matched quantity is shown as
        // returned by nullToZero.
        holder.orderQty.setText(ConverterService.makeDemical(orderQty,"3"));
        holder.orderPrice.setText(orderPrice);
        holder.matchQty.setText(matchQty);
        holder.remainQty.setText(ConverterService.makeDemical(remainQty,"3"));

        final String symbolClick = symbol;
            // The x button first marks the row as checked. It then reports a map with "pos" and
            // "symbol" to the listener, and the full redraw shows the row checked.
            holder.xBtnLayout.setOnClickListener((view)->{
                clickList.set(position, Click.TRUE);
                Map<String,Object> pos = new HashMap<>();
                pos.put("pos",position);
                pos.put("symbol",symbolClick);

                onItemClickListener.onItemClicked(pos);
                notifyDataSetChanged();
            });

        // Toggling changes this row's drawable and flag directly, with no notify call, so no other
        // row is redrawn.
        holder.ckLayout.setOnClickListener((view)->{
            if(clickList.get(position) == Click.FALSE){
                holder.itemMatchBtn.setBackgroundResource(R.drawable.checkbox_on);
                clickList.set(position,Click.TRUE);
                LogService.d(symbolList.size() +"");

            }else{
                holder.itemMatchBtn.setBackgroundResource(R.drawable.checkbox_off);
                clickList.set(position,Click.FALSE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void addItems(List<TradePendingItem> lists) {
        if(lists != null){
            // Each flag is reset to FALSE before the sort. Because all flags are equal, sorting
            // lists afterwards cannot misalign them.
            this.lists = lists;
            clickList.clear();
            for(int i =0 ; i< this.lists.size();i++){
                clickList.add(i,Click.FALSE);
            }

            // Order times are compared as strings with o2 before o1, which gives descending order.
            // The caller's list is sorted in place.
            Collections.sort(this.lists, (o1 ,o2) -> o2.getOrderTime().compareTo(o1.getOrderTime()));
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void clearItems() {
        lists.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public void updateItem(TradePendingItem updateItem) {



    }

    @Override
    public void allCheckItems(boolean checkState) {
        if(clickList == null){
            return;
        }
        for(int i =0 ; i< clickList.size();i++ ){
            if(checkState)
                clickList.set(i,Click.TRUE);
            else
                clickList.set(i,Click.FALSE);
        }

        this.notifyDataSetChanged();
    }

    @Override
    public TradePendingItem getItem(int position) {
        return lists.get(position);
    }

    @Override
    public List<TradePendingItem> getList() {
        if(lists != null){
            return lists;
        }
        return null;
    }


    @Override
    public void cancelItem() {
        // getItemCount is read on every pass because the list shrinks. After a removal i steps
        // back so the item that moves into slot i is checked too. For flags [T,T,F], i=0 removes
        // the first item, drops to -1, then 0 removes the next, and the F row remains.
        for(int i = 0; i< getItemCount();i++){
            if(clickList.get(i) == Click.TRUE){
                clickList.remove(i);
                lists.remove(i);
                i -=1;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public Map<String,List<String>> getOrderItemList() {

        symbolList.clear();
        List<String> orderNo = new ArrayList<>();
        List<String> remainQty = new ArrayList<>();
        Map<String,List<String>> item = new HashMap<>();

        // The three returned lists stay aligned by index, one entry per checked row, in display
        // order.
        for(int i =0 ; i<getItemCount();i++){
            if(clickList.get(i) == Click.TRUE){
                String order_no = lists.get(i).getOrderNo();
                String remain_qty = lists.get(i).getRemainQty();
                String symbol= lists.get(i).getSymbol();
                symbolList.add(symbol);
                orderNo.add(order_no);
                remainQty.add(remain_qty);
            }
        }

        item.put("symbolList",symbolList);
        item.put("orderNo",orderNo);
        item.put("remainQty",remainQty);
        return item;
    }

    @Override
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getFirstClickIndex() {
        // indexOf returns -1 when no row is checked. The 0 fallback is reached only if clickList
        // is null, and the constructor always sets it.
        if(clickList != null){
            return clickList.indexOf(Click.TRUE);
        }
        return 0;
    }
}
