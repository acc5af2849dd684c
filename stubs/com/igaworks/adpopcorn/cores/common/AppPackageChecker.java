/*
 * Stand-in for the ad SDK's advertising-ID check behind the sign_1 flag: the first advertising ID
 * seen is kept, and check tells whether the current one is still that one. The server's ResetSgn
 * calls reset, which forgets it.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPackageChecker {
	private static final String PREFS = "adpopcorn_sign";

	public static boolean check(Context context, String adid) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
		String first = prefs.getString("first_adid", null);
		if (first == null) {
			prefs.edit().putString("first_adid", adid).commit();
			return true;
		}
		return first.equals(adid);
	}

	public static void reset(Context context) {
		context.getSharedPreferences(PREFS, 0).edit().clear().commit();
	}
}
