/*
 * Gathers app, user and device details into a JSON object used as the body of ad server requests,
 * and resolves the advertising ID in the background first. The constructor starts AdIdThread,
 * whose callback or 3-second timeout fills adId and the opt-out flag from the live result or from
 * values saved in the adpopcorn_parameter preferences, restores or assigns the user key through
 * AdPopcornCore, and sets adIdReady. The callback path also runs refreshFlags, which computes the
 * three sign flags and the timestamp. buildParams reads these shared fields plus fresh device data
 * on every call, and the build*Request methods add one caller-specific member on top.
 */
package com.igaworks.adpopcorn.cores;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Display;

import com.igaworks.adpopcorn.IgawAdpopcornAddOn;
import com.igaworks.adpopcorn.cores.check.AppInstallChecker;
import com.igaworks.adpopcorn.cores.check.AppSignatureChecker;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.common.AppPackageChecker;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.common.NetworkUtils;
import com.igaworks.core.AdvertisingIdClient;
import com.igaworks.core.DeviceIDManger;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPopcornConfig {
	//////////////////////////////////////////////////////////////////////////////////////////
	// Key names in the Request
	//////////////////////////////////////////////////////////////////////////////////////////	
	private final String keyAppKey = "app_key";
	private final String keyUsn = "usn";
	private final String keyAdid = "adid";
	private final String keyNetwork = "network";
	private final String keyCarrier = "carrier";
	private final String keyModel = "model";
	private final String keyManufacturer = "manufacturer";
	private final String keyOsVersion = "os_version";
	private final String keySdkVersion = "sdk_version";
	private final String keyWidth = "width";
	private final String keyHeight = "height";
	private final String keyCountry = "country";
	private final String keyLanguage = "language";
	private final String keyUseGoogleAccount = "use_google_account";
	private final String keyGoogleAccountList = "google_account_list";
	private final String keyHasOneStore = "has_one_store";
	private final String keyOneStoreAccountList = "one_store_account_list";
	private final String keyUtcOffset = "utc_offset";
	private final String keyPageIdx = "page_idx";
	private final String keyParticipatedCkey = "participated_ckey";
	private final String keyPlatform = "platform";
	private final String keyMarket = "market";
	private final String keyAndroidOptOutEnabled = "android_opt_out_enabled";
	private final String keyAge = "age";
	private final String keyGender = "gender";
	private final String keySign1 = "sign_1";
	private final String keySign2 = "sign_2";
	private final String keySign3 = "sign_3";
	private final String keyTimestamp = "timestamp";
	private final String keyImeiSha1 = "imei_sha1";
	private final String keyInstaller = "installer";
	
	private Map extraParams = new HashMap();

	//////////////////////////////////////////////////////////////////////////////////////////
	// Properties
	//////////////////////////////////////////////////////////////////////////////////////////
	private String appKey = "";
	private String userKey = "";
	private String adId = "";
	private String networkType = "";
	private String carrier = "";
	private String model = "";
	private String manufacturer = "";
	private String osVersion = "";
	private String sdkVersion = APUpdateLog.SDK_VERSION;
	private String testCountry = "";
	/**
	 * Reset to true on each getGoogleAccountList call and set false only when GET_ACCOUNTS is
	 * denied and the permission exception list has its lowest bit set.
	 */
	private boolean useGoogleAccount = true;
	private JSONArray googleAccountList;
	private String marketName = "";
	private boolean hasOneStore = true;
	private JSONArray oneStoreAccountList;
	private float utcOffsetHours;
	private String platformName = "";
	private String market = "";
	private String age = "";
	private String gender = "";
	/**
	 * Holds the limit-ad-tracking flag from the advertising ID result or its saved copy.
	 */
	private boolean optOutEnabled = true;
	/**
	 * Sent as sign_1 to sign_3; refreshFlags computes them, and they stay false until it first
	 * runs.
	 */
	private boolean sign1 = false,
			sign2 = false,
			sign3 = false;
	/**
	 * Seconds since the epoch, set at the end of refreshFlags; 0 before the first refresh.
	 */
	private long requestTimestamp;
	private String installer = "";
	////////////////////////////
	// Not in Request
	private String hashKey = "";
	//////////////////////////////////////////////////////////////////////////////////////////
	// Internal usage
	//////////////////////////////////////////////////////////////////////////////////////////
	private boolean requestPending = false;
	/**
	 * Set false in the constructor and true by the ID callback or the timeout fallback.
	 */
	private volatile boolean adIdReady = false;
	/**
	 * Makes refreshFlags skip its work when called while a run is still marked in progress.
	 */
	private boolean updating = false;
	//////////////////
	// Constants
	//////////////////
	private final int refreshIntervalMs = 60 * 60 * 1000; // 1시간

	/**
	 * adIdReady is cleared before the thread starts, so isAdIdReady reports false until the thread
	 * finishes its lookup.
	 */
	public AdPopcornConfig(Context context) {
		setAdIdReady(false);

		// AdID Thread
		AdIdThread adIdThread = new AdIdThread(context);
		adIdThread.start();
	}

	private JSONArray getGoogleAccountList(Context context) {
		try {
			googleAccountList = new JSONArray();
			useGoogleAccount = true;

			int permission;
			// Uses Context.checkSelfPermission on API 23 and later and
			// PackageManager.checkPermission for this package on older releases.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permission = context.checkSelfPermission("android.permission.GET_ACCOUNTS");
			} else {
				PackageManager pm = context.getPackageManager();
				permission = pm.checkPermission("android.permission.GET_ACCOUNTS", context.getPackageName());
			}

			if (permission == PackageManager.PERMISSION_GRANTED) {
				Logger.print(context,"AP_OFFER", "GET_ACCOUNTS PERMISSION_GRANTED", 3);
				AccountManager am = AccountManager.get(context);
				// Only accounts of type com.google are read, and each name passes through
				// NetworkUtils.hash before it goes into the list.
				Account[] googleAccounts = am.getAccountsByType("com.google");

				for (Account a : googleAccounts)
					googleAccountList.put(NetworkUtils.hash(a.name));
			} else {
				Logger.print(context,"AP_OFFER", "GET_ACCOUNTS PERMISSION_DENIED", 3);
				int exceptionPermissionList = AdPopcornCore.getInstance(context).getExceptionPermissionList();
				// The mask keeps only the lowest bit, so any odd exception list value marks
				// GET_ACCOUNTS as excepted and reports use_google_account as false.
				if((exceptionPermissionList & 0x01) >= 0x01) {
					Logger.print(context,"AP_OFFER", "exceptionPermissionList has GET_ACCOUNT", 3);
					useGoogleAccount = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return googleAccountList;
	}

	private JSONArray getOneStoreAccountList(Context context) {
		try {
			oneStoreAccountList = new JSONArray();

			int permission;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permission = context.checkSelfPermission("android.permission.GET_ACCOUNTS");
			} else {
				PackageManager pm = context.getPackageManager();
				permission = pm.checkPermission("android.permission.GET_ACCOUNTS", context.getPackageName());
			}

			// When the permission is denied the list stays empty and hasOneStore is left
			// unchanged.
			if (permission == PackageManager.PERMISSION_GRANTED) {
				AccountManager am = AccountManager.get(context);
				Account[] accounts = am.getAccountsByType("com.one.onestore.android");
				for (Account a : accounts)
					oneStoreAccountList.put(NetworkUtils.hash(a.name));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return oneStoreAccountList;
	}

	private float getUtcOffsetHours() {
		utcOffsetHours = 0.0f;
		try {
			TimeZone tz = Calendar.getInstance().getTimeZone();
			// getRawOffset excludes daylight saving; dividing milliseconds by 3,600,000 gives
			// hours, e.g. UTC+9 gives 32,400,000 / 3,600,000 = 9.0 and UTC+5:30 gives 5.5.
			utcOffsetHours = ((float) tz.getRawOffset() / (float) (60 * 60 * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return utcOffsetHours;
	}

	public String getAge(Context context) {
		// Read fresh from the adpopcorn_parameter file on each call; "" means unset, and
		// buildParams then omits age.
		age = PreferenceStore.getInstance().getString2(context, "adpopcorn_parameter", "adpopcorn_sdk_age", "");
		return age;
	}

	public String getGender(Context context) {
		gender = PreferenceStore.getInstance().getString2(context, "adpopcorn_parameter", "adpopcorn_sdk_gender", "");
		return gender;
	}

	/**
	 * Build JSON Request with Ad.Pages and optional ParticipatedCKey.
	 * 
	 * @return JSON String of Request to Server
	 */
	public String buildPageRequest(Context context, int pageidx, String participatedCkey) {
		JSONObject json = buildParams(context);

		try {
			// -1 means no page index, so page_idx is left out.
			if (pageidx != -1) {
				json.put(keyPageIdx, pageidx);

			}
			if (participatedCkey != null && participatedCkey.length() > 0) {
				json.put(keyParticipatedCkey, participatedCkey);
			}
		} catch (Exception e) {
		}

		return json.toString();
	}

	/***
	 * Build JSON Request with KEY/VALUE args
	 * 
	 * @return JSON String of Request to Server
	 */
	public String buildRequestWithParam(Context context, String key, String value) {
		JSONObject json = buildParams(context);

		// A null or empty key adds nothing and the base parameters are returned as they are.
		if (key != null && key.length() > 0) {
			try {
				json.put(key, value);
			} catch (Exception e) {
			}
		}

		return json.toString();
	}

	public String buildRequestWithArray(Context context, String key, JSONArray array) {
		JSONObject json = buildParams(context);

		if (key != null && key.length() > 0) {
			try {
				json.put(key, array);
			} catch (Exception e) {
			}
		}

		return json.toString();
	}

	public void refreshFlags(Context context, String adid) {
		// sign1 starts true, so an empty adid or a failure before the package check leaves it
		// true.
		if (!updating) {
			updating = true;
			this.sign1 = true;

			try {

				if (adid != null && adid.length() > 0) {
					// The saved user key is restored first; only when none exists is the
					// advertising ID used as the user key through updateUsn.
					AdPopcornCore.getInstance(context).restoreUsn(context);

					if (getUserKey() == null || getUserKey().equals("")) {
						AdPopcornCore.getInstance(context).updateUsn(adid);
					}

					// sign1 is the inverse of AppPackageChecker.check for this adid.
					this.sign1 = AppPackageChecker.check(context, adid) ? false : true;

				}
			} catch (Exception e) {
			}

			this.sign2 = AppSignatureChecker.check(context);
			this.sign3 = AppInstallChecker.check(context);

			this.requestTimestamp = System.currentTimeMillis()/1000;

			updating = false;
		}
	}

	public boolean isAdIdReady() {
		return adIdReady;
	}

	public void setAdIdReady(boolean adIdReady) {
		this.adIdReady = adIdReady;
	}

	public String getHashKey() {
		return this.hashKey;
	}

	public void setHashKey(String hashKey) {
		this.hashKey = hashKey;
	}

	private class AdIdThread extends Thread {
		private final String logTag = "ADIDThread";
		private Context context;
		/**
		 * Cleared at the start of the callback so the timeout task, which checks it, does nothing
		 * once a result has arrived.
		 */
		private boolean adIdPending = true;

		public AdIdThread(Context c) {
			context = c;
		}

		public void run() {
			super.run();

			try {
				if (adId == null || adId.length() < 1) {

					final DeviceIDManger devIdMgr = DeviceIDManger.getInstance(context);


					AdvertisingIdClient.ADIDCallbackListener adInfoCallback = new AdvertisingIdClient.ADIDCallbackListener() {

						@Override
						public void onResult(AdvertisingIdClient.AdInfo adInfo) {
							adIdPending = false;
							PreferenceStore store = PreferenceStore.getInstance();
							if(adInfo != null){
								Logger.log(context, logTag, "AdInfo onResult, adid : " + adInfo.getId(), 3);
								// The ID and limit-ad-tracking flag are saved to
								// adpopcorn_parameter so later fallbacks and buildParams can read
								// them when no live result exists.
								adId = adInfo.getId();
								optOutEnabled = adInfo.isLimitAdTrackingEnabled();


								store.putString(context,"adpopcorn_parameter", "google_ad_id", adId);
								store.putBoolean(context,"adpopcorn_parameter", "optout_enabled", optOutEnabled);

								AdPopcornCore.getInstance(context).restoreUsn(context);

								if(getUserKey() == null || getUserKey().equals(""))
									AdPopcornCore.getInstance(context).updateUsn(adId);
							}
							else{
								try {

									Logger.log(context, logTag, "AdInfo onResult, adInfo is null", 3);

									// Without a result, values saved by an earlier lookup are
									// used; with none saved the ID is "" and opt-out is false.
									adId = store.getString2(context, "adpopcorn_parameter", "google_ad_id", "");
									optOutEnabled = store.getBoolean2(context, "adpopcorn_parameter", "optout_enabled", false);

									AdPopcornCore.getInstance(context).restoreUsn(context);

									if(getUserKey() == null || getUserKey().equals(""))
										AdPopcornCore.getInstance(context).updateUsn(adId);


								}catch (Exception e){
									e.printStackTrace();
								}

							}

							// refreshFlags runs before adIdReady is set, so the flags and
							// timestamp are in place once the config reports ready.
							refreshFlags(context, adId);
							setAdIdReady(true);
						}
					};

					AdvertisingIdClient.AdInfo adInfo = null;
					adInfo = devIdMgr.getAndroidADID(context, adInfoCallback);
					// Only a null return leads to the timeout fallback below.
					if(adInfo == null){
						// Fall back to the stored values if the callback does not arrive in time
						final Timer timeoutTimer = new Timer();
						// After 3000 ms, if the callback has not fired, the saved ID and opt-out
						// flag are loaded and the config is marked ready without calling
						// refreshFlags, so the sign flags and timestamp keep their current values.
						timeoutTimer.schedule(new TimerTask() {

							@Override
							public void run() {
								if(adIdPending){
									try {
										Logger.log(context, logTag, "AdInfo timeout", 3);
										PreferenceStore store = PreferenceStore.getInstance();

										adId = store.getString2(context, "adpopcorn_parameter", "google_ad_id", "");
										optOutEnabled = store.getBoolean2(context, "adpopcorn_parameter", "optout_enabled", false);

										AdPopcornCore.getInstance(context).restoreUsn(context);

										if(getUserKey() == null || getUserKey().equals(""))
											AdPopcornCore.getInstance(context).updateUsn(adId);

									}catch (Exception e){
										e.printStackTrace();
									}
									setAdIdReady(true);
								}
								timeoutTimer.cancel();
							}
						}, 3000);

					}

				}
				else{
					setAdIdReady(true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public void setRequestPending(boolean isPending) {
		this.requestPending = isPending;
	}

	public boolean isRequestPending() {
		return this.requestPending;
	}

	public void setMarket(String market) {
		if (market == null)
			market = "unknown";
		this.market = market;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public void setParam(String key, String value) {
		// Three igaworks_ keys set fields directly; any other key goes into extraParams, replacing
		// an earlier value for the same key. A null key throws NullPointerException here.
		if (key.equals("igaworks_app_key"))
			this.appKey = value;
		else if (key.equals("igaworks_hash_key"))
			this.hashKey = value;
		else if (key.equals("igaworks_test_country"))
			this.testCountry = value;
		else
			extraParams.put(key, value);
	}

	public void setNetworkType(String network) {
		networkType = network;
	}

	public void setHasOneStore(boolean hasOneStore) {
		this.hasOneStore = hasOneStore;
	}

	public String getAppKey() {
		return this.appKey;
	}

	public String getUserKey() {
		return this.userKey;
	}

	public String getAdId() {
		return this.adId;
	}

	public String getAdid() {
		return getAdId();
	}

	public boolean hasAdid() {
		return this.adId != null && this.adId.length() > 0;
	}

	public String getUsn() {
		return getUserKey();
	}

	public boolean isSign1() {
		return this.sign1;
	}

	public boolean isSign2() {
		return this.sign2;
	}

	public boolean isSign3() {
		return this.sign3;
	}

	public String getInstaller(Context context) {
		try {
			// getInstallerPackageName can return null, and json.put then drops the installer
			// member; on an exception the previous value, initially "", is kept.
			installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		} catch (Exception e){
		}
		return installer;
	}

	public JSONObject buildParams(Context context) {
		JSONObject json = new JSONObject();
		// Without an app key the method returns null before adding anything, so setAppKey or
		// setParam with igaworks_app_key must run before any build call.
		try {
			// Required: App Key
			if (this.appKey == null || this.appKey.length() == 0)
				return null;
			else
				json.put(keyAppKey, this.appKey);

			// usn
			if (this.userKey == null || this.userKey.length() == 0)
				json.put(keyUsn, "");
			else
				json.put(keyUsn, getUserKey());

			// adId
			if (this.adId == null || this.adId.length() <= 0){
				try {

					// An empty in-memory ID falls back to the google_ad_id saved by AdIdThread, so
					// requests built before the lookup finishes still carry the last known ID.
					String adIdFromPref = context.getSharedPreferences("adpopcorn_parameter", 0).getString("google_ad_id", "");

					if(adIdFromPref != null && adIdFromPref.length() > 0)
						json.put(keyAdid, adIdFromPref);
					else
						json.put(keyAdid, "");
				}
				catch (Exception ee){
					ee.printStackTrace();
					json.put(keyAdid, "");
				}
			}
			else
				json.put(keyAdid, this.adId);


			// network
			try {
				// On failure the previous network type, initially "", is sent.
				this.setNetworkType(NetworkUtils.getNetworkType(context));
			} catch (Exception e) {
			}
			json.put(keyNetwork, this.networkType);

			// carrier
			try {
				TelephonyManager mTelephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				if (mTelephonyManager != null)
					this.carrier = mTelephonyManager.getNetworkOperatorName();
				if (this.carrier == null || this.carrier.equalsIgnoreCase(""))
					this.carrier = "unknown";
			} catch (Exception e) {
			}

			// The one-argument URLEncoder.encode uses the platform default charset, so "My
			// Carrier" is sent as "My+Carrier".
			this.carrier = URLEncoder.encode(this.carrier);

			json.put(keyCarrier, this.carrier);

			// model
			if (android.os.Build.MODEL != null && !android.os.Build.MODEL.equalsIgnoreCase(""))
				this.model = android.os.Build.MODEL;

			// When a Build field is empty, the previous value, initially "", stays in place for
			// model, manufacturer and os_version.
			json.put(keyModel, this.model);

			// manufacturer
			if (android.os.Build.MANUFACTURER != null && !android.os.Build.MANUFACTURER.equalsIgnoreCase(""))
				this.manufacturer = android.os.Build.MANUFACTURER;

			json.put(keyManufacturer, this.manufacturer);

			// os_version
			if (android.os.Build.VERSION.RELEASE != null && !android.os.Build.VERSION.RELEASE.equalsIgnoreCase(""))
				this.osVersion = android.os.Build.VERSION.RELEASE;

			json.put(keyOsVersion, this.osVersion);

			// sdk_version
			json.put(keySdkVersion, this.sdkVersion);

			// width, height

			Display disp = NetworkUtils.getDisplay(context);

			json.put(keyWidth, disp.getWidth());
			json.put(keyHeight, disp.getHeight());

			Locale locale = Locale.getDefault();

			// 국가 설정 및 테스트 케이스
			String country = "";

			// A non-empty testCountry set through setParam overrides the locale country.
			if (this.testCountry != null && this.testCountry.length() > 0)
				country = this.testCountry;
			else
				country = locale.getCountry();

			json.put(keyCountry, country);
			json.put(keyLanguage, locale.getLanguage());

			// use_google_account is written after getGoogleAccountList refreshes it on the previous
			// line, so it matches the account list of this build call.
			json.put(keyGoogleAccountList, this.getGoogleAccountList(context));
			json.put(keyUseGoogleAccount, this.useGoogleAccount);

			json.put(keyHasOneStore, this.hasOneStore);
			json.put(keyOneStoreAccountList, this.getOneStoreAccountList(context));
			json.put(keyUtcOffset, this.getUtcOffsetHours());
			json.put(keyMarket, this.market);
			json.put(keyAndroidOptOutEnabled, this.optOutEnabled);
			json.put(keyPlatform, "android");

			// age and gender are reloaded from preferences on each call and included only when
			// non-empty.
			this.getAge(context);
			if (this.age != null && this.age.length() > 0)
				json.put(keyAge, this.age);

			this.getGender(context);
			if (this.gender != null && this.gender.length() > 0)
				json.put(keyGender, this.gender);

			// flags and timestamp
			json.put(keySign1, this.sign1);
			json.put(keySign2, this.sign2);
			json.put(keySign3, this.sign3);
			// The sign flags and this timestamp come from the last refreshFlags run; before any
			// run they are false and 0.
			json.put(keyTimestamp, this.requestTimestamp);
			
			json.put(keyInstaller, getInstaller(context));
			
			// imei_sha1 is added only when AdPopcornCore reports phone-state permission, and is ""
			// when no IMEI is returned; catching NoClassDefFoundError and NoSuchMethodError lets
			// the request be built when IgawAdpopcornAddOn cannot be linked at runtime, leaving
			// imei_sha1 out.
			try {
				if (AdPopcornCore.getInstance(context).isPhoneStatePermitted()) {
					String imei = IgawAdpopcornAddOn.getIMEI(context);
					if (imei != null && imei.length() > 0)
						json.put(keyImeiSha1, NetworkUtils.hash(imei));
					else
						json.put(keyImeiSha1, "");
				}
			} catch (NoClassDefFoundError ne) {
			} catch (NoSuchMethodError nse) {
			}
			
		} catch (Exception e) {
			
		}

		// An exception part-way through returns the object with whatever members were added before
		// it.
		return json;
	}

}
