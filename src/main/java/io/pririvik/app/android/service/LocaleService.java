package io.pririvik.app.android.service;

import android.content.Context;

import java.util.Locale;

/** The device language, sent to the exchange as its `language` parameter. */
public class LocaleService {

    public static String getCurrentLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    public static boolean isLanguageKo(Context context) {
        return "ko".equals(getCurrentLocale(context));
    }
}
