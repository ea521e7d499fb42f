package com.welretra.wuhan.jade.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The language the user chose for the app ("zh" or "en"), saved with the app's settings.
 */
public class LanguageUtils {

    private static final String PREFS = "language_setting";

    public static String getAppLanguage(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("language", "zh");
    }

    public static void saveLanguageSetting(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("language", locale.getLanguage()).apply();
    }
}
