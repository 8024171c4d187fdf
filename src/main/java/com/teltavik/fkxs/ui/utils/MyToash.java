/*
 * Logs debug messages under a fixed or a given tag, shows short toasts, and runs a callback on the
 * main thread after a delay.
 */
package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MyToash {

    public interface DelayedHandle {
        void handle();
    }

    public static void Log(String msg) {
        Log("fkxs", msg);
    }

    public static void Log(String tag, String msg) {
        // String.valueOf turns a null msg into "null" so that null is never passed to Log.d.
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void ToashSuccess(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown the same way as ToashSuccess.
     */
    public static void ToashError(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setDelayedHandle(int delayMillis, DelayedHandle delayedHandle) {
        // The post goes to the main looper whatever thread calls this, and no handle is returned,
        // so it cannot be cancelled.
        new Handler(Looper.getMainLooper()).postDelayed(delayedHandle::handle, delayMillis);
    }
}
