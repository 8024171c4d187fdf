/*
 * Stand-in for the app's API server: a small HTTP server on a loopback port that answers the app's
 * paths from the data files in stubs/server/data and its own in-memory state. Each area of the API
 * is a class of this package that registers its routes here.
 */
package com.teltavik.fkxs.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ApiServer {
    public static final int PORT = 18080;
    private static final Gson gson = new Gson();

    public interface Route {
        Object handle(JsonObject params) throws Exception;
    }

    /**
     * A refused request: the reply carries code 1 and this message.
     */
    public static class Fail extends Exception {
        public Fail(String msg) {
            super(msg);
        }
    }

    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final PayApi pay;
    public final SafeApi safe;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final AtomicLong nextUid = new AtomicLong(1000);
    private final HttpServer http;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", exchange -> {
            JsonObject reply = new JsonObject();
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                JsonObject params = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                Route route = routes.get(exchange.getRequestURI().getPath());
                if (route == null) {
                    throw new Fail("no such path");
                }
                reply.add("data", gson.toJsonTree(route.handle(params)));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
            } catch (Exception e) {
                reply.addProperty("code", 1);
                reply.addProperty("msg", e instanceof Fail ? e.getMessage() : e.toString());
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        route("/user/login", this::login);
        route("/user/info", params -> requireUser(params));
        new BookApi(this);
        pay = new PayApi(this);
        new TaskApi(this);
        new AdApi(this);
        safe = new SafeApi(this);
    }

    public static ApiServer start() throws IOException {
        return start(PORT);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonObject user(JsonObject params) {
        JsonElement token = params.get("token");
        return token == null ? null : users.get(token.getAsString());
    }

    public JsonObject requireUser(JsonObject params) throws Fail {
        JsonObject user = user(params);
        if (user == null) {
            throw new Fail("login");
        }
        return user;
    }

    public JsonElement data(String file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), StandardCharsets.UTF_8));
    }

    /**
     * The sign-in stand-in: every call makes a new user with its own token.
     */
    private Object login(JsonObject params) {
        long uid = nextUid.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("nickname", "Reader" + uid);
        user.addProperty("avatar", "");
        user.addProperty("gold", 0);
        user.addProperty("vip", false);
        user.addProperty("vip_expiry", "");
        user.addProperty("mobile", params.has("mobile") ? params.get("mobile").getAsString() : "");
        users.put(user.get("token").getAsString(), user);
        return user;
    }

    /**
     * Runs the stand-in on its own: java ... com.teltavik.fkxs.stub.ApiServer [port]
     */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("API stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }
}
