/*
 * Stand-in for the ad SDK's advertising ID lookup (which asks Google Play services): the ID is a
 * random UUID made on first use and kept in the app's preferences, with ad tracking not limited.
 * getAndroidADID calls the callback, on the calling thread, and returns the same AdInfo; after
 * hold() it keeps the callback and returns null instead, as while Google Play services is still
 * looking the ID up, until release().
 */
package com.igaworks.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceIDManger {
	private static DeviceIDManger instance;
	private final List<AdvertisingIdClient.ADIDCallbackListener> held = new ArrayList<AdvertisingIdClient.ADIDCallbackListener>();
	private boolean holding;

	public static synchronized DeviceIDManger getInstance(Context context) {
		if (instance == null)
			instance = new DeviceIDManger();
		return instance;
	}

	public AdvertisingIdClient.AdInfo getAndroidADID(Context context, AdvertisingIdClient.ADIDCallbackListener callback) {
		AdvertisingIdClient.AdInfo adInfo;
		synchronized (this) {
			if (holding) {
				held.add(callback);
				return null;
			}
			SharedPreferences prefs = context.getSharedPreferences("igaworks_advertising_id", 0);
			String id = prefs.getString("id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				prefs.edit().putString("id", id).commit();
			}
			adInfo = new AdvertisingIdClient.AdInfo(id, false);
		}
		if (callback != null)
			callback.onResult(adInfo);
		return adInfo;
	}

	public synchronized void hold() { holding = true; }

	/** Ends hold(): the kept callbacks get the ID now, on the calling thread. */
	public void release(Context context) {
		List<AdvertisingIdClient.ADIDCallbackListener> callbacks;
		synchronized (this) {
			holding = false;
			callbacks = new ArrayList<AdvertisingIdClient.ADIDCallbackListener>(held);
			held.clear();
		}
		for (AdvertisingIdClient.ADIDCallbackListener callback : callbacks)
			getAndroidADID(context, callback);
	}
}
