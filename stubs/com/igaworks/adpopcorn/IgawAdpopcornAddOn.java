/*
 * Stand-in for the ad SDK's optional add-on that reads the device IMEI: asks the TelephonyManager,
 * and gives "" where the platform refuses it.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IgawAdpopcornAddOn {
	public static String getIMEI(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}
}
