/*
 * Builds one JSON request body per instance, seeded at construction with the stored token and the
 * device.
 */
package com.teltavik.fkxs.net;

import android.content.Context;

import com.google.gson.JsonObject;
import com.teltavik.fkxs.utils.ShareUitls;

/**
 * The common request params (login token, device) and the extras of one request.
 */
public class ReaderParams {
    private final JsonObject params = new JsonObject();

    public ReaderParams(Context context) {
        // The token is read only once here, so a login after construction is not seen by this
        // instance.
        params.addProperty("token", ShareUitls.getString(context, "token", ""));
        params.addProperty("device", "android");
    }

    public void putExtraParams(String key, String value) {
        // Reusing a key replaces its value, and extras stay in every later generateParamsJson
        // call.
        params.addProperty(key, value);
    }

    public void putExtraParams(String key, int value) {
        params.addProperty(key, value);
    }

    public String generateParamsJson() {
        return params.toString();
    }
}
