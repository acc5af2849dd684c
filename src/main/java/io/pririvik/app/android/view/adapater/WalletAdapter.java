/*
 * Shows wallet balances, splitting incoming items by coinType. Items of type "2" are tokens: they
 * are kept in tokenList and handed to each row's nested token adapter through
 * holder.setTokenAdapter. All other items are rows of this adapter. The copies listsDataList and
 * tokenListDataList let setOwnCoinView switch between the full view and only non-zero holdings
 * taken from allItemList. refreshWalletItem updates a row's last price from a market update, and
 * getTotalKrw and getCoinCount summarise the shown rows. setOnItemClickListener must be called
 * before any view holder is created, because the listener is passed into each holder at creation.
 */
package io.pririvik.app.android.view.adapater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.callback.ReceiveCallback;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.Item.WalletItem;
import io.pririvik.app.android.view.adapater.contract.WalletAdapterContract;
import io.pririvik.app.android.view.adapater.holder.WalletViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class WalletAdapter extends RecyclerView.Adapter<WalletViewHolder> implements WalletAdapterContract.Model<WalletItem>,WalletAdapterContract.View {

    private Context context;
    private List<WalletItem> lists;
    private List<WalletItem> listsDataList; // copy of the coin list used to restore the full view
    /**
     * Tokens (coinType "2") currently passed to the nested token adapter of each row.
     */
    private List<WalletItem> tokenList;
    /**
     * Copy of every token from the last addItems, used to restore tokenList when the non-zero
     * filter is turned off.
     */
    private List<WalletItem> tokenListDataList;
    /**
     * Unfiltered items from the last addItems, which setOwnCoinView filters down to non-zero
     * quantities.
     */
    private List<WalletItem> allItemList;
    /**
     * Passed to every setTokenAdapter call so the nested adapter knows whether the non-zero filter
     * is on.
     */
    private boolean isOwnCoinClicked = false;
    private TokenAdapter tokenAdapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared field that each bind overwrites. Its value at the end of a bind becomes the starting
     * state of that row's arrow toggle.
     */
    private boolean isClicked;

    public WalletAdapter(Context context, ArrayList<WalletItem> lists){
        this.context = context;
        this.lists =lists;
        this.tokenList = new ArrayList<>();
        this.listsDataList = new ArrayList<>();
        this.tokenListDataList = new ArrayList<>();
        this.allItemList = new ArrayList<>();
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet2,parent,false);
        WalletViewHolder walletHolder = new WalletViewHolder(view,context,onItemClickListener);

        return walletHolder;
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, final int position) {

        // A NumberFormatException or NullPointerException anywhere in the bind is logged, and the
        // row keeps whatever was set before the failure.
        try{
            final String symbol = lists.get(position).getSymbol();

            String qty = lists.get(position).getQty();
            final String lastPrice = lists.get(position).getLastPrice();
            String pdngQty = ConverterService.addComma(lists.get(position).getPdngQty());
            String krw;
            try{
                // The value is round(lastPrice × qty). For example, 1500.5 × 2 gives "3001". An
                // unparseable price or quantity gives "0".
                krw = String.valueOf(Math.round((Double.parseDouble(lastPrice) * Double.parseDouble(qty))));
            }catch(NumberFormatException e){
                LogService.e("walletAdapter  Numberformat \uc5d0\ub7ec :" +e.getMessage());
                krw = "0";
            }
            final boolean privYn = lists.get(position).isPrivYn();
            boolean isMainDevice = GlobalApplication.getInstance().isMainDevice();

            // The pending quantity is hidden only when its comma-formatted text is exactly "0".
            if(pdngQty.equals("0")){
                holder.pdngQty.setVisibility(View.GONE);
            }else{
                holder.pdngQty.setVisibility(View.VISIBLE);
            }

            // Own-wallet rows get a white background and no create-wallet link. Other rows show
            // the link only on the main device.
            if(privYn){
                holder.walletLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.base_white_color));
                holder.createWalletLayout.setVisibility(View.GONE);
                holder.midLayout.setVisibility(View.VISIBLE);
            }else{
                if(!privYn && isMainDevice) {
                    holder.createWalletLayout.setVisibility(View.VISIBLE);
                    holder.midLayout.setVisibility(View.VISIBLE);
                }else if(!privYn && !isMainDevice){
                    holder.createWalletLayout.setVisibility(View.GONE);
                    holder.midLayout.setVisibility(View.VISIBLE);
                }else{
                    holder.walletLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.base_white_color));
                    holder.createWalletLayout.setVisibility(View.GONE);
                    holder.midLayout.setVisibility(View.VISIBLE);
                }
            }

            // Defaults are reset on each bind so a recycled view does not keep the previous row's
            // arrow or value. The branches below override them.
            holder.arrowLayout.setVisibility(View.GONE);
            holder.krw.setVisibility( View.VISIBLE);

            if("KRW".equals(symbol)){

                qty = ConverterService.addComma(qty);
                holder.krw.setVisibility(View.GONE);
                isClicked = true;
                tokenAdapter = holder.setTokenAdapter(tokenList,isClicked,isOwnCoinClicked);
            }else if("KDP".equals(symbol) || "KDMP".equals(symbol)){
                qty = ConverterService.addComma(qty);

                if("KDMP".equals(symbol)){
                    holder.krw.setVisibility(View.GONE);
                    isClicked = true;
                    tokenAdapter = holder.setTokenAdapter(tokenList,isClicked,isOwnCoinClicked);
                }
            }else{

                // For ETH the arrow appears only when tokens exist and the wallet is the user's
                // own. Both branches pass false to setTokenAdapter.
                if("ETH".equals(symbol)){
                    if(tokenList.size() == 0 || !privYn ){
                        holder.arrowLayout.setVisibility(View.GONE);
                        isClicked = false;
                        tokenAdapter = holder.setTokenAdapter(tokenList,isClicked,isOwnCoinClicked);
                    }else {
                        holder.arrowLayout.setVisibility(View.VISIBLE);
                        isClicked = false;
                        tokenAdapter = holder.setTokenAdapter(tokenList,isClicked,isOwnCoinClicked);
                    }
                }else{
                    holder.createWalletLayout.setVisibility(View.GONE);
                    holder.midLayout.setVisibility(View.VISIBLE);
                    isClicked = true;
                    tokenAdapter = holder.setTokenAdapter(tokenList,isClicked,isOwnCoinClicked);
                }
            }

            // Rows for KRW, KDP and KDMP were comma-formatted above, so their quantity passes
            // through addComma a second time here.
            holder.qty.setText(ConverterService.addComma(qty));
            holder.krw.setText(ConverterService.addKrw(ConverterService.addComma(krw)));
            holder.symbol.setText(symbol);
            holder.symbolName.setText(lists.get(position).getSymbolName());
            holder.pdngQty.setText(ConverterService.addBracket(lists.get(position).getPdngQty()));

            ConverterService.setSymbolImgSrc(context,new WeakReference<>(holder.symbolImg),symbol);

            holder.walletLayout.setOnClickListener((view)->{
                Map<String,Object> walletItem = new HashMap<>();
                walletItem.put("symbol",symbol);
                walletItem.put("type","symbol");
                walletItem.put("lastPrice",lastPrice);
                walletItem.put("privYn",privYn);
                onItemClickListener.onItemClicked(walletItem);
            });

            // A one-element array holds a per-row state that the lambda can change. Each tap
            // passes the current state to setTokenAdapter and then flips it, so taps alternate
            // between the two states.
            final boolean[] rowClicked = {isClicked};
            holder.arrowLayout.setOnClickListener((view)->{
                tokenAdapter = holder.setTokenAdapter(tokenList,rowClicked[0],isOwnCoinClicked);
                if(rowClicked[0]){
                    rowClicked[0] = false;

                }else{
                    rowClicked[0] = true;
                }
            });

            // Unlike the row tap, this map carries clickType "3" and no lastPrice, which lets the
            // listener tell a create-wallet request apart.
            holder.createWalletTxt.setOnClickListener((view)->{
                Map<String,Object> walletItem = new HashMap<>();
                walletItem.put("symbol",symbol);
                walletItem.put("type","symbol");
                walletItem.put("privYn",privYn);
                walletItem.put("clickType","3");
                onItemClickListener.onItemClicked(walletItem);
            });
        }catch(NumberFormatException e){
            LogService.e("walletAdapter  Numberformat \uc5d0\ub7ec :" +e.getMessage());
        }catch (NullPointerException e){
            LogService.e("walletAdapter  NullPoint \uc5d0\ub7ec :"+e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public void addItems(List<WalletItem> lists) {
        if(lists != null){
            allItemList = lists;

            // Observable.from with no scheduler runs both passes synchronously, so rows and tokens
            // are both set when addItems returns. Items not of type "2" become rows and are copied
            // into listsDataList. Type "2" items become tokens and are copied into
            // tokenListDataList.
            Observable.from(lists)
                    .filter((item)->{
                        return !("2".equals(item.getCoinType()));
                    })
                    .toList().subscribe((list)->{
                        this.lists = list;
                        listsDataList.clear();
                        listsDataList.addAll(this.lists);
                        this.notifyDataSetChanged();
                    });

            Observable.from(lists)
                    .filter((item)->{
                        return "2".equals(item.getCoinType());
                    })
                    .toList().subscribe((list)->{
                        tokenListDataList.clear();
                        tokenListDataList.addAll(list);
                        tokenList = list;
                    });
        }
    }

    @Override
    public void clearItems() {
      // Only the rows are cleared. The token lists and the backup copies stay.
      this.lists.clear();
    }

    @Override
    public void updateItem(WalletItem updateItem) {
    }

    @Override
    public WalletItem getItem(int position) {
        return lists.get(position);
    }

    @Override
    public int getListCount() {
        return this.lists.size();
    }

    @Override
    public void refreshWalletItem(TradeMarketItem itemMarket) {

        if(this.lists != null && itemMarket != null){

            String marketSymbol = itemMarket.getSymbol();
            // Commas are stripped before the price is stored, so the bind step can parse it.
            String price = ConverterService.deleteComma(itemMarket.getLastPrice());
            
            for(int i = 0; i < this.lists.size(); i++){

                String walletSymbol = this.lists.get(i).getSymbol();

                // Only the first row with a matching symbol is updated, and the loop then stops.
                if(marketSymbol.equals(walletSymbol)){
                WalletItem item = this.lists.get(i);
                item.setLastPrice(price);
                this.lists.set(i,item);
                this.notifyDataSetChanged();
                break;
                }
            }

        }
    }

    @Override
    public String getTotalKrw() {
        // Sums the per-row rounded values. Rows 100 × 2.5 = 250 and 3.3 × 3 = 9.9, which rounds to
        // 10, give 260.0, and addComma formats "260.0". One unparseable row makes the whole result
        // "0".
        double total = 0;
        try{
            if(this.lists != null){
                for(WalletItem item : this.lists){
                    String lastPrice = ConverterService.deleteComma(item.getLastPrice());
                    String qty = item.getQty();
                    total += (Double.parseDouble(String.valueOf(Math.round((Double.parseDouble(lastPrice) * Double.parseDouble(qty))))));
                }
            }
            LogService.d("\ucd1d \uae08\uc561 : " + total);
            return ConverterService.addComma(String.valueOf(total));
        }catch(NumberFormatException e){
            LogService.e(e.getMessage());
            return "0";
        }
    }

    @Override
    public String getCoinCount() {
        String coinCount = "0";

        int totalCoinCount = 0 ;
        if(this.lists != null){

            for(WalletItem item : this.lists){
                String symbol = item.getSymbol();

                // KRW, KDP and KDMP are not counted as coins. A null list gives "0".
                if(!"KRW".equals(symbol) && !"KDP".equals(symbol) && !"KDMP".equals(symbol)){
                    totalCoinCount++;
                }
            }

            coinCount = String.valueOf(totalCoinCount);
        }
        return  coinCount;
    }

    @Override
    public List<WalletItem> getList() {
        return this.lists;
    }

    @Override
    public void setOwnCoinView(boolean isOwnCoinClicked, ReceiveCallback callback) {
        try{
            if(this.lists != null){
                // Rows and tokens are cleared in place. The backups were filled with addAll, so
                // they are separate lists and stay intact.
                this.lists.clear();
                this.tokenList.clear();

                this.isOwnCoinClicked = isOwnCoinClicked;
                if(isOwnCoinClicked){
                    // only coins with a non-zero quantity are shown
                    for(WalletItem item : allItemList){
                        // An empty quantity counts as zero. A non-numeric one throws, and the
                        // exception is logged below, which stops the rebuild partway.
                        double qty = Double.parseDouble(TextUtils.isEmpty(item.getQty()) ?"0":item.getQty());
                        String coinType = item.getCoinType();
                        if(qty != 0  && !"2".equals(coinType)){
                            this.lists.add(item);
                        }

                        if(qty != 0 && "2".equals(coinType)){
                            this.tokenList.add(item);
                        }
                    }
                }else{
                    this.lists.addAll(listsDataList);
                    this.tokenList.addAll(tokenListDataList);
                }

                notifyAdapter();
                // The callback runs after the redraw is requested, and the nested token adapter is
                // cleared after that.
                callback.onReceived(true,null);

                if(tokenAdapter != null){ // tokenAdapter may not have been created yet
                    tokenAdapter.clearItems();
                }
            }
        }catch(NumberFormatException e){
            LogService.e("walletAdapter setOwnCoin  : Numberformat \uc5d0\ub7ec :" +e.getMessage());
        }catch (NullPointerException e){
            LogService.e("walletAdapter setOwnCoin  : Null \uc5d0\ub7ec : "+e.getMessage());
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    @Override
    public void notifyAdapter() {
        this.notifyDataSetChanged();
    }

    @Override
    public void filter(String text) {

    }
}
