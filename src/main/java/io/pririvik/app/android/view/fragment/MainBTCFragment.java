/*
 * Shows the BTC market list in a RecyclerView and keeps it current. onCreateView connects the
 * host's search field to the adapter's filter, then builds a TradeMarketAdapter and a
 * MainFragmentPresenter and requests the BTC coin list. Live updates from the shared TmsService
 * reach btcHandler, which passes matching items to the presenter. The handler is registered on
 * each start and whenever setHandlder is called.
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

public class MainBTCFragment extends Fragment implements MainFragmentContract.View {
    private Context mContext;
    private TmsService tmsService;
    private static final String market = "BTC";
    private Unbinder unbinder;
    private TradeMarketAdapter adapter;
    private EditText searchTxt;
    private TextWatcher searchWatcher;
    private MainFragmentPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Only messages whose what equals the BTC id are handled, and their obj must be a
     * TradeMarketItem.
     */
    private Handler btcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == TmsId.BTC.getId()) {
                LogService.d("BTC 테스트 ");
                if (msg.what == TmsId.BTC.getId()){
                    TradeMarketItem item =  (TradeMarketItem) msg.obj;
                    LogService.d(item.toString());

                    // Skips the refresh if onCreateView has not yet created the presenter.
                    if(MainBTCFragment.this.presenter != null){
                        MainBTCFragment.this.presenter.refreshItem(item);
                    }
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the context is released here; searchTxt keeps its reference.
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_btc, container, false);
        unbinder = ButterKnife.bind(this, view);

        // If the host does not implement TextListener, the exception is printed and searchTxt
        // keeps its previous value.
        try {
            searchTxt = ((TextListener) mContext).getEditText();
        }catch (ClassCastException e){
            e.printStackTrace();
        }

        GlobalApplication instance = GlobalApplication.getInstance();

        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering is skipped while no adapter exists.
                if(adapter == null) return;
                adapter.filter(s.toString());
            }
        };
        searchTxt.addTextChangedListener(searchWatcher);

        String uid = instance.getUid();
        String sessionId = instance.getSessionId();
        // The service is cached here so that onStart can register the handler.
        tmsService = instance.getTmsService();

        int margin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_margin);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.item_trade_market_layout_top_margin);

        ArrayList<TradeMarketItem> items = new ArrayList<>();
        // Starts with an empty list that is handed to the presenter as its adapter model.
        adapter = new TradeMarketAdapter(items, mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemDecorationService(margin, topMargin));
        recyclerView.setAdapter(adapter);
        // Presenter setup order: view, adapter model and repository, then the coin list request
        // for BTC with the search field and the current locale.
        presenter = new MainFragmentPresenter(uid, sessionId);
        presenter.attachView(this);
        presenter.setAdapterModel(adapter);
        presenter.setRepository(DataRepository.getInstance());
        presenter.getCoinInfoList(market, searchTxt, LocaleService.getCurrentLocale(mContext));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host's search field outlives this view, so the watcher is removed here to stop it
        // filtering through this fragment's adapter; the view bindings are released after.
        if (searchTxt != null && searchWatcher != null) {
            searchTxt.removeTextChangedListener(searchWatcher);
        }
        unbinder.unbind();
    }

    @Override
    public void changeView(MarketType type) {}

    @Override
    public void showToast(String msg) {
        Toast.makeText(tmsService, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setFilter(TradeMarketAdapterContract.Model<TradeMarketItem> model) {
        // The model must be a TradeMarketAdapter, or the cast throws; the search watcher then
        // filters through it.
        adapter = (TradeMarketAdapter) model;
    }

    @Override
    public void setHandlder() {
        // Looks the service up again and registers the handler only if one exists.
        tmsService = GlobalApplication.getInstance().getTmsService();
        if(tmsService != null){
            tmsService.setHandler(btcHandler);
        }
    }

    @Override
    public void onStart() {
        // Each start registers the handler again and redraws the list.
        tmsService.setHandler(btcHandler);
        adapter.notifyDataSetChanged();
        super.onStart();
    }
}
