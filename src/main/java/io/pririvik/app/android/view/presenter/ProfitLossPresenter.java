/*
 * Drives a profit/loss screen: it loads a summary and a per-date list for a date range into the
 * adapter, and shows calendar dialogs for choosing the start and end dates. The constructor
 * registers the presenter as the adapter's item listener. A tap on a row therefore reaches
 * onItemClicked, which requests that date's details and shows them in an AlertDialog holding a
 * horizontal list. Repository callbacks check that a view is attached before updating it.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.listener.OnItemClickListener;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.http.item.ProfitLossDetailItem;
import io.pririvik.app.android.view.adapater.ProfitLossAdapter;
import io.pririvik.app.android.view.adapater.ProfitLossDetailAdapter;
import io.pririvik.app.android.view.contract.ProfitLossContractor;

import java.util.List;
import java.util.Map;

public class ProfitLossPresenter  implements ProfitLossContractor.Presenter, OnItemClickListener {

    private ProfitLossContractor.View view;
    private ProfitLossAdapter profitLossAdapter;
    private AlertDialog alertDialog;
    private Context context;
    private String uid,sessionId;
    private DataRepository repository;

    public ProfitLossPresenter(String uid, String sessionId, ProfitLossAdapter profitLossAdapter, Context context, DataRepository repository) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.profitLossAdapter = profitLossAdapter;
        this.context = context;
        this.repository = repository;

        // Registering in the constructor means taps reach this presenter even before attachView.
        profitLossAdapter.setListener(this);
    }

    @Override
    public void attachView(ProfitLossContractor.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void getProfitLossList(String startDate,String endDate) {

        // 1. 현재 로딩 UI 보여줌
        ProgressDialog dialog = ProgressDialogService.makeProgressDialog(context,context.getString(R.string.common_searching),true);
        dialog.show();

        // 2. HTTP 전송
        repository.getProfitLossList(uid, sessionId, startDate, endDate, (success, data,review) -> {
            // The list and the summary are applied only when both maps arrived. review carries
            // bid, ask, rate and pl as strings and status as a Double.
            if(success && view!=null && data!=null && review !=null){

                String bid = (String) review.get("bid");
                String ask  = (String) review.get("ask");
                String rate  = (String) review.get("rate");
                String pl  = (String) review.get("pl");
                Double status = (Double) review.get("status");


                view.changeHighLight(status);
                view.changeValue(bid,ask,pl,rate);




                profitLossAdapter.addItems(data);

            }else if(!success && view !=null) {
                view.showToast(context.getString(R.string.error_server));
            }

            // 3. 로딩 바 사라짐
            dialog.dismiss();

        });
    }

    @Override
    public void getDetailProfitLossList(String date) {

        repository.getDetailProfitLossList(uid, sessionId, date, (success, detailItems) -> {

            // A failed detail request is silently ignored.
            if(success && view!=null){
                makeAlertDialog(makeAlertLayout(),detailItems);
            }

        });

    }

    private void makeAlertDialog(View alertLayout, List<ProfitLossDetailItem> detailItems) {

        // makeAlertLayout returns null without a context, so both checks cover that case.
        if(context == null || alertLayout == null)
            return;

        // Stored in a field so the close button's listener can dismiss it.
        alertDialog = new AlertDialog.Builder(context).setView(alertLayout).create();

        RecyclerView recyclerView = (RecyclerView) alertLayout.findViewById(R.id.alert_profit_detail_recv);
        ProfitLossDetailAdapter adapter = new ProfitLossDetailAdapter(detailItems,context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);

        alertDialog.show();

        Button closeBtn = (Button) alertLayout.findViewById(R.id.item_profit_loss_detail_close_btn);
        // The lambda parameter named view shadows the presenter's view field. It is the clicked
        // button.
        closeBtn.setOnClickListener(view -> {  // 닫기버튼
            alertDialog.dismiss();
        });

        adapter.notifyAdapter();




    }

    private View makeAlertLayout() {

        if(context == null)
            return null;

        // A null parent is used because the dialog supplies the container.
        return View.inflate(context, R.layout.alert_profit_loss_detail,null);
    }

    @Override
    public void onItemClicked(Map<String, Object> data) {

        // The row's "date" entry must be a String, since it is cast before use.
        if(data == null)
            return;

        getDetailProfitLossList((String) data.get("date")); // 해당 날짜의 상세 정보 요청

    }

    @Override
    public void makeCalendar(String startTime, String endTime, String endDay,String type) {

        // Only "start" and "end" set the date bounds below. Any other non-empty type still opens a
        // calendar, limited by the maximum date alone.
        if(TextUtils.isEmpty(type))
            return ;


        View calendarView = View.inflate(context, R.layout.alert_calendar,null);
        CalendarView calendar = (CalendarView) calendarView.findViewById(R.id.calendar_view);


        // 지금 시간
        long maxDate = DayService.calLongDay(endTime, "default");
        long date = DayService.calLongDay(startTime, "default"); // 기본 스타트 날짜
        long minDate = DayService.calLongDay(endDay, "defalut");// 엔드 날짜

        AlertDialog dialog = new AlertDialog.Builder(context).setView(calendarView).create();
        dialog.show();


        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {

            // CalendarView months are 0-based, hence month+1. For example, the first month arrives
            // as 0 and is sent as 1.
            this.view.setCalendarDate(type,DayService.makeDate(year,month+1,dayOfMonth));
            dialog.dismiss();
        });

        if("end".equals(type)) { // 끝나는 날짜 정할때 ,  엔드 (now) 가 맥스

            // When choosing the end, the calendar opens at endDay and days before the chosen start
            // cannot be picked.
            calendar.setDate(minDate);
            calendar.setMinDate(date);

        }else if("start".equals(type)) { // 시작 날짜 정할때 스타트 선택, 엔드(now ) 가 맥스

            calendar.setDate(date);
        }

        // The upper bound applies to both types.
        calendar.setMaxDate(maxDate);


    }


}
