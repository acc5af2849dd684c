/*
 * Callback that reports client-server readiness along with the connected Socket and its
 * ReceiveService.
 */
package io.pririvik.app.android.callback;

import io.pririvik.app.android.service.tms.ReceiveService;

import java.net.Socket;

public interface ClientCallback {
    void clientCon(boolean isClientServerReady, Socket socket, ReceiveService receiveService);
}
