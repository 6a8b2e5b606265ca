// Part of the stand-in backend (stubs/server): helpers of the patient, archive, form, plan, to-do, friend and chat group domains.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * These domains keep their rows as JSON objects whose keys are the app's wire fields (plus a few
 * server-only keys that start with "_", which the app ignores). Every change stamps the row's
 * updateTime, and a pull hands back the rows stamped after the client's lastPullTime, deleted
 * ones (delFlag 1) included.
 */
final class Rows {

    /** The patient data file: what only a patient's own app would create, and the system forms. */
    static final JsonObject PATIENTS = load("patients.json");

    private Rows() {
    }

    /** A file beside the core's data file (system property server.data). */
    static Path dataFile(String name) {
        return Path.of(System.getProperty("server.data", "stubs/server/data.json")).resolveSibling(name);
    }

    /** patients.json beside the core's data file. */
    private static JsonObject load(String name) {
        Path p = dataFile(name);
        try {
            return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + p, e);
        }
    }

    /** The data file's array of that name (copies, so the file's rows stay as they are). */
    static List<JsonObject> seed(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = PATIENTS.getAsJsonArray(name);
        if (a != null) {
            a.forEach(e -> out.add(e.getAsJsonObject().deepCopy()));
        }
        return out;
    }

    /** Stamps the row as changed now and returns it. */
    static JsonObject touch(JsonObject row) {
        row.addProperty("updateTime", State.stamp());
        return row;
    }

    /** {pullTime, listName: [the rows that pass and were stamped after the body's lastPullTime]}. */
    static JsonObject pull(Call c, String listName, Iterable<JsonObject> rows, Predicate<JsonObject> mine) {
        String last = c.str("lastPullTime");
        JsonObject out = new JsonObject();
        out.addProperty("pullTime", State.stamp());
        out.add(listName, list(rows, r -> mine.test(r) && State.newer(s(r, "updateTime"), last)));
        return out;
    }

    static JsonArray list(Iterable<JsonObject> rows, Predicate<JsonObject> keep) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            if (keep.test(r)) {
                a.add(out(r));
            }
        }
        return a;
    }

    /** A copy of the row without its server-only keys. */
    static JsonObject out(JsonObject row) {
        JsonObject o = new JsonObject();
        row.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) {
                o.add(e.getKey(), e.getValue().deepCopy());
            }
        });
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String key) {
        return (long) d(o, key, 0);
    }

    /** The value as a number; otherwise when absent or not a number. */
    static double d(JsonObject o, String key, double otherwise) {
        try {
            String v = s(o, key);
            return v == null || v.isBlank() ? otherwise : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Copies the keys present in from (nulls aside) onto to. */
    static void merge(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) {
            JsonElement e = from.get(k);
            if (e != null && !e.isJsonNull()) {
                to.add(k, e.deepCopy());
            }
        }
    }

    /** The strings of a JSON array of strings or numbers. */
    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.isJsonPrimitive() ? e.getAsString() : e.toString()));
        return out;
    }

    /** A shared template (form or plan template): made by that doctor. */
    static boolean owns(JsonObject t, String uuid) {
        return uuid.equals(s(t, "creatorId"));
    }

    /** A shared template whose coownerList names that doctor. */
    static boolean shared(JsonObject t, String uuid) {
        for (JsonElement e : t.getAsJsonArray("coownerList")) {
            if (uuid.equals(s(e.getAsJsonObject(), "coownerId"))) {
                return true;
            }
        }
        return false;
    }

    /** Remembers who ever had the template, so his pull learns when he no longer has it. */
    static void seen(JsonObject t, String uuid) {
        if (!t.has("_seen")) {
            t.add("_seen", new JsonArray());
        }
        if (!strings(t.getAsJsonArray("_seen")).contains(uuid)) {
            t.getAsJsonArray("_seen").add(uuid);
        }
    }

    static boolean seenBy(JsonObject t, String uuid) {
        return t.has("_seen") && strings(t.getAsJsonArray("_seen")).contains(uuid);
    }

    /** Takes the doctor off the template's coownerList and stamps it. */
    /**
     * Replaces a template's co-owners by uuids (friends of me only), each row keyed by idKey with the template's
     * templateKey value; co-owners who are dropped get the push. The template is stamped; the caller notifies.
     */
    static void replaceCoowners(JsonObject t, List<String> uuids, String me, String idKey, String templateKey,
            String push) throws ApiError {
        JsonArray list = new JsonArray();
        for (String uuid : uuids) {
            if (!FriendEndpoints.friends(me, uuid)) {
                throw new ApiError("只能分享给好友");
            }
            JsonObject co = new JsonObject();
            co.add(idKey, t.get(templateKey));
            co.addProperty("coownerId", uuid);
            co.addProperty("directionType", 2);
            list.add(co);
            seen(t, uuid);
        }
        for (JsonElement e : t.getAsJsonArray("coownerList")) {
            String old = s(e.getAsJsonObject(), "coownerId");
            if (!uuids.contains(old)) {
                push(old, push, null);
            }
        }
        t.add("coownerList", list);
        touch(t);
    }

    static void dropCoowner(JsonObject t, String uuid) {
        JsonArray list = new JsonArray();
        t.getAsJsonArray("coownerList").forEach(e -> {
            if (!uuid.equals(s(e.getAsJsonObject(), "coownerId"))) {
                list.add(e);
            }
        });
        t.add("coownerList", list);
        touch(t);
    }

    static Doctor doctor(String uuid) throws ApiError {
        Doctor d = uuid == null ? null : State.doctors.get(uuid);
        if (d == null) {
            throw new ApiError("该医生不存在");
        }
        return d;
    }

    static String name(Doctor d) {
        return d.realName == null || d.realName.isBlank() ? d.mobile : d.realName;
    }

    /** A push of api.md §6.3 ({type, content}) to that user over XMPP (queued while he is offline). */
    static void push(String toUuid, String type, JsonElement content) {
        Xmpp.push(toUuid, type, content);
    }

    /** The SUBSCRIBE push of a relation change: kind 0 doctor-patient, 1 doctor-doctor. */
    static void subscribe(String toUuid, int kind, String what, String from, String brokerId) {
        JsonObject op = new JsonObject();
        op.addProperty("type", kind);
        op.addProperty("content", what);
        op.addProperty("from", from);
        if (brokerId != null) {
            op.addProperty("brokerId", brokerId);
        }
        push(toUuid, "SUBSCRIBE", op);
    }
}
