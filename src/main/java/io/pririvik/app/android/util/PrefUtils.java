package io.pririvik.app.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;

public class PrefUtils {
    public static void setPreference(Context context, String key, String value){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "KDEX", Context.MODE_PRIVATE); // 0 : MODE_PRIVATE
        SharedPreferences.Editor editor =  pref.edit();
        editor.putString(key, value);
        // commit() writes to disk synchronously on the calling thread, so the value is persisted
        // before this method returns.
        editor.commit();
    }

    public static String getPreference(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName() + "KDEX", Context.MODE_PRIVATE); // 0 : MODE_PRIVATE
        // A key that was never stored comes back as an empty string, not null.
        return pref.getString(key, "");
    }

    public static String getDomainName(String url) throws URISyntaxException {
        URI uri = new URI(url);
        String domain = uri.getHost();
        return domain.startsWith("www.") ? domain.substring(4) : domain;
    }
}
