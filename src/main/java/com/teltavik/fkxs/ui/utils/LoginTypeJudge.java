/*
 * Starts LoginActivity from the given activity with no extras, without checking whether the user
 * is already signed in.
 */
package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.fkxs.ui.activity.LoginActivity;

/**
 * Opens the app's sign-in screen.
 */
public class LoginTypeJudge {
    public void gotoLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
