/*
 * Stand-in for the ad SDK's install-source check behind the sign_3 flag: true when no store
 * installed the app.
 */
package com.igaworks.adpopcorn.cores.check;

import android.content.Context;

public class AppInstallChecker {
	public static boolean check(Context context) {
		try {
			return context.getPackageManager().getInstallerPackageName(context.getPackageName()) == null;
		} catch (Exception e) {
			return true;
		}
	}
}
