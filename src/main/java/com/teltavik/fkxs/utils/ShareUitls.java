/*
 * Typed wrappers over one private preferences file named fkxs: each getter returns the given
 * default when the key is absent, and each putter writes with apply, so later reads see the change
 * at once while disk writing happens in the background.
 */
package com.teltavik.fkxs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login.
 */
public class ShareUitls {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("fkxs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored as another type, such as a string, throws ClassCastException.
     */
    public static int getInt(Context context, String key, int def) {
        return sp(context).getInt(key, def);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
