/*
 * Wraps a platform spinner dialog with no message that the user cannot cancel. show and dismiss
 * check the dialog's current state first, so repeated calls do nothing.
 */
package io.pririvik.app.android.service;

import android.content.Context;

/** The login screen's spinner dialog. */
public class ProgressDialog {

    private final android.app.ProgressDialog dialog;

    public ProgressDialog(Context context) {
        dialog = ProgressDialogService.makeProgressDialog(context, null, false);
    }

    public void show() {
        // Calling show twice, or dismiss on a hidden dialog, is ignored.
        if (!dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}
