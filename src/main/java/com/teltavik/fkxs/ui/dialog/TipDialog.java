/*
 * Shows an alert with the caller's message: the positive button starts VideoVipRechargeActivity
 * from the same activity, and the negative button only closes the alert.
 */
package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;

/**
 * A tip that offers the VIP page.
 */
public class TipDialog {

    public void openVIP(Activity activity, String msg) {
        // The dialog is shown at once and no reference to it is kept, so callers cannot close it
        // themselves.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(R.string.ad_open_vip, (dialog, which) -> activity.startActivity(new Intent(activity, VideoVipRechargeActivity.class)))
                .setNegativeButton(R.string.ad_cancel, null)
                .show();
    }
}
