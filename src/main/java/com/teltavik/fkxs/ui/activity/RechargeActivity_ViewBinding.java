/*
 * Connects RechargeActivity's fields to views found by id, and sends taps on the back layout and
 * the right layout to onClick. The one-argument constructor searches the window's decor view.
 * unbind nulls each field, detaches both listeners, and rejects a second call with
 * IllegalStateException.
 */
package com.teltavik.fkxs.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;
import com.youth.banner.Banner;

/**
 * Binds the views of RechargeActivity by id and routes the back and restore taps to onClick.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private RechargeActivity target;

    /**
     * The two click sources, held so that unbind can remove their listeners.
     */
    private View view7f090041;
    private View view7f090042;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The content view must already be set, because every lookup here is required and fails
        // when its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup checks both that the view is present and its type, and names the
        // field in the exception it throws.
        target.goldRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_gold_recyclerView, "field 'goldRecyclerView'", RecyclerView.class);
        target.methodRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_recharge_method_recyclerView, "field 'methodRecyclerView'", RecyclerView.class);
        target.rechargeTv = Utils.findRequiredViewAsType(source, R.id.pay_recharge_tv, "field 'rechargeTv'", TextView.class);
        target.payTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv, "field 'payTv'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_recharge_title, "field 'title'", TextView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_recharge_back_img, "field 'backImg'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_recharge_layout, "field 'layout'", FrameLayout.class);
        // The banner is cast to Banner, so the view under this id must be of that class or the
        // lookup throws.
        target.activityRechargeGoldViewpager = Utils.findRequiredViewAsType(source, R.id.activity_recharge_gold_viewpager, "field 'activityRechargeGoldViewpager'", Banner.class);
        target.activity_recharge_instructions = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions, "field 'activity_recharge_instructions'", LinearLayout.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.activity_recharge_instructions_tips, "field 'tips'", TextView.class);
        target.methodTv = Utils.findRequiredViewAsType(source, R.id.activity_vip_recharge_method_title, "field 'methodTv'", TextView.class);
        // The back layout is bound only for its click and has no field; the back image is bound
        // separately to backImg.
        view = Utils.findRequiredView(source, R.id.activity_recharge_back_layout, "method 'onClick'");
        view7f090041 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // double tap reaches onClick once. onClick receives the view and must tell the two sources
        // apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right layout shares onClick with the back layout.
        view = Utils.findRequiredView(source, R.id.activity_recharge_right_layout, "method 'onClick'");
        view7f090042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list keeps argument order: the gold text first, then the gold-name text.
        target.rechargeTexts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold, "field 'rechargeTexts'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_recharge_gold_name, "field 'rechargeTexts'", TextView.class));
        // line holds three plain View dividers from different ids, in this order, with no type
        // cast.
        target.line = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.view_10, "field 'line'"),
                Utils.findRequiredView(source, R.id.view_10_1, "field 'line'"),
                Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes the guard above trip on any later call.
        this.target = null;

        target.goldRecyclerView = null;
        target.methodRecyclerView = null;
        target.rechargeTv = null;
        target.payTv = null;
        target.title = null;
        target.backImg = null;
        target.layout = null;
        target.activityRechargeGoldViewpager = null;
        target.activity_recharge_instructions = null;
        target.tips = null;
        target.methodTv = null;
        target.rechargeTexts = null;
        target.line = null;

        // Removing each listener drops the anonymous class's reference to the activity before the
        // field is cleared.
        view7f090041.setOnClickListener(null);
        view7f090041 = null;
        view7f090042.setOnClickListener(null);
        view7f090042 = null;
    }
}
