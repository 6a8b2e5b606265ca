// Part of the stand-in backend (stubs/server): one request as a handler sees it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * body: the JSON body (decrypted for /secure/ paths; for a multipart upload its text parts);
 * me: the doctor whose uuid and token the request carries (AUTH and SECURE routes; null on OPEN
 * routes); files: the file parts of a multipart upload; query: the query string of a GET.
 */
public final class Call {
    public final String path;
    public final JsonObject body;
    public final Doctor me;
    public final Map<String, Part> files;
    public final Map<String, String> query;

    /** A file part of a multipart upload. */
    public record Part(String filename, byte[] data) {
    }

    /** A GET answer sent as it is. */
    public record Raw(String contentType, byte[] bytes) {
    }

    Call(String path, JsonObject body, Doctor me, Map<String, Part> files, Map<String, String> query) {
        this.path = path;
        this.body = body;
        this.me = me;
        this.files = files;
        this.query = query;
    }

    /** The body's value as text (numbers too); null when absent or JSON null. */
    public String str(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String need(String key) throws ApiError {
        String s = str(key);
        if (s == null || s.isBlank()) {
            throw new ApiError("参数" + key + "不能为空");
        }
        return s;
    }

    public long num(String key, long otherwise) {
        try {
            String s = str(key);
            return s == null || s.isBlank() ? otherwise : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    public JsonArray arr(String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The body bound to a class with Gson. */
    public <T> T as(Class<T> type) {
        return Api.GSON.fromJson(body, type);
    }
}
