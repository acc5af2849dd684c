/*
 * Coordinates offer-wall, video-ad, popup-ad and client-side reward flows for a host app. Public
 * entry points check permissions and send HTTP requests through one shared ApiRequester, passing
 * this object as the listener. Responses come back to onNetResponseListener, which dispatches on
 * the integer code each request was sent with. Video and popup ads are parsed into lists walked by
 * currentVideoIndex and currentPopupIndex, where -1 means nothing is ready to show. User actions
 * are buffered as a JSON array in PreferenceStore, uploaded in batches, and cleared when an upload
 * succeeds. Client rewards take two steps: a pending-reward reply fills rewardParams, and its keys
 * are reused by the complete-reward request sent once the host grants an item.
 */
package com.igaworks.adpopcorn.cores;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.igaworks.adpopcorn.activity.ApVideoAdActivity;
import com.igaworks.adpopcorn.activity.dialog.DialogUtils;
import com.igaworks.adpopcorn.activity.dialog.OfferWallDialog;
import com.igaworks.adpopcorn.activity.dialog.PopupAdDialog;
import com.igaworks.adpopcorn.cores.parser.ClientRewardParser;
import com.igaworks.adpopcorn.cores.parser.PopupAdListParser;
import com.igaworks.adpopcorn.cores.parser.RewardResultParser;
import com.igaworks.adpopcorn.cores.parser.VideoAdListParser;
import com.igaworks.adpopcorn.cores.network.ApiRequester;
import com.igaworks.adpopcorn.cores.common.APPopupAdError;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.common.APVideoError;
import com.igaworks.adpopcorn.cores.common.CampaignLabels;
import com.igaworks.adpopcorn.cores.common.DeviceMetrics;
import com.igaworks.adpopcorn.cores.common.ImageDownloader;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.common.NetworkUtils;
import com.igaworks.adpopcorn.cores.reward.request.RewardRequestBuilder;
import com.igaworks.adpopcorn.cores.reward.session.DeviceInfoStore;
import com.igaworks.adpopcorn.cores.reward.session.RewardSessionParams;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.cores.model.PopupAd;
import com.igaworks.adpopcorn.cores.model.VideoAd;
import com.igaworks.adpopcorn.interfaces.IAPClientRewardCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.core.AdvertisingIdClient;
import com.igaworks.core.DeviceIDManger;
import com.igaworks.impl.CommonFrameworkFactory;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.ICommonAPCallbackListener;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callback interfaces. Network replies arrive through ResponseListener, reward
 * results are relayed to clientRewardListener, and usn changes come from the common framework.
 */
public class AdPopcornCore implements ApiRequester.ResponseListener, IAPClientRewardCallbackListener, ICommonAPCallbackListener
{
    private final String logTag = "IGAW_ADPOPCORN";
    private final String clientRewardLogTag = "IGAW_ADPOPCORN_CLIENT_REWARD";
    /**
     * Several entry points overwrite this with the Context or Activity they are given.
     * showLoadingDialog casts it to Activity, so while it holds a non-Activity context no loading
     * dialog can appear.
     */
    private Context appContext;
    /**
     * Only requestAccountPermission and displayPopupAd set this. handlePermissionResult and the
     * account-chooser button start activities on it, so one of those two must have run first.
     * showCurrentPopupAd reads its orientation and falls back to portrait while it is null.
     */
    private Activity activity;
    private CampaignLabels resourceStrings;
    /**
     * Only one permission dialog is tracked at a time. Each new one is assigned here after the
     * previous one is dismissed, so dismissPermissionDialog always acts on the latest.
     */
    private DialogUtils.PermissionDialog permissionDialog;
    /**
     * Set by showLoadingDialog and cleared by dismissLoadingDialog. Response handlers dismiss it
     * before any early return so the spinner never outlives the request.
     */
    private DialogUtils.LoadingDialog loadingDialog;

    private AdPopcornConfig config;
    private CommonFrameworkImpl commonFramework;
    private ApiRequester apiRequester;

    /* ========================= AdPopcorn Client Reward ================= */
    private IAdPOPcornEventListener eventListener = null;
    private IAPClientRewardCallbackListener clientRewardListener = null;
    private IAPRewardInfoCallbackListener rewardInfoListener = null;
    private DeviceInfoStore clientRewardStore = new DeviceInfoStore();
    private RewardRequestBuilder rewardRequestBuilder = new RewardRequestBuilder();
    private RewardSessionParams rewardParams = new RewardSessionParams();
    /**
     * Gates requestClientRewardPending. getInstance sets it when the manifest metadata marks the
     * reward server type as client.
     */
    private boolean clientRewardEnabled = false;
    /**
     * When false, READ_PHONE_STATE is neither required by hasPhoneStatePermission nor requested by
     * requestAccountPermission or checked in handlePermissionResult.
     */
    private boolean phoneStatePermitted = false;
    /**
     * Bitmask of permissions the host exempts from checking: bit 1 stands in for GET_ACCOUNTS and
     * bit 8 for WRITE_EXTERNAL_STORAGE. A value of 0 makes getExceptionPermissionList read the
     * stored value instead.
     */
    private int exceptionPermissionList = 0;
    /* =================================================================== */

    // Video Ad
    private final String videoLogTag = "IGAW_VIDEO_AD";
    private IAPLoadVideoAdEventListener loadVideoAdListener;
    private IAPShowVideoAdEventListener showVideoAdListener;
    /**
     * Raw list of VideoAd objects, replaced wholesale by each successful video-list response and
     * read by index in showVideoAd and handleVideoAdShowResponse.
     */
    private List videoAdList;
    /**
     * Cursor into videoAdList. loadVideoAd sets it to 0, every show attempt advances it, and it
     * returns to -1 once the last ad has been used, which makes showVideoAd refuse until the next
     * load.
     */
    private int currentVideoIndex = -1;

    // Popup Ad
    private IAPPopupAdEventListener popupAdListener;
    /**
     * Raw list of PopupAd objects from the last successful popup load. loadPopupAd clears it
     * before requesting a new one.
     */
    private List popupAdList;
    private String emptyUsn = "";
    /**
     * Cursor into popupAdList. A successful load sets it to 0, each dismissed popup advances it,
     * and -1 means no popup is ready for displayPopupAd.
     */
    private int currentPopupIndex = -1;

    // Singleton instance
    private static AdPopcornCore instance;
    /**
     * When true, request URLs are rewritten to the staging host before sending. The rewrite
     * replaces the first "api" substring, which in these URLs is the start of the host name.
     */
    public static boolean stagingMode = false;
    public static boolean isTestMode = false;

    /**
     * Same string value as the platform's application-details settings action. It opens this app's
     * settings page from the permission dialog.
     */
    private final String appSettingsAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Request code handed to requestPermissions. handlePermissionResult receives it back but does
     * not check it.
     */
    private final int permissionRequestCode = 10025;
    /**
     * Request code for the account-chooser activity started from the permission flow. Its result
     * is delivered to the host activity.
     */
    private final int accountChooserRequestCode = 10026;

    /**
     * Registers itself as the singleton and as the common framework's callback. It then stamps the
     * current network type onto config and seeds clientRewardStore and rewardRequestBuilder with
     * app key, hash key and usn. Any exception in that setup is swallowed, and updateUsn or
     * updateConfig can re-run the init calls later.
     */
    public AdPopcornCore(Context context, AdPopcornConfig config)
    {
        appContext = context;
        instance = this;

        // When the factory yields null, session tracking, custom events and analytics flushing are
        // skipped everywhere in this class.
        commonFramework = (CommonFrameworkImpl) CommonFrameworkFactory.getCommonFramework();
        if (commonFramework != null)
            commonFramework.setCommonAPCallbackListener(this);
        // Labels are loaded up front because the response handlers show networkErrorMessage in
        // toasts without loading them again.
        resourceStrings = CampaignLabels.getInstance(context);
        if (resourceStrings != null)
            resourceStrings.load();

        try
        {
            appContext = context;
            this.config = config;
            // Network type is sampled once here. showVideoAd reads it again for each join request.
            this.config.setNetworkType(NetworkUtils.getNetworkType(appContext));

            if (clientRewardStore == null) {
                clientRewardStore = new DeviceInfoStore();
            }
            // Both helpers cache app key, hash key and usn. Whenever one of those changes they
            // must be re-initialised, as updateUsn and updateConfig do.
            clientRewardStore.init(this.config.getAppKey(), this.config.getHashKey(), this.config.getUsn(), appContext);
            if (rewardRequestBuilder == null) {
                rewardRequestBuilder = new RewardRequestBuilder();
            }
            rewardRequestBuilder.init(this.config.getAppKey(), this.config.getUsn(), appContext);

        } catch (Exception e)  {
        }

        Logger.log(context, "AP_OFFER", "adpopcorn sdk version : " + APUpdateLog.SDK_VERSION, Log.DEBUG);
        Logger.log(context, "AP_OFFER", "adpopcorn sdk app key : " + this.config.getAppKey(), Log.DEBUG);
    }

    /**
     * Lazy, synchronized creation of the single instance. Only the first call builds the config
     * from manifest metadata, restores stored usn and market, and probes installed store apps.
     * Later calls return the existing instance even when given a different Context.
     */
    public static synchronized AdPopcornCore getInstance(Context context)
    {
        if (instance == null)
        {
            AdPopcornConfig config = new AdPopcornConfig(context);
            boolean isClientReward = false;

            try
            {
                // Metadata values are concatenated with an empty string, so a numeric manifest
                // value such as an all-digit key still becomes a String.
                ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                //	앱키 설정
                if (app.metaData.containsKey("igaworks_app_key"))
                    config.setAppKey(app.metaData.get("igaworks_app_key") + "");
                //	해시키 설정
                if (app.metaData.containsKey("igaworks_hash_key"))
                    config.setHashKey(app.metaData.get("igaworks_hash_key") + "");
                //	마켓 설정
                if (app.metaData.containsKey("igaworks_market_info"))
                    config.setMarket(app.metaData.get("igaworks_market_info") + "");

                String rewardType = "";
                if (app.metaData.containsKey("igaworks_reward_server_type"))
                    rewardType = (String)app.metaData.get("igaworks_reward_server_type");
                if (rewardType != null && rewardType.equals("client"))
                {
                    isClientReward = true;
                    Logger.log(context, "AP_OFFER", "adpopcron sdk reward type : sdk(client)", Log.DEBUG);
                } else
                    Logger.log(context, "AP_OFFER", "reward server type : server", Log.DEBUG);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The constructor keeps this config object, so the setHasOneStore call further down
            // still reaches the instance. restoreUsn runs after construction so updateUsn can
            // re-initialise clientRewardStore with the stored usn.
            instance = new AdPopcornCore(context, config);
            if (isClientReward) instance.setClientRewardEnabled(isClientReward);

            // usn param 셋팅
            instance.restoreUsn(context);

            // market param 셋팅
            instance.restoreMarket(context);

            // Probes a fixed sequence of store packages and stops at the first one found.
            // getApplicationInfo throws for a missing package, which is how absence is detected.
            // For example, if only the third package exists, the first two probes fail, the third
            // sets isKtInstalled, and the remaining two are skipped.
            boolean isSktInstalled = false;
            boolean isKtInstalled = false;
            boolean isLguInstalled = false;

            PackageManager pm = context.getPackageManager();

            try
            {
                pm.getApplicationInfo("com.skt.skaf.A000Z00040", 0);

                isSktInstalled = true;
            }
            catch (Exception e)
            {
                isSktInstalled = false;
            }

            if (!isSktInstalled)
            {
                try
                {
                    pm.getApplicationInfo("com.kt.olleh.storefront", 0);

                    isKtInstalled = true;
                }
                catch (Exception e)
                {
                    isKtInstalled = false;
                }
            }

            if (!isSktInstalled && !isKtInstalled)
            {
                try
                {
                    pm.getApplicationInfo("com.kt.olleh.istore", 0);

                    isKtInstalled = true;
                }
                catch (Exception e)
                {
                    isKtInstalled = false;
                }
            }

            if (!isSktInstalled && !isKtInstalled)
            {
                try
                {
                    pm.getApplicationInfo("com.lguplus.appstore", 0);

                    isLguInstalled = true;
                }
                catch (Exception e)
                {
                    isLguInstalled = false;
                }
            }

            if (!isSktInstalled && !isKtInstalled && !isLguInstalled)
            {
                try
                {
                    pm.getApplicationInfo("android.lgt.appstore", 0);

                    isLguInstalled = true;
                }
                catch (Exception e)
                {
                    isLguInstalled = false;
                }
            }

            // Any single hit among the five probes marks the config as having the store; otherwise
            // the flag is explicitly reset to false.
            if (isSktInstalled || isKtInstalled || isLguInstalled)
                config.setHasOneStore(true);
            else
                config.setHasOneStore(false);
        }

        return instance;
    }

    // show Video Ad
    private void openVideoAd(final Context context, VideoAd videoAd) {
        try {
            startVideoAdActivity(videoAd.getCKey(), videoAd.getPtid(), videoAd.getAverageRating(), videoAd.getLandscapeImageUrl(), videoAd.getClickAction(),
                    videoAd.getCampaignDescription(), videoAd.getIconImageUrl(), videoAd.getCampaignName(), videoAd.getNumberOfDownloads(), videoAd.getRedirectUrl(),
                    videoAd.getVideoUrl(), videoAd.getAdType(), videoAd.isAutoRedirect(), videoAd.getRewardName(), videoAd.getSkipAllowSeconds(),
                    videoAd.getVideoImpressionUrl(), videoAd.getMoreClickReportUrl(), videoAd.getPartiTypeCode(), videoAd.getCampaignCondition());

            // startVideoAdActivity swallows its own exceptions, so this success callback fires
            // whether or not the activity started.
            if (showVideoAdListener != null)
                showVideoAdListener.OnShowVideoAdSuccess();

            if (currentVideoIndex >= videoAdList.size() - 1) {
                currentVideoIndex = -1;
                if (loadVideoAdListener != null) {
                    APVideoError adPopcornError = new APVideoError(5005, "All loaded video shown");
                    loadVideoAdListener.OnLoadVideoAdFailure(adPopcornError);
                }
            }
            else {
                currentVideoIndex++;
                if (loadVideoAdListener != null)
                    loadVideoAdListener.OnLoadVideoAdSuccess();
            }

            if (videoAd != null) {
                // Records the show as an action and forwards it to the common framework as
                // show_video_ad_<cKey>.
                trackEvent("show_video_ad", videoAd.getCKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every campaign field into intent extras under fixed key names, and fromVideoAPI is
     * always true on this path. Changing a key name here breaks whatever reads that extra.
     */
    private void startVideoAdActivity(String ckey, String ptid, double average_rating, String landscape_image_url, String click_action, String description, String icon_image_url, String title, String number_of_downloads, String redirect_url, String video_url, int type, boolean isAutoRedirect, String rewardName, int allowSkipSeconds, String videoImpressionURL, String moreClickReportURL, int partiTypeCode, String campaignCond) {
        try {
            Intent intent = new Intent(appContext, ApVideoAdActivity.class)
                    .putExtra("cKey", ckey)
                    .putExtra("ptid", ptid)
                    .putExtra("averageRating", average_rating)
                    .putExtra("landscapeImageURL", landscape_image_url)
                    .putExtra("clickAction", click_action)
                    .putExtra("campaignDescription", description)
                    .putExtra("iconImageURL", icon_image_url)
                    .putExtra("campaignName", title)
                    .putExtra("numberOfDownloads", number_of_downloads)
                    .putExtra("redirectURL", redirect_url)
                    .putExtra("videoURL", video_url)
                    .putExtra("ADType", type)
                    .putExtra("AutoRedirect", isAutoRedirect)
                    .putExtra("fromVideoAPI", true)
                    .putExtra("rewardName", rewardName)
                    .putExtra("skipAllowSeconds", allowSkipSeconds)
                    .putExtra("videoImpressionURL", videoImpressionURL)
                    .putExtra("moreClickReportURL", moreClickReportURL)
                    .putExtra("PartiTypeCode", partiTypeCode)
                    .putExtra("campaignCondition", campaignCond);
            // Needed because appContext may be a non-Activity context; Android refuses to start an
            // activity from one without FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            appContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /* ======================= AdPopcorn Client Reward ============================ */
    private void sendCompleteRewardForUnity(String itemId, String requestKey, String adid) {
        try {
            String userKey = rewardParams.getUserKey();
            String appKey = rewardParams.getAppKey();
            JSONObject obj = rewardRequestBuilder.build(userKey, appKey, itemId, requestKey, adid);
            if (apiRequester == null) {
                apiRequester = new ApiRequester(appContext);
            }
            // Code 16 routes the reply to handleRewardCompletedResponse. The requestKey travels
            // with the request and is read back there with getRequestKey.
            apiRequester.requestWithJsonAndParam(16, "https://api.rewards.example/ap/v3/sdk/media/MediaService.svc/clientcompletereward", obj, requestKey, this);
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag,  "sendCompleteClientRewardRequestForUnity Exception - " + "\n" + " " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for rewards waiting to be granted, identified by the advertising id. The
     * reply arrives under code 15 and is handled by handlePendingRewardResponse.
     */
    private void sendPendingRewardRequest(String adid) {
        try {
            JSONObject obj = clientRewardStore.buildRequest(adid);
            Logger.logDebug(appContext, clientRewardLogTag,  "sendPendingClientRewardRequest", Log.DEBUG);
            // When clientRewardStore yields no request body, nothing is sent and no pending
            // callback ever reaches the listener.
            if (obj != null) {
                if(apiRequester == null)
                    apiRequester = new ApiRequester(appContext);
                apiRequester.requestWithJsonAndParam(15, "https://api.rewards.example/ap/v3/sdk/media/MediaService.svc/clientpendingreward", obj, "", this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms that the host granted the item tied to requestKey. App, user and hash keys are
     * taken from rewardParams, which only parseRewardItems fills, so a pending-reward reply must
     * have been processed earlier in the session.
     */
    private void sendCompleteRewardRequest(String requestKey, String adid){
        try {
            String userKey = rewardParams.getUserKey();
            String appKey = rewardParams.getAppKey();
            String hashKey = rewardParams.getHashKey();
            JSONObject obj = rewardRequestBuilder.build(userKey, appKey, hashKey, requestKey, adid);
            if (apiRequester == null) {
                apiRequester = new ApiRequester(appContext);
            }
            apiRequester.requestWithJsonAndParam(16, "https://api.rewards.example/ap/v3/sdk/media/MediaService.svc/clientcompletereward", obj, requestKey, this);
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag,  "sendCompleteClientRewardRequest Exception - " + "\n" + " " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }
    /* ===================================================================== */

    //	interface ResponseListener 구현
    public void onNetResponseListener(int requestCode, NetResponse response)
    {
        switch (requestCode)
        {
            case 17:
                handleVideoAdLoadResponse(response);
                break;

            case 20:
                handleCollectActionResponse(response);
                break;

            case 18:
                handleVideoAdShowResponse(response);
                break;

            case 21:
                handleRewardInfoResponse(response);
                break;

            case 22:
                handlePopupAdLoadResponse(response);
                break;

            case 15:
                handlePendingRewardResponse(response);
                break;

            case 16:
                handleRewardCompletedResponse(response);
                break;
        }
    }

    /**
     * Turns the video-list reply into either a filled videoAdList with OnLoadVideoAdSuccess or an
     * OnLoadVideoAdFailure carrying the server's code and message.
     */
    private void handleVideoAdLoadResponse(NetResponse response) {
        try
        {
            // Dismissed first so every exit path below, including the silent returns, closes the
            // spinner.
            dismissLoadingDialog();
            // A null response returns without any listener callback, so the caller hears nothing.
            if (response == null)
                return;

            // On timeout the user sees a toast but the load listener is not called.
            if (response.isTimeout())
            {
                Toast.makeText(appContext, resourceStrings.networkErrorMessage, Toast.LENGTH_LONG).show();

                return;
            }

            String strReport = response.getBody();

            // An empty body also returns silently. A null body throws here and lands in the outer
            // catch, which reports 9999.
            if (strReport.length() <= 0)
                return;

            Logger.logDebug(appContext, videoLogTag, "callbackLoadVideoAd httpString : " + strReport, Log.DEBUG);

            // These defaults stand when fields are missing or the JSON fails to parse. In that
            // case result stays false and the listener gets a failure with code 0 and an empty
            // message.
            boolean result = false;
            int resultCode = 0;
            String resultMessage = "";

            try
            {
                JSONObject jsonObj = new JSONObject(strReport);

                if (jsonObj.has("Result"))
                    result = jsonObj.getBoolean("Result");

                if (jsonObj.has("ResultCode"))
                    resultCode = jsonObj.getInt("ResultCode");

                if (jsonObj.has("ResultMsg"))
                    resultMessage = jsonObj.getString("ResultMsg");
            } catch (Exception e)
            {

            }

            if (result==false)
            {
                if (this.loadVideoAdListener != null)
                {
                    APVideoError error = new APVideoError(resultCode, resultMessage);
                    loadVideoAdListener.OnLoadVideoAdFailure(error);
                }
            } else {
                // currentVideoIndex was already set to 0 by loadVideoAd, so the first showVideoAd
                // after this reads the head of the new list.
                videoAdList = VideoAdListParser.parse(strReport);
                // A reply with Result true but no parsable ads is still a failure, reported with
                // the server's own code and message.
                if (videoAdList == null || videoAdList.size() <= 0) {
                    if (this.loadVideoAdListener != null) {
                        APVideoError error = new APVideoError(resultCode, resultMessage);
                        loadVideoAdListener.OnLoadVideoAdFailure(error);
                    }
                }
                else {
                    if (this.loadVideoAdListener != null)
                        loadVideoAdListener.OnLoadVideoAdSuccess();
                }
            }
        } catch (Exception e) {
            if (this.loadVideoAdListener != null)
            {
                APVideoError error = new APVideoError(9999, "Unknwon excepton");
                loadVideoAdListener.OnLoadVideoAdFailure(error);
            }
        }
    }

    /**
     * Handles the join reply for the ad at currentVideoIndex. On Result true the server's URLs
     * overwrite the ad's fields, openVideoAd plays it and advances the cursor, and the method
     * returns early. Every other outcome shows a toast, reports a show failure, and falls through
     * to the cursor advance at the end. A failed ad is therefore skipped rather than retried.
     */
    private void handleVideoAdShowResponse(NetResponse response) {
        try
        {
            String videoImpressionURL = "";
            String moreClickReportURL = "";

            dismissLoadingDialog();

            if (response != null && response.isTimeout()) {
                Toast.makeText(appContext, resourceStrings.networkErrorMessage, Toast.LENGTH_LONG).show();
            }
            else if (response != null && response.getBody().length() > 0)
            {
                String strReport = response.getBody();
                Logger.logDebug(appContext, videoLogTag, "return string = " + strReport, Log.DEBUG);

                boolean result=false;
                String redirectUrl = "";
                String auth = "";
                int resultCode = 0;

                try
                {
                    JSONObject jobj = new JSONObject(strReport);
                    // Each field is read only when present and non-null, so a JSON null leaves the
                    // local default instead of throwing.
                    if (jobj.has("Result") && !jobj.isNull("Result"))
                        result = jobj.getBoolean("Result");

                    if(jobj.has("RedirectURL") && !jobj.isNull("RedirectURL"))
                        redirectUrl = jobj.getString("RedirectURL");

                    if(jobj.has("Auth") && !jobj.isNull("Auth"))
                        auth = jobj.getString("Auth");

                    if (jobj.has("ResultCode") && !jobj.isNull("ResultCode"))
                        resultCode = jobj.getInt("ResultCode");

                    if(jobj.has("VideoImpressionURL") && !jobj.isNull("VideoImpressionURL"))
                        videoImpressionURL = jobj.getString("VideoImpressionURL");

                    if(jobj.has("MoreClickReportURL") && !jobj.isNull("MoreClickReportURL"))
                        moreClickReportURL = jobj.getString("MoreClickReportURL");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (result)
                {
                    // Values are written only when non-empty, so blank server fields keep the URLs
                    // parsed from the list.
                    VideoAd videoAd = (VideoAd) videoAdList.get(currentVideoIndex);

                    if(redirectUrl != null && redirectUrl.length() > 0)
                        videoAd.setRedirectUrl(redirectUrl);
                    if(auth != null && auth.length() > 0)
                        videoAd.setAuth(auth);
                    if(videoImpressionURL != null && videoImpressionURL.length() > 0)
                        videoAd.setVideoImpressionUrl(videoImpressionURL);
                    if(moreClickReportURL != null && moreClickReportURL.length() > 0)
                        videoAd.setMoreClickReportUrl(moreClickReportURL);

                    // openVideoAd advances the video index itself
                    openVideoAd(appContext, videoAd);
                    return;
                }
                else
                {
                    Toast.makeText(appContext, resourceStrings.networkErrorMessage, Toast.LENGTH_LONG).show();

                    if (showVideoAdListener != null)
                    {
                        // Maps server codes to public errors: 980 and 999 both become 999
                        // (terminated or invalid), 2000 stays 2000 (already completed), and
                        // anything else becomes 9999.
                        if (resultCode == 980 || resultCode == 999) {
                            APVideoError error = new APVideoError(999, "Terminated or invalid campaign");
                            showVideoAdListener.OnShowVideoAdFailure(error);

                        } else if (resultCode == 2000) {
                            APVideoError error = new APVideoError(2000, "Already completed campaign");
                            showVideoAdListener.OnShowVideoAdFailure(error);

                        } else {
                            APVideoError error = new APVideoError(9999, "Unknwon excepton");
                            showVideoAdListener.OnShowVideoAdFailure(error);
                        }
                    }
                }
            }
            else
            {
                Toast.makeText(appContext, resourceStrings.networkErrorMessage, Toast.LENGTH_LONG).show();

                if (showVideoAdListener != null)
                {
                    APVideoError error = new APVideoError(9999, "Unknwon excepton");
                    showVideoAdListener.OnShowVideoAdFailure(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(appContext, resourceStrings.networkErrorMessage, Toast.LENGTH_LONG).show();

            if (showVideoAdListener != null)
            {
                APVideoError error = new APVideoError(9999, "Unknwon excepton");
                showVideoAdListener.OnShowVideoAdFailure(error);
            }
        }

        // Runs after every non-success path, including the outer catch. With two ads, a failure at
        // index 0 moves to 1 and fires OnLoadVideoAdSuccess; a failure at index 1 resets to -1 and
        // reports 5005.
        if(currentVideoIndex >= videoAdList.size() - 1) {
            currentVideoIndex = -1;
            if(loadVideoAdListener != null) {
                APVideoError error = new APVideoError(5005, "All loaded video shown");
                loadVideoAdListener.OnLoadVideoAdFailure(error);
            }
        } else {
            currentVideoIndex++;
            if(loadVideoAdListener != null)
                loadVideoAdListener.OnLoadVideoAdSuccess();
        }
    }

    /**
     * Parses the popup-list reply, resets the cursor to 0 on success and prefetches the first
     * popup's image. It does not open any dialog; displayPopupAd does that.
     */
    private void handlePopupAdLoadResponse(NetResponse response) {
        try
        {
            // A null or timed-out reply returns without notifying popupAdListener.
            if (response == null)
                return;

            if (response.isTimeout())
            {
                Logger.logDebug(appContext, logTag, "callbackLoadPopupAd timeout", Log.DEBUG);

                return;
            }

            String strReport = response.getBody();
            if (strReport.length() > 0)
            {
                Logger.logDebug(appContext, logTag, "callbackLoadPopupAd return string = " + strReport, Log.DEBUG);

                boolean result = false;
                int resultCode = 0;
                String resultMessage = "";

                // Malformed JSON throws to the outer catch, which sets the cursor to -1 and
                // reports 9999.
                JSONObject jsonObj = new JSONObject(strReport);

                if (jsonObj.has("Result"))
                    result = jsonObj.getBoolean("Result");

                if (jsonObj.has("ResultCode"))
                    resultCode = jsonObj.getInt("ResultCode");

                if (jsonObj.has("ResultMsg"))
                    resultMessage = jsonObj.getString("ResultMsg");

                if (result)
                {
                    Logger.logDebug(appContext, logTag, "callbackLoadPopupAd success", Log.DEBUG);
                    // The cursor is set to 0 even when the parsed list turns out empty.
                    // displayPopupAd also checks the list size, so nothing is shown in that case.
                    currentPopupIndex = 0;
                    popupAdList = PopupAdListParser.parsePopupAds(appContext, strReport);

                    if (popupAdList == null || popupAdList.size() <= 0)
                    {
                        Logger.logDebug(appContext, logTag, "callbackLoadPopupAd success, but no Ad", Log.DEBUG);
                        if (this.popupAdListener != null)
                        {
                            APPopupAdError error = new APPopupAdError(1000, "Can not find available campaign");
                            popupAdListener.OnLoadPopupAdFailure(error);
                        }
                    }
                    else
                    {
                        if (this.popupAdListener != null)
                            popupAdListener.OnLoadPopupAdSuccess();

                        // Only downloads the current popup's image ahead of display.
                        showCurrentPopupAd();
                    }
                }
                else
                {
                    currentPopupIndex = -1;

                    if (this.popupAdListener != null)
                    {
                        APPopupAdError error = new APPopupAdError(resultCode, resultMessage);
                        popupAdListener.OnLoadPopupAdFailure(error);
                    }
                }
            }
        } catch (Exception e) {
            currentPopupIndex = -1;
            if (this.popupAdListener != null)
            {
                APPopupAdError error = new APPopupAdError(9999, "Unknwon excepton");
                popupAdListener.OnLoadPopupAdFailure(error);
            }
        }
    }

    /**
     * Handles the reply to an action upload (code 20). Any reply with Result true empties the
     * stored action buffer, including the reply to the single-action send made for open_offerwall.
     * A failed or timed-out reply leaves the buffer for the next flush.
     */
    private void handleCollectActionResponse(NetResponse response) {
        try
        {
            dismissLoadingDialog();

            if (response == null)
                return;

            if (response.isTimeout())
            {
                Logger.logDebug(appContext, logTag, "callbackCollectAdPopcornAction timeout", Log.DEBUG);
                return;
            }

            String strReport = response.getBody();
            if(strReport.length() <= 0)
                return;

            Logger.logDebug(appContext, logTag, "callbackCollectAdPopcornAction return string = " +
                    strReport, Log.DEBUG);

            try
            {
                boolean result = false;
                JSONObject jsonObj = new JSONObject(strReport);

                if (jsonObj.has("Result"))
                    result = jsonObj.getBoolean("Result");

                if (result)
                {
                    Logger.logDebug(appContext, logTag, "callbackCollectAdPopcornAction success",
                            Log.DEBUG);

                    PreferenceStore.getInstance().putString(appContext,
                            "adpopcorn_action",
                            "collected_action_list", "");
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a URL in whatever app handles ACTION_VIEW. Any failure to start, including a missing
     * handler, is swallowed.
     */
    private void openUrl(String url) {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            appContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Reports the earnable reward summary. Success passes TotalCount and TotalReward. Timeout,
     * Result false or an exception all report (false, 0, ""). A null response or empty body
     * produces no callback at all.
     */
    private void handleRewardInfoResponse(NetResponse response) {
        try {
            if (response != null && response.isTimeout()) {
                Logger.logDebug(appContext, logTag, "callbackGetEarnableRewardInfo timeout", Log.DEBUG);
                if(rewardInfoListener != null)
                    rewardInfoListener.OnEarnableTotalRewardInfo(false, 0, "");
            } else if (response != null && response.getBody().length() > 0) {
                String strReport = response.getBody();
                Logger.logDebug(appContext, logTag, "callbackGetEarnableRewardInfo httpString : " + strReport, Log.DEBUG);
                boolean result = false;
                int totalCount = 0;
                String totalReward = "";
                try {
                    JSONObject jObj = new JSONObject(strReport);
                    if (jObj.has("Result"))
                        result = jObj.getBoolean("Result");
                    if (jObj.has("TotalCount"))
                        totalCount = jObj.getInt("TotalCount");
                    if (jObj.has("TotalReward"))
                        totalReward = jObj.getString("TotalReward");
                } catch (Exception e) {

                }

                if (result) {
                    if (rewardInfoListener != null)
                        rewardInfoListener.OnEarnableTotalRewardInfo(true, totalCount, totalReward);
                } else
                {
                    if(rewardInfoListener != null)
                        rewardInfoListener.OnEarnableTotalRewardInfo(false, 0, "");
                }
            }
        } catch (Exception e) {
            if (rewardInfoListener != null)
                rewardInfoListener.OnEarnableTotalRewardInfo(false, 0, "");
        }
    }

    /**
     * From API 23 it asks the context for the runtime grant. Below that it asks PackageManager,
     * which reflects install-time grants. Any exception counts as not granted.
     */
    private boolean checkPermission2(String permission) {
        boolean hasPermission = false;
        try
        {
            int permissionCheck = -1;
            if (Build.VERSION.SDK_INT >= 23)
                permissionCheck = appContext.checkSelfPermission(permission);
            else
                permissionCheck = appContext.getPackageManager().checkPermission(permission, appContext.getPackageName());

            if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
                Logger.logDebug(appContext, logTag, "checkPermission <" + permission + "> : GRANTED", Log.DEBUG);
                hasPermission = true;
            } else {
                Logger.logDebug(appContext, logTag, "checkPermission : <" + permission + "> : DENIED", Log.DEBUG);
                hasPermission = false;
            }
        } catch (Exception e) {
            hasPermission = false;
        }

        return hasPermission;
    }


    private void dismissLoadingDialog()
    {
        // Always clears the field after dismissing, so a later showLoadingDialog creates a fresh
        // dialog.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void dismissPermissionDialog()
    {
        // Clears the field only when the dialog was visible. A hidden dialog object stays
        // referenced until it is replaced.
        if (permissionDialog != null && permissionDialog.isShowing())
        {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * True when GET_ACCOUNTS is granted or bit 1 of the exception bitmask is set. A mask of 9 (8 +
     * 1) exempts both accounts and storage, while 8 alone leaves accounts required.
     */
    private boolean hasAccountPermission()
    {
        try
        {
            boolean hasPermission = checkPermission2(Manifest.permission.GET_ACCOUNTS);

            if (hasPermission == false)
            {
                // Reads the bitmask through the singleton, which also falls back to the stored
                // value when the in-memory mask is 0.
                AdPopcornCore core = AdPopcornCore.getInstance(appContext);
                int eplist = core.getExceptionPermissionList();

                Logger.logDebug(appContext, logTag, "exceptionPermissionList : " + eplist, Log.DEBUG);

                if ((eplist & 1) >= 1)
                {
                    Logger.logDebug(appContext, logTag, "ExceptionPermissionList has GET_ACCOUNT", Log.DEBUG);
                    hasPermission = true;
                }
            }

            return hasPermission;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted or bit 8 of the exception bitmask is set. eplist
     * & 8 yields either 0 or 8, so the >= 1 test is a bit test.
     */
    private boolean hasStoragePermission()
    {
        try
        {
            boolean hasPermission = checkPermission2(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasPermission == false)
            {
                AdPopcornCore core = AdPopcornCore.getInstance(appContext);
                int eplist = core.getExceptionPermissionList();

                Logger.logDebug(appContext, logTag, "exceptionPermissionList : " + eplist, Log.DEBUG);

                if ((eplist & 8) >= 1)
                {
                    Logger.logDebug(appContext, logTag, "ExceptionPermissionList has WRITE_EXTERNAL_STORAGE", Log.DEBUG);
                    hasPermission = true;
                }
            }

            return hasPermission;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The phone-state check is opt-in. While setPhoneStatePermitted(true) has not been called this
     * always returns true, and only after it does the actual READ_PHONE_STATE grant matter.
     */
    private boolean hasPhoneStatePermission()
    {
        try
        {
            boolean permitted = isPhoneStatePermitted();

            if (permitted == false)
                return true;

            boolean hasPermission = checkPermission2(Manifest.permission.READ_PHONE_STATE);

            return hasPermission;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Despite its name, this only downloads the image of the popup at currentPopupIndex. It picks
     * the landscape or portrait URL from the stored activity's orientation and falls back to
     * portrait while activity is null. Errors, including an out-of-range index, are ignored.
     */
    private void showCurrentPopupAd()
    {
        try
        {
            boolean isLand = false;

            if (activity != null)
            {
                Configuration config = activity.getResources().getConfiguration();

                if (config != null)
                {
                    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                        isLand = true;
                }
            }

            String url = "";
            if (isLand)
                url = ((PopupAd) popupAdList.get(currentPopupIndex)).getLandscapeImageUrl();
            else
                url = ((PopupAd) popupAdList.get(currentPopupIndex)).getPortraitImageUrl();

            ImageDownloader.download(appContext, url, 0, 0);
        } catch (Exception e) {
        }
    }

    // ICommonAPCallbackListener 구현
    @Override
    public void OnCommonSetUsn(String usn) {
        Logger.log(appContext, "AP_OFFER", "AdPopcorn OnCommonSetUsn :" + usn, Log.DEBUG);

        if (usn != null && usn.length() > 0) {
            updateUsn(usn);
        } else {
            Logger.log(appContext, "AP_OFFER", "OnCommonSetUsn : usn empty", Log.DEBUG);
        }
    }

    public void notifyOfferWallClosed()
    {
        // Does nothing when no event listener was registered.
        if(eventListener != null) {
            Logger.log(appContext, "AP_OFFER", "called onClosedOfferWallPage", Log.DEBUG);
            eventListener.OnClosedOfferWallPage();
        }
    }

    /**
     * exceptionPermissionList 설정
     */

    public void setExceptionPermissionList(int permissionList)
    {
        try
        {
            PreferenceStore.getInstance().putInt(appContext, "adpopcorn_sdk_flag",
                    "exceptionPermissionList", permissionList);

            exceptionPermissionList = permissionList;
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows the offer-wall dialog sized to the activity's screen. DeviceMetrics must be
     * initialised before its width and height are read. A translucent fullscreen dialog theme is
     * passed on as the transparency flag.
     */
    public void openOfferWall(Activity activity, String usn) {
        try
        {
            //  디바이스 해상도 설정
            DeviceMetrics.init(activity);
            double w = DeviceMetrics.getScreenWidth();
            double h = DeviceMetrics.getScreenHeight();
            CampaignLabels resource = CampaignLabels.getInstance(activity);

            resource.load();

            int currentTheme = DialogUtils.getDialogTheme(activity);
            boolean isTransparent = false;

            if (currentTheme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                isTransparent = true;

            boolean isLandscape = false;
            Configuration config = activity.getResources().getConfiguration();
            if (config != null) {
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    isLandscape = true;
            }

            OfferWallDialog offerwallDialog = new OfferWallDialog(activity, currentTheme,
                    isLandscape, resource, w, h, isTransparent, usn);

            offerwallDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Evaluates the runtime-permission result. The permissions and grantResults arrays are
     * parallel, and only GET_ACCOUNTS, WRITE_EXTERNAL_STORAGE and, when phoneStatePermitted is
     * set, READ_PHONE_STATE are judged. The first denial among those stops the loop and skips
     * everything else. On API 26+ with all granted and no Google account on the device, it opens
     * the account chooser.
     */
    public void handlePermissionResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        try
        {
            Logger.logDebug(context, logTag, "onRequestPermissionsResult", Log.DEBUG);

            boolean isAllGranted = true;
            
            for (int i=0; i<permissions.length; i++)
            {
                if (permissions[i].equals(Manifest.permission.GET_ACCOUNTS) || permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                {
                    Logger.logDebug(context, logTag, "onRequestPermissionsResult >> " + permissions[i] + " : " + grantResults[i], Log.DEBUG);
                   
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        isAllGranted = false;
                        break;
                    }
                }
                
                if (isPhoneStatePermitted() && permissions[i].equals(Manifest.permission.READ_PHONE_STATE))
                {
                    Logger.logDebug(context, logTag, "onRequestPermissionsResult >> " + permissions[i] + " : " + grantResults[i], Log.DEBUG);
                   
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED)
                    {
                        isAllGranted = false;
                        break;
                    }
                }
            }

            if (isAllGranted == true)
            {
                if (Build.VERSION.SDK_INT >= 26) {
                    AccountManager am = AccountManager.get(context);

                    // Finding at least one "com.google" account ends the flow here because nothing
                    // further is needed.
                    Account[] accounts = am.getAccountsByType("com.google");

                    if (accounts != null && accounts.length != 0)
                        return;

                    dismissPermissionDialog();

                    Intent accountChooserIntent = AccountManager.newChooseAccountIntent(null, null,
                            new String[] { "com.google" }, null, null, null, null);
                    // Uses the activity field, so requestAccountPermission must have stored an
                    // Activity before this result arrives.
                    activity.startActivityForResult(accountChooserIntent, accountChooserRequestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts loading the video list after the permission checks. The cursor is reset to 0 before
     * the request so that a successful reply points at the first ad. If a permission is missing,
     * the listener gets 5010 and no request is sent.
     */
    public void loadVideoAd(Context context, IAPLoadVideoAdEventListener listener)
    {
        try
        {
            appContext = context;
            this.loadVideoAdListener = listener;

            currentVideoIndex = 0;

            if (hasAccountPermission() && hasStoragePermission() && hasPhoneStatePermission()) {
                String url = "https://api.rewards.example/ap/v3/sdk/video/videoservice.svc/videolist";
                int msg = 17;
                // Recorded before the request is sent, so the load attempt is logged even when the
                // request later fails.
                trackEvent("load_video_ad", "");

                if (stagingMode)
                    url = url.replaceFirst("api", "api-staging");

                if (apiRequester == null)
                    apiRequester = new ApiRequester(context);

                apiRequester.requestInfo(msg, url, this);
            } else {
                if (listener != null) {
                    APVideoError error = new APVideoError(5010, "Missing required permissions");
                    listener.OnLoadVideoAdFailure(error);
                }

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the popup list. The previous list is cleared first, but the cursor is only reset by
     * the reply handler. On API 26+ a device without a Google account fails with 5010, but only
     * when a listener was given; with a null listener the request goes out anyway.
     */
    public void loadPopupAd(Context context, IAPPopupAdEventListener listener)
    {
        try
        {
            appContext = context;
            popupAdListener = listener;

            if (popupAdList != null)
                popupAdList.clear();
            if (hasAccountPermission() && hasStoragePermission() && hasPhoneStatePermission()) {
                if (Build.VERSION.SDK_INT >= 26) {
                    AccountManager am = AccountManager.get(context);
                    Account[] accounts = am.getAccountsByType("com.google");

                    if ((accounts == null || accounts.length == 0) && listener != null) {
                        APPopupAdError error = new APPopupAdError(5010, "Missing required permissions");
                        listener.OnLoadPopupAdFailure(error);

                        return;
                    }
                }

                String url = "https://api.rewards.example/ap/v3/sdk/media/mediaservice.svc/popup";
                int msg = 22;

                if (apiRequester == null)
                    apiRequester = new ApiRequester(context);

                // The reply arrives under code 22 in handlePopupAdLoadResponse.
                apiRequester.requestInfo(msg, url, this);

                // load_popup_ad is one of the actions uploaded immediately together with the
                // stored buffer, not merely queued.
                collectAdpopcornAction("load_popup_ad", "");
            } else {
                if (listener != null) {
                    APPopupAdError error = new APPopupAdError(5010, "Missing required permissions");
                    listener.OnLoadPopupAdFailure(error);
                }

                return;
            }
        } catch (Exception e) {
            if (listener != null) {
                APPopupAdError error = new APPopupAdError(9999, "Unknwon excepton");
                listener.OnLoadPopupAdFailure(error);
            }
        }
    }

    /**
     * Plays the ad at currentVideoIndex. An ad with a ptid first goes through a server join
     * request (code 18), and handleVideoAdShowResponse then opens it. An ad without one is opened
     * directly with no server round trip. Any exception dismisses the spinner and reports 9999 to
     * the new listener.
     */
    public void showVideoAd(Context context, IAPShowVideoAdEventListener listener)
    {
        try {
            // A -1 cursor is reported through the load listener, not the show listener, and only
            // when one is registered. With no load listener the call continues and the
            // out-of-range read ends in the catch below.
            if (currentVideoIndex == -1 && loadVideoAdListener != null) {
                APVideoError error = new APVideoError(5003, "No Popup Ad Loaded");
                loadVideoAdListener.OnLoadVideoAdFailure(error);
                return;
            }

            appContext = context;

            showVideoAdListener = listener;

            resourceStrings = CampaignLabels.getInstance(context);
            resourceStrings.load();

            if (videoAdList != null && videoAdList.size() > 0) {
                VideoAd videoAd = (VideoAd) videoAdList.get(currentVideoIndex);
                if (videoAd != null && videoAd.getPtid() != null && videoAd.getPtid().length() > 0) {
                    showLoadingDialog();

                    if (apiRequester == null)
                        apiRequester = new ApiRequester(context);

                    JSONObject jsonObj = new JSONObject();
                    // The ad's ptid is sent under the auth key, alongside the network type
                    // measured at this moment.
                    jsonObj.put("auth", videoAd.getPtid());

                    String network_type = NetworkUtils.getNetworkType(context);
                    jsonObj.put("network", network_type);

                    String url = "https://api.rewards.example/ap/v3/sdk/video/videoservice.svc/joinvideocampaign";
                    if (stagingMode)
                        url = url.replaceFirst("api", "api-staging");

                    apiRequester.requestWithJson(18, url, jsonObj, this);
                } else {
                    openVideoAd(context, videoAd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();

            if (listener != null) {
                APVideoError error = new APVideoError(9999, "Unknwon excepton");
                listener.OnShowVideoAdFailure(error);
            }
        }
    }

    /**
     * Persists usn and pushes it into config and clientRewardStore. The restore flag only
     * suppresses the log line; restored values are rewritten to preferences as well.
     */
    public void setUserId(Context context, String usn, boolean restore)
    {
        try
        {
            if (!restore)
                Logger.logDebug(context, logTag, "AdPopcorn >> setUserId : " + usn, Log.VERBOSE);

            PreferenceStore.getInstance().putString(context, "adpopcorn_parameter", "adpopcorn_sdk_usn", usn);

            updateUsn(usn);
        } catch (Exception e) {
        }
    }
    /* ============================ AdPopcorn Client Reward =================================== */
    @Override
    public void onDidGiveRewardItemResult(boolean isSuccess, String itemId, int amount, String userKey) {
        if (clientRewardListener != null)
            clientRewardListener.onDidGiveRewardItemResult(isSuccess, itemId, amount, userKey);
    }

    @Override
    public void onGetRewardInfo(boolean isSuccess, String message, APClientRewardItem[] list) {
        if (clientRewardListener != null)
            clientRewardListener.onGetRewardInfo(isSuccess, message, list);
    }

    /**
     * Handles the pending-reward reply (code 15). parseRewardItems must run before rewardParams is
     * read, because it is what fills the success flag, message and keys. No callback fires for an
     * empty or null item list. Parse errors are only logged.
     */
    public void handlePendingRewardResponse(NetResponse response)  {
        try
        {
            if (response != null && response.getBody() != null)
            {
                String httpString = response.getBody();
                List arrList = parseRewardItems(httpString);
                if(arrList == null)
                    Logger.logDebug(appContext, clientRewardLogTag, "rewardItem null", 0);
                if(arrList != null && arrList.size()> 0)
                {
                    // The zero-length typed array makes toArray return APClientRewardItem[], so
                    // the cast cannot fail on element type.
                    APClientRewardItem[] items = (APClientRewardItem[]) arrList.toArray(new APClientRewardItem[0]);
                    onGetRewardInfo(rewardParams.isSuccess(), rewardParams.getMessage(), items);
                }
            } else {
                Logger.logDebug(appContext, clientRewardLogTag, "callbackGetPendingRewardItems response Null", 0);
            }
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag, "callbackGetPendingRewardItems = " + "\n" + " " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    public void setClientRewardListener(IAPClientRewardCallbackListener listener){
        clientRewardListener = listener;
    }

    /**
     * Requests the earnable-reward summary (code 21). Each call replaces the previous listener.
     * Staging mode swaps in a complete alternate URL here instead of the string replacement used
     * elsewhere.
     */
    public void requestRewardInfo(IAPRewardInfoCallbackListener listener) {
        rewardInfoListener = listener;
        if (apiRequester == null)
            apiRequester = new ApiRequester(appContext);

        String url = "https://api.rewards.example/ap/v3/sdk/media/MediaService.svc/offerwallsummary";
        if (stagingMode)
            url = "https://api-staging.rewards.example/ap/v3/sdk/media/MediaService.svc/offerwallsummary";

        apiRequester.requestInfo(21, url, this);
    }

    public void setEventListener(IAdPOPcornEventListener listener) {
        eventListener = listener;
    }

    /**
     * Stores usn as the config's user key, then re-runs clientRewardStore.init with config's
     * current app key, hash key and usn. rewardRequestBuilder is not re-initialised here, unlike
     * in updateConfig.
     */
    public void updateUsn(String usn)
    {
        try
        {
            if (config != null)
                config.setUserKey(usn);

            if (clientRewardStore != null && config!= null)
                clientRewardStore.init(config.getAppKey(), config.getHashKey(), config.getUsn(), appContext);
        } catch (Exception e) {
        }
    }

    /**
     * Stores any key/value in config. Only app-key and hash-key changes re-initialise
     * clientRewardStore and rewardRequestBuilder. A null key throws after setParam has run, and
     * the exception is swallowed.
     */
    public void updateConfig(String key, String value)
    {
        try
        {
            if (config != null)
                config.setParam(key, value);

            if (key.equals("igaworks_app_key"))
            {
                clientRewardStore.init(config.getAppKey(), config.getHashKey(), config.getUsn(), appContext);
                rewardRequestBuilder.init(config.getAppKey(), config.getUsn(), appContext);
            } else if (key.equals("igaworks_hash_key")) {
                clientRewardStore.init(config.getAppKey(), config.getHashKey(), config.getUsn(), appContext);
                rewardRequestBuilder.init(config.getAppKey(), config.getUsn(), appContext);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts or ends a common-framework session. Ending a session also uploads the stored action
     * buffer. Both steps are skipped when no common framework is available.
     */
    public void trackSession(boolean isStart)
    {
        try
        {
            String log = "adbrix_end_session";
            if (isStart)
                log = "adbrix_start_session";

            Logger.logDebug(appContext, logTag, log, Log.VERBOSE);

            if (commonFramework != null)
            {
                if (isStart)
                    commonFramework.startSession(appContext);
                else {
                    commonFramework.endSession();

                    flushCollectedActions();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true for landscape. If the activity already requests a specific orientation, it
     * reports the current one without changing anything. Otherwise, unless the
     * allScreenOrientation flag is set, it locks the activity to its current orientation. An
     * exception in the first block falls through to the flag-based logic.
     */
    public boolean applyScreenOrientation(Activity act)
    {
        boolean isLand = true;

        try
        {
            Logger.log(appContext, "AP_OFFER", "setScreenConfiguration : " + act.getRequestedOrientation(), Log.DEBUG);

            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, meaning the activity has not
            // asked for any orientation.
            if (act.getRequestedOrientation() != -1)
            {
                Configuration config = act.getResources().getConfiguration();

                if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
                {
                    isLand = false;
                }
                else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    isLand = true;
                }
                else
                {
                    isLand = false;
                }

                return isLand;
            }
        } catch (Exception e) {
        }

        boolean supportAll = PreferenceStore.getInstance().getBoolean(appContext, "adpopcorn_sdk_flag", "allScreenOrientation", false);
        Configuration config = act.getResources().getConfiguration();

        Logger.log(appContext, "AP_OFFER", "isSupportAllScreenOrientation : " + supportAll + ", config.orientation : " + config.orientation, Log.DEBUG);

        // Locks to the current orientation. Sensor variants allow the 180-degree flip and exist
        // from API 9. Stored defaults differ: portrait_sensor defaults to false while
        // landscape_sensor defaults to true, so landscape usually gets the sensor variant.
        if (!supportAll)
        {
            if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                boolean portrait_sensor = PreferenceStore.getInstance().getBoolean(appContext, "adpopcorn_sdk_flag", "portrait_sensor", false);
                if (portrait_sensor && Build.VERSION.SDK_INT >= 9)
                {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                else
                {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                isLand = false;
            }
            else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                boolean landscape_sensor = PreferenceStore.getInstance().getBoolean(appContext, "adpopcorn_sdk_flag", "landscape_sensor", true);
                if (landscape_sensor && Build.VERSION.SDK_INT >= 9)
                {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                else
                {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                isLand = true;
            }
            else
            {
                isLand = false;
            }
        }
        else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            isLand = true;
        }
        else
        {
            isLand = false;
        }

        return isLand;
    }

    public AdPopcornConfig getConfig()
    {
        return config;
    }

    /**
     * The sentinel default tells "never stored" apart from any stored value. A stored usn is
     * replayed through setUserId in restore mode and returned; otherwise emptyUsn is returned.
     */
    public String restoreUsn(Context context)
    {
        try
        {
            String usn = PreferenceStore.getInstance().getString(context, "adpopcorn_parameter", "adpopcorn_sdk_usn", "__UNDEFINED__USN__");

            if (!usn.equals("__UNDEFINED__USN__"))
            {
                Logger.log(context, "AP_OFFER", "restoreUsn : " + usn, Log.DEBUG);

                setUserId(context, usn, true);

                return usn;
            }
        } catch (Exception e) {
        }

        return emptyUsn;
    }

    /**
     * Ensures the account and storage permissions, and on API 26+ a "com.google" account. When
     * permissions are available, it offers the account chooser if no account exists. Otherwise, on
     * API 23+ the system prompt is shown once and a settings dialog every later time. Below API 23
     * only an explanatory dialog appears.
     */
    public void requestAccountPermission(Activity act) {
        // Stores the activity in both fields so the dialogs and the chooser launched later have an
        // Activity to work with.
        appContext = act;
        activity = act;
        resourceStrings = CampaignLabels.getInstance(act);
        resourceStrings.load();
        DeviceMetrics.init(act);

        boolean isLand = false;
        if (activity != null)
        {
            Configuration config = activity.getResources().getConfiguration();
            if (config != null)
            {
                if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    isLand = true;
            }
        }

        if (hasAccountPermission() && hasStoragePermission() && hasPhoneStatePermission()) {
            if (permissionDialog != null && permissionDialog.isShowing())
                permissionDialog.dismiss();
            if (Build.VERSION.SDK_INT >= 26) {
                AccountManager am = AccountManager.get(appContext);

                Account[] accounts = am.getAccountsByType("com.google");

                if (accounts == null || accounts.length == 0) {
                    dismissPermissionDialog();

                    String title = resourceStrings.accountPermissionTitle;
                    String msg = resourceStrings.accountPermissionMessage;
                    String okBtnText = resourceStrings.okText;
                    String cancelBtnText = resourceStrings.accountPermissionCancel;

                    // The okText button only closes the dialog. The button labelled
                    // accountPermissionCancel is the one that launches the chooser, so swapping
                    // the listeners changes which label opens it.
                    permissionDialog = new DialogUtils.PermissionDialog(appContext, DialogUtils.getDialogTheme(
                            act), title, msg, -1, okBtnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissPermissionDialog();
                        }
                    }, cancelBtnText, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissPermissionDialog();

                            Intent accountChooserIntent = AccountManager.newChooseAccountIntent(null, null,
                                    new String[] { "com.google" }, null, null, null, null);
                            // The chooser result goes to the host activity under
                            // accountChooserRequestCode.
                            activity.startActivityForResult(accountChooserIntent, accountChooserRequestCode);
                        }
                    }, isLand);

                    // Not cancelable, so the dialog can only be left through one of its buttons.
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }
            }
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    PreferenceStore ps = PreferenceStore.getInstance();
                    // The asked_get_account_permission flag limits the system prompt to the first
                    // call. Every later call shows the dialog that points to the app's settings
                    // page instead.
                    boolean alreadyAsked = ps.getBoolean(appContext, "adpopcorn_parameter", "asked_get_account_permission", false);
                    if (!alreadyAsked) {
                        ps.putBoolean(appContext, "adpopcorn_parameter", "asked_get_account_permission", true);

                        // READ_PHONE_STATE is added only when phoneStatePermitted is set, matching
                        // the checks in hasPhoneStatePermission and handlePermissionResult.
                        if (isPhoneStatePermitted())
                            act.requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE }, permissionRequestCode);
                        else
                            act.requestPermissions(new String[] { Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
                        // Returns before the shared show call below, so no dialog appears
                        // alongside the system prompt. The outcome is processed by
                        // handlePermissionResult.
                        return;
                    } else {
                        dismissPermissionDialog();

                        String title = resourceStrings.permissionTitle;
                        String msg = resourceStrings.permissionMessage;
                        String okBtnText = resourceStrings.okText;
                        String cancelBtnText = resourceStrings.permissionSettingsText;

                        permissionDialog = new DialogUtils.PermissionDialog(act, DialogUtils.getDialogTheme(
                                act), title, msg, -1, okBtnText, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissPermissionDialog();
                            }
                        }, cancelBtnText, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissPermissionDialog();

                                try {
                                    // Opens this package's details page in system settings. If no
                                    // activity can handle that, it opens a help page through
                                    // openUrl instead.
                                    Intent intent = new Intent(appSettingsAction, Uri.parse("package:" + appContext.getPackageName()));
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                    appContext.startActivity(intent);
                                } catch (Exception e) {
                                    openUrl("https://help.example/faq.html?v=1");
                                }
                            }
                        }, isLand);
                        permissionDialog.setCancelable(false);
                    }
                }
                else
                {
                    // Below API 23 permissions cannot be requested at runtime, so only a
                    // one-button dialog with the legacy message is shown.
                    dismissPermissionDialog();

                    String title = resourceStrings.permissionTitle;
                    String msg = resourceStrings.permissionMessageLegacy;
                    String okBtnText = resourceStrings.okText;

                    permissionDialog = new DialogUtils.PermissionDialog(act, DialogUtils.getDialogTheme(act), title, msg,
                            -1, okBtnText, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            dismissPermissionDialog();
                        }
                    }, isLand, false);
                    permissionDialog.setCancelable(false);
                }
                // Shared by the settings-dialog and legacy-dialog branches. Each of them has just
                // replaced permissionDialog.
                permissionDialog.show();
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Handles the complete-reward reply (code 16). The parser's result message is passed in the
     * itemId slot, its result code in the amount slot, and the request key carried with the
     * request in the userKey slot.
     */
    public void handleRewardCompletedResponse(NetResponse response)
    {
        try
        {
            Logger.logDebug(appContext, clientRewardLogTag, "callbackOnRewardCompleted", Log.DEBUG);

            if (response != null && response.getBody() != null)
            {
                String httpString = response.getBody();

                RewardResultParser p = new RewardResultParser(appContext, httpString);
                p.parse();

                boolean isSuccess = p.isSuccess();
                int amount = p.getResultCode();
                String msg = p.getResultMessage();
                String userKey = response.getRequestKey();

                Logger.logDebug(appContext, clientRewardLogTag, "callback On Reward Completed "
                        + isSuccess + "/" + msg + "/" +amount + "/" + userKey, Log.DEBUG);

                onDidGiveRewardItemResult(isSuccess, msg, amount, userKey);
            }
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag, "callbackOnRewardCompleted Exception - " + "\n" + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Changes the market in memory only. Nothing here persists it.
     */
    public void setMarket(String marketCode)
    {
        if (config != null)
            config.setMarket(marketCode);
    }

    /**
     * Records the event in the action pipeline, then forwards it to the common framework as a
     * custom event. A non-empty params string is appended after an underscore, so
     * ("show_video_ad", "42") becomes "show_video_ad_42". The four campaign impression and click
     * events are only recorded.
     */
    public void trackEvent(String eventName, String params)
    {
        collectAdpopcornAction(eventName, params);

        // these campaign events are only collected, not sent to the common framework
        if (eventName != null) {
            if (eventName.equals("impression_special_campaign") ||
                    eventName.equals("click_special_campaign") ||
                    eventName.equals("impression_adpopcorn_choice_campaign") ||
                    eventName.equals("click_adpopcorn_choice_campaign")) {
                return;
            }
        }

        String version = APUpdateLog.SDK_VERSION;

        try
        {
            String event = eventName;

            if (params != null && params.length() > 0)
                event = eventName + "_" + params;

            if (commonFramework != null)
                commonFramework.custom("adpopcorn", event, version);
        } catch (Exception e) {
        }
    }
    /**
     * Enables the pending-reward request path, which also needs a reward listener.
     */
    public void setClientRewardEnabled(boolean rewardEnable){
        clientRewardEnabled = rewardEnable;
    }

    /**
     * Returns the item list and, as a side effect, overwrites rewardParams with the reply's
     * success flag, session id, user key, app key, message and hash key. Later complete-reward
     * requests depend on these values.
     */
    protected List parseRewardItems(String httpString) throws JSONException {
        ClientRewardParser p = new ClientRewardParser(appContext, httpString);
        List arrList = p.getItems();
        rewardParams.setSuccess(p.isSuccess());
        rewardParams.setSessionId(p.getSessionId());
        rewardParams.setUserKey(p.getUserKey());
        rewardParams.setAppKey(p.getAppKey());
        rewardParams.setMessage(p.getMessage());
        rewardParams.setHashKey(p.getHashKey());
        return arrList;
    }

    /**
     * Asks the common framework to send its queued events. Errors are swallowed.
     */
    public void flushAnalytics()
    {
        try
        {
            if (commonFramework != null)
                commonFramework.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the popup at currentPopupIndex in a dialog, records an impression_popup_ad action
     * (uploaded immediately with the buffer), and reports show success. Dismissing the dialog
     * advances the cursor and prefetches the next image, or resets to -1 with 5005 after the last
     * popup. OnPopupAdClose fires after every dismissal.
     */
    public void displayPopupAd(Activity act)
    {
        try
        {
            DeviceMetrics.init(act);

            // As with showVideoAd, the -1 guard only returns when a listener is registered.
            // Without one, the out-of-range read below ends in the catch.
            if (currentPopupIndex == -1 && popupAdListener != null)
            {
                APPopupAdError error = new APPopupAdError(5003, "No Popup Ad Loaded");
                popupAdListener.OnShowPopupAdFailure(error);

                return;
            }

            appContext = act;
            activity = act;

            if (popupAdList != null && popupAdList.size() > 0)
            {
                PopupAd currentPopupAd = (PopupAd)popupAdList.get(currentPopupIndex);

                if (currentPopupAd != null)
                {
                    boolean isLand = false;

                    if (activity != null)
                    {
                        Configuration config = activity.getResources().getConfiguration();

                        if (config != null)
                        {
                            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                                isLand = true;
                        }
                    }

                    PopupAdDialog popupDialog = new PopupAdDialog(activity, DialogUtils.getDialogTheme(appContext),
                            isLand, currentPopupAd);

                    popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                    {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface)
                        {
                            try
                            {
                                // With two popups, dismissing index 0 moves to 1 and fires
                                // OnLoadPopupAdSuccess. Dismissing index 1 resets to -1 and
                                // reports 5005 through OnLoadPopupAdFailure.
                                if (currentPopupIndex >= popupAdList.size() - 1)
                                {
                                    currentPopupIndex = -1;

                                    if (popupAdListener != null)
                                    {
                                        APPopupAdError error = new APPopupAdError(5005, "All loaded popup ad shown");
                                        popupAdListener.OnLoadPopupAdFailure(error);
                                    }
                                }
                                else
                                {
                                    currentPopupIndex++;

                                    if (popupAdListener != null)
                                        popupAdListener.OnLoadPopupAdSuccess();

                                    showCurrentPopupAd();
                                }
                            } catch (Exception e) {
                            } finally {
                                // In finally, so the close callback fires even when advancing the
                                // cursor throws.
                                if (popupAdListener != null)
                                    popupAdListener.OnPopupAdClose();
                            }
                        }
                    });

                    popupDialog.show();

                    collectAdpopcornAction("impression_popup_ad", currentPopupAd.getAdParams());

                    if (popupAdListener != null)
                        popupAdListener.OnShowPopupAdSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (popupAdListener != null)
            {
                APPopupAdError error = new APPopupAdError(9999, "Unknwon excepton");
                popupAdListener.OnShowPopupAdFailure(error);
            }
        }
    }

    /**
     * Reapplies a stored market when one exists; the sentinel default means nothing was stored.
     */
    public void restoreMarket(Context context)
    {
        try
        {
            String mkt = PreferenceStore.getInstance().getString(context, "adpopcorn_parameter", "adpopcorn_sdk_market", "__UNDEFINED__MARKET__");

            if (!mkt.equals("__UNDEFINED__MARKET__"))
                setMarket(mkt);
        } catch (Exception e) {
        }
    }

    /**
     * Timestamps an action in milliseconds and routes it by type. open_offerwall first uploads the
     * stored buffer, then sends itself alone. The two popup actions are sent together with the
     * buffer without being written to it, so they are not re-sent after a failed upload. Every
     * other action is appended to the stored buffer for a later flush.
     */
    public void collectAdpopcornAction(String actionType, String additionalData)
    {
        try
        {
            Logger.logDebug(appContext, logTag, "collectAdpopcornAction : " + actionType + ", params : " + additionalData, Log.VERBOSE);

            JSONObject jobj = new JSONObject();
            jobj.put("action_type", actionType);

            if (additionalData != null && additionalData.length() > 0)
                jobj.put("additional_data", additionalData);

            jobj.put("action_timestamp", Calendar.getInstance().getTimeInMillis());

            if (actionType.equals("open_offerwall"))
            {
                // The buffer goes out as its own request before the single open_offerwall action,
                // so the two are never merged.
                flushCollectedActions();

                if (apiRequester == null)
                    apiRequester = new ApiRequester(appContext);

                JSONArray jarr = new JSONArray();
                jarr.put(jobj);

                String url = "https://api.rewards.example/ap/v3/sdk/behavior/behaviorservice.svc/action";

                if (stagingMode)
                    url = url.replaceFirst("api", "api-staging");

                apiRequester.requestWithArray(20, url, "action", jarr, this);
            }
            else if (actionType.equals("load_popup_ad") || actionType.equals("impression_popup_ad"))
            {
                if (apiRequester == null)
                    apiRequester = new ApiRequester(appContext);

                String storedActions = PreferenceStore.getInstance().getString(appContext, "adpopcorn_action", "collected_action_list", "");
                // Builds a copy of the stored buffer plus this action. Storage is left unchanged,
                // and a successful reply clears the buffer.
                JSONArray jarr = (storedActions != null && storedActions.length() > 0) ? new JSONArray(storedActions) : new JSONArray();
                jarr.put(jobj);

                String url = "https://api.rewards.example/ap/v3/sdk/behavior/behaviorservice.svc/action";

                if (stagingMode)
                    url = url.replaceFirst("api", "api-staging");

                apiRequester.requestWithArray(20, url, "action", jarr, this);
            }
            else
            {
                String jsonString = PreferenceStore.getInstance().getString(appContext, "adpopcorn_action", "collected_action_list", "");

                JSONArray originArr;
                if (jsonString != null && jsonString.length() > 0)
                    originArr = new JSONArray(jsonString);
                else
                    originArr = new JSONArray();

                originArr.put(jobj);

                // Only this branch grows the stored buffer. It is emptied when
                // handleCollectActionResponse sees Result true.
                PreferenceStore.getInstance().putString(appContext, "adpopcorn_action", "collected_action_list", originArr.toString());
            }
        } catch (Exception e) {
        }
    }

    public void setPhoneStatePermitted(boolean isPermitted)
    {
        phoneStatePermitted = isPermitted;
    }

    /**
     * Uploads the whole stored buffer under code 20 without clearing it. The buffer is removed
     * only when the reply succeeds, so a failed upload is repeated on the next flush.
     */
    public void flushCollectedActions()
    {
        try
        {
            String jsonString = PreferenceStore.getInstance().getString(appContext, "adpopcorn_action", "collected_action_list", "");

            if (jsonString != null && jsonString.length() > 0)
            {
                Logger.logDebug(appContext, logTag, "flushAdPopcornAction activity exists", Log.VERBOSE);

                JSONArray originArr = new JSONArray(jsonString);

                if (apiRequester == null)
                    apiRequester = new ApiRequester(appContext);

                String url = "https://api.rewards.example/ap/v3/sdk/behavior/behaviorservice.svc/action";

                if (stagingMode)
                    url = url.replaceFirst("api", "api-staging");

                apiRequester.requestWithArray(20, url, "action", originArr, this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Throws a RuntimeException when the manifest marks the reward server type as client but no
     * reward listener is registered. It is meant to stop a misconfigured integration early. A
     * missing package propagates as NameNotFoundException.
     */
    public void checkRewardServerType(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        Boolean isClientReward = false;
        String rewardType = "";
        if (app.metaData.containsKey("igaworks_reward_server_type"))
            rewardType = (String)app.metaData.get("igaworks_reward_server_type");
        if (rewardType != null && rewardType.equals("client")) {
            isClientReward = true;
        }
            if(isClientReward != null && isClientReward)
            {
                AdPopcornCore core = AdPopcornCore.getInstance(context);
                if(!core.hasRewardListener())
                {
                    Logger.log(context, "Environment setting fail", new Throwable().getStackTrace(), "you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'", 0);
                    Logger.log("you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'", context);
                    throw new RuntimeException("you should set IAdPOPcornRewardItemCallbackListener. Because 'igaworks_reward_server_type' property is set 'client' in your 'AndroidManifest.xml'");
                }
            }
    }

    /**
     * Confirms a granted item to the server. The advertising id is taken from config when present;
     * otherwise it is fetched on a new thread and the request is sent from the callback. When that
     * lookup yields null, nothing is sent and no result callback follows.
     */
    public void didGiveRewardItem(final String requestKey) {
        Logger.logDebug(appContext, clientRewardLogTag, "didGiveRewardItem", Log.DEBUG);
        try {
            if (config.hasAdid()) {
                sendCompleteRewardRequest(requestKey, config.getAdid());
            } else {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceIDManger.getInstance(appContext).getAndroidADID(appContext, new AdvertisingIdClient.ADIDCallbackListener() {
                            @Override
                            public void onResult(AdvertisingIdClient.AdInfo adInfo) {
                                if (adInfo != null) {
                                    sendCompleteRewardRequest(requestKey, adInfo.getId());
                                }
                            }
                        });
                    }
                });
                t.start();
            }
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag, "didGiveRewardItem Exception - " + "\n" + " " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Same flow as didGiveRewardItem, but it forwards itemId so the request built by
     * sendCompleteRewardForUnity carries the item id in place of the hash key.
     */
    public void didGiveRewardItemForUnity(final String itemId, final String requestKey) {
        Logger.logDebug(appContext, clientRewardLogTag, "didGiveRewardItemForUnity", Log.DEBUG);
        try {
            if (config.hasAdid()) {
                sendCompleteRewardForUnity(itemId, requestKey, config.getAdid());
            } else {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceIDManger.getInstance(appContext).getAndroidADID(appContext, new AdvertisingIdClient.ADIDCallbackListener() {
                            @Override
                            public void onResult(AdvertisingIdClient.AdInfo adInfo) {
                                if (adInfo != null) {
                                    sendCompleteRewardForUnity(itemId, requestKey, adInfo.getId());
                                }
                            }
                        });
                    }
                });
                t.start();
            }
        } catch (Exception e) {
            Logger.logDebug(appContext, clientRewardLogTag, "didGiveRewardItemForUnity Exception - " + "\n" + " " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Works only while appContext is an Activity that is not finishing. A non-Activity context
     * fails the cast, the exception is swallowed, and no spinner appears.
     */
    public void showLoadingDialog()
    {
        try
        {
            if (!((Activity)appContext).isFinishing())
            {
                loadingDialog = new DialogUtils.LoadingDialog(appContext, DialogUtils.getDialogTheme(appContext));
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
        }
    }
    /**
     * checkRewardServerType and requestClientRewardPending both depend on this check.
     */
    public boolean hasRewardListener() {
        return clientRewardListener != null;
    }

    /**
     * Fetches pending rewards only when client rewards are enabled and a listener is set. The
     * advertising id is resolved the same way as in didGiveRewardItem.
     */
    public void requestClientRewardPending() {
        try {
            if(clientRewardEnabled && hasRewardListener()) {
                if (config.hasAdid()) {
                    sendPendingRewardRequest(config.getAdid());
                } else {
                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceIDManger.getInstance(appContext).getAndroidADID(appContext, new AdvertisingIdClient.ADIDCallbackListener() {
                                @Override
                                public void onResult(AdvertisingIdClient.AdInfo adInfo) {
                                    if (adInfo != null) {
                                        sendPendingRewardRequest(adInfo.getId());
                                    }
                                }
                            });
                        }
                    });
                    t.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A cached value of 0 falls back to the stored mask, so the stored mask wins whenever the
     * in-memory one is 0.
     */
    public int getExceptionPermissionList()
    {
        if (exceptionPermissionList == 0)
            return PreferenceStore.getInstance().getInt(appContext, "adpopcorn_sdk_flag", "exceptionPermissionList", 0);
        else
            return exceptionPermissionList;
    }

    /**
     * Relays the video close event to the show listener registered by the last showVideoAd call.
     */
    public void notifyVideoAdClosed() {
        if (showVideoAdListener != null)
            showVideoAdListener.OnVideoAdClose();
    }

    public boolean isPhoneStatePermitted()
    {
        return phoneStatePermitted;
    }
};
