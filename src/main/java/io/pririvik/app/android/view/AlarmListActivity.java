/*
 * Screen that lists push-notification logs with paging, pull-to-refresh and a type filter spinner.
 * onCreate picks a uid and session, builds an empty list adapter and the spinner adapter, then
 * hands both to AlarmListPresenter and loads page 1. Further pages are requested by the
 * ScrollListener. Both a swipe refresh and the "98" broadcast reset the scroll paging and reload
 * page 1. The receiver registered in onCreate is unregistered in onDestroy, and the presenter is
 * detached there too.
 */
package io.pririvik.app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.enums.AlarmType;
import io.pririvik.app.android.listener.ScrollListener;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.NotificationService;
import io.pririvik.app.android.service.SharedPreferenceService;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.adapater.AlarmListAdapter;
import io.pririvik.app.android.view.adapater.AlarmListSpinnerAdapter;
import io.pririvik.app.android.view.adapater.Item.AlarmListSpinnerItem;
import io.pririvik.app.android.view.contract.AlarmListContract;
import io.pririvik.app.android.view.presenter.AlarmListPresenter;

import java.util.ArrayList;

public class AlarmListActivity extends AppCompatActivity implements AlarmListContract.View {

    @BindView(R.id.alarm_layout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.alarm_list_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.alarm_list_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.alarm_list_spinner)
    Spinner spinner;

    /**
     * Page numbers are passed to the presenter as strings, and paging starts at "1".
     */
    private String firstPageNo = "1";
    private AlarmListPresenter presenter;
    private ScrollListener scrollListener;
    private RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        ButterKnife.bind(this);

        LogService.d("uid " + GlobalApplication.getInstance().getUid());

        ActivityService.setToolbar(this, toolbar, false, true);

        IntentFilter intentFilter = new IntentFilter();
        // The "98" action is the one RefreshReceiver reacts to by reloading the list.
        intentFilter.addAction("98");
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, intentFilter);

        // -31 is only the default used when no messageId extra is present, so a notification is
        // canceled only when the launching intent carried an id.
        int messageId = getIntent().getIntExtra("messageId", -31);
        if (messageId != -31) {
            NotificationService.getInstance(this).cancelNotification(messageId);
        }

        GlobalApplication application = GlobalApplication.getInstance();
        SharedPreferenceService sharedPreferenceService = SharedPreferenceService.getInstance(this);

        // The value from GlobalApplication is used unless it is null or empty, in which case the
        // saved preference is used; uid below follows the same rule.
        String sessionId = ((application.getSessionId() == null) || ("").equals(application.getSessionId())) ? sharedPreferenceService.getSessionId() : application.getSessionId();

        String uid = ((application.getUid() == null) || ("").equals(application.getUid())) ? sharedPreferenceService.getUid() : application.getUid();

        // The list starts empty and is filled by the presenter through the adapter it is given.
        ArrayList<PushLogListItem> pushLogListItemList = new ArrayList<>();
        AlarmListAdapter alarmListAdapter = new AlarmListAdapter(pushLogListItemList, getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(alarmListAdapter);

        ArrayList<AlarmListSpinnerItem> alarmListSpinnerItemArrayList = new ArrayList<>();
        // The spinner entries appear in this order, with ALL first.
        alarmListSpinnerItemArrayList.add(new AlarmListSpinnerItem(AlarmType.ALL));
        alarmListSpinnerItemArrayList.add(new AlarmListSpinnerItem(AlarmType.LOGIN));
        alarmListSpinnerItemArrayList.add(new AlarmListSpinnerItem(AlarmType.TRADE));
        alarmListSpinnerItemArrayList.add(new AlarmListSpinnerItem(AlarmType.WALLET));
        alarmListSpinnerItemArrayList.add(new AlarmListSpinnerItem(AlarmType.OTHER));

        AlarmListSpinnerAdapter alarmListSpinnerAdapter = new AlarmListSpinnerAdapter(alarmListSpinnerItemArrayList, this);
        spinner.setAdapter(alarmListSpinnerAdapter);

        // presenter is only assigned further down, so the null check covers a refresh that happens
        // before it exists.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                if (scrollListener != null) {
                    // Resetting the scroll state makes paging count from the start again after
                    // page 1 is reloaded.
                    scrollListener.resetState();
                }

                presenter.getPushList(firstPageNo);
                // The spinner is stopped right after the request is issued; it does not wait for
                // the data to arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        scrollListener = new ScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number comes from ScrollListener and is converted to the string form
                // the presenter takes.
                presenter.getPushList(String.valueOf(page));
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        presenter = new AlarmListPresenter(this, uid, sessionId, DataRepository.getInstance(), alarmListAdapter, alarmListSpinnerAdapter, spinner);
        presenter.attachView(this);
        presenter.getPushList(firstPageNo);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView and registerReceiver in onCreate; if the receiver were left
        // registered, broadcasts would reach a destroyed activity.
        presenter.detachView();
        unregisterReceiver(refreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home arrow is handled, and it closes the screen. Any other item
        // returns false so the event is handled elsewhere.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return false;
        }
        return true;
    }

    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (context == null) {
                return;
            }

            final String action = intent.getAction();

            LogService.d("알람 리스트");

            // Any other action is ignored; for "98" the list is reloaded from page 1, the same way
            // a swipe refresh does it.
            if ("98".equals(action)) {
                if (scrollListener != null) {
                    scrollListener.resetState();
                }
                presenter.getPushList(firstPageNo);
            }
        }
    }
}
