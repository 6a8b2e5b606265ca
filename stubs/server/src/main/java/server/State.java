// Part of the stand-in backend (stubs/server): the server's whole state, in memory, plus its data file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Every HTTP handler runs while holding the lock of State.class (Api does that), so handlers read
 * and change these maps without further locking. Other domains keep their own maps in their own
 * classes, under the same lock.
 */
public final class State {

    /** Doctors by uuid. */
    public static final Map<String, Doctor> doctors = new LinkedHashMap<>();
    /** The data file (stubs/server/data.json). */
    public static JsonObject data = new JsonObject();
    /** The product's settings (pullsystemconfig), from the data file's "systemConfig". */
    public static final Map<String, String> config = new LinkedHashMap<>();

    /** Friends (uuids) of a doctor; the friends domain sets it. Used by the score pull. */
    public static Function<String, Collection<String>> friendsOf = uuid -> List.of();
    /** Active member uuids of a chat group; the chat group domain sets it. Used by XMPP groupchat. */
    public static Function<Long, Collection<String>> groupMembersOf = groupId -> List.of();

    static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String[]> codes = new HashMap<>();
    private static long lastStamp;
    private static long lastId = 1000;
    private static final String STAMP = "yyyy-MM-dd HH:mm:ss.SSS";

    private State() {
    }

    static void load(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("systemConfig").entrySet()) {
            config.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** A new id, unique over the whole server (ids stay far below 2^53). */
    public static synchronized long nextId() {
        return ++lastId;
    }

    /** Now as the app's timestamp text; strictly increasing, so "updateTime > lastPullTime" never misses a change. */
    public static synchronized String stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return new SimpleDateFormat(STAMP).format(lastStamp);
    }

    /** Millis of "yyyy-MM-dd[ HH:mm:ss[.S..SSS]]"; Long.MIN_VALUE for null, blank or bad text. */
    public static long millis(String time) {
        if (time == null || time.isBlank()) {
            return Long.MIN_VALUE;
        }
        String t = time.trim();
        int dot = t.indexOf('.');
        String frac = dot < 0 ? "" : t.substring(dot + 1);
        if (dot >= 0) {
            t = t.substring(0, dot);
        }
        try {
            String pattern = t.length() <= 10 ? "yyyy-MM-dd" : t.length() <= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd HH:mm:ss";
            long ms = new SimpleDateFormat(pattern).parse(t).getTime();
            if (!frac.isEmpty()) {
                ms += Integer.parseInt((frac + "00").substring(0, 3));
            }
            return ms;
        } catch (ParseException | NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    /** Whether a row stamped updateTime is newer than the client's lastPullTime (the incremental pull rule). */
    public static boolean newer(String updateTime, String lastPullTime) {
        return millis(updateTime) > millis(lastPullTime);
    }

    public static Doctor doctorByMobile(String mobile) {
        for (Doctor d : doctors.values()) {
            if (mobile != null && mobile.equals(d.mobile)) {
                return d;
            }
        }
        return null;
    }

    /** Random lower-case hex of n bytes. */
    public static String randomHex(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /**
     * Issues a 6-digit verification code for purpose+target (e.g. "register", a mobile), valid for
     * 10 minutes. The SMS/e-mail gateway is a stand-in: the message is written to the server's log.
     */
    public static void issueCode(String purpose, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(purpose + ":" + target, new String[]{code, Long.toString(System.currentTimeMillis() + 600_000)});
        log((target.contains("@") ? "MAIL to " : "SMS to ") + target + ": 验证码 " + code + " (" + purpose + ")");
    }

    /** Checks and, when right, uses up the code of purpose+target. */
    public static boolean useCode(String purpose, String target, String code) {
        String[] c = codes.get(purpose + ":" + target);
        if (c == null || code == null || !c[0].equals(code.trim()) || System.currentTimeMillis() > Long.parseLong(c[1])) {
            return false;
        }
        codes.remove(purpose + ":" + target);
        return true;
    }

    /** The strings of a top-level array of the data file. */
    public static List<String> strings(String name) {
        List<String> out = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(name);
        if (a != null) {
            a.forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    public static void log(String line) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS ").format(System.currentTimeMillis()) + line);
        System.out.flush();
    }
}
