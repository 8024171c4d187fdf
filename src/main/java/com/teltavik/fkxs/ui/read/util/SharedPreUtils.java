/*
 * Stores and reads ints in the private preferences file "IReader_pref", fetching it from the
 * application context on each call; one instance is created lazily under the class lock.
 */
package com.teltavik.fkxs.ui.read.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltavik.fkxs.base.BWNApplication;

/**
 * The reader's settings store.
 */
public class SharedPreUtils {
    private static SharedPreUtils sharedPreUtils;

    public static synchronized SharedPreUtils getInstance() {
        if (sharedPreUtils == null) {
            sharedPreUtils = new SharedPreUtils();
        }
        return sharedPreUtils;
    }

    /**
     * Requires BWNApplication.applicationContext to be set before the first read or write.
     */
    private SharedPreferences sp() {
        return BWNApplication.applicationContext.getSharedPreferences("IReader_pref", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    /**
     * apply writes to disk in the background, but the in-memory copy is updated at once, so a
     * getInt right after it sees the new value.
     */
    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
