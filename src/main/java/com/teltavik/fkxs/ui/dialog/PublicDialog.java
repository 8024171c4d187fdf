package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;

import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.utils.UserUtils;

public class PublicDialog {
    /**
     * The user's own actions need a login; with toLogin the login screen opens when there is none.
     */
    public static boolean isHasPermission(Activity activity, boolean toLogin) {
        return toLogin ? LoginUtils.goToLogin(activity) : UserUtils.isLogin(activity);
    }
}
