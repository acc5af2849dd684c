/*
 * Hides the soft keyboard that is attached to a view's window.
 */
package io.pririvik.app.android.service;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemService {

    /** Hides the soft keyboard shown for the given view. */
    public static void KeyboardDown(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the view or the input manager is null; the 0 flag hides the keyboard
        // however it was opened.
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
