/*
 * Sends HTTP requests on background threads and delivers each result to a listener on the main
 * thread. Each public request method first registers the caller's listener under its integer
 * request type in an insertion-ordered map. It then starts one worker thread: a local package
 * check, a GET, or a POST with a JSON body. Workers follow up to five redirects by hand, read the
 * whole body, wrap it in a NetworkResponse with a timeout flag, and hand it to notifyListeners,
 * which posts delivery to the main looper. POSTs whose body comes from the shared config object
 * may first wait up to three seconds for the advertising ID.
 */
package com.igaworks.adpopcorn.cores.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.adpopcorn.cores.AdPopcornCore;
import com.igaworks.adpopcorn.cores.AdPopcornConfig;
import com.igaworks.adpopcorn.cores.common.Logger;
import com.igaworks.adpopcorn.cores.model.NetResponse;
import com.igaworks.adpopcorn.cores.model.NetworkResponse;
import com.igaworks.core.AdvertisingIdClient;
import com.igaworks.core.DeviceIDManger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiRequester {
    private static String logTag = "APNetworkController";
    /**
     * Bound to the main looper once for all instances, so every listener callback runs on the UI
     * thread whichever worker produced the result.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Maps an Integer request type to its ResponseListener. Insertion order matters because
     * eviction in dispatchResponse removes the first key. Created lazily, so it stays null until
     * the first request.
     */
    private LinkedHashMap listeners;

    /**
     * Callback for one finished request; requestType lets a listener that receives several types
     * tell the results apart.
     */
    public interface ResponseListener {
        void onNetResponseListener(int requestType, NetResponse response);
    }

    /**
     * The ad server's address setting: when the system property adpopcorn.server is set, such as
     * http://127.0.0.1:8080, every request goes to that server with its own path and query.
     */
    static URL serverUrl(String url) throws IOException {
        String server = System.getProperty("adpopcorn.server");
        return server == null || server.length() == 0 ? new URL(url) : new URL(server + new URL(url).getFile());
    }

    /**
     * Keeps the context for logging, package lookups and config access by the worker threads.
     */
    public ApiRequester(Context context) {
        this.context = context;
    }

    /**
     * Reads the response of conn while following 3xx redirects by hand, so each hop can be checked
     * for scheme and counted. Returns the input stream of the final non-redirect response. Returns
     * null when a redirect has no Location, leaves http/https, or hits the limit. A failure on any
     * hop, such as a timeout or an error status, is thrown to the caller.
     */
    private InputStream followRedirects(URLConnection conn) throws IOException {
        InputStream inputStream = null;
        int redirectCount = 0;
        boolean redirect = false;
        try {
            do {
                redirect = false;
                if (conn instanceof HttpURLConnection) {
                    redirect = false;
                    ((HttpURLConnection)conn).setInstanceFollowRedirects(false);
                }

                // Opening the stream sends the request; the status code is then read from the same
                // connection.
                inputStream = conn.getInputStream();
                redirect = false;
                if (conn instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection)conn;
                    int responseCode = httpConn.getResponseCode();
                    // Treats 300 to 303, 305 and 307 as redirects; 304 and 306 are excluded, and
                    // codes from 308 up are returned as ordinary responses. For example a 302 is
                    // followed, while a 304 returns its stream directly.
                    if (responseCode >= 300 && responseCode <= 307 && responseCode != 306 && responseCode != 304) {
                        URL base = httpConn.getURL();
                        String location = httpConn.getHeaderField("Location");
                        Logger.log(this.context, ApiRequester.logTag, "openConnectionCheckRedirects, loc: " + location, 3);
                        URL target = null;
                        if (location != null) {
                            // A relative Location such as a bare path is resolved against the
                            // current URL's scheme and host.
                            target = new URL(base, location);
                        }

                        httpConn.disconnect();
                        // redirectCount counts hops already followed, so five redirects are
                        // followed and a sixth returns null. The check comes after disconnect, so
                        // the old connection is released on every path.
                        if (target == null || (!"http".equals(target.getProtocol()) && !"https".equals(target.getProtocol())) || redirectCount >= 5) {
                            return null;
                        }

                        // The new connection is opened with default settings; no method, timeouts
                        // or headers are copied from the previous one.
                        conn = target.openConnection();
                        ++redirectCount;
                        redirect = true;
                        continue;
                    }
                }
            } while(redirect);
        } catch (Exception e) {
            // Any exception ends the loop and is rethrown, so a SocketTimeoutException reaches the
            // caller as a timeout.
            e.printStackTrace();
            throw e;
        }

        return inputStream;
    }

    /**
     * Same manual redirect loop as followRedirects, but for POSTs whose body has already been
     * written to conn. Every redirect target gets a fresh POST with the same json text, JSON
     * content type and 3000 ms timeouts, up to five hops. As there, a failure on any hop
     * is thrown to the caller.
     */
    private InputStream followRedirectsJsonBody(URLConnection conn, String json) throws IOException {
        InputStream inputStream = null;
        int redirectCount = 0;
        boolean redirect = false;

        try {
            do {
                redirect = false;
                if (conn instanceof HttpURLConnection) {
                    redirect = false;
                    ((HttpURLConnection)conn).setInstanceFollowRedirects(false);
                }

                inputStream = conn.getInputStream();
                redirect = false;
                if (conn instanceof HttpURLConnection) {
                    HttpURLConnection httpConn = (HttpURLConnection)conn;
                    int responseCode = httpConn.getResponseCode();
                    if (responseCode >= 300 && responseCode <= 307 && responseCode != 306 && responseCode != 304) {
                        URL base = httpConn.getURL();
                        String location = httpConn.getHeaderField("Location");
                        Logger.log(this.context, ApiRequester.logTag, "openConnectionCheckRedirectsJsonBody, loc: " + location, 3);
                        URL target = null;
                        if (location != null) {
                            target = new URL(base, location);
                        }

                        httpConn.disconnect();
                        if (target == null || (!"http".equals(target.getProtocol()) && !"https".equals(target.getProtocol())) || redirectCount >= 5) {
                            return null;
                        }

                        // The redirected request is sent again with the same JSON body
                        conn = target.openConnection();
                        ((HttpURLConnection)conn).setRequestMethod("POST");
                        ((HttpURLConnection)conn).setDoInput(true);
                        ((HttpURLConnection)conn).setDoOutput(true);
                        ((HttpURLConnection)conn).setReadTimeout(3000);
                        ((HttpURLConnection)conn).setConnectTimeout(3000);
                        ((HttpURLConnection)conn).setRequestProperty("User-Agent", System.getProperty("http.agent"));
                        ((HttpURLConnection)conn).setRequestProperty("Content-Type", "application/json");
                        // The body must be written before the next pass calls getInputStream,
                        // which is what actually sends the request.
                        OutputStream out = conn.getOutputStream();
                        out.write(json.getBytes());
                        out.flush();
                        out.close();
                        ++redirectCount;
                        redirect = true;
                        continue;
                    }
                }
            } while(redirect);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        return inputStream;
    }

    /**
     * Gives a readable name used only as the log tag for response bodies; 10 and any unlisted
     * value fall back to "HttpRequestThread".
     */
    private String getActionName(int requestType) {
        if (requestType == 0) {
            return "CHECK_JOIN";
        } else if (requestType == 1) {
            return "JOIN_CAMPAIGN";
        } else if (requestType == 2) {
            return "CHECK_AND_JOIN_CAMPAIGN";
        } else if (requestType == 3) {
            return "CHECK_PACKAGE_NAME";
        } else if (requestType == 4) {
            return "CHECK_PACKAGE_NAME_AND_JOIN_CAMPAIGN";
        } else if (requestType == 5) {
            return "COMPLETE_REWARD_APP_INSTALL";
        } else if (requestType == 6) {
            return "GET_CAMPAIGN_LIST";
        } else if (requestType == 7) {
            return "GET_CS_CAMPAIGN_LIST";
        } else if (requestType == 8) {
            return "SEND_CS";
        } else if (requestType == 9) {
            return "GET_REWARD_HISTORY";
        } else if (requestType == 11) {
            return "GET_VIDEO_AD_INFO";
        } else if (requestType == 12) {
            return "COMPLETE_REWARD_VIDEO";
        } else if (requestType == 13) {
            return "AUTO_COMPLETE_REWARD_CPI";
        } else if (requestType == 14) {
            return "CHECK_URL";
        } else if (requestType == 15) {
            return "GET_PENDING_CLIENT_REWARD";
        } else if (requestType == 16) {
            return "COMPLETE_CLIENT_REWARD";
        } else if (requestType == 17) {
            return "LOAD_COMBINE_VIDEO_AD";
        } else if (requestType == 18) {
            return "JOIN_REWARD_VIDEO_AD";
        } else if (requestType == 19) {
            return "COMPLETE_REWARD_APP_EXECUTE";
        } else if (requestType == 20) {
            return "COLLECT_ADPOPCORN_ACTION";
        } else if (requestType == 21) {
            return "GET_EARNABLE_REWARD_INFO";
        } else {
            return requestType == 22 ? "LOAD_POPUP_AD" : "HttpRequestThread";
        }
    }

    /**
     * Stores listener as the receiver of the result for requestType. Runs before the worker thread
     * starts, so the entry exists when the result is posted. A later request of the same type
     * replaces the earlier listener.
     */
    private void dispatchResponse(int requestType, ResponseListener listener) {
        if (this.listeners == null) {
            this.listeners = new LinkedHashMap();
        }

        // Keep at most 16 listeners; the oldest one is dropped first
        if (this.listeners.size() > 15) {
            // LinkedHashMap iterates in insertion order, so the first key is the oldest
            // registration. Eviction happens even when requestType is already a key, so a full map
            // of 16 that re-registers an existing type shrinks to 15.
            int key = (Integer)this.listeners.keySet().iterator().next();
            this.listeners.remove(key);
        }

        // Re-putting an existing key keeps its original position in the insertion order, so a
        // replaced listener is evicted as early as the first registration of that type.
        if (this.listeners.get(requestType) == null || this.listeners.get(requestType) != listener) {
            this.listeners.put(requestType, listener);
        }

    }

    /**
     * Delivers response on the main thread: to the exact listener for requestType if one is
     * present, otherwise to every registered listener. Exceptions from posting are ignored, so a
     * failed post drops the result.
     */
    private void notifyListeners(final int requestType, final NetworkResponse response) {
        try {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            mainHandler.post(new Runnable() {
                public void run() {
                    if (ApiRequester.this.listeners != null) {
                        // The lookup happens when the runnable runs, not when it was posted, so a
                        // listener registered in between for the same type receives this response.
                        ResponseListener listener = (ResponseListener)ApiRequester.this.listeners.get(requestType);
                        if (listener == null) {
                            // With no listener for this type, every stored listener gets the
                            // result with the original requestType and is left to filter by type.
                            Iterator iterator = ApiRequester.this.listeners.keySet().iterator();

                            while(iterator.hasNext()) {
                                int key = (Integer)iterator.next();
                                ResponseListener each = (ResponseListener)ApiRequester.this.listeners.get(key);
                                each.onNetResponseListener(requestType, response);
                            }
                        } else {
                            listener.onNetResponseListener(requestType, response);
                            // Listeners are removed after one delivery, except for type 16, whose
                            // listener stays registered for further responses.
                            if (requestType != 16) {
                                ApiRequester.this.listeners.remove(requestType);
                            }
                        }
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Starts a POST with the caller's JSON body for the listed types. Other types register the
     * listener but start no thread.
     */
    public void requestWithJson(int requestType, String path, JSONObject jsonBody, ResponseListener listener) {
        this.dispatchResponse(requestType, listener);
        if (requestType == 0 || requestType == 1 || requestType == 2 || requestType == 5 || requestType == 7 || requestType == 8 || requestType == 9 || requestType == 18 || requestType == 19 || requestType == 11 || requestType == 12 || requestType == 13) {
            (new ApiRequester.PostRequestThread(requestType, path, jsonBody)).start();
        }

    }

    /**
     * POST for types 15 and 16 with a JSON body plus param. The worker stores param as extraId and
     * returns it in the response only for type 16.
     */
    public void requestWithJsonAndParam(int requestType, String path, JSONObject jsonBody, String param, ResponseListener listener) {
        this.dispatchResponse(requestType, listener);
        if (requestType == 15 || requestType == 16) {
            (new ApiRequester.PostRequestThread(requestType, path, jsonBody, param)).start();
        }

    }

    /**
     * Starts a POST for any type; the worker builds its body from paramName and paramArray only
     * for type 20. Exceptions from registration or from starting the thread are swallowed.
     */
    public void requestWithArray(int requestType, String path, String paramName, JSONArray paramArray, ResponseListener listener) {
        try {
            this.dispatchResponse(requestType, listener);
            (new ApiRequester.PostRequestThread(requestType, path, paramName, paramArray)).start();
        } catch (Exception e) {
        }

    }

    /**
     * Types 3 and 4 check locally whether packageName is installed, with no network call. Type 14
     * issues a GET to packageName + campaignUrl, so for that type packageName serves as the URL
     * prefix. Other types only register the listener.
     */
    public void requestCheck(int requestType, String packageName, String campaignUrl, ResponseListener listener) {
        this.dispatchResponse(requestType, listener);

        if (requestType == 3) {
            (new ApiRequester.PackageCheckThread(this.context, 3, packageName)).start();
        } else if (requestType == 4) {
            (new ApiRequester.PackageCheckThread(this.context, 4, packageName)).start();
        } else if (requestType == 14) {
            (new ApiRequester.GetRequestThread(14, packageName + campaignUrl)).start();
        }

    }

    /**
     * Always uses request type 6. paramType and campaignParam go to the config's page-request
     * builder, and paramType 1 also re-initializes an already initialized config with its stored
     * advertising ID.
     */
    public void requestCampaigns(int paramType, String campaignParam, ResponseListener listener) {
        this.dispatchResponse(6, listener);
        (new ApiRequester.PostRequestThread(6, paramType, campaignParam)).start();
    }

    /**
     * Types 17, 21 and 22 send a body built entirely from the shared config, so the path is the
     * only caller data needed.
     */
    public void requestInfo(int requestType, String path, ResponseListener listener) {
        this.dispatchResponse(requestType, listener);
        if (requestType == 17 || requestType == 21 || requestType == 22) {
            (new ApiRequester.PostRequestThread(requestType, path)).start();
        }

    }

    /**
     * Answers whether a package is installed by asking the PackageManager, and reports the boolean
     * through the same listener path as the network requests.
     */
    private class PackageCheckThread extends Thread {
        private Context context;
        private int requestType;
        private String packageName = "";
        private boolean installed;

        public PackageCheckThread(Context context, int requestType, String packageName) {
            this.context = context;
            this.requestType = requestType;
            this.packageName = packageName;
            this.installed = false;
        }

        public void run() {
            super.run();

            // A null name skips the lookup and the result stays false; any non-null name,
            // including "default_schema", is looked up.
            if (this.packageName != null || this.packageName != null && !this.packageName.equals("default_schema")) {
                try {
                    // getApplicationInfo throws when the package is not installed, and the catch
                    // turns that into false.
                    this.context.getPackageManager().getApplicationInfo(this.packageName, 0);
                    this.installed = true;
                } catch (Exception ex) {
                    this.installed = false;
                }
            }

            NetworkResponse response = new NetworkResponse();
            response.setInstalled(this.installed);
            ApiRequester.this.notifyListeners(this.requestType, response);
        }
    }

    /**
     * Performs a plain GET with 3000 ms timeouts, reads the body as one string and reports it; in
     * the shown code it is started only for type 14.
     */
    private class GetRequestThread extends Thread {
        private final String tag = "GetHttpRequestThread";
        private int requestType;
        private String url = "";
        private String extraInfo = "";
        /**
         * Set only when the GET times out, and then sent as the response's timeout flag.
         */
        private boolean installed;
        private String response = "";

        private GetRequestThread(int requestType, String url) {
            this.requestType = requestType;
            this.url = url;
            this.extraInfo = "";
            this.installed = false;
        }

        public void run() {
            super.run();

            HttpURLConnection conn = null;
            InputStream inputStream = null;

            try {
                Logger.log(ApiRequester.this.context, "GetHttpRequestThread", "url = " + this.url, 3);
                // The cast assumes an http or https URL; other schemes throw and end up reported
                // as an empty response.
                conn = (HttpURLConnection)serverUrl(this.url).openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setReadTimeout(3000);
                conn.setConnectTimeout(3000);

                inputStream = ApiRequester.this.followRedirects(conn);
                if (inputStream != null) {
                    StringBuilder response = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    String strLine;
                    String httpResponseString;
                    // Lines are appended without separators, so a multi-line body arrives as a
                    // single line.
                    while ((strLine = bufferedReader.readLine()) != null) {
                        response.append(strLine);
                    }

                    this.response = response.toString();

                    try {
                        // Pretty-prints with four-space indentation when the body parses as a JSON
                        // object; otherwise the raw text is logged.
                        httpResponseString = (new JSONObject(this.response)).toString(4);
                        Logger.log(ApiRequester.this.context, ApiRequester.this.getActionName(this.requestType), "httpResponseString: " + httpResponseString.trim(), 3);
                    } catch (Exception e) {
                        Logger.log(ApiRequester.this.context, ApiRequester.this.getActionName(this.requestType), "httpResponseString: " + this.response, 3);
                    }
                }
            } catch (SocketTimeoutException e) {
                // A timeout leaves response as the empty string and marks the result as timed out.
                // Other failures also leave it empty, but with the flag false.
                this.installed = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (conn != null) {
                    // Disconnecting in finally releases the connection on every path, including
                    // timeouts.
                    conn.disconnect();
                }
            }

            // Built even after a failure, so the listener is called once per request.
            NetworkResponse responseForClient = new NetworkResponse();
            responseForClient.setTimeout(this.installed);
            responseForClient.setResponseString(this.response);
            if (this.extraInfo != null && this.extraInfo.length() > 0) {
                responseForClient.setExtraInfo(this.extraInfo);
            }

            ApiRequester.this.notifyListeners(this.requestType, responseForClient);
        }
    }

    /**
     * Sends a POST with a JSON body and reports the body string. Types 6, 17, 20, 21 and 22 get
     * their body from the shared config object; all others send the caller's JSONObject.
     */
    private class PostRequestThread extends Thread {
        private final String tag = "PostHttpRequestThread";
        private int requestType;
        private String url = "";
        private String extraId;
        private boolean useJsonBody;
        private JSONObject jsonBody;
        private String paramName;
        private JSONArray paramArray;
        /**
         * Shared config object that builds request bodies; every constructor sets it except the
         * four-argument one used for types 15 and 16.
         */
        private AdPopcornConfig parameterManager;
        /**
         * Set only by the type-6 constructor and stays 0 for the others, so the re-init in run
         * happens only for campaign lists with paramType 1.
         */
        private int paramType;
        private String campaignParam;
        /**
         * True only after a SocketTimeoutException; it is passed to setTimeout.
         */
        private boolean success;
        private String response = "";
        private String requestBody;
        /**
         * True until the advertising-ID callback or the fallback timer takes over through
         * claimSend; only the one that clears it sends.
         */
        private boolean waitingForAdInfo = true;
        /**
         * Incremented by the fallback timer when it takes over, before it sends.
         */
        private int timeoutCount = 0;

        /**
         * Campaign-list request that targets a fixed endpoint and leaves jsonBody null, because
         * sendRequest builds the body from the config.
         */
        public PostRequestThread(int requestType, int paramType, String campaignParam) {
            this.requestType = requestType;
            this.url = "https://rpi.offerwall.example/ap/v3/sdk/media/MediaService.svc/offerwall";
            this.success = false;
            this.parameterManager = AdPopcornCore.getInstance(ApiRequester.this.context).getConfig();
            this.paramType = paramType;
            this.timeoutCount = 0;
            this.waitingForAdInfo = true;
            this.useJsonBody = true;
            this.campaignParam = campaignParam;
        }

        public PostRequestThread(int requestType, String url, JSONObject jsonBody) {
            this.requestType = requestType;
            this.url = url;
            this.success = false;
            this.useJsonBody = true;
            this.jsonBody = jsonBody;
            this.parameterManager = AdPopcornCore.getInstance(ApiRequester.this.context).getConfig();
        }

        public PostRequestThread(int requestType, String url, String paramName, JSONArray paramArray) {
            this.requestType = requestType;
            this.url = url;
            this.success = false;
            this.useJsonBody = true;
            this.paramName = paramName;
            this.paramArray = paramArray;
            this.parameterManager = AdPopcornCore.getInstance(ApiRequester.this.context).getConfig();
        }

        /**
         * Used for types 15 and 16; extraId is handed back to the listener for type 16.
         */
        public PostRequestThread(int requestType, String url, JSONObject jsonBody, String extraId) {
            this.requestType = requestType;
            this.url = url;
            this.success = false;
            this.useJsonBody = true;
            this.jsonBody = jsonBody;
            this.extraId = extraId;
        }

        /**
         * Used by types 17, 21 and 22, whose body comes entirely from the config.
         */
        public PostRequestThread(int requestType, String url) {
            this.requestType = requestType;
            this.url = url;
            this.success = false;
            this.useJsonBody = true;
            this.parameterManager = AdPopcornCore.getInstance(ApiRequester.this.context).getConfig();
        }

        /**
         * Checks and clears waitingForAdInfo in one step, so exactly one of the ID callback and
         * the timer gets true and sends. The lock is not held while sending.
         */
        private synchronized boolean claimSend() {
            boolean waiting = this.waitingForAdInfo;
            this.waitingForAdInfo = false;
            return waiting;
        }

        /**
         * Opens the connection, picks and writes the body, and reads the response through a
         * redirect helper. Each call ends by notifying the listener once. Types that build their
         * body from the config need it initialized before this runs.
         */
        private void sendRequest() {
            HttpURLConnection conn = null;
            InputStream inputStream = null;

            try {
                Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "url = " + this.url, 3);
                conn = (HttpURLConnection)serverUrl(this.url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setReadTimeout(3000);
                conn.setConnectTimeout(3000);
                conn.setRequestProperty("User-Agent", System.getProperty("http.agent"));

                // Builds requestBody for the config-driven types. Types 17, 21 and 22 pass two
                // empty strings, and type 20 relies on paramName and paramArray from the array
                // constructor.
                if(this.requestType == 6) {
                    this.requestBody = this.parameterManager.buildPageRequest(ApiRequester.this.context, this.paramType, this.campaignParam);
                } else if (this.requestType == 17 || this.requestType == 21 || this.requestType == 22) {
                    this.requestBody = this.parameterManager.buildRequestWithParam(ApiRequester.this.context, "", "");
                } else if (this.requestType == 20) {
                    this.requestBody = this.parameterManager.buildRequestWithArray(ApiRequester.this.context, this.paramName, this.paramArray);
                }

                OutputStream out;
                if (this.useJsonBody) {
                    conn.setRequestProperty("Content-Type", "application/json");
                    out = conn.getOutputStream();
                    // The types handled above send requestBody; every other type sends the
                    // caller's jsonBody. The same text goes to the redirect helper, so a
                    // redirected POST carries an identical body.
                    if (this.requestType != 6 && this.requestType != 17 && this.requestType != 20 && this.requestType != 21 && this.requestType != 22) {
                        Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "useJsonBody parameter = " + this.jsonBody.toString(), 3);
                        out.write(this.jsonBody.toString().getBytes());
                        out.flush();
                        out.close();
                        inputStream = ApiRequester.this.followRedirectsJsonBody(conn, this.jsonBody.toString());
                    } else {
                        Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "useJsonBody parameter = " + this.requestBody.toString(), 3);
                        out.write(this.requestBody.toString().getBytes());
                        out.flush();
                        out.close();
                        inputStream = ApiRequester.this.followRedirectsJsonBody(conn, this.requestBody.toString());
                    }
                } else {
                    // Form-encoded branch: the prebuilt body is sent as a single q field in UTF-8.
                    // Redirects go through followRedirects, which does not resend the body.
                    Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "q = " + this.requestBody, 3);
                    out = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
                    writer.write("q=" + this.requestBody);
                    writer.flush();
                    writer.close();
                    out.close();
                    inputStream = ApiRequester.this.followRedirects(conn);
                }

                String strLine;
                if (inputStream != null) {
                    StringBuilder response = new StringBuilder();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                    String httpResponseString;
                    while ((strLine = bufferedReader.readLine()) != null) {
                        response.append(strLine);
                    }

                    this.response = response.toString();

                    try {
                        httpResponseString = (new JSONObject(this.response)).toString(4);
                        Logger.log(ApiRequester.this.context, ApiRequester.this.getActionName(this.requestType), "httpResponseString: " + httpResponseString.trim(), 3);
                    } catch (Exception e) {
                        Logger.log(ApiRequester.this.context, ApiRequester.this.getActionName(this.requestType), "httpResponseString: " + this.response, 3);
                    }
                }
            } catch (SocketTimeoutException e) {
                // A timeout sets success to true, so the listener sees a timed-out response with
                // an empty body.
                this.response = "";
                this.success = true;
                e.printStackTrace();
            } catch (Exception e) {
                // Any other failure reports an empty body with the timeout flag left false.
                this.response = "";
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Delivered even on failure, so each sendRequest call ends in one listener
            // notification.
            NetworkResponse response = new NetworkResponse();
            response.setTimeout(this.success);
            response.setResponseString(this.response);
            if (this.requestType == 6) {
                // Clears the loading flag set at the start of run, after success and failure
                // alike.
                this.parameterManager.setRequestPending(false);
            }

            if (this.requestType == 16) {
                // Carries the caller's param back with type 16 responses.
                response.setExtraId(this.extraId);
            }

            ApiRequester.this.notifyListeners(this.requestType, response);
        }

        // Requests built from the shared parameters need the advertising ID first
        public void run() {
            super.run();

            try {
                // These five types build their body from the config, so the config is initialized
                // here before sendRequest. All other types send at once at the end of run.
                if (this.requestType == 6 || this.requestType == 17 || this.requestType == 21 || this.requestType == 22 || this.requestType == 20) {
                    if (this.requestType == 6) {
                        // Marks a campaign list load as in progress; sendRequest or the catch
                        // below clears it.
                        this.parameterManager.setRequestPending(true);
                    }

                    if (this.parameterManager.isAdIdReady()) {
                        Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "AdPOPcornParameter already initialized", 3);
                        // paramType 1 re-runs init with the stored advertising ID before sending;
                        // other values reuse the config as is.
                        if (this.paramType == 1) {
                            this.parameterManager.refreshFlags(ApiRequester.this.context, this.parameterManager.getAdid());
                        }

                        this.sendRequest();
                        return;
                    }

                    Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "AdPOPcornParameter creating...", 3);

                    // Asks for the advertising ID asynchronously. A non-null return value ends the
                    // thread and leaves the callback to initialize the config and send. A null
                    // return falls through to the three-second timer.
                    if (DeviceIDManger.getInstance(ApiRequester.this.context).getAndroidADID(ApiRequester.this.context, new AdvertisingIdClient.ADIDCallbackListener() {
                        public void onResult(AdvertisingIdClient.AdInfo adInfo) {
                            if (adInfo != null) {
                                Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "onResult, adInfo adid : " + adInfo.getId(), 3);
                                if (PostRequestThread.this.claimSend()) { // 타임아웃이 먼저 실행된 경우 return;
                                    // Claiming the send keeps the timer, if one was scheduled,
                                    // from sending a second request.
                                    if (adInfo != null) {
                                        PostRequestThread.this.parameterManager.refreshFlags(ApiRequester.this.context, adInfo.getId());
                                    } else {
                                        PostRequestThread.this.parameterManager.refreshFlags(ApiRequester.this.context, "");
                                    }

                                    PostRequestThread.this.sendRequest();
                                }

                            }
                        }
                    }) != null) {
                        return;
                    }

                    try {
                        (new Timer()).schedule(new TimerTask() {
                            // Fallback after 3000 ms: if no advertising ID has arrived, claims
                            // the send, so that a late callback, even one during the send, does
                            // nothing. It then initializes the config with an empty ID and sends
                            // anyway.
                            public void run() {
                                if (PostRequestThread.this.claimSend()) {
                                    Logger.log(ApiRequester.this.context, "PostHttpRequestThread", "AdInfo timeout", 3);
                                    PostRequestThread.this.parameterManager.refreshFlags(ApiRequester.this.context, "");
                                    PostRequestThread postrequestthread = PostRequestThread.this;
                                    postrequestthread.timeoutCount++;
                                    PostRequestThread.this.sendRequest();
                                }

                            }
                        }, 3000L);
                    } catch (Exception e) {
                    }

                    // The thread ends here; the request is sent later by the callback or the
                    // timer.
                    return;
                }

                this.sendRequest();
            } catch (Exception e) {
                e.printStackTrace();
                // Clears the campaign loading flag when run fails before sendRequest could clear
                // it.
                this.parameterManager.setRequestPending(false);
            }

        }
    }
}
