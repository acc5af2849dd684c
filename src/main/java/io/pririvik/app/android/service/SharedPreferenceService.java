/*
 * Keeps the login, session, push key and app-lock values in one private SharedPreferences file
 * named "userInfo", through a single instance created from the application context. Each save
 * writes one key, and saving null removes the key, so the getter then returns its default: "" for
 * text values and "N" for the two Y/N flags.
 */
package io.pririvik.app.android.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's saved login, session and app-lock settings. */
public class SharedPreferenceService {

    private static final String PREFERENCE_NAME = "userInfo";

    private static final String PUSH_KEY = "pushKey";
    private static final String UID = "uid";
    private static final String SESSION_ID = "sessionId";
    private static final String USER_ID = "userId";
    private static final String USER_PASSWORD = "userPassword";
    private static final String DEVICE_PASSWORD = "devicePassword";
    private static final String FINGER_PRINT = "fingerPrint";
    private static final String CHECK_STATUS = "checkStatus";

    private static SharedPreferenceService sharedPreferenceService;

    private final SharedPreferences preferences;

    private SharedPreferenceService(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceService getInstance(Context context) {
        if (sharedPreferenceService == null) {
            sharedPreferenceService = new SharedPreferenceService(context);
        }
        return sharedPreferenceService;
    }

    /**
     * Removing the key on null lets the getter fall back to its default, where a stored null would
     * not.
     */
    private void save(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a read right after a save sees the new value.
            preferences.edit().putString(key, value).apply();
        }
    }

    public void removeSharedPreference() {
        // Clears every key, the push key included, after which each getter returns its default.
        preferences.edit().clear().apply();
    }

    public String getPushKey() { return preferences.getString(PUSH_KEY, ""); }
    public void savePushKey(String pushKey) { save(PUSH_KEY, pushKey); }

    public String getUid() { return preferences.getString(UID, ""); }
    public void saveUid(String uid) { save(UID, uid); }

    public String getSessionId() { return preferences.getString(SESSION_ID, ""); }
    public void saveSessionId(String sessionId) { save(SESSION_ID, sessionId); }

    public String getUserId() { return preferences.getString(USER_ID, ""); }
    public void saveUserId(String userId) { save(USER_ID, userId); }

    public String getUserPassword() { return preferences.getString(USER_PASSWORD, ""); }
    public void saveUserPassword(String userPassword) { save(USER_PASSWORD, userPassword); }

    public String getDevicePassword() { return preferences.getString(DEVICE_PASSWORD, ""); }
    public void saveDevicePassword(String devicePassword) { save(DEVICE_PASSWORD, devicePassword); }

    /** "Y" when fingerprint unlock is on, else "N". */
    public String getFingerPrint() { return preferences.getString(FINGER_PRINT, "N"); }
    public void saveFingerPrint(String fingerPrint) { save(FINGER_PRINT, fingerPrint); }

    /** "Y" when the app lock is on, else "N". */
    public String getCheckStatus() { return preferences.getString(CHECK_STATUS, "N"); }
    public void saveCheckStatus(String checkStatus) { save(CHECK_STATUS, checkStatus); }
}
