package com.teltavik.fkxs.ui.bwad;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One pooled ad view, when it was loaded, and its snapshot (may be null).
 */
public class AdPoolBeen {
    public boolean isCsj;
    public long time;
    public View adView;
    public Bitmap bitmap;

    public AdPoolBeen(boolean isCsj, long time, View adView, Bitmap bitmap) {
        this.isCsj = isCsj;
        this.time = time;
        this.adView = adView;
        this.bitmap = bitmap;
    }
}
