/*
 * Loads a user's pending orders into an adapter model and cancels them through the repository,
 * sending one cancel request per order. The constructor registers the presenter as the model's
 * click listener, so a row click reaches onItemClicked and then removeItem, which cancels the
 * current selection without asking. A selection comes from getOrderItemList as a map of parallel
 * lists keyed "orderNo", "remainQty" and "symbolList"; index i of each list describes one order.
 * Rows leave the model as soon as the requests are sent. Each cancel the server rejects is put
 * back by restoreItem, using a snapshot taken before removal.
 */
package io.pririvik.app.android.view.presenter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.contract.TradePendingAdapterContract;
import io.pririvik.app.android.view.contract.TradePendingContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TradePendingPresenter implements TradePendingContract.Presenter, OnItemClickListener {

    private String uid;
    private String sessionId;
    private DataRepository repository;
    private TradePendingContract.View view;
    private TradePendingAdapterContract.Model<TradePendingItem> tradePendingModel;
    private Context context;

    public TradePendingPresenter(Context context, String uid, String sessionId, TradePendingAdapterContract.Model<TradePendingItem> tradePendingModel, DataRepository repository) {
        this.context = context;
        this.uid = uid;
        this.sessionId = sessionId;
        this.tradePendingModel = tradePendingModel;
        this.repository = repository;
        // Registering here lets clicks reach onItemClicked as soon as the presenter exists, even
        // before attachView.
        tradePendingModel.setOnClickListener(this);
    }

    @Override
    public void attachView(TradePendingContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (view != null) view = null;
    }

    @Override
    public void getMatchingReadyList(String symbol) {
        repository.getMatchReadyList(uid, sessionId, symbol, (isSuccess, result) -> {
            if (isSuccess && view != null) {
                tradePendingModel.addItems(result);
                // addItems runs even for an empty result. The empty-list text is then shown when
                // zero orders come back and hidden otherwise.
                if(result.size() != 0){
                    view.setNoListTxt(false);
                }else{
                    view.setNoListTxt(true);
                }
            }
        });
    }

    @Override
    public void cancelSelectPendingList(String symbol) {
        // An index of -1 means no row is selected. The user gets a toast and no dialog or request
        // follows.
        if(tradePendingModel.getFirstClickIndex() == -1){
            Toast.makeText(context, context.getString(R.string.pending_select_toast), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, List<String>> orderList = tradePendingModel.getOrderItemList();
        if (orderList == null) return;
        if (view == null) return;

        // The three lists are read at the same index i up to orderNoList.size(), so remainQtyList
        // and symbolList need at least as many entries as orderNoList.
        List<String> orderNoList = orderList.get("orderNo");
        List<String> remainQtyList = orderList.get("remainQty");
        List<String> symbolList = orderList.get("symbolList");
        LogService.d(symbolList.toString());

        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.pending_list_cancel_select))
                .setMessage(context.getString(R.string.pending_cancel_inform))
                .setPositiveButton(context.getString(R.string.confirm), (dialog1, which) -> {
                    // The copy is taken before cancelItem removes the selected rows, so
                    // restoreItem can still find a row whose cancel fails.
                    List<TradePendingItem> shown = new ArrayList<>(tradePendingModel.getList());
                    for (int i = 0; i < orderNoList.size(); i++) {
                        // A non-empty symbol is sent for every order. An empty one makes each
                        // order use its own entry instead: with symbol "" and symbolList ["BTC",
                        // "ETH"], order 0 goes out with "BTC" and order 1 with "ETH".
                        String list_symbol = symbol;
                        if ("".equals(list_symbol)) {
                            list_symbol = symbolList.get(i);
                        }
                        LogService.d("선택 주문 삭제 symbol : " + symbol);

                        // orderNo is captured per iteration, so each callback restores only its
                        // own order.
                        String orderNo = orderNoList.get(i);
                        repository.cancelSelectPendingList(uid, sessionId, list_symbol, orderNo, remainQtyList.get(i), ((isSuccess, result) -> {
                            if (isSuccess) {
                                if (view != null) view.showToast(context.getString(R.string.common_cancel_msg));
                                LogService.d("성공 : " + result.get("resultCode"));
                            } else {
                                restoreItem(shown, orderNo);
                            }
                        }));
                    }
                    // Runs right after the requests are issued, not after their replies, so the
                    // rows disappear before the server answers.
                    tradePendingModel.cancelItem();
                })
                .setNegativeButton(context.getString(R.string.cancel), (dialog12, which) -> {
                    view.showToast(context.getString(R.string.common_retry_inform));
                })
                .show();
    }

    @Override
    public void cancelAllList() {
        // The list captured here is the one iterated when the user confirms; it is not fetched
        // again at that moment.
        List<TradePendingItem> tradePendingItemList = tradePendingModel.getList();
        if (tradePendingItemList == null) return;

        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.pending_all_cancel_title))
                .setMessage(context.getString(R.string.pending_all_cancel_inform))
                .setPositiveButton(context.getString(R.string.confirm), (dialog1, which) -> {
                    // The copy keeps every row after clearItems empties the model, so restoreItem
                    // can add failed orders back.
                    List<TradePendingItem> shown = new ArrayList<>(tradePendingItemList);
                    for (TradePendingItem item : tradePendingItemList) {
                        String symbol = item.getSymbol();
                        String orderNo = item.getOrderNo();
                        String remainQty = item.getRemainQty();
                        // Each order is cancelled with its own symbol and remaining quantity. The
                        // success toast therefore appears once per successful order.
                        repository.cancelSelectPendingList(uid, sessionId, symbol, orderNo, remainQty, ((isSuccess, result) -> {
                            if (isSuccess) {
                                if (view != null) view.showToast(context.getString(R.string.pending_all_cancel_toast));
                                LogService.d("성공 : " + result.get("resultCode"));
                            } else {
                                restoreItem(shown, orderNo);
                            }
                        }));
                    }
                    // Empties the model immediately. Failed cancels are added back one at a time
                    // by their callbacks.
                    tradePendingModel.clearItems();
                })
                .setNegativeButton(context.getString(R.string.cancel), (dialog12, which) -> {
                    view.showToast(context.getString(R.string.common_cancel_msg));
                })
                .show();
    }

    @Override
    public void removeItem(String symbol) {
        Map<String, List<String>> pendingItem = tradePendingModel.getOrderItemList();
        if (pendingItem == null) return;
        if (view == null) return;


        List<String> orderNoList = pendingItem.get("orderNo");
        List<String> remainQtyList = pendingItem.get("remainQty");
        List<String> symbolList = pendingItem.get("symbolList");

        // The snapshot is taken before cancelItem so that failed orders can be restored.
        List<TradePendingItem> shown = new ArrayList<>(tradePendingModel.getList());
        for (int i = 0; i < orderNoList.size(); i++) {
            String list_symbol = symbol;
            if ("".equals(list_symbol)) {
                list_symbol = symbolList.get(i);
            }
            LogService.d("선택 주문 삭제 symbol : " + symbol);
            String orderNo = orderNoList.get(i);
            repository.cancelSelectPendingList(uid, sessionId, list_symbol, orderNo, remainQtyList.get(i), ((isSuccess, result) -> {
                if (isSuccess) {
                    if (view != null) view.showToast(context.getString(R.string.common_cancel_msg));
                    LogService.d("성공 : " + result.get("resultCode"));
                } else {
                    restoreItem(shown, orderNo);
                }
            }));
        }

        tradePendingModel.cancelItem();
    }

    /** Shows the order orderNo of shown again, because the server did not cancel it. */
    private void restoreItem(List<TradePendingItem> shown, String orderNo) {
        // Copies the model's current rows, then appends each snapshot row with a matching order
        // number. With current [A, C], snapshot [A, B, C] and orderNo of B, addItems receives [A,
        // C, B], so the restored row ends up last rather than in its old place.
        List<TradePendingItem> items = new ArrayList<>(tradePendingModel.getList());
        for (TradePendingItem item : shown) {
            if (orderNo.equals(item.getOrderNo())) items.add(item);
        }
        tradePendingModel.addItems(items);
    }

    @Override
    public void allCheckList(boolean isChecked) {
        // Checking or unchecking every row is left entirely to the model.
        tradePendingModel.allCheckItems(isChecked);
    }

    @Override
    public void onItemClicked(Map<String, Object> result) {
        // The clicked row's symbol goes to removeItem; an empty string there makes each order use
        // its own symbol from symbolList.
        String symbol = (String) result.get("symbol");
        removeItem(symbol);
    }
}
