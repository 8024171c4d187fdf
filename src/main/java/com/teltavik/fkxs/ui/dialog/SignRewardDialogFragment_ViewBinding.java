/*
 * Binds the sign reward dialog's views to the fragment's fields and routes clicks on the watch and
 * close buttons to signRewardClick. The constructor looks up each view by id in source and throws
 * if one is missing or of the wrong type. unbind reverses this and may be called only once.
 */
package com.teltavik.fkxs.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;

public class SignRewardDialogFragment_ViewBinding implements Unbinder {
    private SignRewardDialogFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View view2131298492;
    private View view2131298488;

    @UiThread
    public SignRewardDialogFragment_ViewBinding(final SignRewardDialogFragment target, View source) {
        this.target = target;

        View view;
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_reward_dialog_layout, "field 'signLayout'", LinearLayout.class);
        target.signTitle = Utils.findRequiredViewAsType(source, R.id.sign_reward_dialog_layout_title, "field 'signTitle'", TextView.class);
        target.signGold = Utils.findRequiredViewAsType(source, R.id.sign_reward_dialog_layout_gold, "field 'signGold'", TextView.class);
        // The watch view is both a field and a click target, so it is found once and then cast;
        // the description string appears in the error if the lookup fails.
        view = Utils.findRequiredView(source, R.id.sign_reward_dialog_watchTv, "field 'signWatchTv' and method 'signRewardClick'");
        target.signWatchTv = Utils.castView(view, R.id.sign_reward_dialog_watchTv, "field 'signWatchTv'", TextView.class);
        view2131298492 = view;
        // DebouncingOnClickListener ignores clicks that come before the previous one has been
        // released on the main thread, so a quick double tap reaches signRewardClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signRewardClick(p0);
            }
        });
        target.signBtnLayout = Utils.findRequiredViewAsType(source, R.id.sign_reward_dialog_btn_layout, "field 'signBtnLayout'", LinearLayout.class);
        // The close view has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.sign_reward_dialog_dismiss, "method 'signRewardClick'");
        view2131298488 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signRewardClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignRewardDialogFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signLayout = null;
        target.signTitle = null;
        target.signGold = null;
        target.signWatchTv = null;
        target.signBtnLayout = null;

        // Removing the listeners drops their reference to the fragment, so the views no longer
        // call into it.
        view2131298492.setOnClickListener(null);
        view2131298492 = null;
        view2131298488.setOnClickListener(null);
        view2131298488 = null;
    }
}
