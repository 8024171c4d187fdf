// Stand-in for the app server's safe code and SMS paths. No SMS service can be had here: /message/send makes
// a 6-digit code, writes it to the log (System.out) and keeps it in codes for the mobile; /message/check
// accepts only that code for that mobile; /user/set-safe-code keeps the code on the signed-in user.
package com.teltavik.fkxs.stub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class SafeApi {
    /** The last code sent to each mobile, for this server run. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    public SafeApi(ApiServer s) {
        Random random = new Random();
        s.route("/message/send", p -> {
            String mobile = p.has("mobile") ? p.get("mobile").getAsString() : "";
            if (mobile.isEmpty()) {
                throw new ApiServer.Fail("mobile");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return new JsonObject();
        });
        s.route("/message/check", p -> {
            String code = p.has("mobile") ? codes.get(p.get("mobile").getAsString()) : null;
            if (code == null || !p.has("code") || !code.equals(p.get("code").getAsString())) {
                throw new ApiServer.Fail("code");
            }
            return new JsonObject();
        });
        s.route("/user/set-safe-code", p -> {
            s.requireUser(p).addProperty("safe_code", p.get("safe_code").getAsString());
            return new JsonObject();
        });
    }
}
