// Part of the stand-in backend (stubs/server): doctor friends (api.md §3.4).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A relation is kept from each side: "a>b" is a's view of b with a's status (1 friends, 2 a asked b,
 * -1 b asked a, 0 none), the hello message of a request to a, and a's private remarks about b.
 */
public class FriendEndpoints implements Endpoints {

    static final Map<String, JsonObject> views = new HashMap<>();

    static JsonObject view(String a, String b) {
        return views.computeIfAbsent(a + ">" + b, k -> {
            JsonObject v = new JsonObject();
            v.addProperty("_me", a);
            v.addProperty("uuid", b);
            v.addProperty("status", 0);
            return v;
        });
    }

    static int status(String a, String b) {
        JsonObject v = views.get(a + ">" + b);
        return v == null ? 0 : (int) Rows.n(v, "status");
    }

    static boolean friends(String a, String b) {
        return status(a, b) == 1;
    }

    static List<String> friendsOf(String uuid) {
        List<String> out = new ArrayList<>();
        for (JsonObject v : views.values()) {
            if (uuid.equals(Rows.s(v, "_me")) && Rows.n(v, "status") == 1) {
                out.add(Rows.s(v, "uuid"));
            }
        }
        return out;
    }

    private static void set(String a, String b, int status) {
        JsonObject v = Rows.touch(view(a, b));
        v.addProperty("status", status);
        v.add("relationUpdateTime", v.get("updateTime"));
    }

    /** The app's Doctor (api.md A.2) of b as a sees him. */
    static JsonObject asDoctor(String a, Doctor b) {
        JsonObject d = new JsonObject();
        d.addProperty("uuid", b.uuid);
        d.addProperty("nickName", b.nickName);
        d.addProperty("avatar", b.avatar);
        d.addProperty("email", b.email);
        d.addProperty("mobile", b.mobile);
        d.addProperty("briefIntro", b.briefIntro);
        d.addProperty("realName", b.realName);
        d.addProperty("hospital", b.hospital);
        d.addProperty("department", b.department);
        d.addProperty("title", b.title);
        d.addProperty("expertise", b.expertise);
        d.addProperty("userName", b.userName);
        d.addProperty("registerFlag", 1);
        d.addProperty("status", 0);
        JsonObject v = views.get(a + ">" + b.uuid);
        if (v != null) {
            Rows.merge(d, v, "status", "commentName", "commentInfo", "relationUpdateTime", "helloMessage");
        }
        return d;
    }

    @Override
    public void register(Api api) {
        State.friendsOf = FriendEndpoints::friendsOf;
        api.secure("/secure/mobile/chat/friend/pull", c -> pull(c, false));
        api.secure("/secure/mobile/chat/friend/pullunconfirmedlist", c -> pull(c, true));
        api.auth("/mobile/chat/friend/add", c -> {
            String me = c.me.uuid;
            String to = Rows.doctor(c.need("toUuid")).uuid;
            if (to.equals(me)) {
                throw new ApiError("不能添加自己为好友");
            }
            if (status(me, to) == 1) {
                return 1;
            }
            if (status(me, to) == -1) {
                set(me, to, 1);
                set(to, me, 1);
            } else {
                set(me, to, 2);
                set(to, me, -1);
                view(to, me).addProperty("helloMessage", c.str("helloMessage"));
            }
            Rows.subscribe(to, 1, "ADD", me, null);
            return status(me, to);
        });
        api.auth("/mobile/chat/friend/acknowledge", c -> {
            String me = c.me.uuid;
            String to = c.need("toUuid");
            if (status(me, to) != -1 && status(me, to) != 1) {
                throw new ApiError("该好友请求不存在");
            }
            set(me, to, 1);
            set(to, me, 1);
            Rows.subscribe(to, 1, "CONFIRM", me, null);
            return null;
        });
        api.auth("/mobile/chat/friend/delete", c -> {
            String me = c.me.uuid;
            String to = c.need("toUuid");
            if (status(me, to) == 0 && status(to, me) == 0) {
                throw new ApiError("该医生不是您的好友");
            }
            set(me, to, 0);
            set(to, me, 0);
            FormEndpoints.unshare(me, to);
            PlanEndpoints.unshare(me, to);
            Rows.subscribe(to, 1, "DELETE", me, null);
            return null;
        });
        api.auth("/mobile/chat/friend/modifycomments", c -> {
            JsonObject v = Rows.touch(view(c.me.uuid, Rows.doctor(c.need("userId")).uuid));
            v.addProperty("commentName", c.str("commentName"));
            v.addProperty("commentInfo", c.str("commentInfo"));
            return null;
        });
        api.auth("/mobile/chat/friend/searchdoctorbymobile", c -> {
            Doctor d = State.doctorByMobile(c.need("mobile"));
            return d == null ? null : asDoctor(c.me.uuid, d);
        });
        api.auth("/mobile/chat/friend/searchdoctorbyid", c -> asDoctor(c.me.uuid, Rows.doctor(c.need("doctorId"))));
        api.auth("/mobile/chat/friend/searchdoctorbykeyword", c -> {
            String k = c.need("keyword").trim().toLowerCase(Locale.ROOT);
            JsonObject out = new JsonObject();
            List<JsonObject> found = new ArrayList<>();
            for (Doctor d : State.doctors.values()) {
                if (!d.uuid.equals(c.me.uuid) && (has(d.realName, k) || has(d.userName, k) || has(d.mobile, k) || has(d.hospital, k))) {
                    found.add(asDoctor(c.me.uuid, d));
                }
            }
            out.add("doctorList", Rows.list(found, r -> true));
            return out;
        });
    }

    private static boolean has(String field, String keyword) {
        return field != null && field.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Relations of mine, or (unconfirmed) requests to me, changed since lastPullTime; a friend's new profile too. */
    private static JsonObject pull(Call c, boolean unconfirmed) {
        String last = c.str("lastPullTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : views.values()) {
            Doctor other = State.doctors.get(Rows.s(v, "uuid"));
            if (other != null && c.me.uuid.equals(Rows.s(v, "_me")) && (unconfirmed ? Rows.n(v, "status") == -1 : Rows.n(v, "status") != -1)
                    && (State.newer(Rows.s(v, "updateTime"), last) || State.newer(other.updateTime, last))) {
                rows.add(asDoctor(c.me.uuid, other));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("pullTime", State.stamp());
        out.add("friendList", Rows.list(rows, r -> true));
        return out;
    }
}
