/*
 * Fetches the store details page for a package with Jsoup and looks for a version-shaped text in
 * the elements of class htlgb. As an AsyncTask, doInBackground fetches and scans the page and
 * onPostExecute reports to ReceiveCallback, with true and a map holding "marketVersion" or with
 * false and null. The static getMarketVersion blocks the calling thread with the same kind of scan
 * over the first five elements, after starting a NetworkThread that repeats the fetch. IO and
 * runtime errors are logged and treated as no version found.
 */
package io.pririvik.app.android.service;

import android.os.AsyncTask;

import io.pririvik.app.android.callback.ReceiveCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 마켓버전 가져오는 Service
 * */
public class VersionCheckService extends AsyncTask<Void, Void, Boolean> {
    private ReceiveCallback receiveCallback;
    private String packageName;
    /** The store's details page of a package id: the system property store.url, or the given one. */
    private static final String URL = System.getProperty("store.url", "https://play.google.com/store/apps/details?id=");
    private static final String TESTURL = "https://play.google.com/apps/testing/io.pririvik.app.android";
    /**
     * marketUrl is built from the same URL and package that doInBackground fetches, and
     * getMarketUrl exposes it.
     */
    private String marketUrl, testMarketUrl;
    /**
     * Holds the text of the last element examined; when doInBackground returns true, this is the
     * matching version.
     */
    private String marketVersion;
    private static VersionCheckService versionCheckService;

    public String getMarketUrl() {
        return marketUrl;
    }

    public VersionCheckService(ReceiveCallback receiveCallback, String packageName) {
        this.receiveCallback = receiveCallback;
        this.packageName = packageName;
        this.marketUrl = URL + packageName;
        this.testMarketUrl = TESTURL + packageName;

    }


    @Override
    protected Boolean doInBackground(Void... params) {
        boolean hasUpdate = false;
        try {
            Document doc = Jsoup.connect(URL + packageName).get();
            LogService.d(URL + packageName);
            Elements elements = doc.select(".htlgb");
            for (int i = 0; i < elements.size(); i++) {
                marketVersion = elements.get(i).text();
                // The '.' characters are not escaped, so they match any character: one digit, any
                // character, one digit, any character, then any number of digits. "1.2.10" matches
                // and "10.2.1" does not. True only means a match was found; no comparison with the
                // installed version happens here.
                if (Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]*$", marketVersion)) {
                    hasUpdate = true;
                    break;
                }
            }
        } catch (IOException e) {
            LogService.e(e.getMessage());
            LogService.e("문서 오류");
            e.printStackTrace();
        } catch (RuntimeException e) {
            LogService.e(e.getMessage());
            LogService.e("버전가져오기 에러");
        }
        return hasUpdate;
    }

    @Override
    protected void onPostExecute(Boolean version) {
        super.onPostExecute(version);
        Map map = new HashMap<>();
        // A map is passed only when a version was found; on false the callback gets null.
        if (version) {
            map.put("marketVersion", marketVersion);
            receiveCallback.onReceived(version, map);
        } else {
            receiveCallback.onReceived(version, null);
        }
    }

    /**
     * Returns the first of up to five htlgb texts made of exactly three single digits joined by
     * any character, such as "1.2.3" but not "1.2.10", and returns "" when none matches or the
     * fetch fails.
     */
    public static String getMarketVersion(String packageName) {
        String marketVersion = "";
        // The thread's result goes to an empty callback and does not change what this method
        // returns.
        NetworkThread thread = new NetworkThread((connect, result) -> {

        }, packageName);
        thread.execute();
        try {
            Document doc = Jsoup.connect(URL + packageName).get();
            Elements elements = doc.select(".htlgb ");
            for (int i = 0; i < 5 && i < elements.size(); i++) {
                String text = elements.get(i).text();
                if (Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]{1}$", text)) return text;
            }
        } catch (IOException e) {
            LogService.e(e.getMessage());
            LogService.e("문서 오류");
            e.printStackTrace();
        } catch (RuntimeException e) {
            LogService.e(e.getMessage());
            LogService.e("버전가져오기 에러");
        }
        return marketVersion;
    }

    private static class NetworkThread extends AsyncTask<Void, Void, String> {
        private ReceiveCallback receiveCallback;
        private String packageName;

        public NetworkThread(ReceiveCallback receiveCallback, String packageName) {
            this.receiveCallback = receiveCallback;
            this.packageName = packageName;
        }

        @Override
        protected String doInBackground(Void... params) {
            String marketVersion = "";
            try {
                Document doc = Jsoup.connect(URL + packageName).get();
                Elements elements = doc.select(".htlgb ");
                // The loop always runs five times. With fewer elements, get throws
                // IndexOutOfBoundsException, which is caught below, and the text of the last
                // element examined is returned rather than "".
                for (int i = 0; i < 5; i++) {
                    marketVersion = elements.get(i).text();
                    if (Pattern.matches("^[0-9]{1}.[0-9]{1}.[0-9]{1}$", marketVersion)) return marketVersion;
                }
            } catch (IOException e) {
                LogService.e(e.getMessage());
                LogService.e("문서 오류");
                e.printStackTrace();
            } catch (RuntimeException e) {
                LogService.e(e.getMessage());
                LogService.e("버전가져오기 에러");
            }
            return marketVersion;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            "".equals(s);
        }
    }
}
