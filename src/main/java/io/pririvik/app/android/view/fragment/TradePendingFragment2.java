/*
 * Shows a user's pending trade orders in a list and lets them select some or all of them for
 * cancellation. onCreateView binds the views, picks a symbol filter from the arguments, builds the
 * adapter and hands it to TradePendingPresenter. The presenter then loads the data and calls back
 * through showToast and setNoListTxt. The symbol and the select-all flag are shared between the
 * click handlers and those callbacks.
 */
package io.pririvik.app.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.view.adapater.Item.TradePendingItem;
import io.pririvik.app.android.view.adapater.TradePendingAdapter;
import io.pririvik.app.android.view.contract.TradePendingContract;
import io.pririvik.app.android.view.presenter.TradePendingPresenter;

import java.util.ArrayList;

public class TradePendingFragment2 extends Fragment implements TradePendingContract.View {

    /**
     * Package-private so the generated binding can assign it. It and the other two view fields are
     * null before bind and after unbind.
     */
    RecyclerView recyclerView;

    TextView noListTxt;

    Button allCancelBtn;

    private Unbinder unbinder;
    private TradePendingPresenter presenter;

    private String symbol;
    /**
     * Select-all state, mirrored in allCancelBtn's checkbox drawable; starts false.
     */
    private boolean isClicked;

    public TradePendingFragment2() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pending2, container, false);

        // Must run before recyclerView is touched below, since the binding is what fills it. It
        // also wires the click listeners.
        unbinder = ButterKnife.bind(this, rootView);

        GlobalApplication globalApplication = GlobalApplication.getInstance();

        String uid = globalApplication.getUid();
        String sessionKey = globalApplication.getSessionId();

        // Without a "pending" argument the list is limited to the current symbol
        String s = getArguments().getString("pending");
        if (TextUtils.isEmpty(s)) {
            symbol = globalApplication.getSymbol();
        }
        else {
            // This empty symbol is later reused unchanged by onClickSelectCancel.
            symbol = "";
        }

        LogService.d("pending fragment symbol : " + symbol);

        ArrayList<TradePendingItem> itemList = new ArrayList<>();

        int pendingItemMargin = getResources().getDimensionPixelSize(R.dimen.item_pending_margin);
        int pendingItemTopMargin = getResources().getDimensionPixelSize(R.dimen.item_pending_top_margin);

        TradePendingAdapter tradePendingAdapter = new TradePendingAdapter(getContext(), itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecorationService(pendingItemMargin, pendingItemTopMargin));
        recyclerView.setAdapter(tradePendingAdapter);

        // The presenter gets this same adapter instance, so list changes go through it rather than
        // through this fragment.
        presenter = new TradePendingPresenter(getContext(), uid, sessionKey, tradePendingAdapter, DataRepository.getInstance());
        // Attached before the first request so that its callbacks have a view to reach.
        presenter.attachView(this);
        presenter.getMatchingReadyList(symbol);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView();
        isClicked = false;
    }


    public void allSelectClick() {

        // Listeners are wired during bind, before presenter is assigned, hence the guard.
        if (presenter != null) {

            // Flips the state: for example, false becomes true, which shows checkbox_on and passes
            // true to allCheckList.
            if (isClicked) {
                allCancelBtn.setBackgroundResource(R.drawable.checkbox_off);
                isClicked = false;
            }
            else {
                allCancelBtn.setBackgroundResource(R.drawable.checkbox_on);
                isClicked = true;
            }

            presenter.allCheckList(isClicked);

        }

    }

    public void onClickSelectCancel() {

        if (presenter != null)
            presenter.cancelSelectPendingList(symbol);

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setNoListTxt(boolean badge) {

        // On true, the select-all flag and its drawable are reset, so the next select-all tap
        // turns selection on.
        if (badge) {

            noListTxt.setVisibility(View.VISIBLE);
            isClicked = false;
            allCancelBtn.setBackgroundResource(R.drawable.checkbox_off);
        }
        else {
            noListTxt.setVisibility(View.GONE);
        }

    }
}
