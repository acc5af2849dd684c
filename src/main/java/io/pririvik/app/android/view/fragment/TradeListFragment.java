/*
 * Shows a paged transaction history filtered by date range, trade type and symbol. onCreateView
 * wires a RecyclerView, two spinners and a TradeListPresenter, which is given the adapters and
 * spinners, and then asks for page one. The presenter reports back through the contract methods,
 * which set the type and symbol filters, the empty-list label and the calendar dates. Each later
 * search path (search button, period buttons, scrolling for more) rebuilds the request from the
 * start and end button texts plus the stored filters, so those button texts hold the date range.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.ScrollListener;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.view.adapater.Item.TradeListItem;
import io.pririvik.app.android.view.adapater.Item.TradeListSpinnerItem;
import io.pririvik.app.android.view.adapater.TradeListAdapter;
import io.pririvik.app.android.view.adapater.TradeListSpinnerAdapter;
import io.pririvik.app.android.view.contract.TradeListContract;
import io.pririvik.app.android.view.presenter.TradeListPresenter;

import java.util.ArrayList;
import java.util.List;

public class TradeListFragment extends Fragment implements TradeListContract.View {

    /**
     * Host context, set in onAttach and cleared in onDetach; the adapters and presenter built in
     * onCreateView capture it, which works because onAttach runs before onCreateView in the
     * fragment lifecycle.
     */
    private Context mContext;
    /**
     * Returned by ButterKnife.bind; calling unbind in onDestroyView nulls the bound view fields,
     * so they must not be used after that.
     */
    private Unbinder unbinder;

    /**
     * Trade-type code sent with each request; it starts empty, like the first spinner entry's
     * code, and changes only through setTradeType.
     */
    private String tradeType = "";
    /**
     * Period key passed to DayService.calDay by dayClick; it stays null until a period button has
     * been handled.
     */
    private String day;

    /**
     * Mirrors whether daySetLayout is shown; starting at true means the first daySetClick hides
     * it.
     */
    private boolean isClicked = true;

    private TradeListPresenter presenter;
    private ScrollListener scrollListener;

    /**
     * Last dates sent; both are still empty when onCreateView makes its first request, so that
     * request carries no dates even though the buttons show today.
     */
    private String startDt = "";
    private String endDt = "";
    /**
     * Symbol code sent with each request; it changes only through setSymbolType.
     */
    private String symbol = "";
    /**
     * Page sent by every fresh search; only onLoadMore sends other page numbers.
     */
    private String firstPageNo = "1";


    /**
     * View fields filled by TradeListFragment_ViewBinding when ButterKnife.bind runs, and set back
     * to null on unbind.
     */
    RecyclerView recyclerView;
    TextView noListTxt;
    /**
     * Holds the period buttons; changeView treats every child as a Button whose index matches the
     * selectedBtn numbers used in dayClick.
     */
    ConstraintLayout daySetLayout;
    ConstraintLayout dayLayout;
    TextView searchDayTxt;
    Button startSearchBtn;
    Button endSearchBtn;
    Spinner transTpspinner;
    Spinner symbolSpinner;

    /**
     * Binds views, shows today as the initial range, sets up the list and both spinners, then
     * creates the presenter and asks for the first page; the scroll listener is attached before
     * that first request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // uid and session come from the application singleton and are handed to the presenter for
        // its requests.
        GlobalApplication global = GlobalApplication.getInstance();
        final String uid = global.getUid();
        final String session = global.getSessionId();

        final String todate = DayService.getToday();

        // Start and end buttons both show today, so the first period label covers a single day.
        searchDayTxt.setText(DayService.makePeriod(todate, todate));
        startSearchBtn.setText(todate);
        endSearchBtn.setText(todate);

        int recMargin = getResources().getDimensionPixelSize(R.dimen.trade_list_search_margin);
        int recPaddingTop = getResources().getDimensionPixelSize(R.dimen.trade_list_search_btn_margin);

        ArrayList<TradeListItem> recItem = new ArrayList<>();
        List<TradeListSpinnerItem> spinnerList = new ArrayList<>();
        List<TradeListSpinnerItem> symbolList = new ArrayList<>();


        // Each item pairs the code sent with a request and the label shown; the first entry has an
        // empty code, matching the empty tradeType sent on the first request.
        spinnerList.add(new TradeListSpinnerItem("", getResources().getString(R.string.trade_list_spinner_item1)));
        spinnerList.add(new TradeListSpinnerItem("B", getResources().getString(R.string.trade_list_spinner_item2)));
        spinnerList.add(new TradeListSpinnerItem("S", getResources().getString(R.string.trade_list_spinner_item3)));
        spinnerList.add(new TradeListSpinnerItem("I", getResources().getString(R.string.trade_list_spinner_item4)));
        spinnerList.add(new TradeListSpinnerItem("O", getResources().getString(R.string.trade_list_spinner_item5)));

        // Starts empty; the adapter is passed to the presenter below, which fills it.
        TradeListAdapter tradeListAdapter = new TradeListAdapter(recItem, mContext);
        recyclerView.addItemDecoration(new ItemDecorationService(recMargin, recPaddingTop));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(tradeListAdapter);
        TradeListSpinnerAdapter spinnerAdapter = new TradeListSpinnerAdapter(spinnerList, mContext);
        transTpspinner.setAdapter(spinnerAdapter);
        // Same shape as the type list: an entry with an empty code first, then pair codes joined
        // by an underscore and single currency codes, each with its label.
        symbolList.add(new TradeListSpinnerItem("", getResources().getString(R.string.trade_list_coin_spinner_item1)));
        symbolList.add(new TradeListSpinnerItem("ETH_BTC", "ETH/BTC"));
        symbolList.add(new TradeListSpinnerItem("BCH_BTC", "BCH/BTC"));
        symbolList.add(new TradeListSpinnerItem("LTC_BTC", "LTC/BTC"));
        symbolList.add(new TradeListSpinnerItem("ETC_BTC", "ETC/BTC"));
        symbolList.add(new TradeListSpinnerItem("BCH_ETH", "BCH/ETH"));
        symbolList.add(new TradeListSpinnerItem("LTC_ETH", "LTC/ETH"));
        symbolList.add(new TradeListSpinnerItem("ETC_ETH", "ETC/ETH"));
        symbolList.add(new TradeListSpinnerItem("BTC", "BTC"));
        symbolList.add(new TradeListSpinnerItem("ETH", "ETH"));
        symbolList.add(new TradeListSpinnerItem("BCH", "BCH"));
        symbolList.add(new TradeListSpinnerItem("LTC", "LTC"));
        symbolList.add(new TradeListSpinnerItem("ETC", "ETC"));
        symbolList.add(new TradeListSpinnerItem("KDP", "KDP"));
        symbolList.add(new TradeListSpinnerItem("KRW", "KRW"));

        TradeListSpinnerAdapter symbolListAdapter = new TradeListSpinnerAdapter(symbolList, mContext);
        symbolSpinner.setAdapter(symbolListAdapter);


        // The presenter receives both spinners and their adapters so it can handle selections and
        // push the chosen codes back through setTradeType and setSymbolType.
        presenter = new TradeListPresenter(uid, session, mContext
                , transTpspinner, symbolSpinner
                , tradeListAdapter, spinnerAdapter, symbolListAdapter, DataRepository.getInstance());
        presenter.attachView(this);
        // ScrollListener supplies the page number; the date range is read again from the button
        // texts on every call, so a range changed since the last search is picked up, while
        // tradeType and symbol keep their last values.
        scrollListener = new ScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                // Empty button text stays empty; otherwise the shown date goes through
                // ConverterService.delDot before it is sent.
                startDt = TextUtils.isEmpty(startSearchBtn.getText().toString()) ? "" : ConverterService.delDot(startSearchBtn.getText().toString());
                endDt = TextUtils.isEmpty(endSearchBtn.getText().toString()) ? "" : ConverterService.delDot(endSearchBtn.getText().toString());
                presenter.getTransactionList(startDt, endDt, tradeType, symbol, String.valueOf(current_page));
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        // First load: page one with empty type and symbol, whatever the spinners show.
        presenter.getTransactionList(startDt, endDt, "", "", firstPageNo);

        return view;
    }

    /**
     * Releases the bindings made in onCreateView; the view fields stay null until the next
     * onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * mContext is null from here on, so showToast needs an attached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }


    @Override
    public void showToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only ever shows the label; searchBtnClick and dayClick hide it before each new request.
     */
    @Override
    public void setNoList() {
        noListTxt.setVisibility(View.VISIBLE);
    }

    /**
     * The stored value is used by the next search, period or scroll request; nothing is fetched
     * here.
     */
    @Override
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    @Override
    public void setSymbolType(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Search button: reads both dates from the buttons, hides the empty label, requests page one
     * with the current filters and then relabels the period.
     */
    public void searchBtnClick() {
        // 조회 클릭시
        startDt = TextUtils.isEmpty(startSearchBtn.getText().toString()) ? "" : ConverterService.delDot(startSearchBtn.getText().toString());
        endDt = TextUtils.isEmpty(endSearchBtn.getText().toString()) ? "" : ConverterService.delDot(endSearchBtn.getText().toString());
        noListTxt.setVisibility(View.GONE);
        presenter.getTransactionList(startDt, endDt, tradeType, symbol, firstPageNo);

        // Label is built from the converted strings, not from the button text as in onCreateView.
        searchDayTxt.setText(DayService.makePeriod(startDt, endDt));
    }

    /**
     * Either date button opens a calendar through the presenter; setCalendarDate takes the same
     * "start" and "end" types. Tapping the start button passes (start text, end text, end text,
     * "start"); tapping the end button passes today as the date with "end".
     */
    public void searchDateClick(View view) {
        String date = "";
        String searchType = "";
        switch (view.getId()) {
            case R.id.search_btn1:
                date = endSearchBtn.getText().toString();
                searchType = "start";
                break;
            case R.id.search_btn2:
                date = DayService.getToday();
                searchType = "end";
                break;
            // Any other view leaves date and searchType empty, and makeCalendar still runs.
            default:
                break;
        }
        String end = endSearchBtn.getText().toString();
        String start = startSearchBtn.getText().toString();
        presenter.makeCalendar(start, date, end, searchType);
        // A hand-picked date no longer matches a preset period, so every period button goes back
        // to unselected.
        changeView(-1);
    }

    /**
     * Period preset: the end date stays fixed, the start is recomputed from it, the matching
     * button is highlighted and page one is fetched. For example, the week button sets day to
     * "week" and selectedBtn to 1, so child 1 of dayLayout is highlighted.
     */
    public void dayClick(View view) {
        // 조회기간 설정버튼 클릭시
        int selectedBtn = 0;
        // The end button is the anchor; presets move only the start date.
        String date = endSearchBtn.getText().toString();
        switch (view.getId()) {
            case R.id.trade_list_today_btn:
                day = "day";
                selectedBtn = 0;
                break;
            case R.id.trade_list_week_btn:
                day = "week";
                selectedBtn = 1;
                break;
            case R.id.trade_list_mon_btn:
                day = "mon";
                selectedBtn = 2;
                break;
            case R.id.trade_list_three_mon_btn:
                day = "three";
                selectedBtn = 3;
                break;
            case R.id.trade_list_six_mon_btn:
                day = "six";
                selectedBtn = 4;
                break;
            case R.id.trade_list_year_btn:
                day = "year";
                selectedBtn = 5;
                break;
            // Unknown view: selectedBtn stays 0 and day keeps its previous value, so the first
            // button is highlighted.
            default:
                break;
        }
        // calDay receives the end button's shown text, and its result is shown as it is returned.
        startSearchBtn.setText(DayService.calDay(date, day));

        changeView(selectedBtn);

        // Read back after the start button was updated, with the same conversion as
        // searchBtnClick.
        String s = TextUtils.isEmpty(startSearchBtn.getText().toString()) ? "" : ConverterService.delDot(startSearchBtn.getText().toString());
        String e = TextUtils.isEmpty(endSearchBtn.getText().toString()) ? "" : ConverterService.delDot(endSearchBtn.getText().toString());
        searchDayTxt.setText(DayService.makePeriod(s, e));
        noListTxt.setVisibility(View.GONE);
        presenter.getTransactionList(s, e, tradeType, symbol, firstPageNo);
    }

    /**
     * Index-based highlight: -1 resets every button, any other value highlights the child at that
     * index. For example, 3 turns child 3 white on base_color and the rest black on
     * trade_list_btn_color, and a value matching no index leaves all unselected.
     */
    @Override
    public void changeView(int selectedBtn) {
        if (selectedBtn == -1) {
            // Every child of dayLayout is cast to Button; a child of another type throws
            // ClassCastException.
            for (int i = 0; i < dayLayout.getChildCount(); i++) {
                Button btn = (Button) dayLayout.getChildAt(i);
                btn.setTextColor(getResources().getColor(R.color.base_black_color));
                btn.setBackgroundResource(R.color.trade_list_btn_color);
            }
        } else {
            for (int i = 0; i < dayLayout.getChildCount(); i++) {
                Button btn = (Button) dayLayout.getChildAt(i);
                if (selectedBtn == i) {
                    btn.setTextColor(getResources().getColor(R.color.base_white_color));
                    btn.setBackgroundResource(R.color.base_color);
                } else {
                    btn.setTextColor(getResources().getColor(R.color.base_black_color));
                    btn.setBackgroundResource(R.color.trade_list_btn_color);
                }
            }
        }
    }

    /**
     * Any type other than "start" or "end" is ignored.
     */
    @Override
    public void setCalendarDate(String type, String date) {
        if ("start".equals(type)) {
            startSearchBtn.setText(date);
        } else if ("end".equals(type)) {
            endSearchBtn.setText(date);
        }
    }

    /**
     * Toggles the period-setting area, keeping isClicked equal to the visibility set here.
     */
    public void daySetClick() {
        if (isClicked) {
            daySetLayout.setVisibility(View.GONE);
            isClicked = false;
        } else {
            daySetLayout.setVisibility(View.VISIBLE);
            isClicked = true;
        }
    }

}
