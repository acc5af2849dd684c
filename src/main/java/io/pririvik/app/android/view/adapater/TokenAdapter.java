/*
 * Shows the user's tokens in a RecyclerView, with an image, code, name and quantity for each row.
 * The click listener comes in through the constructor, and a tap sends it {token, type "token"}.
 * addItems replaces the list and redraws it. clearItems sets the list to null, which getItemCount
 * treats as empty.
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
import io.pririvik.app.android.view.adapater.Item.TokenItem;
import io.pririvik.app.android.view.adapater.contract.TokenContractor;
import io.pririvik.app.android.view.adapater.holder.TokenViewHolder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TokenAdapter extends RecyclerView.Adapter<TokenViewHolder> implements TokenContractor.Model {

    private List<TokenItem> list;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * This constructor is where the listener is set; setListener ignores its argument.
     */
    public TokenAdapter(List<TokenItem> list, Context context, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TokenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.item_token, parent, false);
        return new TokenViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TokenViewHolder holder, int position) {
        final String token = list.get(position).getToken();
        String ctokenName = list.get(position).getTokenName();
        String ctokenQty = list.get(position).getTokenQty();

        // The image view is wrapped in a WeakReference and its image is chosen by the token code.
        ConverterService.setSymbolImgSrc(context, new WeakReference<>(holder.tokenImg), token);
        holder.token.setText(token);
        holder.tokenName.setText(ctokenName);
        holder.tokenQty.setText(ctokenQty);
        // The listener is checked for null at tap time, so an adapter built with a null listener
        // ignores taps.
        holder.tokenLayout.setOnClickListener(view -> {
            if(onItemClickListener != null) {
                String symbol = list.get(position).getToken();
                Map<String,Object> map = new HashMap<>();
                map.put("token", token);
                map.put("type", "token");
                onItemClickListener.onItemClicked(map);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as left by clearItems, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public void addItems(List<TokenItem> list) {
        this.list = list;
        notifyAdapter();
    }

    @Override
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    @Override
    public TokenItem getItem(int position) {
        return list.get(position);
    }


    /**
     * Drops the list reference instead of emptying it, so a later getItem would throw until
     * addItems supplies a list.
     */
    @Override
    public void clearItems() {
        this.list = null;
        notifyAdapter();
    }

    /**
     * Empty: the listener can only be changed through the constructor.
     */
    @Override
    public void setListener(OnItemClickListener listener) {

    }

    /**
     * Empty: single-item updates are not applied.
     */
    @Override
    public void updateItem(TokenItem item) {

    }
}
