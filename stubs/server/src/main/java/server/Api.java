// Part of the stand-in backend (stubs/server): the routes and the envelope, auth and cipher of every API call.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One handler for every host and port: POST paths are routed to the registered endpoints (all
 * JSON calls are POST); a GET goes to a registered GET path or else to the fallback (the image
 * host). Paths are registered whole, as in the app's URLs: "/mobile/user/doctor/login" (ServerApi),
 * "/mobile/product/checkappupdate" (Volley, https://www.clinic.example/mobile/ + path),
 * "/secure/mobile/chat/friend/pull" (ServerApi /secure/).
 */
public final class Api implements HttpHandler {

    /** OPEN: no credentials; AUTH: uuid and token in the body checked; SECURE: AUTH inside the encrypted envelope. */
    public enum Mode { OPEN, AUTH, SECURE }

    public static final Gson GSON = new Gson();
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private record Route(Mode mode, Endpoint endpoint) {
    }

    private final Map<String, Route> posts = new HashMap<>();
    private final Map<String, Endpoint> gets = new HashMap<>();
    private Endpoint getFallback = call -> null;

    public void open(String path, Endpoint e) {
        add(path, Mode.OPEN, e);
    }

    public void auth(String path, Endpoint e) {
        add(path, Mode.AUTH, e);
    }

    public void secure(String path, Endpoint e) {
        if (!path.contains("secure")) {
            throw new IllegalArgumentException(path);
        }
        add(path, Mode.SECURE, e);
    }

    public void get(String path, Endpoint e) {
        gets.put(path, e);
    }

    /** GETs of no registered path (the stored images). */
    public void getFallback(Endpoint e) {
        getFallback = e;
    }

    private void add(String path, Mode mode, Endpoint e) {
        if (posts.put(path, new Route(mode, e)) != null) {
            throw new IllegalStateException("registered twice: " + path);
        }
    }

    int size() {
        return posts.size() + gets.size();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = ex.getRequestBody().readAllBytes();
            if ("GET".equals(ex.getRequestMethod())) {
                Endpoint e = gets.getOrDefault(path, getFallback);
                Object out;
                synchronized (State.class) {
                    out = e.handle(new Call(path, new JsonObject(), null, Map.of(), query(ex.getRequestURI().getRawQuery())));
                }
                if (out instanceof Call.Raw raw) {
                    ex.getResponseHeaders().set("Content-Type", raw.contentType());
                    send(ex, 200, raw.bytes());
                } else {
                    send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Route route = posts.get(path);
            if (route == null || !"POST".equals(ex.getRequestMethod())) {
                State.log("404 " + ex.getRequestMethod() + " " + ex.getRequestURI());
                send(ex, 404, "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            synchronized (State.class) {
                try {
                    answer.addProperty("statusCode", 0);
                    answer.add("result", run(path, route, ex.getRequestHeaders().getFirst("Content-Type"), in));
                } catch (ApiError e) {
                    JsonObject err = new JsonObject();
                    err.addProperty("errorCode", e.code);
                    err.addProperty("errorInfo", e.getMessage());
                    answer.addProperty("statusCode", 1);
                    answer.add("result", err);
                }
            }
            State.log("POST " + path + " -> " + answer.get("statusCode")
                    + (answer.get("statusCode").getAsInt() == 0 ? "" : " " + answer.get("result")));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(ex, 200, ENVELOPE.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | ApiError e) {
            e.printStackTrace();
            send(ex, 500, "server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement run(String path, Route route, String contentType, byte[] in) throws ApiError {
        Map<String, Call.Part> files = new LinkedHashMap<>();
        JsonObject body;
        if (contentType != null && contentType.startsWith("multipart/")) {
            body = Multipart.parse(contentType, in, files);
        } else {
            String text = new String(in, StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError("请求格式错误");
            }
        }
        Doctor me = null;
        String key = null;
        if (route.mode() == Mode.SECURE) {
            me = State.doctors.get(str(body, "uuid"));
            if (me == null || me.secretKey == null) {
                throw new ApiError("TOKEN_INVALID", "登录已过期，请重新登录");
            }
            key = me.secretKey;
            try {
                body = JsonParser.parseString(Crypto.decrypt(String.valueOf(str(body, "content")), key)).getAsJsonObject();
            } catch (GeneralSecurityException | RuntimeException e) {
                throw new ApiError("DECRYPT_FAILED", "数据解密失败，请重新登录");
            }
        }
        if (route.mode() != Mode.OPEN) {
            Doctor d = State.doctors.get(str(body, "uuid"));
            if (d == null || d.token == null || !d.token.equals(str(body, "token")) || (me != null && me != d)) {
                throw new ApiError("TOKEN_INVALID", "登录已过期，请重新登录");
            }
            me = d;
        }
        Object out = route.endpoint().handle(new Call(path, body, me, files, Map.of()));
        JsonElement result = out == null ? JsonNull.INSTANCE : out instanceof JsonElement j ? j : GSON.toJsonTree(out);
        if (route.mode() == Mode.SECURE) {
            try {
                return new JsonPrimitive(Crypto.encrypt(GSON.toJson(result), key));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
