/*
 * Stand-in for the ad SDK's logger: writes to android.util.Log at the given priority.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.util.Log;

public class Logger {
	public static void log(Context context, String tag, String message, int level) {
		Log.println(level >= Log.VERBOSE && level <= Log.ASSERT ? level : Log.DEBUG, tag, message);
	}

	public static void logDebug(Context context, String tag, String message, int level) {
		log(context, tag, message, level);
	}

	public static void print(Context context, String tag, String message, int level) {
		log(context, tag, message, level);
	}

	public static void log(Context context, String tag, StackTraceElement[] trace, String message, int level) {
		log(context, tag, message + (trace.length > 0 ? " at " + trace[0] : ""), Log.ERROR);
	}

	public static void log(String message, Context context) {
		log(context, "IGAW_ADPOPCORN", message, Log.ERROR);
	}
}
