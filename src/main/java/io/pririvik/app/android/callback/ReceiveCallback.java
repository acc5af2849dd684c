/*
 * Callback that delivers a receive success flag with an untyped Map payload.
 */
package io.pririvik.app.android.callback;

import java.util.Map;

public interface ReceiveCallback {
    void onReceived(boolean isReceived, Map map);
}
