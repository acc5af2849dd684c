/*
 * Lists pending orders for one symbol and lets the user cancel all of them or a selected set.
 * onCreateView builds the list and a TradePendingPresenter, which is given the adapter and reports
 * emptiness through setNoListTxt. A select-all toggle keeps its state in isClicked and passes it
 * to the presenter; an empty list resets that toggle to off. onDestroyView releases the view
 * bindings and detaches the presenter.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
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

public class TradePendingFragment extends Fragment implements TradePendingContract.View {
    /**
     * Host context, set in onAttach and cleared in onDetach; the adapter and presenter built in
     * onCreateView capture it.
     */
    private Context mContext;
    private TradePendingPresenter presenter;
    private Unbinder unbinder;
    /**
     * Select-all state, false until the first allSelectClick; setNoListTxt forces it back to false
     * when the list is empty.
     */
    private boolean isClicked;
    /**
     * Symbol used for loading and for selective cancel; it can be empty.
     */
    private String symbol;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared on unbind.
     */
    Button allCancelBtn;
    RecyclerView recyclerView;
    TextView noListTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending2, container, false);

        unbinder = ButterKnife.bind(this, view);

        GlobalApplication global = GlobalApplication.getInstance();
        final String uid = global.getUid();
        final String session = global.getSessionId();
        // An empty or missing "pending" argument selects the global symbol; any non-empty value
        // gives an empty symbol. getArguments() must return a bundle here, otherwise this line
        // throws.
        symbol = TextUtils.isEmpty(getArguments().getString("pending")) ? global.getSymbol() : "";

        int itemMargin = getResources().getDimensionPixelSize(R.dimen.item_pending_margin);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.item_pending_top_margin);

        LogService.d("pending fragment symbol : " + symbol);
        ArrayList<TradePendingItem> recList = new ArrayList<>();
        TradePendingAdapter pendingAdapter = new TradePendingAdapter(mContext, recList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationService(itemMargin, bottomMargin));
        recyclerView.setAdapter(pendingAdapter);

        // The presenter fills pendingAdapter; the first load runs right after attachView so its
        // results can reach this view.
        presenter = new TradePendingPresenter(mContext, uid, session, pendingAdapter, DataRepository.getInstance());
        presenter.attachView(this);
        presenter.getMatchingReadyList(symbol);


        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * View fields are nulled before the presenter is detached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView();
    }

    /**
     * Cancel all takes no symbol, unlike the selective cancel below; both do nothing until
     * onCreateView has created the presenter.
     */
    public void onClickAllCanCel() {
        if (presenter != null) {
            presenter.cancelAllList();
        }
    }

    public void onClickSelectCancel() {
        if (presenter != null) {
            presenter.cancelSelectPendingList(symbol);
        }
    }

    /**
     * Uses getContext() at call time rather than mContext.
     */
    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the checkbox image and isClicked, then passes the new state to allCheckList; nothing
     * happens before the presenter exists.
     */
    public void allSelectClick() {
        if (presenter != null) {
            if (isClicked) {
                allCancelBtn.setBackgroundResource(R.drawable.checkbox_off);
                isClicked = false;
            } else {
                allCancelBtn.setBackgroundResource(R.drawable.checkbox_on);
                isClicked = true;
            }
            presenter.allCheckList(isClicked);
        }
    }

    /**
     * An empty list also resets select-all to off, so the next allSelectClick turns it on; a
     * non-empty list leaves the toggle as it was.
     */
    @Override
    public void setNoListTxt(boolean isEmpty) {
        if (isEmpty) {
            noListTxt.setVisibility(View.VISIBLE);
            isClicked = false;
            allCancelBtn.setBackgroundResource(R.drawable.checkbox_off);
        } else {
            noListTxt.setVisibility(View.GONE);
        }
    }
}
