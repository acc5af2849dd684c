/*
 * Stand-in for the ad SDK's build check behind the sign_2 flag: true when the app is a debuggable
 * build.
 */
package com.igaworks.adpopcorn.cores.check;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppSignatureChecker {
	public static boolean check(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
