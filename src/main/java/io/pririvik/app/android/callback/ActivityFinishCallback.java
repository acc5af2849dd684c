/*
 * Callback that reports, with one boolean, whether an activity is finishing.
 */
package io.pririvik.app.android.callback;

public interface ActivityFinishCallback {
    void activityFinish(boolean finishing);
}
