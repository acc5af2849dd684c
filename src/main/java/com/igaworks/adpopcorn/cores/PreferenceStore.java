/*
 * Wraps Android SharedPreferences files for the SDK's small persisted values: the last
 * participated campaign key, per-package CPI check records stored as JSON strings,
 * mission-complete flags, popup-hidden times, and generic typed get and put by file name. Every
 * method opens the named file in private mode (0), writes with a synchronous commit, and swallows
 * any exception, so callers get the default value or nothing is written. One lazily created
 * instance is shared through getInstance; it holds only constant file and key names.
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.igaworks.adpopcorn.cores.common.Logger;

import java.util.Calendar;

import org.json.JSONObject;

public class PreferenceStore {

	private static PreferenceStore instance;
	private final String tag = "SharedPreferenceHelper";
	/**
	 * latestCKeyPrefsName names the preferences file and latestParticipateCKeyName is the key
	 * inside it.
	 */
	private final String latestCKeyPrefsName = "latestCKey";
	private final String latestParticipateCKeyName = "latestParticipateCKey";
	private final String completeFlagPrefsName = "completeFlag";
	private final String guideKeyName = "guideKey";
	private final String checkCpiListPrefsName = "checkCPIList";



	public static PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}

	/**
	 * 최근 참여한 CKey
	 */
	public String getLatestParticipateCKey(Context context) {
		// Returns "" when nothing was saved or the read fails.
		String result = "";
		try {
			SharedPreferences prefs = context.getSharedPreferences(latestCKeyPrefsName, 0);
			result = prefs.getString(latestParticipateCKeyName, "");
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * 최근 참여한 CKey 저장
	 */
	public void setLatestParticipateCKey(Context context, String ckey) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(latestCKeyPrefsName, 0);
			Editor editor = prefs.edit();

			editor.putString(latestParticipateCKeyName, ckey);
			editor.commit();
		} catch (Exception e) {
		}
	}




	/**
	 * CPI 체크 정보 저장
	 */
	public void saveCheckCpi(Context context, String appName, String auth_key, String sign, String campaignKey) {

		try {

			Logger.log(context,tag, "savedCPICheckAppName = " + appName, 3);

			// One entry per appName in the checkCPIList file; saving again for the same package
			// overwrites the earlier record.
			SharedPreferences prefs = context.getSharedPreferences(checkCpiListPrefsName, 0);
			// The stored value is a JSON object with members packageName, authkey, sign and
			// campaignkey.
			JSONObject jo = new JSONObject();
			jo.put("packageName", appName);
			jo.put("authkey", auth_key);
			jo.put("sign", sign);
			jo.put("campaignkey", campaignKey);

			Editor editor = prefs.edit();
			editor.putString(appName, jo.toString());
			editor.commit();
		} catch (Exception e) {
		}

	}

	/**
	 * CPI 체크 정보 조회
	 */
	public String popCheckCpi(Context context, String packageName) {

		String result= "";

		try {

			SharedPreferences prefs = context.getSharedPreferences(checkCpiListPrefsName, 0);
			result = prefs.getString(packageName, "");

			// Empty means no record; a value that is not valid JSON throws in the constructor,
			// which is caught, and the raw string is still returned.
			if(result != null && result.length() > 0) {

				JSONObject jo = new JSONObject(result);
				// The entry is removed only when the parsed object has a packageName member; the
				// stored string is returned either way.
				if(jo.has("packageName")) {

					Editor editor = prefs.edit();
					editor.remove(packageName);
					editor.commit();
				}
			}
		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * Typed getters fall back to defValue both when the key is missing and when reading fails, for
	 * example when the key holds a value of another type and SharedPreferences throws
	 * ClassCastException.
	 */
	public int getInt2(Context context, String prefsName, String key, int defValue) {
		int retValue = defValue;
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
			retValue = prefs.getInt(key, defValue);
		} catch (Exception e) {
		}
		return retValue;
	}

	public boolean getBoolean2(Context context, String prefsName, String key, boolean defValue) {
		boolean retValue = defValue;
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
			retValue = prefs.getBoolean(key, defValue);
		} catch (Exception e) {
		}
		return retValue;
	}

	public int getInt(Context context, String prefsName, String key, int defValue) {
		return getInt2(context, prefsName, key, defValue);
	}

	public boolean getBoolean(Context context, String prefsName, String key, boolean defValue) {
		return getBoolean2(context, prefsName, key, defValue);
	}

	public String getString(Context context, String prefsName, String key, String defValue) {
		return getString2(context, prefsName, key, defValue);
	}

	public String getString2(Context context, String prefsName, String key, String defValue) {
		String retValue = defValue;
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
			retValue = prefs.getString(key, defValue);
		} catch (Exception e) {
		}
		return retValue;
	}



	/**
	 * Writes one value under key in the named file; failures are silent, so a caller cannot tell
	 * whether the write happened.
	 */
	public void putInt(Context context, String prefsName, String key, int value) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName,0);
			Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public void putBoolean(Context context, String prefsName, String key, boolean value) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName,0);
			Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public void putString(Context context, String prefsName, String key, String value) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(prefsName,0);
			Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * 미션완료 플래그 삭제
	 */
	public void clearCompleteFlags(Context context) {
		// Wipes every mission-complete flag at once, since each flag is a boolean keyed by
		// campaign key in the completeFlag file.
		try {
			SharedPreferences prefs = context.getSharedPreferences(completeFlagPrefsName,0);
			Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * 미션완료 플래그 저장
	 * @param ckey 이 값이 null 또는 "" 이면 그냥 무시됨
	 */
	public void setCompleteFlag(Context context, String ckey) {
		try {
			if(ckey != null && ckey.length() > 0) {
				SharedPreferences prefs = context.getSharedPreferences(completeFlagPrefsName,0);
				Editor editor = prefs.edit();
				editor.putBoolean(ckey, true);
				editor.commit();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * 미션완료 플래그 여부
	 * @param ckey 이 값이 null 또는 "" 이면 false
	 */
	public boolean isCompleteFlag(Context context, String ckey) {
		boolean result = false;
		try {
			if(ckey != null && ckey.length() > 0) {
				SharedPreferences prefs = context.getSharedPreferences(completeFlagPrefsName,0);
				result = prefs.getBoolean(ckey, false);
			}

		} catch (Exception e) {
		}

		return result;
	}

	public void clearPreferences(Context context, String preferencesName) {
		try {
			SharedPreferences prefs = context.getSharedPreferences(preferencesName,0);
			Editor editor = prefs.edit();
			editor.clear();
			editor.commit();
		} catch (Exception e) {
		}
	}


	/**
	 * 팝업 광고 가린 시각 저장
	 * @param ckey 이 값이 null 또는 "" 이면 그냥 무시됨
	 */
	public void setPopupHiddenTime(Context context, String ckey) {
		try {
			if(ckey != null && ckey.length() > 0) {
				SharedPreferences prefs = context.getSharedPreferences("adpopcorn_popupad_hidden_sp",0);
				Editor editor = prefs.edit();
				// Stores the current time in milliseconds under the campaign key, replacing any
				// earlier time.
				editor.putLong(ckey, Calendar.getInstance().getTimeInMillis());
				editor.commit();
			}

		} catch (Exception e) {
		}
	}

	/**
	 * 오늘 팝업광고에 대한 플래그 여부
	 * @param ckey 이 값이 null 또는 "" 이면 false
	 */
	public boolean isPopupHiddenToday(Context context, String ckey) {
		boolean result = false;
		try {
			if(ckey != null && ckey.length() > 0) {
				SharedPreferences prefs = context.getSharedPreferences("adpopcorn_popupad_hidden_sp",0);
				long hiddenTime = prefs.getLong(ckey, 0);

				// 0 is the read default, meaning the popup was never hidden for this key.
				if(hiddenTime == 0) {
					return result;
				}

				Calendar today = Calendar.getInstance();
				Calendar targetTime = Calendar.getInstance();
				targetTime.setTimeInMillis(hiddenTime);

				// Both calendars use the default time zone and year and day-of-year fields are
				// compared; a time saved on day 45 counts as today on day 45 but not on day 46.
				if (targetTime.get(Calendar.YEAR) == today.get(Calendar.YEAR)
						&& targetTime.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
					result = true;
				}
			}

		} catch (Exception e) {
		}

		return result;
	}
	
}
