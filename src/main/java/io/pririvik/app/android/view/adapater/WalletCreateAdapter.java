/*
 * Lists the wallet types that can be created, taken from the list given to the constructor. Each
 * row shows the coin type and its English name, passes its position and type to holder.onClick,
 * and ETH rows get the Ethereum image. The Model methods do nothing: getItem returns null and
 * getListCount returns 0. Only the constructor's list drives what is shown, through getItemCount.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.R;
import io.pririvik.app.android.view.adapater.Item.WalletCreateItem;
import io.pririvik.app.android.view.adapater.contract.BaseAdapterContract;
import io.pririvik.app.android.view.adapater.holder.WalletCreateViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WalletCreateAdapter extends RecyclerView.Adapter<WalletCreateViewHolder> implements BaseAdapterContract.Model<WalletCreateItem>{

    private List<WalletCreateItem> lists;
    Context context;


    public WalletCreateAdapter(ArrayList<WalletCreateItem> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public WalletCreateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wallet_create, parent, false);
        WalletCreateViewHolder walletCreateHolder = new WalletCreateViewHolder(view,context);

        return walletCreateHolder;
    }

    @Override
    public void onBindViewHolder(WalletCreateViewHolder holder, int position) {
        String coinType = lists.get(position).getCoinType();
        // The holder receives the position and type so its click handling knows which wallet type
        // the row stands for.
        holder.onClick(position,coinType);
        holder.walletCreateItemTxt.setText(lists.get(position).getCoinType());
        holder.walletCreateItemEngTxt.setText(lists.get(position).getCointTypeEng());

        // The match compares against the localised R.string.eth text, so it works only when an
        // item's coinType holds exactly that text. Other rows get no image set here.
        if(coinType.equals(context.getString(R.string.eth))){
            holder.walletCreateItemImg.setBackgroundResource(R.drawable.etherium);
        }

    }

    @Override
    public void addItems(List<WalletCreateItem> lists) {

    }

    @Override
    public void clearItems() {

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void updateItem(WalletCreateItem updateItem) {

    }

    @Override
    public WalletCreateItem getItem(int position) {

        return null;
    }

    @Override
    public int getListCount() {

        return 0;
    }

}
