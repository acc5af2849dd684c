/*
 * Screen listing the signed-in user's devices. onCreate binds the views, shows the user name from
 * the intent, and registers a receiver for the "98" broadcast action. It then builds a
 * RecyclerView with an initially empty adapter and hands that adapter to a DeviceManagePresenter,
 * which loads the list. Later refreshes come from the receiver calling getDeviceList again.
 */
package io.pririvik.app.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.R;
import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.ActivityService;
import io.pririvik.app.android.service.ItemDecorationService;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.http.item.DeviceListItem;
import io.pririvik.app.android.view.adapater.DeviceManageAdapter;
import io.pririvik.app.android.view.contract.DeviceManageContractor;
import io.pririvik.app.android.view.presenter.DeviceManagePresenter;

import java.util.ArrayList;

public class DeviceManageActivity extends AppCompatActivity implements DeviceManageContractor.View {
    Toolbar toolbar;
    TextView userInfoTxt;
    RecyclerView recyclerView;
    private DeviceManagePresenter presenter;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired or the
     * system reports a leaked receiver.
     */
    RefreshReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);

        ActivityService.setToolbar(this, toolbar, false, null);

        // A missing "userName" extra becomes an empty string, so the label then starts with a
        // space followed by the device text.
        String userName = getIntent().getStringExtra("userName") ==null ? "" : getIntent().getStringExtra("userName");
        String deviceText = getString(R.string.device_manage_device_info);

        userInfoTxt.setText(userName + " " + deviceText);

        // refresh the device list when a device-removal broadcast arrives
        IntentFilter filter = new IntentFilter();
        filter.addAction("98");
        refreshReceiver = new RefreshReceiver();
        registerReceiver(refreshReceiver, filter);

        LinearLayoutManager layoutManager;

        GlobalApplication app = GlobalApplication.getInstance();

        // Both side margins come from the same dimension, so the left and right insets are always
        // equal.
        int leftMargin    = (int) getResources().getDimensionPixelSize(R.dimen.item_device_manage_left_right_margin);
        int rightMargin    = (int) getResources().getDimensionPixelSize(R.dimen.item_device_manage_left_right_margin);

        String userId = app.getUid();
        String sessionId = app.getSessionId();

        // Starts empty; the adapter shows nothing until the presenter's getDeviceList fills it.
        ArrayList<DeviceListItem> items = new ArrayList<>();

        DeviceManageAdapter adapter = new DeviceManageAdapter(this, items);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ItemDecorationService(leftMargin, rightMargin));
        recyclerView.setAdapter(adapter);

        // The presenter gets the user id, the session id and the adapter it updates; the view is
        // passed here and again through attachView.
        presenter = new DeviceManagePresenter(userId, sessionId, DataRepository.getInstance(), this, adapter);
        presenter.attachView(this);

        presenter.getDeviceList();

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    class RefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "98" action triggers a reload, and the presenter null check skips the
            // reload if the presenter has not been created.
            if(context != null) {
                String action = intent.getAction();
                LogService.d("디바이스 관리 알람 ");

                if("98".equals(action)){
                    if(presenter != null){
                        presenter.getDeviceList();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

}
