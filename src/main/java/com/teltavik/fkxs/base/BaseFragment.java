package com.teltavik.fkxs.base;

import androidx.fragment.app.Fragment;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public abstract class BaseFragment extends Fragment {

    /**
     * Lets the host render a cached native ad into the given view.
     */
    public interface OnNativeListCallback {
        ATNativeAdView onBindAdView(NativeAd nativeAd, ATNativeAdView view, ATNativeAdRenderer<? extends CustomNativeAd> render);
    }
}
