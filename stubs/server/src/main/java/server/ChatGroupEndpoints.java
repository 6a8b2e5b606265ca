// Part of the stand-in backend (stubs/server): doctors' chat groups (api.md §3.5); XMPP groupchat is routed to their members.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups are ChatGroupInfo rows, members ChatGroupMember rows (delFlag 1 once removed or quit). */
public class ChatGroupEndpoints implements Endpoints {

    static final Map<Long, JsonObject> groups = new LinkedHashMap<>();
    static final List<JsonObject> members = new ArrayList<>();

    static JsonObject member(long groupId, String uuid) {
        for (JsonObject m : members) {
            if (Rows.n(m, "chatGroupId") == groupId && uuid.equals(Rows.s(m, "memberId"))) {
                return m;
            }
        }
        return null;
    }

    static List<String> activeMembers(long groupId) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (Rows.n(m, "chatGroupId") == groupId && Rows.n(m, "delFlag") == 0) {
                out.add(Rows.s(m, "memberId"));
            }
        }
        return out;
    }

    private static JsonObject group(Call c, boolean managerOnly) throws ApiError {
        long id = c.num("chatGroupId", -1);
        JsonObject g = groups.get(id);
        JsonObject m = member(id, c.me.uuid);
        if (g == null || Rows.n(g, "delFlag") != 0 || m == null || Rows.n(m, "delFlag") != 0) {
            throw new ApiError("您不在该群聊中");
        }
        if (managerOnly && !c.me.uuid.equals(Rows.s(g, "chatGroupManagerId"))) {
            throw new ApiError("只有群主可以操作");
        }
        return g;
    }

    /** Adds (or brings back) the doctors of the body's chatGroupMembers; returns those added. */
    private static List<JsonObject> add(long groupId, JsonArray list) {
        List<JsonObject> added = new ArrayList<>();
        for (JsonElement e : list) {
            Doctor d = State.doctors.get(Rows.s(Rows.obj(e), "memberId"));
            if (d == null) {
                continue;
            }
            JsonObject m = member(groupId, d.uuid);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("chatGroupId", groupId);
                m.addProperty("memberId", d.uuid);
                m.addProperty("memberType", 0);
                members.add(m);
            } else if (Rows.n(m, "delFlag") == 0) {
                continue;
            }
            m.addProperty("memberName", Rows.name(d));
            m.addProperty("memberAvatar", d.avatar);
            m.addProperty("delFlag", 0);
            added.add(Rows.touch(m));
        }
        return added;
    }

    /** The name shown while the group has none: its members' names. */
    private static void rename(JsonObject g) {
        List<String> names = new ArrayList<>();
        for (String uuid : activeMembers(Rows.n(g, "chatGroupId"))) {
            names.add(Rows.name(State.doctors.get(uuid)));
        }
        g.addProperty("chatGroupNameEmpty", String.join("、", names));
        Rows.touch(g);
    }

    /** GROUP_CHAT push (type 0 create, 1 removed, 2 added, 3 quit, 4 renamed) to the members and to extra. */
    private static void push(JsonObject g, int type, Doctor operator, List<JsonObject> changed, String extra) {
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.add("chatGroupId", g.get("chatGroupId"));
        p.addProperty("chatGroupName", Rows.s(g, "chatGroupName").isEmpty() ? Rows.s(g, "chatGroupNameEmpty") : Rows.s(g, "chatGroupName"));
        p.addProperty("operatorId", operator.uuid);
        p.addProperty("operatorName", Rows.name(operator));
        JsonArray list = new JsonArray();
        for (JsonObject m : changed) {
            JsonObject x = new JsonObject();
            Rows.merge(x, m, "memberId", "memberType", "memberName");
            list.add(x);
        }
        p.add("groupMembers", list);
        List<String> to = activeMembers(Rows.n(g, "chatGroupId"));
        if (extra != null) {
            to.add(extra);
        }
        for (String uuid : to) {
            if (!uuid.equals(operator.uuid)) {
                Rows.push(uuid, "GROUP_CHAT", p);
            }
        }
    }

    private static boolean wasMember(JsonObject row, String uuid) {
        return member(Rows.n(row, "chatGroupId"), uuid) != null;
    }

    @Override
    public void register(Api api) {
        State.groupMembersOf = ChatGroupEndpoints::activeMembers;
        api.secure("/secure/mobile/chat/group/info/pull", c -> Rows.pull(c, "chatGroupInfoList", groups.values(), g -> wasMember(g, c.me.uuid)));
        api.secure("/secure/mobile/chat/group/member/pull", c -> Rows.pull(c, "chatGroupMemberList", members, m -> wasMember(m, c.me.uuid)));
        api.auth("/mobile/chat/group/create", c -> {
            long id = State.nextId();
            JsonObject g = new JsonObject();
            g.addProperty("chatGroupId", id);
            g.addProperty("chatGroupManagerId", c.me.uuid);
            g.addProperty("chatGroupManagerType", 0);
            g.addProperty("chatGroupType", 0);
            g.addProperty("chatGroupName", c.str("chatGroupName") == null ? "" : c.str("chatGroupName"));
            g.addProperty("createTime", State.stamp());
            g.addProperty("delFlag", 0);
            JsonArray list = c.arr("chatGroupMembers").deepCopy();
            JsonObject self = new JsonObject();
            self.addProperty("memberId", c.me.uuid);
            list.add(self);
            groups.put(id, g);
            List<JsonObject> added = add(id, list);
            rename(g);
            push(g, 0, c.me, added, null);
            JsonObject out = new JsonObject();
            out.addProperty("chatGroupId", id);
            return out;
        });
        api.auth("/mobile/chat/group/member/add", c -> {
            JsonObject g = group(c, false);
            List<JsonObject> added = add(Rows.n(g, "chatGroupId"), c.arr("chatGroupMembers"));
            rename(g);
            push(g, 2, c.me, added, null);
            return null;
        });
        api.auth("/mobile/chat/group/member/delete", c -> {
            JsonObject g = group(c, true);
            List<JsonObject> removed = new ArrayList<>();
            for (JsonElement e : c.arr("chatGroupMembers")) {
                JsonObject m = member(Rows.n(g, "chatGroupId"), String.valueOf(Rows.s(Rows.obj(e), "memberId")));
                if (m != null && Rows.n(m, "delFlag") == 0 && !c.me.uuid.equals(Rows.s(m, "memberId"))) {
                    m.addProperty("delFlag", 1);
                    removed.add(Rows.touch(m));
                }
            }
            rename(g);
            for (JsonObject m : removed) {
                push(g, 1, c.me, List.of(m), Rows.s(m, "memberId"));
            }
            return null;
        });
        api.auth("/mobile/chat/group/member/quit", c -> {
            JsonObject g = group(c, false);
            JsonObject m = member(Rows.n(g, "chatGroupId"), c.me.uuid);
            m.addProperty("delFlag", 1);
            Rows.touch(m);
            List<String> left = activeMembers(Rows.n(g, "chatGroupId"));
            if (left.isEmpty()) {
                g.addProperty("delFlag", 1);
            } else if (c.me.uuid.equals(Rows.s(g, "chatGroupManagerId"))) {
                g.addProperty("chatGroupManagerId", left.get(0));
            }
            rename(g);
            push(g, 3, c.me, List.of(m), null);
            return null;
        });
        api.auth("/mobile/chat/group/info/updatename", c -> {
            JsonObject g = group(c, false);
            g.addProperty("chatGroupName", c.need("chatGroupName"));
            rename(g);
            push(g, 4, c.me, List.of(), null);
            return null;
        });
    }
}
