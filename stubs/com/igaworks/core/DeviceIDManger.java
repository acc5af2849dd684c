/*
 * Stand-in for the ad SDK's advertising ID lookup (which asks Google Play services): the ID is a
 * random UUID made on first use and kept in the app's preferences, with ad tracking not limited.
 * getAndroidADID always calls the callback, on the calling thread, and returns the same AdInfo.
 */
package com.igaworks.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIDManger {
	private static DeviceIDManger instance;

	public static synchronized DeviceIDManger getInstance(Context context) {
		if (instance == null)
			instance = new DeviceIDManger();
		return instance;
	}

	public AdvertisingIdClient.AdInfo getAndroidADID(Context context, AdvertisingIdClient.ADIDCallbackListener callback) {
		AdvertisingIdClient.AdInfo adInfo;
		synchronized (this) {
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
}
