/*
 * Process-wide singleton: loaders add native ads to a first-in first-out queue, consumers pop the
 * oldest, and ads placed in a list are recorded by position; every method synchronizes on the one
 * instance, so calls from different threads see one consistent queue.
 */
package com.teltavik.fkxs.utils;

import com.anythink.nativead.api.NativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The loaded native ads waiting to be shown, and the ad shown at each position.
 */
public class NativeListHelper {
    private static NativeListHelper nativeListHelper;
    private final List<NativeAd> nativeAdCache = new ArrayList<>();
    private final Map<Integer, NativeAd> shownNativeAds = new HashMap<>();

    public static synchronized NativeListHelper getInstance() {
        if (nativeListHelper == null) {
            nativeListHelper = new NativeListHelper();
        }
        return nativeListHelper;
    }

    public synchronized void addLoadedCache(NativeAd nativeAd) {
        nativeAdCache.add(nativeAd);
    }

    public synchronized boolean hasCache() {
        return !nativeAdCache.isEmpty();
    }

    public synchronized NativeAd popNativeAdCache() {
        // Returns null rather than throwing when the queue is empty.
        return nativeAdCache.isEmpty() ? null : nativeAdCache.remove(0);
    }

    public synchronized void putNativeAd(int position, NativeAd nativeAd) {
        shownNativeAds.put(position, nativeAd);
    }
}
