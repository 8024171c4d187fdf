package com.teltavik.fkxs.ui.bwad;

import java.util.List;

/**
 * The pools of loaded ad views: CSJ and Tencent ones for reading, and the general one. TTAdShow creates the lists.
 */
public class AdReadCachePool {
    private static AdReadCachePool adReadCachePool;
    public List<AdPoolBeen> csjadPoolBeenList;
    public List<AdPoolBeen> gdtadPoolBeenList;
    public List<AdPoolBeen> veradPoolBeenList;

    public static synchronized AdReadCachePool getInstance() {
        if (adReadCachePool == null) {
            adReadCachePool = new AdReadCachePool();
        }
        return adReadCachePool;
    }
}
