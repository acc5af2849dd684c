/*
 * Application subclass that stores itself in a static field when the process starts, so any code
 * can reach it through getInstance, and sets DEBUG from the manifest's debuggable flag. It counts
 * live activities through lifecycle callbacks, which lets finishApp close every screen and the
 * count methods report how many remain. It also keeps session, user, market and device values in
 * plain fields that screens share through getters and setters; nothing here saves them, so they
 * are lost when the process ends. UpdatePush fetches the push log and broadcasts the unread count
 * as a launcher badge.
 */
package io.pririvik.app.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import io.pririvik.app.android.data.DataRepository;
import io.pririvik.app.android.service.LogService;
import io.pririvik.app.android.service.TmsService;
import io.pririvik.app.android.service.http.item.PushLogListItem;
import io.pririvik.app.android.view.domain.Device;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GlobalApplication extends Application {

    /**
     * Stays false until onCreate runs, so any code that reads it earlier sees false.
     */
    public static boolean DEBUG = false;

    /**
     * Set in onCreate; getInstance returns null before that, for example from a ContentProvider's
     * onCreate, which Android runs before Application.onCreate.
     */
    private static GlobalApplication instance;

    /**
     * Lifecycle callbacks run on the main thread, so this list is only changed there; an activity
     * is added when created and removed when destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Plain in-memory values: until a setter runs, the getters return null, 0 or false.
     */
    private String uid;
    private String sessionId;
    private String userId;
    private String userPw;
    private String nick;
    private String appPassword;
    private String symbol;
    private String symbolName;
    private String market;
    private String lastPrice;
    private String openPrice;
    private int btc;
    private int eth;
    private int width;
    private int tabNum;
    private boolean token;
    private boolean mainDevice;
    private boolean checked;
    private boolean hasFingerPrint;
    private boolean hasFingerSensor;
    private boolean hasRegisterFinger;
    private Device deviceSpec;
    private TmsService tmsService;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The debuggable flag comes from the manifest, so DEBUG follows the build and needs no
        // hand-kept constant.
        DEBUG = (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Only the created and destroyed callbacks change state; starting, stopping or pausing an
        // activity leaves the count unchanged.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Activities of the app that are alive (created and not yet destroyed). */
    public int getRunActivities() {
        // Returns the same count as getCurrentActCount; both read the one tracked list.
        return activities.size();
    }

    /** Screens of the app that remain (created and not yet destroyed), stopped ones too. */
    public int getCurrentActCount() {
        return activities.size();
    }

    /** Closes every activity of the app, the given one last. */
    public void finishApp(Activity activity) {
        // Iterates over a copy, because finishing leads to onActivityDestroyed removing entries
        // from the live list. With a null argument, every tracked activity is finished.
        for (Activity each : new ArrayList<>(activities)) {
            if (each != activity) each.finish();
        }
        // The caller's own activity is finished after all the others.
        if (activity != null) activity.finish();
    }

    /** Sets the launcher badge to the number of unread push log entries. */
    public void UpdatePush(String uid, String sessionId) {
        // Without both values no request is made and the badge keeps its last count.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(sessionId)) return;
        // The list is fetched on an IO thread and handled on the main thread, where sendBroadcast
        // and the field reads are made.
        DataRepository.getInstance().getPushList(uid, sessionId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Only entries whose readYn is exactly "N" count. For example, five entries
                    // with two "N" set the badge to 2; any other value, null included, counts as
                    // read.
                    int unread = 0;
                    for (PushLogListItem item : list) {
                        if ("N".equals(item.getReadYn())) unread++;
                    }
                    // The broadcast has no effect unless some app has registered for this action.
                    Intent badgeIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                    badgeIntent.putExtra("badge_count", unread);
                    badgeIntent.putExtra("badge_count_package_name", getPackageName());
                    // A fixed class-name string: moving or renaming IntroActivity needs this
                    // string changed too.
                    badgeIntent.putExtra("badge_count_class_name", "io.pririvik.app.android.view.IntroActivity");
                    sendBroadcast(badgeIntent);
                }, error -> LogService.e("UpdatePush : " + error.getMessage()));
    }

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    /**
     * Getter for the userId field, the one that setUserId writes.
     */
    public String getUserId_2() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUserPw() { return userPw; }
    public void setUserPw(String userPw) { this.userPw = userPw; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAppPassword() { return appPassword; }
    public void setAppPassword(String appPassword) { this.appPassword = appPassword; }
    public String getSymbol() { return symbol; }
    public void setSymbol(String symbol) { this.symbol = symbol; }
    public String getSymbolName() { return symbolName; }
    public void setSymbolName(String symbolName) { this.symbolName = symbolName; }
    public String getMarket() { return market; }
    public void setMarket(String market) { this.market = market; }
    public String getLastPrice() { return lastPrice; }
    public void setLastPrice(String lastPrice) { this.lastPrice = lastPrice; }
    public String getOpenPrice() { return openPrice; }
    public void setOpenPrice(String openPrice) { this.openPrice = openPrice; }
    public int getBtc() { return btc; }
    public void setBtc(int btc) { this.btc = btc; }
    public int getEth() { return eth; }
    public void setEth(int eth) { this.eth = eth; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getTabNum() { return tabNum; }
    public void setTabNum(int tabNum) { this.tabNum = tabNum; }
    public boolean isToken() { return token; }
    public void setToken(boolean token) { this.token = token; }
    public boolean isMainDevice() { return mainDevice; }
    public void setMainDevice(boolean mainDevice) { this.mainDevice = mainDevice; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isHasFingerPrint() { return hasFingerPrint; }
    public void setHasFingerPrint(boolean hasFingerPrint) { this.hasFingerPrint = hasFingerPrint; }
    public boolean isHasFingerSensor() { return hasFingerSensor; }
    public void setHasFingerSensor(boolean hasFingerSensor) { this.hasFingerSensor = hasFingerSensor; }
    public boolean isHasRegisterFinger() { return hasRegisterFinger; }
    public void setHasRegisterFinger(boolean hasRegisterFinger) { this.hasRegisterFinger = hasRegisterFinger; }
    public Device getDeviceSpec() { return deviceSpec; }
    public void setDeviceSpec(Device deviceSpec) { this.deviceSpec = deviceSpec; }
    public TmsService getTmsService() { return tmsService; }
    public void setTmsService(TmsService tmsService) { this.tmsService = tmsService; }
}
