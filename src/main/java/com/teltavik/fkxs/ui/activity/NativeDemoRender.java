/*
 * Renders a native ad. createView inflates item_native_ad; renderAdView fills in its title and
 * description from the ad and records the root view as the one clickable view.
 */
package com.teltavik.fkxs.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.teltavik.fkxs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a native ad into the app's own ad layout.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
    private Context mContext;
    /**
     * Shared across renders; getClickView returns this same list, not a copy.
     */
    private List<View> mClickView = new ArrayList<>();

    public NativeDemoRender(Context context) {
        mContext = context;
    }

    @Override
    public View createView(Context context, int networkFirmId) {
        return LayoutInflater.from(mContext).inflate(R.layout.item_native_ad, null);
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {
        TextView title = view.findViewById(R.id.item_native_ad_title);
        TextView desc = view.findViewById(R.id.item_native_ad_desc);
        title.setText(ad.getTitle());
        desc.setText(ad.getDescriptionText());
        // Clearing first stops views from earlier renders from building up, so only the latest
        // root takes clicks.
        mClickView.clear();
        mClickView.add(view);
    }

    /**
     * The views that take the ad's clicks.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
