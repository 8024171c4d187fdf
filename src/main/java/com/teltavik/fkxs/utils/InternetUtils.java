/*
 * Asks the connectivity service for the active network and, when there is none or it is not
 * connected, shows a short toast with the no_net string; the method only informs and returns
 * nothing.
 */
package com.teltavik.fkxs.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.teltavik.fkxs.R;

public class InternetUtils {

    /**
     * Tells the user when there is no network.
     */
    public static void internett(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(activity, R.string.no_net, Toast.LENGTH_SHORT).show();
        }
    }
}
