/*
 * Opens a TCP connection to the TMS host and sends one fixed-width LOGIN sign-on message, as a
 * one-shot AsyncTask. doInBackground connects and writes on a worker thread. onPostExecute then
 * runs on the main thread and either wraps the socket in a ReceiveService and hands both to the
 * ClientCallback, or broadcasts "broadcast.tmsservice.broken". Host and port come from the
 * tms.host and tms.port system properties, with built-in defaults.
 */
package io.pririvik.app.android.service.tms;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import io.pririvik.app.android.GlobalApplication;
import io.pririvik.app.android.callback.ClientCallback;
import io.pririvik.app.android.service.LogService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

public class ClientService  extends AsyncTask<String, Integer, Boolean> {



    /**
     * The header fields in TMS_HEADER_FORMAT add up to 10+5+6+10+10+5+44+10 = 100 characters when
     * each value fits its width.
     */
    private static final int TMSHDR_SIZE = 100;

    /**
     * Width of the leading zero-padded length field in the header formats.
     */
    private static final int TMSHDR_SZ_LEN = 10;

    private static final String TMS_HEADER_FORMAT = "%010d%-5s%-6s%-10s%-10s%-5s%-44s%-10s";

    /**
     * The header layout followed by four 8-wide fields. %-8s pads short values but does not cut
     * long ones, so a longer value widens the whole message.
     */
    private static final String TMS_SIGNON_FORMAT = "%010d%-5s%-6s%-10s%-10s%-5s%-44s%-10s%-8s%-8s%-8s%-8s";

    private DataInputStream br = null;

    private DataOutputStream bw = null;

    private Socket socket = null;

    private ClientCallback clientCb;

    private Context context;

    private ReceiveService receiveThread;

    private String uid;

    private String ip = System.getProperty("tms.host", "203.0.113.10");
    private int port = Integer.getInteger("tms.port", 50301);

    public Socket getSocket(){
        return this.socket;
    }

    public ClientService(Context context,ClientCallback clientCb) {
        this.context = context;
        this.uid = GlobalApplication.getInstance().getUid();
        this.clientCb = clientCb;
    }

    public ReceiveService getReceiveThread(){
        return this.receiveThread;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean result= false;
        try {
            // params[0] is required; calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here, outside the catch.
            result = tmsConnectStart(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
        }
 return result;
    }
    @Override
    protected void onPostExecute(Boolean b) {
        if(b){
            if(socket!=null) {
                LogService.i("tmsClient 연결 성공");
                receiveThread = new ReceiveService(socket, context);
                clientCb.clientCon(true,socket,receiveThread);
            }
        }else{
            LogService.i("tmsClient 접속 실패 ");
            context.sendBroadcast(new Intent("broadcast.tmsservice.broken"));
        }
    }

    private boolean tmsConnectStart(String data) throws IOException {
        LogService.d("tmsConnectStart");
        try {
            String message;
            byte[] sendData;
            LogService.i(Thread.currentThread().toString() + " trying to connect");

            // 소켓생성
            if (socket == null) {
                try {
                    // A failed connect leaves socket null after a one-second pause. The stream
                    // setup below is then skipped and the write fails because bw is still null;
                    // the catch turns that into closeSocket and a false result.
                    socket = new Socket(ip, port);
                } catch (IOException e) {
                    socket = null;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e2) {
                        LogService.e(e2.getMessage());
                    }
                }
            }



            if (socket != null) {
                LogService.i(Thread.currentThread().toString() + " Socket Connected!");
                bw = new DataOutputStream(socket.getOutputStream());
                br = new DataInputStream(socket.getInputStream());
            }


            try {
                // The length field holds TMSHDR_SIZE+22, written as "0000000122". The task's
                // argument fills both the first and second 8-wide sign-on fields.
                message = String.format(TMS_SIGNON_FORMAT,
                        TMSHDR_SIZE+22, "LOGIN", " ", " ", " ", " ", " ", " ", data, data, " ", " ");
                // getBytes uses the platform default charset, so non-ASCII input can produce more
                // bytes than characters.
                sendData = message.getBytes();
                bw.write(sendData);
                bw.flush();
                LogService.i(Thread.currentThread().toString() + "SEND:[" + message + "]");
                // true only means the bytes were written and flushed; no reply is read here.
                return true;

            } catch (Exception ex) {
                LogService.e(ex.getMessage());
                closeSocket();
                return false;
            }
        } catch (Exception e) {
            LogService.e(e.getMessage());
            closeSocket();
        }
        return false;
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LogService.e(e.getMessage());
            }
            // Nulling the field means getSocket returns null after a failed attempt.
            socket = null;
        }
    }
}
