package com.teltavik.fkxs.model;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.ui.dialog.ToastLayout;

/**
 * An advert from the server: the SDK keys and type, or its own image and where a tap leads.
 */
public class BaseAd {
    public String ad_android_key;
    public String ad_android_key_tencent;
    public int ad_type;
    public String ad_image;
    public int ad_url_type;
    public String ad_skip_url;
    public String ad_title;
    public int advert_id;

    public interface GetAdShowBitmap {
    }

    /**
     * Shows the advert's own image in the container, banner-sized.
     */
    public void setAd(Activity activity, FrameLayout frameLayout, int flag) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frameLayout.removeAllViews();
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ToastLayout.dip2px(activity, Constant.AD_Banner_height)));
        Glide.with(activity).load(ad_image).error(R.drawable.img_home_act_center).into(imageView);
    }
}
