/*
 * Connects VideoVipRechargeActivity's fields to views found by id, and sends taps on three views
 * to onClick: the back layout, the exclusive layout and the right layout. The exclusive layout has
 * two roles, as a click source and as the third entry of layouts, so it is looked up twice. The
 * one-argument constructor uses the window's decor view as the root. unbind nulls the fields,
 * detaches the three listeners, and throws if it is called again.
 */
package com.teltavik.fkxs.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;

/**
 * Binds the views of VideoVipRechargeActivity by id and routes the back, exclusive banner and
 * restore taps to onClick.
 */
public class VideoVipRechargeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private VideoVipRechargeActivity target;

    /**
     * Held only so that unbind can remove the click listeners on these three views.
     */
    private View view7f090061;
    private View view7f090062;
    private View view7f090063;

    @UiThread
    public VideoVipRechargeActivity_ViewBinding(VideoVipRechargeActivity target) {
        // The activity's content view must already be set, since each required lookup throws when
        // its id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoVipRechargeActivity_ViewBinding(final VideoVipRechargeActivity target, View source) {
        this.target = target;

        View view;
        // Fields are bound one by one; each lookup throws if the id is absent or the view is not
        // of the stated class.
        target.resumeTv = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_right_tv, "field 'resumeTv'", TextView.class);
        // Uses the same title id as RechargeActivity's binding, so this layout must also contain
        // activity_recharge_title.
        target.title = Utils.findRequiredViewAsType(source, R.id.activity_recharge_title, "field 'title'", TextView.class);
        target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_recyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
        target.methodRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_method_recyclerView, "field 'methodRecyclerView'", RecyclerView.class);
        // backImg is also the first entry of imageViews, so the same view can be reached both
        // ways.
        target.backImg = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_back_img, "field 'backImg'", ImageView.class);
        target.infoLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_info_layout, "field 'infoLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_scrollview, "field 'scrollView'", NestedScrollView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_toolbar_layout, "field 'toolbarLayout'", RelativeLayout.class);
        // The back layout has no field; it is kept only to take clicks.
        view = Utils.findRequiredView(source, R.id.activity_video_vip_recharge_back_layout, "method 'onClick'");
        view7f090061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error text names both the layouts field and onClick because this view is bound in
        // both roles. Here it only gets the listener; layouts receives it further down.
        view = Utils.findRequiredView(source, R.id.activity_video_vip_recharge_exclusive_layout, "field 'layouts' and method 'onClick'");
        view7f090062 = view;
        // Debouncing lets the first click through and ignores repeats until it re-enables. All
        // three sources share onClick, which receives the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_video_vip_recharge_right_layout, "method 'onClick'");
        view7f090063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // listFilteringNull keeps argument order: the recharge layout, then the head layout, then
        // the exclusive layout.
        target.layouts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_layout, "field 'layouts'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_layout, "field 'layouts'", ConstraintLayout.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_exclusive_layout, "field 'layouts'", ConstraintLayout.class));
        // Five images in this order: back, head, user, VIP mark, then exclusive background. Index
        // 0 is the same view as backImg.
        target.imageViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_back_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_user_img, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_user_vip_mark, "field 'imageViews'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_exclusive_bg, "field 'imageViews'", ImageView.class));
        // Four texts in this order: user name, user description, method title, then info title.
        target.textViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_user_name, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_head_user_desc, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_method_title, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_info_title, "field 'textViews'", TextView.class));
        // The exclusive title, then the exclusive description.
        target.exclusiveTvs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_exclusive_title, "field 'exclusiveTvs'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_video_vip_recharge_exclusive_desc, "field 'exclusiveTvs'", TextView.class));
        // Three divider views, taken as plain Views with no cast.
        target.lines = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.activity_video_vip_recharge_line_v10, "field 'lines'"),
                Utils.findRequiredView(source, R.id.activity_video_vip_recharge_line_v03, "field 'lines'"),
                Utils.findRequiredView(source, R.id.activity_video_vip_recharge_line_v10_2, "field 'lines'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoVipRechargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a later unbind hit the guard above.
        this.target = null;

        target.resumeTv = null;
        target.title = null;
        target.rechargeRecyclerView = null;
        target.methodRecyclerView = null;
        target.backImg = null;
        target.infoLayout = null;
        target.scrollView = null;
        target.toolbarLayout = null;
        target.layouts = null;
        target.imageViews = null;
        target.textViews = null;
        target.exclusiveTvs = null;
        target.lines = null;

        // Each listener is removed before its field is nulled, which drops the listener's hold on
        // the activity.
        view7f090061.setOnClickListener(null);
        view7f090061 = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
        view7f090063.setOnClickListener(null);
        view7f090063 = null;
    }
}
