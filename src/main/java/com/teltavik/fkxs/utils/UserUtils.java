/*
 * Treats the user as logged in when a non-empty token is stored in settings.
 */
package com.teltavik.fkxs.utils;

import android.content.Context;
import android.text.TextUtils;

public class UserUtils {

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(ShareUitls.getString(context, "token", ""));
    }
}
