package com.teltavik.fkxs.ui.bwad;

import android.app.Activity;

import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;

/**
 * Reports a watched reward video to the server.
 */
public class AdHttp {

    public interface AdClick {
        void adClick(String json);
    }

    /**
     * The server grants the reward of the scene; its reply (an optional "title" to show) goes to adClick.
     */
    public static void advertVideoCallback(Activity activity, String scene, AdClick adClick) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("scene", scene);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/video-callback", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                adClick.adClick(response);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }
}
