/*
 * Collects the web addresses the app opens for the exchange's pages, charts, account help and
 * store listing.
 */
package io.pririvik.app.android.view.domain;

public class KdexUrl {
    /** The exchange's base address: the system property pririvik.exchange.url, or the given one. */
    public static final String BASE_URL = System.getProperty("pririvik.exchange.url", "https://exchange.example");
    /**
     * This and the other page addresses below are fixed strings, so setting the
     * pririvik.exchange.url property changes only BASE_URL.
     */
    public static final String TRADE_INFO = "https://exchange.example/mobile/dealinfo";
    public static final String WALLET_INFO = "https://exchange.example/mobile/walletinfo";
    public static final String REGISTER_INFO = "https://exchange.example/mobile/infomation";
    /**
     * Ends with an empty id parameter, so it points to a listing only once an app package name is
     * appended.
     */
    public static final String PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=";
    /**
     * The three chart addresses differ only in their last path segment.
     */
    public static final String CANDLE_CHART_URL = "https://exchange.example/mobile/chart";
    public static final String DEPTH_CHART_URL = "https://exchange.example/mobile/chartDepth";
    public static final String FULL_CHART_URL = "https://exchange.example/mobile/chartFull";
    public static final String LOGOUT = "https://exchange.example/mobile/out";
    public static final String CONSULT = "https://exchange.example/mobile/oneonone";
    public static final String NOTICE = "https://exchange.example/mobile/notice";
    public static final String ALLIANCE = "https://exchange.example/mobile/alliance";
    public static final String CERTIFICATION = "https://exchange.example/mobile/authCenter";
    public static final String FIND_EMAIL_URL = "https://exchange.example/mobile/findEmail";
    public static final String FIND_PW_URL = "https://exchange.example/mobile/findPw1";
}
