/*
 * An interface that returns a View whose concrete type the caller picks.
 */
package io.pririvik.app.android.listener;

import android.view.View;

public interface ViewListener {

    public <T extends View> T getView();
}
