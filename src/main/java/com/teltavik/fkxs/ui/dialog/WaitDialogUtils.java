package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The one wait dialog shown while a request or an ad runs.
 */
public class WaitDialogUtils {
    private static Dialog waitDialog;

    /**
     * type 1 cannot be cancelled by the user.
     */
    public static void showDialog(Activity activity, int type) {
        dismissDialog();
        waitDialog = new Dialog(activity);
        waitDialog.setContentView(new ProgressBar(activity));
        waitDialog.setCancelable(type != 1);
        waitDialog.show();
    }

    public static void dismissDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }
}
