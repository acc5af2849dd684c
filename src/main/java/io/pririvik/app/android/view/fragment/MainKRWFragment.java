/*
 * Shows the KRW market as a vertical list of trade-market items that the host activity's search
 * field filters as the user types. onCreateView gets the EditText from the host through
 * TextListener and builds an empty TradeMarketAdapter. A MainFragmentPresenter then loads the KRW
 * coin list for the current locale. Live updates come from the app-wide TmsService, which is
 * pointed at krwHandler in onStart, when the tab becomes visible, and when the presenter calls
 * setHandlder. onDestroyView drops the presenter and watcher, and onDetach drops the host
 * references, so both are rebuilt the next time the view is created.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.MarketType;
import io.pririvik.app.android.enums.TmsId;
import io.pririvik.app.android.listener.TextListener;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.service.LocaleService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.view.adapater.Item.TradeMarketItem;
import io.pririvik.app.android.view.adapater.TradeMarketAdapter;
import io.pririvik.app.android.view.adapater.contract.TradeMarketAdapterContract;
import io.pririvik.app.android.view.contract.MainFragmentContract;
import io.pririvik.app.android.view.presenter.MainFragmentPresenter;

import java.util.ArrayList;

public class MainKRWFragment extends Fragment implements MainFragmentContract.View {
    private TradeMarketAdapter adapter;
    private MainFragmentPresenter presenter;
    /**
     * Market code sent with the coin-list request; the ETH and BTC screens use the same call with
     * their own codes.
     */
    private final static String market = "KRW";
    private EditText searchTxt;
    private TextListener mTextListener;
    private TextWatcher searchWatcher;
    private Unbinder unbinder;
    /**
     * Set in onAttach and cleared in onDetach; onCreateView casts it to TextListener and also uses
     * it to build the adapter and layout manager.
     */
    private Context mContext;

    @BindView(R.id.rv_trade_market_list)
    RecyclerView recyclerView;
    private TmsService tmsService;

    public MainKRWFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_krw, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The host is cast only when no listener is held, so a view recreated without a detach
        // reuses the stored EditText. onDetach clears the listener, which forces a fresh cast
        // after reattaching. The cast is not caught here, so the host must implement TextListener.
        if (mTextListener == null) {
            mTextListener = (TextListener) mContext;
            searchTxt = mTextListener.getEditText();
        }

        GlobalApplication mAppManager = GlobalApplication.getInstance();


        // The adapter is assigned only after this watcher is registered, hence the null check;
        // every completed edit filters with the whole current text.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (adapter == null) {
                    return;
                }

                adapter.filter(editable.toString());
            }
        };
        // The watcher sits on the host's EditText, which onDestroyView detaches it from.
        searchTxt.addTextChangedListener(searchWatcher);

        // Row spacing in pixels for ItemDecorationService.
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_margin);
        int layoutTopMargin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_layout_top_margin);
        String uid = mAppManager.getUid();
        String session_id = mAppManager.getSessionId();
        tmsService = mAppManager.getTmsService();

        // The list starts empty; content arrives through the presenter, which gets this adapter as
        // its model.
        ArrayList<TradeMarketItem> items = new ArrayList<>();
        this.adapter = new TradeMarketAdapter(items, mContext);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.addItemDecoration(new ItemDecorationService(itemMargin, layoutTopMargin));
        this.recyclerView.setAdapter(adapter);

        // View, adapter model and repository are set before getCoinInfoList is called with the
        // market code, the search field and the locale.
        presenter = new MainFragmentPresenter(uid, session_id);
        presenter.attachView(this);
        presenter.setAdapterModel(adapter);
        presenter.setRepository(DataRepository.getInstance());
        presenter.getCoinInfoList(market, searchTxt, LocaleService.getCurrentLocale(mContext));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher and presenter are nulled after removal. krwHandler checks the presenter, so
        // updates that arrive after the view is gone are ignored.
        if (searchTxt != null && searchWatcher != null) {
            searchTxt.removeTextChangedListener(searchWatcher);
        }
        searchWatcher = null;
        presenter = null;
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the listener makes the next onCreateView cast the new host again instead of
        // reusing the old EditText.
        mTextListener = null;
        searchTxt = null;
        mContext = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the tab becomes visible it takes over the TmsService handler; the null check skips
        // hints that arrive before onCreateView has fetched the service.
        if (isVisibleToUser) {
            if (tmsService != null && krwHandler != null) {
                tmsService.setHandler(krwHandler);
            }
        }
    }

    /**
     * Uses the Looper of the thread that built the fragment. It acts only on messages whose what
     * equals TmsId.KRW's id, with obj treated as a TradeMarketItem.
     */
    private Handler krwHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TmsId.KRW.getId()) {
                LogService.d("KRW 테스트");

                TradeMarketItem tradeMarketItem = (TradeMarketItem) msg.obj;
                LogService.d(tradeMarketItem.toString());

                if (presenter != null) {
                    presenter.refreshItem(tradeMarketItem);
                }
            }
        }
    };

    /**
     * Both presenter callbacks are no-ops here.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void changeView(MarketType tabId) {

    }

    /**
     * Only the field changes; the RecyclerView keeps the adapter set in onCreateView.
     */
    @Override
    public void setFilter(TradeMarketAdapterContract.Model<TradeMarketItem> model) {
        this.adapter = (TradeMarketAdapter) model;
    }

    /**
     * Lets the presenter re-register krwHandler, fetching the service from GlobalApplication
     * again.
     */
    @Override
    public void setHandlder() {
        GlobalApplication mAppManager = GlobalApplication.getInstance();
        tmsService = mAppManager.getTmsService();

        if (tmsService != null) {
            tmsService.setHandler(krwHandler);
        }
    }

    /**
     * Runs after onCreateView has set tmsService and adapter; each start re-registers the handler
     * and redraws the list.
     */
    @Override
    public void onStart() {
        tmsService.setHandler(krwHandler);
        adapter.notifyDataSetChanged();
        super.onStart();
    }
}
