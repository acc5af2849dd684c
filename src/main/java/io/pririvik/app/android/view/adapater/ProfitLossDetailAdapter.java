/*
 * Shows per-trade profit/loss detail rows in a RecyclerView. Each bind copies the item's date,
 * symbol, quantities and average prices as they are. It formats the money amounts with commas and
 * the rate through makeDemical. A NullPointerException during the bind blanks the row. addItems
 * replaces the list and redraws it, while setListener and updateItem have empty bodies, so rows
 * have no click handling.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.http.item.ProfitLossDetailItem;
import io.pririvik.app.android.view.adapater.contract.ProfitLossDetailAdapterContractor;
import io.pririvik.app.android.view.adapater.holder.ProfitLossDetailViewHolder;

import java.util.List;

public class ProfitLossDetailAdapter extends RecyclerView.Adapter<ProfitLossDetailViewHolder> implements ProfitLossDetailAdapterContractor.Model {

    private List<ProfitLossDetailItem> profitLossDetailList;
    private Context context;


    public ProfitLossDetailAdapter(List<ProfitLossDetailItem> profitLossDetailList, Context context) {
        this.profitLossDetailList = profitLossDetailList;
        this.context = context;
    }

    @Override
    public ProfitLossDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_profit_loss_detail, parent, false);
        return new ProfitLossDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProfitLossDetailViewHolder holder, int position) {
       // Only NullPointerException is caught; any other exception from the converters passes
       // through.
       try{
           String date = profitLossDetailList.get(position).getDate();
           String symbol = profitLossDetailList.get(position).getInstCd();
           String buyQty = profitLossDetailList.get(position).getBuyQty();
           String sellQty = profitLossDetailList.get(position).getSellQty();
           String avgBuyPrc = profitLossDetailList.get(position).getBuyAvgPrc();
           String avgSellPrc = profitLossDetailList.get(position).getSellAvgPrc();


           String tradePl = profitLossDetailList.get(position).getTradePl();
           String tradeFee = profitLossDetailList.get(position).getTradeFee();
           String profit = profitLossDetailList.get(position).getProfit();
           String balance = profitLossDetailList.get(position).getBalance();
           String rate = profitLossDetailList.get(position).getRate();

           holder.date.setText(date);
           holder.symbol.setText(symbol);
           holder.buyQty.setText(buyQty);
           holder.sellQty.setText(sellQty);
           // The average prices and quantities are set without comma formatting, unlike the
           // amounts below.
           holder.avgBuyPrc.setText(avgBuyPrc);
           holder.avgSellPrc.setText(avgSellPrc);
           holder.tradePl.setText(ConverterService.addComma(tradePl));
           holder.tradeFee.setText(ConverterService.addComma(tradeFee));
           holder.profit.setText(ConverterService.addComma(profit));
           holder.balance.setText(ConverterService.addComma(balance));

           // The rate goes through makeDemical with "2" instead of addPercent.
           holder.profitRate.setText(ConverterService.makeDemical(rate, "2"));
       }catch (NullPointerException ne){
           holder.date.setText("");
           holder.symbol.setText("");
           holder.buyQty.setText("");
           holder.sellQty.setText("");
           holder.avgBuyPrc.setText("");
           holder.avgSellPrc.setText("");
           holder.tradePl.setText("");
           holder.tradeFee.setText("");
           holder.profit.setText("");
           holder.balance.setText("");
           holder.profitRate.setText("");
           LogService.e("profitLossDetail adapter Null" );
           LogService.e(ne.getMessage());
       }



    }

    /**
     * Assumes the list is non-null.
     */
    @Override
    public int getItemCount() {
        return profitLossDetailList.size();
    }

    /**
     * Adopts the given list by reference and redraws everything.
     */
    @Override
    public void addItems(List<ProfitLossDetailItem> profitLossDetailList) {
        this.profitLossDetailList = profitLossDetailList;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public ProfitLossDetailItem getItem(int postion) {
        return profitLossDetailList.get(postion);
    }

    /**
     * The listener is ignored; nothing in this adapter handles clicks.
     */
    @Override
    public void setListener(OnItemClickListener listener) {

    }

    /**
     * Empty: single-item updates are not applied.
     */
    @Override
    public void updateItem(ProfitLossDetailItem item) {

    }

}
