/*
 * Writes to android.util.Log only when GlobalApplication.DEBUG is true, all under one tag. Each
 * message is prefixed with the caller's file and method, e.g. "[MainActivity::onCreate]text".
 */
package io.pririvik.app.android.service;

import android.util.Log;

import io.pririvik.app.android.GlobalApplication;

public class LogService {
	private static final String TAG = "LogService";

	public static final void e(String message){
		if (GlobalApplication.DEBUG){
			Log.e(TAG, buildLogMsg(message));
		}
	}

	public static final void w(String message){
		if (GlobalApplication.DEBUG){
			Log.w(TAG, buildLogMsg(message));
		}
	}

	public static final void i(String message){
		if (GlobalApplication.DEBUG){
			Log.i(TAG, buildLogMsg(message));
		}
	}

	public static final void d(String message){
		if (GlobalApplication.DEBUG){
			Log.d(TAG, buildLogMsg(message));
		}
	}

	public static final void v(String message){
		if (GlobalApplication.DEBUG){
			Log.v(TAG, buildLogMsg(message));
		}
	}

	private static String buildLogMsg(String message){
		// Frame 4 is the code that called e, w, i, d or v, counting the stack query, buildLogMsg
		// and that method above it; adding another wrapper layer shifts this.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

		StringBuilder sb = new StringBuilder();

		sb.append("[");
		sb.append(ste.getFileName().replace(".java", ""));
		sb.append("::");
		sb.append(ste.getMethodName());
		sb.append("]");
		sb.append(message);

		return sb.toString();
	}

}
