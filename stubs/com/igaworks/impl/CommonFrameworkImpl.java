/*
 * Stand-in for the analytics framework the ad SDK reports to (not rebuilt): keeps the session's
 * start time and the custom events of the session until flush hands them on, which here only
 * drops them.
 */
package com.igaworks.impl;

import android.content.Context;

import com.igaworks.interfaces.ICommonAPCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class CommonFrameworkImpl {
	private ICommonAPCallbackListener listener;
	private long sessionStart;
	private final List<String> events = new ArrayList<String>();

	public void setCommonAPCallbackListener(ICommonAPCallbackListener listener) {
		this.listener = listener;
	}

	public void startSession(Context context) {
		sessionStart = System.currentTimeMillis();
	}

	public void endSession() {
		sessionStart = 0;
	}

	public synchronized void custom(String group, String event, String version) {
		events.add(group + ":" + event + ":" + version);
	}

	public synchronized void flush() {
		events.clear();
	}
}
