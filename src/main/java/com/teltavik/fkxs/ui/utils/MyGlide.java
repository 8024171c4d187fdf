/*
 * Loads an image URL into an ImageView through Glide, tied to the activity's lifecycle; a fallback
 * image shows while loading and on failure.
 */
package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.fkxs.R;

public class MyGlide {

    /**
     * Avatars are cropped to a circle, with hold_user_avatar as the fallback image.
     */
    public static void GlideImageHeadNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.hold_user_avatar).error(R.mipmap.hold_user_avatar).into(imageView);
    }

    /**
     * The cover fallback comes from ColorsUtil.getDefaultCover; no size is given, so Glide sizes
     * the image to the view.
     */
    public static void GlideImageNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).placeholder(ColorsUtil.getDefaultCover(activity))
                .error(ColorsUtil.getDefaultCover(activity)).into(imageView);
    }
}
