// Stand-in for the Cloud Endpoints backend the app calls (api version, users, device info, share
// targets, locations): an HTTP server on 127.0.0.1 that keeps its state in memory and computes
// every answer from it. The caller is the account email carried as "Authorization: Bearer <email>".
package com.garlenia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public final class BackendStandIn {
    public static final String ROOT_URL_PROPERTY = "hemisphere.rootUrl";

    private static final String ROOT = "/_ah/api/";
    private static final DateTimeFormatter RFC3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final class User {
        String name;
        boolean sharing = true;
        final Map<String, String> targets = new LinkedHashMap<>(); // target email -> share level
        String geohash;
        Long time;
        Float accuracy;
    }

    private static final class Device {
        String owner;
        String name;
        JsonElement timestamp; // answered in the form it was sent
    }

    /** Ends a request with an HTTP error status. */
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>(); // registration order
    private final List<String[]> pushes = new ArrayList<>();
    private final List<String[]> invitations = new ArrayList<>();
    private int apiVersion = 1;
    private HttpServer server;

    private BackendStandIn() {
    }

    public static BackendStandIn start() throws IOException {
        BackendStandIn backend = new BackendStandIn();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        System.setProperty(ROOT_URL_PROPERTY,
                "http://127.0.0.1:" + backend.server.getAddress().getPort() + ROOT);
        return backend;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(ROOT_URL_PROPERTY);
    }

    public synchronized void setApiVersion(int version) {
        apiVersion = version;
    }

    public synchronized void addUser(String email, String name) {
        user(email).name = name;
    }

    public synchronized void setSharing(String email, boolean enabled) {
        user(email).sharing = enabled;
    }

    public synchronized void setLocation(String email, String geohash, long timeMillis, float accuracy) {
        User u = user(email);
        u.geohash = geohash;
        u.time = timeMillis;
        u.accuracy = accuracy;
    }

    public synchronized void share(String owner, String targetEmail, String level) {
        user(owner).targets.put(targetEmail, level);
    }

    public synchronized String shareLevel(String owner, String targetEmail) {
        User u = users.get(owner);
        return u == null ? null : u.targets.get(targetEmail);
    }

    public synchronized boolean isSharing(String email) {
        User u = users.get(email);
        return u == null || u.sharing;
    }

    public synchronized String locationOf(String email) {
        User u = users.get(email);
        return u == null ? null : u.geohash;
    }

    public synchronized Long locationTime(String email) {
        User u = users.get(email);
        return u == null ? null : u.time;
    }

    public synchronized Float locationAccuracy(String email) {
        User u = users.get(email);
        return u == null ? null : u.accuracy;
    }

    public synchronized List<String> devicesOf(String email) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Device> e : devices.entrySet()) {
            if (e.getValue().owner.equals(email)) ids.add(e.getKey());
        }
        return ids;
    }

    /** A device that registered for push elsewhere, as the friend's own app would. */
    public synchronized void registerDevice(String email, String regId, String deviceName) {
        putDevice(email, regId, deviceName);
    }

    public synchronized String deviceName(String regId) {
        Device d = devices.get(regId);
        return d == null ? null : d.name;
    }

    public synchronized List<String[]> pushes() {
        return new ArrayList<>(pushes);
    }

    public synchronized List<String[]> invitations() {
        return new ArrayList<>(invitations);
    }

    private User user(String email) {
        User u = users.get(email);
        if (u == null) {
            u = new User();
            u.name = email.indexOf('@') < 0 ? email : email.substring(0, email.indexOf('@'));
            users.put(email, u);
        }
        return u;
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            String body = readBody(ex);
            synchronized (this) {
                answer = route(ex.getRequestMethod(), ex.getRequestURI(),
                        ex.getRequestHeaders().getFirst("Authorization"), body);
            }
            if (answer == null) code = 204;
        } catch (Status s) {
            code = s.code;
            // The error holds only code and message. Errors from Cloud Endpoints also carry an
            // errors array of domain, reason and message entries.
            JsonObject error = new JsonObject();
            error.addProperty("code", s.code);
            error.addProperty("message", s.getMessage());
            answer = new JsonObject();
            ((JsonObject) answer).add("error", error);
        }
        byte[] out = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Answers one request; null means 204 with no body. */
    private JsonElement route(String method, URI uri, String authorization, String body) {
        String path = uri.getPath();
        if (!path.startsWith(ROOT)) throw new Status(404, "Not found: " + path);
        path = path.substring(ROOT.length());
        Map<String, List<String>> q = query(uri);
        if (method.equals("GET") && path.equals("apiversionendpoint/v1/getApiVersion")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", "1");
            o.addProperty("version", apiVersion);
            return o;
        }
        String me = caller(authorization);
        if (path.startsWith("deviceinfoendpoint/v1/deviceinfo/")) {
            String id = path.substring("deviceinfoendpoint/v1/deviceinfo/".length());
            Device d = devices.get(id);
            if (d == null || !(method.equals("GET") || method.equals("DELETE"))) {
                throw new Status(404, "No device " + id);
            }
            if (method.equals("DELETE")) devices.remove(id);
            return device(id, d);
        }
        if (path.startsWith("sharetargetendpoint/v1/sharetarget/") && method.equals("DELETE")) {
            String email = path.substring("sharetargetendpoint/v1/sharetarget/".length());
            String level = user(me).targets.remove(email);
            if (level == null) throw new Status(404, "No share target " + email);
            return target(me, email, level);
        }
        switch (method + " " + path) {
            case "GET userendpoint/v1/login": {
                JsonObject o = new JsonObject();
                o.addProperty("id", me);
                o.addProperty("email_address", me);
                o.addProperty("name", user(me).name);
                return o;
            }
            case "POST userendpoint/v1/sendInvitation":
                invitations.add(new String[] {me, param(q, "email_address"), param(q, "from_name"),
                        param(q, "subject"), param(q, "body")});
                return null;
            case "POST deviceinfoendpoint/v1/deviceinfo": {
                JsonObject in = new JsonParser().parse(body).getAsJsonObject();
                String id = in.get("regId").getAsString();
                Device d = putDevice(me, id, in.has("deviceName") ? in.get("deviceName").getAsString() : null);
                d.timestamp = in.get("timestamp");
                return device(id, d);
            }
            case "POST sharetargetendpoint/v1/insertShareTargets": {
                String level = param(q, "share_level");
                for (String email : q.getOrDefault("email_addresses", new ArrayList<>())) {
                    user(me).targets.put(email, level);
                }
                return targets(me);
            }
            case "POST sharetargetendpoint/v1/setShareLevelForUser": {
                String email = param(q, "email_address"), level = param(q, "share_level");
                user(me).targets.put(email, level);
                return target(me, email, level);
            }
            case "POST sharetargetendpoint/v1/toggleSharing":
                user(me).sharing = Boolean.parseBoolean(param(q, "enabled"));
                return targets(me);
            case "GET sharetargetendpoint/v1/get_shared_by_me":
                return targets(me);
            case "GET sharetargetendpoint/v1/get_shared_with_me":
                return sharedWith(me);
            case "GET sharetargetendpoint/v1/isSharingEnabled": {
                JsonObject o = new JsonObject();
                o.addProperty("enabled", user(me).sharing);
                return o;
            }
            case "POST sharetargetendpoint/v1/pingForUpdate": {
                String email = param(q, "email_address_to_ping");
                for (String regId : devicesOf(email)) {
                    pushes.add(new String[] {regId, "gcm_request_location_update"});
                }
                String level = user(me).targets.get(email);
                return target(me, email, level == null ? "none" : level);
            }
            case "POST locationendpoint/v1/updateLocation":
                return updateLocation(me, new JsonParser().parse(body).getAsJsonObject());
            default:
                throw new Status(404, "Not found: " + method + " " + path);
        }
    }

    private Device putDevice(String owner, String regId, String deviceName) {
        user(owner);
        Device d = new Device();
        d.owner = owner;
        d.name = deviceName;
        devices.remove(regId); // re-registering makes it the most recent
        devices.put(regId, d);
        return d;
    }

    private String caller(String authorization) {
        // The token is taken as the caller's email with no check. Cloud Endpoints instead verifies
        // an OAuth bearer token and derives the user from it.
        String email = authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()).trim() : "";
        if (email.isEmpty()) throw new Status(401, "Missing bearer token");
        user(email);
        return email;
    }

    private JsonObject device(String id, Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("regId", id);
        if (d.timestamp != null) o.add("timestamp", d.timestamp);
        o.addProperty("deviceName", d.name);
        return o;
    }

    private JsonObject target(String owner, String email, String level) {
        User target = users.get(email);
        String back = target == null ? null : target.targets.get(owner);
        JsonObject o = new JsonObject();
        o.addProperty("email_address", email);
        o.addProperty("parentId", owner);
        o.addProperty("share_level", level);
        o.addProperty("enabled", user(owner).sharing);
        o.addProperty("is_hemisphere_user", target != null);
        o.addProperty("reciprocated", back != null && !back.equals("none") && target.sharing);
        return o;
    }

    private JsonObject targets(String owner) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, String> e : user(owner).targets.entrySet()) {
            items.add(target(owner, e.getKey(), e.getValue()));
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private JsonObject sharedWith(String me) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, User> e : users.entrySet()) {
            User u = e.getValue();
            String level = u.targets.get(me);
            boolean best = "best".equals(level);
            if (!(best || "city".equals(level)) || !u.sharing || u.geohash == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getKey());
            o.addProperty("hashedLocation", best ? u.geohash : u.geohash.substring(0, Math.min(5, u.geohash.length())));
            o.addProperty("updatedAt", RFC3339.format(Instant.ofEpochMilli(u.time)));
            o.addProperty("uncertanty_radius", u.accuracy);
            items.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private JsonObject updateLocation(String me, JsonObject in) {
        User u = user(me);
        u.geohash = in.get("location").getAsString();
        u.time = in.has("timestamp")
                ? OffsetDateTime.parse(in.get("timestamp").getAsString()).toInstant().toEpochMilli()
                : System.currentTimeMillis();
        u.accuracy = in.has("accuracy") ? in.get("accuracy").getAsFloat() : null;
        String deviceName = null;
        for (Device d : devices.values()) {
            if (d.owner.equals(me)) deviceName = d.name;
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", me);
        o.addProperty("deviceName", deviceName);
        o.addProperty("updatedAt", RFC3339.format(Instant.ofEpochMilli(u.time)));
        o.addProperty("accuracy", u.accuracy);
        return o;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 0 && "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                raw = in.readAllBytes();
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    private static Map<String, List<String>> query(URI uri) {
        Map<String, List<String>> q = new HashMap<>();
        if (uri.getRawQuery() == null) return q;
        for (String pair : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return q;
    }

    private static String param(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null ? null : values.get(0);
    }
}
