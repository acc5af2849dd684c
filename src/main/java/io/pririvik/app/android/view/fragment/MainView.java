/*
 * Shows the BTC market as a vertical list of trade-market items that the host activity's search
 * field filters, and keeps it current through the app-wide TmsService. onCreateView gets the
 * EditText from the host through TextListener and builds an empty TradeMarketAdapter. A
 * MainFragmentPresenter then loads the BTC coin list for the current locale. Unlike the other
 * market tabs, this class keeps no handler field: onStart and setUserVisibleHint each install a
 * new anonymous Handler, tell the service the BTC message id, and request the coin list again. The
 * context is read through getContext() rather than saved in onAttach.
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
import android.widget.Toast;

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

public class MainView extends Fragment implements MainFragmentContract.View {
    private MainFragmentPresenter presenter;
    private TradeMarketAdapter adapter;
    /**
     * Market code sent with every coin-list request made by this fragment.
     */
    private final static String market = "BTC";
    private EditText searchTxt;
    private TextListener mTextListener;
    private Unbinder unbinder;
    /**
     * Kept so onDestroyView can remove the watcher from the host's EditText.
     */
    private TextWatcher searchWatcher;

    @BindView(R.id.rv_trade_market_list)
    RecyclerView recyclerView;

    /**
     * Fetched once in onCreateView; onStart and setUserVisibleHint register handlers with it only
     * when it is not null.
     */
    private TmsService tmsService;

    public MainView() {
    }

    @Override
    public void onAttach(Context context) {
        // Only defers to the superclass; this class reads the host through getContext() instead of
        // storing it.
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_btc, container, false);
        unbinder = ButterKnife.bind(this, view);

        // If the host does not implement TextListener, only a stack trace is printed and searchTxt
        // keeps whatever value it held.
        try{
            mTextListener = (TextListener) getContext();
            searchTxt = mTextListener.getEditText();
        } catch(ClassCastException e) {
            e.printStackTrace();
        }

        GlobalApplication mAppManager = GlobalApplication.getInstance();


        // The watcher is stored in the field as it is registered; it filters the adapter with the
        // whole current text after each edit, and does nothing until the adapter is assigned
        // below.
        searchTxt.addTextChangedListener(searchWatcher = new TextWatcher() {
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
        });

        String uid = mAppManager.getUid();
        String session_id = mAppManager.getSessionId();
        tmsService = mAppManager.getTmsService();
        // Row spacing in pixels, passed to ItemDecorationService.
        int itemMargin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_margin);
        int layoutTopMargin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_layout_top_margin);

        // The list starts empty; the presenter receives this adapter as its model and loads the
        // BTC list into it.
        ArrayList<TradeMarketItem> items = new ArrayList<>();
        this.adapter = new TradeMarketAdapter(items, getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.addItemDecoration(new ItemDecorationService(itemMargin, layoutTopMargin));
        this.recyclerView.setAdapter(adapter);

        // View, adapter model and repository are set before the first getCoinInfoList call.
        presenter = new MainFragmentPresenter(uid, session_id);
        presenter.attachView(this);
        presenter.setAdapterModel(adapter);
        presenter.setRepository(DataRepository.getInstance());
        presenter.getCoinInfoList(market, searchTxt, LocaleService.getCurrentLocale(getContext()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the service is missing, neither the reload nor the handler registration happens.
        // Otherwise each start requests the coin list again and replaces the service's handler
        // with a new one.
        if (tmsService != null) {

            presenter.getCoinInfoList(market, searchTxt, LocaleService.getCurrentLocale(getContext()));
            // Both checks compare what with TmsId.BTC's id, so only BTC messages reach the
            // presenter, and then only when obj is non-null and a presenter exists.
            tmsService.setHandler(new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == TmsId.BTC.getId()) {
                        LogService.d("BTC 테스트 ");

                        if (msg.what == TmsId.BTC.getId()) {

                            TradeMarketItem tradeMarketItem = (TradeMarketItem) msg.obj;
                            LogService.d(tradeMarketItem.toString());

                            if(tradeMarketItem != null && presenter != null) {
                                presenter.refreshItem(tradeMarketItem);
                            }
                        }
                    }
                }
            });
            // Pairs the new handler with the BTC id, the same value the handler filters on.
            tmsService.setMsgWhat(TmsId.BTC.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the watcher and the ButterKnife bindings are released; presenter and tmsService
        // keep their values.
        if (searchTxt != null && searchWatcher != null) searchTxt.removeTextChangedListener(searchWatcher);
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The work runs before super.setUserVisibleHint, the reverse of the other tabs. Each
        // visible hint installs a new BTC handler and sets the message id, provided onCreateView
        // has already fetched the service.
        if(isVisibleToUser) {
            if(tmsService != null) {
                tmsService.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == TmsId.BTC.getId()) {
                            LogService.d("BTC 테스트 ");

                            if (msg.what == TmsId.BTC.getId()) {

                                TradeMarketItem tradeMarketItem = (TradeMarketItem) msg.obj;
                                LogService.d(tradeMarketItem.toString());

                                if(tradeMarketItem != null && presenter != null) {
                                    presenter.refreshItem(tradeMarketItem);
                                }
                            }
                        }
                    }
                });
                tmsService.setMsgWhat(TmsId.BTC.getId());
            }

            // The reload is skipped for hints that arrive before onCreateView has created the
            // presenter.
            if(presenter != null) {
                presenter.getCoinInfoList(market, searchTxt, LocaleService.getCurrentLocale(getContext()));
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }



    /**
     * The only presenter callback here that does anything: it shows the message as a short toast
     * with the current context.
     */
    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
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
     * Does nothing here; handler registration happens only in onStart and setUserVisibleHint.
     */
    @Override
    public void setHandlder() {

    }

}
