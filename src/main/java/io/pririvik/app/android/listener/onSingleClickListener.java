/*
 * Forwards a click to onSingleClick only when more than 600 ms of uptime have passed since this
 * instance's previous click.
 */
package io.pririvik.app.android.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class onSingleClickListener implements View.OnClickListener{
    private static final long MIN_CLICK_INTERVAL = 600; // 0.6 seconds
    private long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentClickTime= SystemClock.uptimeMillis();
        long elapsedTime=currentClickTime-mLastClickTime;
        // Suppressed clicks also reset the time, so taps that come every 500 ms are all dropped.
        mLastClickTime=currentClickTime;

        // if already clicked return
        if(elapsedTime<= MIN_CLICK_INTERVAL)
            return;

        onSingleClick(v);
    }
}
