/*
 * Drives the transaction-history screen. Two spinners choose a transaction type and a coin, start
 * and end dates come from a calendar dialog, and getTransactionList fetches pages of results into
 * the list model. The spinners, their item models and the list model are passed in at
 * construction, and attachView binds the spinner listeners, which pass each selection to the view
 * and also keep it in selectedTranType and selectedSymbol. The page string decides how results
 * reach the model: page 1 is added together with the date range, later pages together with their
 * page number.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.Spinner;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.view.adapater.Item.TradeListItem;
import io.pririvik.app.android.view.adapater.Item.TradeListSpinnerItem;
import io.pririvik.app.android.view.adapater.contract.TradeListAdapterContract;
import io.pririvik.app.android.view.adapater.contract.TradeListSpinnerAdapterContractor;
import io.pririvik.app.android.view.contract.TradeListContract;

public class TradeListPresenter implements TradeListContract.Presenter {

    private TradeListContract.View view;

    private Spinner tranSpinner;
    private Spinner symbolSpinner;

    private TradeListAdapterContract.Model<TradeListItem> tradeListModel;
    private TradeListSpinnerAdapterContractor.Model tradeListSpinnerModel;
    private TradeListSpinnerAdapterContractor.Model symbolSpinnerModel;

    private DataRepository repository;
    private String uid;
    private String sessionId;

    /**
     * Empty until the first spinner selection; updated by the spinner listeners bound in
     * attachView.
     */
    private String selectedTranType = "";
    private String selectedSymbol = "";

    private Context context;

    public TradeListPresenter(String uid, String sessionId, Context context,
                              Spinner tranSpinner, Spinner symbolSpinner,
                              TradeListAdapterContract.Model<TradeListItem>tradeListModel,
                              TradeListSpinnerAdapterContractor.Model tradeListSpinnerModel,
                              TradeListSpinnerAdapterContractor.Model symbolSpinnerModel,
                              DataRepository repository) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.context = context;
        this.tranSpinner = tranSpinner;
        this.symbolSpinner = symbolSpinner;
        this.tradeListModel = tradeListModel;
        this.tradeListSpinnerModel = tradeListSpinnerModel;
        this.symbolSpinnerModel = symbolSpinnerModel;
        this.repository = repository;
    }

    @Override
    public void attachView(TradeListContract.View view) {
        this.view = view;
        // The listeners capture the view passed to attachView rather than reading the field.
        tranSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                // Both spinners read getTradeType from their items, so the symbol spinner also
                // takes its value from that method.
                TradeListSpinnerItem item = (TradeListSpinnerItem) tradeListSpinnerModel.getItem(position);
                selectedTranType = item.getTradeType();
                view.setTradeType(selectedTranType);
                LogService.d("스피너가 선택한 아이템 : " + selectedTranType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                LogService.d("테스트");
            }
        });

        symbolSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                TradeListSpinnerItem item = (TradeListSpinnerItem) symbolSpinnerModel.getItem(position);
                selectedSymbol = item.getTradeType();
                view.setSymbolType(selectedSymbol);
                LogService.d("스피너가 선택한 아이템 : " + selectedSymbol);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                LogService.d("테스트");
            }
        });
    }

    @Override
    public void detachView() {
        if (view != null)
            view = null;
    }

    /**
     * 거래정보 가져오기
     */
    @Override
    public void getMatchList() {
        // A single space is passed as the third argument; on failure with an attached view a
        // communication-error toast is shown, while a success with a null response is ignored.
        repository.getMatchingList(uid, sessionId, " ", ((success, response) -> {
            if (success && view != null && response != null) {
                tradeListModel.addItems(response);
            } else {
                if (view != null && !success)
                    view.showToast(context.getString(R.string.error_comm));
            }
        }));
    }

    @Override
    public void makeCalendar(String startDate, String endDate, String viewDate, String code) {
        // code selects which date is being picked; an empty or null code shows no dialog at all.
        if (TextUtils.isEmpty(code)) return;

        View v = View.inflate(context, R.layout.alert_calendar, null);
        CalendarView calendarView = v.findViewById(R.id.calendar_view);
        // The three dates are converted by DayService.calLongDay and used as the millisecond
        // values that CalendarView's date setters take.
        long maxDate = DayService.calLongDay(endDate, "default");
        long minDate = DayService.calLongDay(startDate, "default");
        long viewD = DayService.calLongDay(viewDate, "defalut");

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(v).create();
        alertDialog.show();

        // CalendarView months are zero-based, so one is added: picking March gives month 2 and
        // makeDate receives 3. The dialog closes after the first pick.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            this.view.setCalendarDate(code, DayService.makeDate(year, month + 1, dayOfMonth));
            alertDialog.dismiss();
        });

        // For end the calendar opens on viewDate and forbids days before startDate; for start it
        // opens on startDate with no lower limit; any other code keeps the default date. Every
        // case caps selection at endDate.
        if ("end".equals(code)) {
            calendarView.setDate(viewD);
            calendarView.setMinDate(minDate);
        } else if ("start".equals(code)) {
            calendarView.setDate(minDate);
        }
        calendarView.setMaxDate(maxDate);
    }

    @Override
    public void getTransactionList(String type, String cryptoName, String startDate, String endDate, String page) {
        // The progress dialog is dismissed at the end of the callback whatever the outcome.
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context, context.getString(R.string.common_searching), false);
        dialog.show();
        repository.getTransactionList(uid, sessionId, startDate, endDate, type, cryptoName, page, (success, response) -> {
            if (success && view != null && response != null) {
                // page must be a decimal integer string, otherwise parseInt throws
                // NumberFormatException. Example: page 1 hands the items over with the date range,
                // page 3 hands them over with 3, and 0 or a negative page adds nothing.
                if (Integer.parseInt(page) == 1) {
                    tradeListModel.addItems(response, startDate, endDate);
                } else if (Integer.parseInt(page) > 1) {
                    tradeListModel.addItems(Integer.parseInt(page), response);
                }
            } else {
                // Failures are only logged; unlike getMatchList, no toast is shown.
                if (!success && view != null) {
                    LogService.e("서버 에러");
                }
            }
            dialog.dismiss();
        });
    }
}
