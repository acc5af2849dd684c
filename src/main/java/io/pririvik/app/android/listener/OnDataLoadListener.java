/*
 * A callback interface with one method that takes no arguments and returns nothing.
 */
package io.pririvik.app.android.listener;

public interface OnDataLoadListener {
    void onDataLoaded();
}
