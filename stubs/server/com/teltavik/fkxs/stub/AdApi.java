// Stand-in for the app server's advert API: which ad a position plays, and the reward for a watched video.
package com.teltavik.fkxs.stub;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class AdApi {
    private final JsonObject config;
    /** uid + scene of every reward granted. */
    private final Set<String> granted = new HashSet<>();

    public AdApi(ApiServer s) throws IOException {
        config = s.data("ads.json").getAsJsonObject();
        // No ad_android_key in the reply means no ad; advert_id picks the format (1 video, 2 interstitial).
        s.route("/advert/video-check", p -> {
            JsonObject r = new JsonObject();
            String position = p.get("position").getAsString();
            JsonObject positions = config.getAsJsonObject("positions");
            if (config.get("ad_open").getAsBoolean() && positions.has(position)) {
                r.addProperty("ad_android_key", config.get("ad_android_key").getAsString());
                r.addProperty("advert_id", positions.get(position).getAsString());
            }
            return r;
        });
        // A scene's reward is granted once per user.
        s.route("/advert/video-callback", p -> {
            JsonObject user = s.requireUser(p);
            String scene = p.get("scene").getAsString();
            JsonObject reward = config.getAsJsonObject("rewards").getAsJsonObject(scene);
            if (reward == null) {
                throw new ApiServer.Fail("unknown scene " + scene);
            }
            JsonObject r = new JsonObject();
            if (granted.add(user.get("uid").getAsLong() + "/" + scene)) {
                user.addProperty("gold", user.get("gold").getAsInt() + reward.get("gold").getAsInt());
                r.addProperty("title", reward.get("title").getAsString());
                if (reward.has("task")) {
                    user.addProperty("task_" + reward.get("task").getAsString(), true);
                }
            } else {
                r.addProperty("title", "Reward already received");
            }
            r.addProperty("gold", user.get("gold").getAsInt());
            return r;
        });
    }
}
