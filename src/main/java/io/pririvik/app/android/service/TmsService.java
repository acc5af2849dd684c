/*
 * Started service that keeps a socket connection to a server registered under the user's uid. Each
 * start registers the service with GlobalApplication, registers three broadcast receivers the
 * first time, and calls doConnect. ClientService connects asynchronously and hands back the socket
 * and a ReceiveService thread, which is started and subscribed. The service reconnects on a
 * connectivity broadcast when the socket is missing or closed, and on the "broken" broadcast it
 * opens ErrorPopupActivity. Bound clients reach the instance through TmsBinder to pass a Handler
 * and a message code to the receive thread.
 */
package io.pririvik.app.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.callback.ActivityFinishCallback;
import io.pririvik.app.android.service.tms.ClientService;
import io.pririvik.app.android.service.tms.ReceiveService;
import io.pririvik.app.android.view.ErrorPopupActivity;

import java.net.Socket;

/**
 * start service 를 사용함
 * */
public class TmsService extends Service {

    long threadId = 0;

    public long getThreadId() {
        return threadId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    /**
     * Holds the active network's type name from ConnectStatusReceiver, or null while no network is
     * connected.
     */
    private String networkType;
    ActivityFinishCallback finishCallback;

    public ActivityFinishCallback getFinishCallback() {
        return finishCallback;
    }

    public void setFinishCallback(ActivityFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    private final static String TMS_ACTION = "broadcast.tmsservice.broken";
    private ReceiveService receiveThread;
    private final IBinder binder = new TmsBinder();
    private ScreenStatusReiver screenStatusReiver;
    private ConnectStatusReceiver connectStatusReceiver;
    private EofExceptionReceiver eofExceptionReceiver;

    /**
     * The socket from the last successful connection; ConnectStatusReceiver reads it to decide
     * whether to reconnect.
     */
    private Socket socket = null;
    /**
     * True from just before client.execute until the ClientService callback, an exception or the
     * broken broadcast; while it is set, doConnect returns at once so connection attempts do not
     * overlap.
     */
    private boolean connecting = false;


    /**
     * Lets a bound component call the service's setters directly, because the binder returns the
     * running instance.
     */
    public class TmsBinder extends Binder {
        public TmsService getService() {
            return TmsService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogService.d("서비스가 시작 합니다");
        IntentFilter filter = new IntentFilter();
        filter.addAction(TMS_ACTION);
        GlobalApplication.getInstance().setTmsService(this);
        // onStartCommand can run again on the same instance, so the receivers are registered only
        // once; onDestroy unregisters all three. doConnect still runs on every start.
        if (screenStatusReiver == null) {
        screenStatusReiver = new ScreenStatusReiver();
        IntentFilter screenStatusFilter = new IntentFilter(
                Intent.ACTION_SCREEN_ON);
        screenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
        connectStatusReceiver = new ConnectStatusReceiver();
        registerReceiver(screenStatusReiver, screenStatusFilter);
        registerReceiver(connectStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registerReceiver(eofExceptionReceiver = new EofExceptionReceiver(), filter);
        }
        doConnect();
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    public void setHandler(Handler handler) {
        // The call has no effect until a connection has produced a receive thread.
        if (receiveThread != null && handler != null) receiveThread.setHandler(handler);
    }

    public TmsService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * uid 로 tms 소켓 연결 등록
     * */
    private void doConnect() {
        GlobalApplication application = GlobalApplication.getInstance();
        SharedPreferenceService prefs = SharedPreferenceService.getInstance(TmsService.this);
        String uid;
        // The uid held by the application object is used first, with the stored preference as a
        // fallback.
        if (TextUtils.isEmpty(application.getUid()))
            uid = prefs.getUid();
        else
            uid = application.getUid();

        // An empty uid means no registration is possible, so no connection is attempted.
        if ("".equals(uid)) {
            LogService.d("doConnect :  uid 가 없습니다  : " + uid);
            return;
        }
        final String uidValue = uid;
        if (connecting) return;
        try {
            // The callback always clears connecting. On success it stops any previous receive
            // thread before replacing it, so one thread stays subscribed, then starts the new one
            // and subscribes it with the uid.
            ClientService client = new ClientService(TmsService.this, (connect, socket, receiveThread) -> {
                connecting = false;
                if (connect) {
                    if (this.receiveThread != null) this.receiveThread.disconnect();
                    this.socket = socket;
                    this.receiveThread = receiveThread;
                    receiveThread.start();
                    this.receiveThread.subscribeRealTime(uidValue, "");
                }
            });
            // The flag is set before execute; if creating or running the client throws, it is
            // reset in the catch block so later calls can retry.
            connecting = true;
            client.execute(uid);
            LogService.d("doConnect");
        } catch (Exception e) {
            connecting = false;
            LogService.e(e.getMessage());
        }
    }

    /**
     * Like setHandler, this is skipped before the first successful connection.
     */
    public void setMsgWhat(int what) {
        if (receiveThread == null) return;
        receiveThread.setHandlerMsgWhat(what);
    }


    private class EofExceptionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            LogService.d("action 종료 : " + action);
            // The service context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
            // here, and CLEAR_TASK clears the task so the popup starts it.
            if (TMS_ACTION.equals(action)) {
                connecting = false;
                startActivity(new Intent(context, ErrorPopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiveThread != null)
            receiveThread.disconnect();
        // These calls require that onStartCommand registered the receivers first.
        unregisterReceiver(connectStatusReceiver);
        unregisterReceiver(screenStatusReiver);
        unregisterReceiver(eofExceptionReceiver);
    }

    /***
     * 네트워크 상태값(셀룰러 / 와이파이 ) 가져오는 리시버
     */
    private class ConnectStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasConnect;
            LogService.d("인터넷 연결 리시버 켜짐");
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {

                LogService.d(" 인터넷 연결 종류 wifi , 셀룰러 :" + activeNetwork.getTypeName());
                hasConnect = true;
                networkType = activeNetwork.getTypeName();
                // The service reconnects only when no socket exists or the current one is closed
                // or shut down for output, so a live connection is not replaced on every network
                // change.
                if (socket == null || socket.isOutputShutdown() || socket.isClosed())
                    doConnect();
            } else {
                // On loss of connectivity the type is cleared and the socket is left as it is;
                // reconnection waits for the next connected broadcast.
                networkType = null;
                hasConnect = false;
            }

            LogService.d("hasconnect : " + hasConnect + " hasChanged : false networkType :" + networkType);
        }
    }

    /******
     * 핸드폰 화면 켜짐 / 꺼짐을 로그로 남기는 리시버
     */
    private class ScreenStatusReiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver only logs screen on and off events and does not change the connection.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                LogService.d("켜짐");
            }

            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                LogService.d("꺼짐");
            }
        }
    }
}
