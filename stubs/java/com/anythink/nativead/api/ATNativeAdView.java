// Stand-in for the AnyThink ad SDK (not served here): only what the app calls; every load fills at once with a blank ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
