/*
 * Static helpers that build support-library AlertDialogs and resize their windows. makeAlertDialog
 * wraps an optional custom view, and the two makeDefault methods build title-and-message dialogs
 * with two buttons or one. Those two fall back to string resources when text is missing. Each
 * builder returns null instead of throwing when context is null, and modulateWidth adjusts the
 * width of a dialog after it is created.
 */
package io.pririvik.app.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.pririvik.app.android.R;

public class AlertDialogService {

    public static AlertDialog makeAlertDialog(Context context, View verifyIdView, boolean cancel){
        if(context == null)
            return null;

        // Without a view, the dialog is created with only its cancelable flag set.
        if(verifyIdView != null){
            return new AlertDialog.Builder(context)
                    .setView(verifyIdView)
                    .setCancelable(cancel)
                    .create();
        }else{
            return new AlertDialog.Builder(context)
                    .setCancelable(cancel)
                    .create();
        }


    }

    public static void modulateWidth(AlertDialog alertDialog, Context context, float fl){
        if(alertDialog == null || context == null)
            return;

        // The context must be an Activity, because the screen width comes from its WindowManager,
        // and a plain Context fails the cast.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = alertDialog.getWindow();

        // Copying the current attributes first keeps every other window setting, so only the width
        // changes.
        params.copyFrom(window.getAttributes());
        // fl is a fraction of the screen width: 1080 px at 0.9 gives 972 px.
        params.width = (int) (width * fl); // Height is unchanged
        alertDialog.getWindow().setAttributes(params);
    }

    public static AlertDialog makeDefaultAlertDialog(Context context, String title, String message, boolean cancel, String positiveButtonName,
                                                     String negativeButtonName, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener networListener){
        if(context == null)
            return null;

        String pushTitle = "";
        String pushContent = "";

        // TextUtils.isEmpty is true for both null and "", so either falls back to R.string.alarm,
        // and the message falls back to R.string.content in the same way.
        if(TextUtils.isEmpty(title)){
            pushTitle = context.getString(R.string.alarm);
        }else{
            pushTitle = title;
        }

        if(TextUtils.isEmpty(message)){
            pushContent = context.getString(R.string.content);
        }else{
            pushContent = message;
        }

        return  new AlertDialog.Builder(context)
                .setTitle(pushTitle)
                .setMessage(pushContent)
                .setPositiveButton(positiveButtonName, positiveListener)
                .setNegativeButton(negativeButtonName, networListener)
                .setCancelable(cancel)
                .create();
    }

    /**
     * Uses the same fallbacks as makeDefaultAlertDialog but adds only a positive button.
     */
    public static  AlertDialog makeDefaultAlertDialogSingBtn(Context context, String title, String message, boolean cancel, String positiveButtonName,
                                                             DialogInterface.OnClickListener positiveListener){
        if(context == null)
            return null;

        String pushTitle = "";
        String pushContent ="";

        if(TextUtils.isEmpty(title)){
            pushTitle = context.getString(R.string.alarm);
        }else{
            pushTitle = title;
        }

        if(TextUtils.isEmpty(message)){
            pushContent = context.getString(R.string.content);
        }else{
            pushContent = message;
        }

        return  new AlertDialog.Builder(context)
                .setTitle(pushTitle)
                .setMessage(pushContent)
                .setPositiveButton(positiveButtonName, positiveListener)
                .setCancelable(cancel)
                .create();
    }

}
