/*
 * Returns the string resource with the given id from the passed context.
 */
package com.teltavik.fkxs.utils;

import android.content.Context;

public class LanguageUtil {

    public static String getString(Context context, int id) {
        return context.getString(id);
    }
}
