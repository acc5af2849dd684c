/*
 * Stand-in for the ad SDK's short notice: shows the message as a toast at the given gravity.
 */
package com.igaworks.adpopcorn.activity.widget;

import android.content.Context;
import android.widget.Toast;

public class MessageDialog {
	private final Context context;

	public MessageDialog(Context context) {
		this.context = context;
	}

	public void show(String message, int duration, double scale, int gravity) {
		Toast toast = Toast.makeText(context, message, duration);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
