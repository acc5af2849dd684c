/*
 * Presenter for the login-record screen. It shows a calendar dialog for picking a start or end
 * date within a range, and it loads access-log entries for a date range from the repository. The
 * load runs on an IO thread with a progress dialog showing, and the results go into the adapter
 * model on the main thread. The calendar listener reads the `view` field at the moment a date is
 * picked, so attachView must come first. Each load subscription goes into the shared
 * CompositeDisposable, so whoever owns that container can cancel pending loads.
 */
package io.pririvik.app.android.view.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.CalendarView;

import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.DayService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.ProgressDialogService;
import io.pririvik.app.android.service.http.item.LoginRecordItem;
import io.pririvik.app.android.view.adapater.contract.LoginRecordAdapterContractor;
import io.pririvik.app.android.view.contract.LoginRecordContractor;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LoginRecordPresenter implements LoginRecordContractor.Presenter {

    private LoginRecordAdapterContractor.Model model;
    private LoginRecordContractor.View view;
    private String uid;
    private String sessionId;
    private DataRepository repository;
    private Context context;
    private CompositeDisposable disposable;

    public LoginRecordPresenter(String uid, String sessionId, DataRepository dataRepository, LoginRecordAdapterContractor.Model model, Context context,CompositeDisposable disposable) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.repository = dataRepository;
        this.model = model;
        this.context = context;
        this.disposable = disposable;
    }

    @Override
    public void makeCalendar(String startYearMonth, String today, String endDay, String type) {
        // An empty or null type returns before any dialog is inflated or shown.
        if(TextUtils.isEmpty(type)) return;

        android.view.View view1 = android.view.View.inflate(context, R.layout.alert_calendar, null);

        CalendarView calendarView =  view1.findViewById(R.id.calendar_view);


        // These converted values go to CalendarView's setDate, setMinDate and setMaxDate, which
        // take epoch milliseconds.
        long dt = DayService.calLongDay(today,"default");
        long startDt = DayService.calLongDay(startYearMonth,"default");
        long endDt = DayService.calLongDay(endDay,"defalut");

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view1)
                .create();

        dialog.show();


        // CalendarView reports zero-based months, hence month+1: picking March gives month 2,
        // which becomes 3. The pick is passed back under the same type, then the dialog closes.
        calendarView.setOnDateChangeListener((c_view, year, month, dayOfMonth)
                -> {

            view.setCalendarDate(type,DayService.makeDate(year,month+1,dayOfMonth));
            dialog.dismiss();

        });
        // For "end", the calendar opens on the end day and dates before the start are blocked. For
        // "start", there is no lower bound. Any other non-empty type gets only the upper bound.
        if("end".equals(type)){
            calendarView.setDate(endDt);
            calendarView.setMinDate(startDt);
        } else if ("start".equals(type)){
            calendarView.setDate(startDt);
        }

        // Applied for every type, so no date after today can be picked.
        calendarView.setMaxDate(dt);


    }

    @Override
    public void getAccessLog(String startDayData, String endDayData) {
        // A new dialog is made on each call, so every load has its own dialog to show and dismiss.
        ProgressDialog progressDialog = makeProgress(context);

        Observable<List<LoginRecordItem>> observable = repository.getAccessLog(uid, sessionId,startDayData,endDayData);
        // doOnSubscribe sits below subscribeOn, so the dialog is shown on the thread that calls
        // getAccessLog. The thread-name logs record where each stage runs.
        disposable.add(observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    LogService.d("doOnsubScribe 스레드 : " + Thread.currentThread().getName());
                    progressDialog.show();
                })
                .doOnComplete(()->{
                    LogService.d("doOncomplete 스레드 : " + Thread.currentThread().getName());
                    progressDialog.dismiss();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accesslogList ->{

                    LogService.d("getAccessLog 성공  :" + accesslogList.toString());
                    LogService.d("subscribe 스레드 : " + Thread.currentThread().getName());
                    // The raw cast lets the typed list pass to addItems.
                    model.addItems((List)accesslogList);

                },err ->{

                    LogService.e("getAccessLog 실패 : " + err.getMessage());
                    progressDialog.dismiss();
                }));
    }


    @Override
    public void attachView(LoginRecordContractor.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    private ProgressDialog makeProgress(Context context){

        // The dialog's message comes from a string resource resolved with the given context.
        return ProgressDialogService.makeProgressDialog(context,context.getString(R.string.alert_view_info),false);
    }



}
