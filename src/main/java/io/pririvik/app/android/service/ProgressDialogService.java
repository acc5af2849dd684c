/*
 * Builds platform spinner dialogs for callers to show themselves.
 */
package io.pririvik.app.android.service;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogService {

    /** A spinner dialog with the message, not shown yet. */
    public static ProgressDialog makeProgressDialog(Context context, String message, boolean cancelable) {
        // Showing a dialog needs a context that can host a window, such as an Activity; the dialog
        // is returned unshown.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }
}
