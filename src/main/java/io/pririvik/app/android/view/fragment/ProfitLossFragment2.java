/*
 * Shows realized profit and loss for a chosen date range: totals at the top and a list of
 * ProfitLossListItem rows loaded by a ProfitLossPresenter. The range lives in the text of the
 * start and end buttons. It can be set by a preset period button (dayClick) or by calendar pickers
 * through setCalendarDate, and the search button runs the query. Each search strips the button
 * text with ConverterService.delDot, writes the period label, calls getProfitLossList and updates
 * which preset button is highlighted through changeView. The ProfitLossContractor.View methods
 * update the screen from outside.
 */
package io.pririvik.app.android.view.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ConverterService;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.service.http.item.ProfitLossListItem;
import io.pririvik.app.android.view.adapater.ProfitLossAdapter;
import io.pririvik.app.android.view.contract.ProfitLossContractor;
import io.pririvik.app.android.view.presenter.ProfitLossPresenter;

import java.util.ArrayList;

public class ProfitLossFragment2 extends Fragment implements ProfitLossContractor.View {

    @BindView(R.id.profit_total_bid_price_txt)
    TextView totalBidPriceTxt;
    @BindView(R.id.profit_total_ask_price_txt)
    TextView totalAskPriceTxt;
    @BindView(R.id.profit_loss_fragment_search_day_txt)
    TextView searchDayTxt;
    @BindView(R.id.profit_loss_fragment_date_set_layout)
    ConstraintLayout daySetLayout;
    @BindView(R.id.profit_loss_fragment_start_search_btn)
    Button startSearchBtn;
    @BindView(R.id.profit_loss_fragment_end_search_btn)
    Button endSearchBtn;
    @BindView(R.id.profit_loss_fragment_value_set_layout)
    ConstraintLayout dayLayout;
    @BindView(R.id.profit_loss_fragment_total_profit_txt)
    TextView tradePlTxt;
    @BindView(R.id.profit_loss_fragment_total_profit_rate_txt)
    TextView tradeRateTxt;
    @BindView(R.id.profit_loss_fragment_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_my_profit_loss_high_light)
    TextView topHighLight;
    @BindView(R.id.middle_layout1)
    ConstraintLayout middleLayout1;
    @BindView(R.id.middle_layout2)
    ConstraintLayout middleLayout2;

    private Unbinder unbinder;
    private ProfitLossPresenter presenter;
    private Context mContext;
    /**
     * Tracks whether daySetLayout is shown; it starts true, so the first toggle hides the panel.
     */
    private boolean isClicked = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profit_loss, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        GlobalApplication app = GlobalApplication.getInstance();
        String edition = app.getUid();
        String userName = app.getSessionId();

        // The view opens on a one-day range of today, shown in both buttons and in the label.
        String today = DayService.getToday();
        searchDayTxt.setText(DayService.makePeriod(today, today));
        startSearchBtn.setText(today);
        endSearchBtn.setText(today);
        // Sets the neutral color before any data arrives; mContext is already set because onAttach
        // runs before onCreateView.
        changeHighLight(0.0);
        // Both paddings read the same dimension, so ItemDecorationService gets equal values.
        int cardViewPadding = getResources().getDimensionPixelSize(R.dimen.item_profit_loss_margin);
        int firstPadding = getResources().getDimensionPixelSize(R.dimen.item_profit_loss_margin);

        ArrayList<ProfitLossListItem> items = new ArrayList<>();
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);


        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ItemDecorationService(cardViewPadding, firstPadding));
        ProfitLossAdapter adapter = new ProfitLossAdapter(items, mContext);
        recyclerView.setAdapter(adapter);

        // The view is attached before the first request below is issued.
        presenter = new ProfitLossPresenter(edition, userName, adapter, mContext,
                DataRepository.getInstance());
        presenter.attachView(this);

        // Button text is in display form; delDot converts it before it reaches the presenter.
        presenter.getProfitLossList(ConverterService.delDot(today), ConverterService.delDot(today));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * key is the index of the matching child in dayLayout, so the button order in that layout must
     * follow this switch: today 0, week 1, month 2, three months 3, six months 4, year 5. An
     * unknown id leaves gap empty and key 0.
     */
    public void dayClick(View view) {
        String gap = "";
        int key = 0;
        switch (view.getId()) {
            case R.id.trade_list_today_btn:
                gap = "day";
                key = 0;
                break;
            case R.id.trade_list_week_btn:
                gap = "week";
                key = 1;
                break;
            case R.id.trade_list_mon_btn:
                gap = "mon";
                key = 2;
                break;
            case R.id.trade_list_three_mon_btn:
                gap = "three";
                key = 3;
                break;
            case R.id.trade_list_six_mon_btn:
                gap = "six";
                key = 4;
                break;
            case R.id.trade_list_year_btn:
                gap = "year";
                key = 5;
                break;
        }
        // The start date is computed by DayService.calDay from the current end-button text and the
        // gap, so a preset keeps whatever end date is shown rather than resetting it to today.
        String endDate = endSearchBtn.getText().toString();
        startSearchBtn.setText(DayService.calDay(endDate, gap));
        // Empty button text stays empty instead of going through delDot.
        String startStr = TextUtils.isEmpty(startSearchBtn.getText().toString()) ? "" :
                ConverterService.delDot(startSearchBtn.getText().toString());
        String endStr = TextUtils.isEmpty(endSearchBtn.getText().toString()) ? "" :
                ConverterService.delDot(endSearchBtn.getText().toString());
        searchDayTxt.setText(DayService.makePeriod(startStr, endStr));
        presenter.getProfitLossList(startStr.toString(), endStr.toString());
        changeView(key);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeView(int key) {
        // -1 means a custom range: every button gets the unselected style.
        if (key == -1) {
            for (int i = 0; i < dayLayout.getChildCount(); i++) {
                // Every child of dayLayout must be a Button, or this cast fails.
                Button btn = (Button) dayLayout.getChildAt(i);
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.base_black_color));
                btn.setBackgroundResource(R.color.trade_list_btn_color);
            }
            return;
        }

        // Otherwise only the child at index key gets the selected style; a key at or beyond the
        // child count leaves all buttons unselected.
        for (int i = 0; i < dayLayout.getChildCount(); i++) {
            Button btn = (Button) dayLayout.getChildAt(i);
            if (key == i) {
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.base_white_color));
                btn.setBackgroundResource(R.color.base_color);
            } else {
                btn.setTextColor(ContextCompat.getColor(mContext, R.color.base_black_color));
                btn.setBackgroundResource(R.color.trade_list_btn_color);
            }
        }
    }

    @Override
    public void changeHighLight(double profit) {
        // The sign of profit picks the color resource: 2.5 picks up, 0.0 picks neutral and -2.5
        // picks down. This color is applied to the stroke of both middle layouts' color_shape
        // layer, to the profit and rate text, and to the top highlight.
        int colorInt = 0;
        if(profit > 0) {
            colorInt = R.color.profit_loss_up_profit_color;
        } else if(profit == 0) {
            colorInt = R.color.profit_loss_no_profit_color;
        } else if(profit < 0) {
            colorInt = R.color.profit_loss_down_profit_color;
        }
        // Requires a layer-list background with a GradientDrawable layer whose id is color_shape;
        // the stroke width of 2 is in pixels.
        GradientDrawable mggd1 = (GradientDrawable) ((LayerDrawable)
                middleLayout1.getBackground().getCurrent()).findDrawableByLayerId(R.id.color_shape);
        mggd1.setStroke(2, ContextCompat.getColor(mContext, colorInt));

        GradientDrawable mggd2 = (GradientDrawable) ((LayerDrawable)
                middleLayout2.getBackground().getCurrent()).findDrawableByLayerId(R.id.color_shape);
        mggd2.setStroke(2, ContextCompat.getColor(mContext, colorInt));

        tradePlTxt.setTextColor(ContextCompat.getColor(mContext, colorInt));
        tradeRateTxt.setTextColor(ContextCompat.getColor(mContext, colorInt));
        topHighLight.setBackgroundResource(colorInt);
    }

    @Override
    public void changeValue(String totalBidPrice, String totalAskPrice, String totalProfit,
                            String rate) {
        // The values are shown as given, passed only through the ConverterService formatters.
        totalBidPriceTxt.setText(ConverterService.addKrw(totalBidPrice));
        totalAskPriceTxt.setText(ConverterService.addKrw(totalAskPrice));
        tradePlTxt.setText(ConverterService.addKrw(totalProfit));
        tradeRateTxt.setText(ConverterService.addPercent(rate));
    }

    @Override
    public void setCalendarDate(String target, String date) {
        // Any target other than "start" or "end" is ignored.
        if ("start".equals(target)) {
            startSearchBtn.setText(date);
        } else if ("end".equals(target)) {
            endSearchBtn.setText(date);
        }
    }

    @OnClick({R.id.profit_loss_fragment_search_btn})
    public void searchBtnClick() {
        // Searches whatever the two buttons currently hold, so changeView(-1) clears the preset
        // highlight.
        String start = TextUtils.isEmpty(startSearchBtn.getText().toString()) ? "" :
                ConverterService.delDot(startSearchBtn.getText().toString());
        String end = TextUtils.isEmpty(endSearchBtn.getText().toString()) ? "" :
                ConverterService.delDot(endSearchBtn.getText().toString());
        searchDayTxt.setText(DayService.makePeriod(start, end));
        presenter.getProfitLossList(start.toString(), end.toString());
        changeView(-1);
    }

    @OnClick({R.id.search_btn1, R.id.search_btn2})
    public void searchDateClick(View view) {
        String flag = "";
        String date = "";
        // For the start picker the extra date is the current end-button text; for the end picker
        // it is today. The presenter gets start, that date, end and the flag, and setCalendarDate
        // accepts the same two flags.
        switch (view.getId()) {
            case R.id.search_btn1:
                flag = "start";
                date = endSearchBtn.getText().toString();
                break;
            case R.id.search_btn2:
                flag = "end";
                date = DayService.getToday();
                break;
        }
        String end = endSearchBtn.getText().toString();
        String start = startSearchBtn.getText().toString();
        presenter.makeCalendar(start, date, end, flag);
    }

    @OnClick({R.id.profit_loss_fragment_set_btn})
    public void daySetClick() {
        // Toggles the range-setting panel between GONE and VISIBLE.
        if (isClicked) {
            daySetLayout.setVisibility(View.GONE);
            isClicked = false;
        } else {
            daySetLayout.setVisibility(View.VISIBLE);
            isClicked = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped when the hint arrives before onCreateView (presenter is null) or after the view
        // is gone. Each time the page becomes visible, the range resets to today, the today button
        // (index 0) is highlighted and today is queried.
        if (isVisibleToUser && presenter != null && getView() != null) {
            String today = DayService.getToday();
            searchDayTxt.setText(DayService.makePeriod(today, today));
            startSearchBtn.setText(today);
            endSearchBtn.setText(today);
            changeView(0);
            String toDay = ConverterService.delDot(DayService.getToday());
            presenter.getProfitLossList(toDay, toDay);
        }
    }
}
