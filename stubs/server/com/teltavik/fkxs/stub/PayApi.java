/*
 * Stand-in for the pay part of the app's API: the pay center, click reports, orders (the payment
 * page is an outside service, so an order stays pending until a test calls markPaid), the Google
 * Play purchase check (no store exists here, so a token is unpaid unless a test calls
 * markPurchased) and the VIP page. Goods and texts come from data/pay.json.
 */
package com.teltavik.fkxs.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PayApi {
    public final List<JsonObject> clicks = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicLong nextOrder = new AtomicLong(1);
    private final ApiServer s;
    private final JsonObject data;

    public PayApi(ApiServer s) throws IOException {
        this.s = s;
        data = s.data("pay.json").getAsJsonObject();
        s.route("/pay/center", this::center);
        s.route("/pay/click", p -> clicks.add(p));
        s.route("/pay/create-order", this::createOrder);
        s.route("/pay/query-order", this::queryOrder);
        s.route("/pay/google-verify", this::googleVerify);
        s.route("/pay/baoyue-video", this::baoyue);
    }

    /** The payment service confirms the order: it is no longer pending and the user gets the goods. */
    public void markPaid(String orderId) throws ApiServer.Fail {
        JsonObject order = orders.get(orderId);
        order.addProperty("status", 2);
        credit(s.users.get(order.get("token").getAsString()), goods(order.get("goods_id").getAsString()));
    }

    /** The store confirms a purchase token, which then credits its goods once. */
    public void markPurchased(String token) {
        tokens.add(token);
    }

    private Object center(JsonObject p) {
        JsonObject user = s.user(p), r = new JsonObject();
        r.add("unit_tag", data.get("unit_tag"));
        r.addProperty("goldRemain", user == null ? "0" : user.get("gold").getAsString());
        r.add("items", withChannels(data.getAsJsonArray("items"), data.get("channels")));
        r.add("about", data.get("about"));
        r.add("bundle_items", data.get("bundle_items"));
        return r;
    }

    private Object createOrder(JsonObject p) throws ApiServer.Fail {
        s.requireUser(p);
        JsonObject item = goods(p.get("goods_id").getAsString()), order = new JsonObject(), r = new JsonObject();
        String id = "A" + nextOrder.getAndIncrement();
        order.add("token", p.get("token"));
        order.add("goods_id", item.get("goods_id"));
        order.addProperty("status", 1);
        orders.put(id, order);
        r.addProperty("orderId", id);
        r.add("orderName", item.get("title"));
        // pay_channel_id 8 (the app's channel 3) pays on a page of its own.
        if (p.get("pay_channel_id").getAsInt() == 8) {
            r.addProperty("url", data.get("wallet_page").getAsString() + id);
        }
        return r;
    }

    private Object queryOrder(JsonObject p) throws ApiServer.Fail {
        JsonObject order = orders.get(p.get("trade_no").getAsString()), r = new JsonObject();
        if (order == null) {
            throw new ApiServer.Fail("order");
        }
        r.add("status", order.get("status"));
        return r;
    }

    /** A purchase token that the store confirmed credits its goods once; any other is unpaid. */
    private Object googleVerify(JsonObject p) throws ApiServer.Fail {
        JsonObject user = s.requireUser(p), item = goods(p.get("goods_id").getAsString());
        if (!tokens.remove(p.get("purchase_token").getAsString())) {
            throw new ApiServer.Fail("unpaid");
        }
        credit(user, item);
        return new JsonObject();
    }

    private Object baoyue(JsonObject p) {
        JsonObject user = s.user(p), r = new JsonObject(), u = data.getAsJsonObject("vip").deepCopy();
        u.remove("url");
        if (user != null) {
            u.add("nickname", user.get("nickname"));
            u.add("avatar", user.get("avatar"));
            u.addProperty("baoyue_status", user.get("vip").getAsBoolean() ? 1 : 0);
            u.add("expiry_date", user.get("vip_expiry"));
        }
        r.add("user", u);
        r.add("list", withChannels(data.getAsJsonArray("vip_list"), data.get("vip_channels")));
        r.add("url", data.getAsJsonObject("vip").get("url"));
        return r;
    }

    private JsonArray withChannels(JsonArray items, JsonElement channels) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.add("pal_channel", channels);
            out.add(item);
        }
        return out;
    }

    private JsonObject goods(String id) throws ApiServer.Fail {
        for (String list : new String[]{"items", "bundle_items", "vip_list"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (e.getAsJsonObject().get("goods_id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiServer.Fail("goods");
    }

    /** Gold is added; VIP days run on from the later of today and the current expiry. */
    private void credit(JsonObject user, JsonObject item) {
        if (item.has("gold")) {
            user.addProperty("gold", user.get("gold").getAsInt() + item.get("gold").getAsInt());
        }
        if (item.has("days")) {
            LocalDate from = LocalDate.now();
            String expiry = user.get("vip_expiry").getAsString();
            if (user.get("vip").getAsBoolean() && !expiry.isEmpty() && LocalDate.parse(expiry).isAfter(from)) {
                from = LocalDate.parse(expiry);
            }
            user.addProperty("vip", true);
            user.addProperty("vip_expiry", from.plusDays(item.get("days").getAsInt()).toString());
        }
    }
}
