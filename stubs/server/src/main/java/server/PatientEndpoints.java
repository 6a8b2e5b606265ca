// Part of the stand-in backend (stubs/server): patients, their relations to doctors, and doctors' patient groups (api.md §3.6).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * patients: the patients themselves (those of patients.json, who use the patient app, and those a
 * doctor creates); relations: "doctor>patientId" = what one doctor sees of one patient (api.md A.3
 * relation and comment fields; directionType -1 once ended, 0 the patient asked, 1 the doctor
 * asked or created a registered patient, 2 both, or a patient without an account (patientStatus 11)
 * whom the doctor created); groups: the doctors' private patient groups (GroupModel rows).
 */
public class PatientEndpoints implements Endpoints {

    static final Map<String, JsonObject> patients = new LinkedHashMap<>();
    static final Map<String, JsonObject> relations = new LinkedHashMap<>();
    static final Map<Long, JsonObject> groups = new LinkedHashMap<>();

    /** The fields a doctor may annotate a patient with (#55). */
    private static final String[] COMMENTS = {"commentName", "commentSex", "commentBirthday", "commentResidence",
            "commentMobile", "commentAvatar", "commentInfo", "diagnosis", "diseaseCondition", "sickCaseNumber", "sickBedNumber"};

    static {
        for (JsonObject p : Rows.seed("patients")) {
            patients.put(Rows.s(p, "patientId"), p);
        }
    }

    static JsonObject relation(String doctor, String patientId) {
        return relations.get(doctor + ">" + patientId);
    }

    /** Whether the doctor has the patient in his list (created, accepted or taken as a case). */
    static boolean linked(String doctor, String patientId) {
        JsonObject r = relation(doctor, patientId);
        return r != null && (Rows.n(r, "directionType") == 1 || Rows.n(r, "directionType") == 2);
    }

    static JsonObject patient(String patientId) throws ApiError {
        JsonObject p = patientId == null ? null : patients.get(patientId);
        if (p == null) {
            throw new ApiError("该患者不存在");
        }
        return p;
    }

    /** The shown name of a patient for a doctor: his remark name, else the patient's own. */
    static String name(String doctor, String patientId) {
        JsonObject r = relation(doctor, patientId);
        String n = Rows.s(r, "commentName");
        return n != null && !n.isBlank() ? n : Rows.s(patients.get(patientId), "name");
    }

    private static JsonObject mine(Call c) throws ApiError {
        JsonObject r = relation(c.me.uuid, c.need("patientId"));
        if (r == null) {
            throw new ApiError("该患者不在您的患者列表中");
        }
        return r;
    }

    private static JsonObject newRelation(String doctor, String patientId, int direction, int status) {
        JsonObject r = new JsonObject();
        r.addProperty("_doctor", doctor);
        r.addProperty("patientId", patientId);
        r.addProperty("concernFlag", 0);
        r.addProperty("hatePatientFlag", 0);
        r.addProperty("mergeFlag", 0);
        relations.put(doctor + ">" + patientId, r);
        return setRelation(r, direction, status);
    }

    private static JsonObject setRelation(JsonObject r, int direction, int status) {
        r.addProperty("directionType", direction);
        r.addProperty("relationStatus", status);
        if (direction == 1 || direction == 2) {
            r.addProperty("recentlyAddTime", State.stamp());
            ArchiveEndpoints.touchPatient(Rows.s(r, "patientId"));
        }
        return Rows.touch(r);
    }

    /** The app's Patient of one relation: the patient, the doctor's view of him, and his groups. */
    private static JsonObject asPatient(JsonObject r) {
        JsonObject p = Rows.out(patients.get(Rows.s(r, "patientId")));
        Rows.out(r).entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        JsonArray groupList = new JsonArray();
        for (JsonObject g : groups.values()) {
            if (Rows.s(r, "_doctor").equals(Rows.s(g, "_doctor")) && Rows.n(g, "delFlag") == 0 && link(g, Rows.s(r, "patientId"), false) != null) {
                JsonObject x = new JsonObject();
                Rows.merge(x, g, "id", "groupName", "delFlag", "updateTime");
                groupList.add(x);
            }
        }
        p.add("groupList", groupList);
        if (!p.has("familyMembers")) {
            p.add("familyMembers", new JsonArray());
        }
        Doctor broker = State.doctors.get(Rows.s(r, "brokerId"));
        if (broker != null) {
            p.addProperty("brokerName", Rows.name(broker));
        }
        return p;
    }

    /**
     * The requests of patients.json's patients ("_requestTo": a doctor's mobile, or "*" for every doctor) are made
     * right after a doctor's first patient pull and reach him as the ADD push of a patient's request, whose next
     * pull brings them (the app marks them new then); "_applyPictures" are picture files beside the data file.
     */
    private static void requestsTo(Doctor d) {
        for (JsonObject p : patients.values()) {
            String to = Rows.s(p, "_requestTo");
            String pid = Rows.s(p, "patientId");
            if (to != null && (to.equals("*") || to.equals(d.mobile)) && relation(d.uuid, pid) == null) {
                JsonObject r = newRelation(d.uuid, pid, 0, 0);
                r.addProperty("shortApplyMessage", Rows.s(p, "_applyMessage"));
                r.addProperty("longApplyMessage", Rows.s(p, "_applyMessage"));
                if (p.has("_applyPictures")) {
                    JsonArray keys = new JsonArray();
                    Rows.strings(p.getAsJsonArray("_applyPictures")).forEach(f -> keys.add(Blobs.storeFile(f)));
                    r.addProperty("applyPictures", keys.toString());
                }
                Rows.subscribe(d.uuid, 0, "ADD", pid, null);
            }
        }
    }

    // --- groups

    private static JsonObject link(JsonObject g, String patientId, boolean create) {
        for (JsonElement e : g.getAsJsonArray("patientGroupList")) {
            if (patientId.equals(Rows.s(e.getAsJsonObject(), "patientId"))) {
                JsonObject l = e.getAsJsonObject();
                return create || Rows.n(l, "delFlag") == 0 ? l : null;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject l = new JsonObject();
        l.add("groupId", g.get("id"));
        l.addProperty("patientId", patientId);
        g.getAsJsonArray("patientGroupList").add(l);
        return l;
    }

    /** Links or unlinks a patient; stamps the group and the doctor's relation to him. */
    private static void setLink(JsonObject g, String patientId, boolean on) {
        JsonObject l = link(g, patientId, on);
        if (l != null) {
            l.addProperty("delFlag", on ? 0 : 1);
            Rows.touch(g);
            JsonObject r = relation(Rows.s(g, "_doctor"), patientId);
            if (r != null) {
                Rows.touch(r);
            }
        }
    }

    private static JsonObject group(Call c) throws ApiError {
        JsonObject g = groups.get(c.num("groupId", -1));
        if (g == null || Rows.n(g, "delFlag") != 0 || !c.me.uuid.equals(Rows.s(g, "_doctor"))) {
            throw new ApiError("该分组不存在");
        }
        return g;
    }

    private static JsonObject newGroup(String doctor, String name) throws ApiError {
        if (name == null || name.isBlank()) {
            throw new ApiError("分组名称不能为空");
        }
        for (JsonObject g : groups.values()) {
            if (doctor.equals(Rows.s(g, "_doctor")) && Rows.n(g, "delFlag") == 0 && name.trim().equals(Rows.s(g, "groupName"))) {
                return g;
            }
        }
        JsonObject g = new JsonObject();
        long id = State.nextId();
        g.addProperty("_doctor", doctor);
        g.addProperty("id", id);
        g.addProperty("groupName", name.trim());
        g.addProperty("delFlag", 0);
        g.add("patientGroupList", new JsonArray());
        groups.put(id, g);
        return Rows.touch(g);
    }

    /** Puts the patient in exactly the groups given ({groupId, groupName}; groupId -1 = a new group by that name); returns the new groups. */
    private static JsonArray setGroups(String doctor, String patientId, JsonArray wanted) throws ApiError {
        JsonArray created = new JsonArray();
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : wanted) {
            JsonObject w = Rows.obj(e);
            long id = Rows.n(w, "groupId");
            JsonObject g = groups.get(id);
            if (g == null || !doctor.equals(Rows.s(g, "_doctor")) || Rows.n(g, "delFlag") != 0) {
                g = newGroup(doctor, Rows.s(w, "groupName"));
                JsonObject x = new JsonObject();
                x.add("groupId", g.get("id"));
                x.add("groupName", g.get("groupName"));
                created.add(x);
            }
            ids.add(Rows.n(g, "id"));
        }
        for (JsonObject g : groups.values()) {
            if (doctor.equals(Rows.s(g, "_doctor"))) {
                boolean on = ids.contains(Rows.n(g, "id"));
                if (on != (link(g, patientId, false) != null)) {
                    setLink(g, patientId, on);
                }
            }
        }
        return created;
    }

    private static String smsInvite(Doctor d, String patientId) {
        String text = "【医生助手】" + Rows.name(d) + "医生邀请您使用患者端，与医生随时沟通、记录病情。下载：" + State.config.getOrDefault("appDownloadHomeAddress", "");
        State.log("SMS to " + Rows.s(patients.get(patientId), "mobile") + ": " + text);
        return text;
    }

    @Override
    public void register(Api api) {
        api.secure("/secure/mobile/patientmanage/doctor/patient/pull", c -> {
            JsonObject out = Rows.pull(c, "patientList", relations.values(), r -> c.me.uuid.equals(Rows.s(r, "_doctor")));
            JsonArray list = new JsonArray();
            for (JsonElement e : out.getAsJsonArray("patientList")) {
                list.add(asPatient(relation(c.me.uuid, Rows.s(e.getAsJsonObject(), "patientId"))));
            }
            out.add("patientList", list);
            requestsTo(c.me);
            return out;
        });
        api.secure("/secure/mobile/patientmanage/doctor/group/pull", c -> Rows.pull(c, "groupList", groups.values(), g -> c.me.uuid.equals(Rows.s(g, "_doctor"))));
        api.auth("/mobile/patientmanage/doctor/patient/create", c -> {
            String mobile = c.str("mobile");
            JsonObject p = null;
            for (JsonObject x : patients.values()) {
                if (mobile != null && !mobile.isBlank() && mobile.equals(Rows.s(x, "mobile"))) {
                    p = x;
                }
            }
            if (p == null) {
                p = new JsonObject();
                String id = State.randomHex(16);
                p.addProperty("patientId", id);
                p.addProperty("guardianId", id);
                p.addProperty("name", c.str("commentName"));
                p.addProperty("sex", c.str("commentSex"));
                p.addProperty("birthday", c.str("commentBirthday"));
                p.addProperty("residence", c.str("commentResidence"));
                p.addProperty("mobile", mobile);
                p.addProperty("avatar", c.str("commentAvatar"));
                p.addProperty("patientStatus", 11); // the app's card patient: kept by the doctor, not registered
                patients.put(id, p);
            }
            String pid = Rows.s(p, "patientId");
            if (linked(c.me.uuid, pid)) {
                throw new ApiError("该患者已在您的患者列表中");
            }
            int direction = Rows.n(p, "patientStatus") == 11 ? 2 : 1;
            JsonObject r = relation(c.me.uuid, pid) == null ? newRelation(c.me.uuid, pid, direction, 1) : setRelation(relation(c.me.uuid, pid), direction, 1);
            Rows.merge(r, c.body, COMMENTS);
            if (mobile != null) {
                r.addProperty("commentMobile", mobile);
            }
            JsonObject out = new JsonObject();
            out.addProperty("patientId", pid);
            out.add("guardianId", p.get("guardianId"));
            out.add("patientStatus", p.get("patientStatus"));
            out.add("newGroups", setGroups(c.me.uuid, pid, c.arr("groups")));
            if (c.num("sendSmsFlag", 0) == 1 && Rows.n(p, "patientStatus") != 1) {
                out.addProperty("smsContent", smsInvite(c.me, pid));
            }
            if (Rows.n(p, "patientStatus") == 1) {
                Rows.subscribe(pid, 0, "ADD", c.me.uuid, null);
            }
            return out;
        });
        api.auth("/mobile/patientmanage/doctor/patient/delete", c -> {
            JsonObject r = mine(c);
            String pid = Rows.s(r, "patientId");
            setRelation(r, -1, -1);
            r.addProperty("concernFlag", 0);
            setGroups(c.me.uuid, pid, new JsonArray());
            TodoEndpoints.dropPatient(c.me.uuid, pid);
            PlanEndpoints.dropPatient(c.me.uuid, pid);
            Rows.subscribe(pid, 0, "DELETE", c.me.uuid, null);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/confirm", c -> {
            JsonObject r = mine(c);
            if (Rows.n(r, "directionType") != 0) {
                throw new ApiError("该患者请求已处理");
            }
            setRelation(r, 2, 1);
            r.addProperty("hatePatientFlag", 0);
            Rows.subscribe(Rows.s(r, "patientId"), 0, "CONFIRM", c.me.uuid, null);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/hate", c -> {
            Rows.touch(mine(c)).addProperty("hatePatientFlag", 1);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/addascase", c -> {
            String pid = Rows.s(patient(c.need("patientId")), "patientId");
            JsonObject r = relation(c.me.uuid, pid);
            r = r == null ? newRelation(c.me.uuid, pid, 2, 1) : setRelation(r, 2, 1);
            Rows.merge(r, c.body, "brokerId", "diagnosis", "diseaseCondition");
            r.addProperty("concernFlag", 1);
            Rows.subscribe(pid, 0, "CONFIRM", c.me.uuid, c.str("brokerId"));
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/addasfriend", c -> {
            String pid = Rows.s(patient(c.need("patientId")), "patientId");
            if (linked(c.me.uuid, pid)) {
                throw new ApiError("该患者已在您的患者列表中");
            }
            JsonObject r = relation(c.me.uuid, pid);
            r = r == null ? newRelation(c.me.uuid, pid, 1, 0) : setRelation(r, 1, 0);
            r.addProperty("_doctorApplyMessage", c.str("doctorApplyMessage"));
            Rows.subscribe(pid, 0, "ADD", c.me.uuid, null);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/recommendtoanotherdoctor", c -> {
            String pid = Rows.s(mine(c), "patientId");
            Doctor other = Rows.doctor(c.need("anotherDoctorId"));
            if (linked(other.uuid, pid)) {
                throw new ApiError("该患者已是对方医生的患者");
            }
            JsonObject r = relation(other.uuid, pid);
            r = r == null ? newRelation(other.uuid, pid, 0, 0) : setRelation(r, 0, 0);
            r.addProperty("brokerId", c.me.uuid);
            r.addProperty("hatePatientFlag", 0);
            Rows.merge(r, c.body, "shortApplyMessage", "longApplyMessage", "applyPictures");
            Rows.merge(r, relation(c.me.uuid, pid), "diagnosis", "diseaseCondition");
            Rows.subscribe(other.uuid, 0, "RECOMMEND", pid, c.me.uuid);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/concern", c -> {
            Rows.touch(mine(c)).addProperty("concernFlag", 1);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/donotconcern", c -> {
            Rows.touch(mine(c)).addProperty("concernFlag", 0);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/patient/sendinvitemessage", c -> {
            JsonObject r = mine(c);
            JsonObject p = patient(Rows.s(r, "patientId"));
            if (Rows.n(p, "patientStatus") == 1) {
                throw new ApiError("该患者已注册");
            }
            if (c.str("mobile") != null && !c.str("mobile").isBlank()) {
                p.addProperty("mobile", c.str("mobile"));
                Rows.touch(r).addProperty("commentMobile", c.str("mobile"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("smsContent", smsInvite(c.me, Rows.s(p, "patientId")));
            return out;
        });
        Endpoint comments = c -> {
            JsonObject r = mine(c);
            Rows.merge(r, c.body, COMMENTS);
            Rows.touch(r);
            return null;
        };
        api.auth("/mobile/patientmanage/V07/doctor/patient/modifycomments", comments);
        api.auth("/mobile/patientmanage/doctor/patient/modifycomments", comments);
        api.auth("/mobile/patientmanage/doctor/patient/shareinfo/query", c -> {
            Doctor owner = Rows.doctor(c.need("doctorId"));
            String pid = c.need("patientId");
            if (!linked(owner.uuid, pid) || !(owner == c.me || FriendEndpoints.friends(c.me.uuid, owner.uuid) || linked(c.me.uuid, pid))) {
                throw new ApiError("无权查看该患者信息");
            }
            JsonObject p = asPatient(relation(owner.uuid, pid));
            JsonObject out = new JsonObject();
            Rows.merge(out, p, "patientId", "guardianId", "sex", "birthday", "age", "avatar", "mobile", "residence", "diagnosis", "diseaseCondition", "patientStatus");
            out.addProperty("patientName", name(owner.uuid, pid));
            if (c.num("anonymousFlag", 0) == 1) {
                String n = Rows.s(out, "patientName");
                out.addProperty("patientName", n == null || n.isEmpty() ? "" : n.charAt(0) + "**");
                String m = Rows.s(out, "mobile");
                out.addProperty("mobile", m == null || m.length() < 7 ? "" : m.substring(0, 3) + "****" + m.substring(m.length() - 4));
                out.remove("avatar");
            }
            return out;
        });
        api.auth("/mobile/patientmanage/doctor/patient/modifygroups", c -> setGroups(c.me.uuid, Rows.s(mine(c), "patientId"), c.arr("groups")));
        api.auth("/mobile/patientmanage/doctor/group/add", c -> Rows.n(newGroup(c.me.uuid, c.str("groupName")), "id"));
        api.auth("/mobile/patientmanage/doctor/group/delete", c -> {
            JsonObject g = group(c);
            for (JsonElement e : g.getAsJsonArray("patientGroupList")) {
                setLink(g, Rows.s(e.getAsJsonObject(), "patientId"), false);
            }
            Rows.touch(g).addProperty("delFlag", 1);
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/group/modifyname", c -> {
            JsonObject g = group(c);
            String name = c.need("groupName").trim();
            for (JsonObject x : groups.values()) {
                if (x != g && c.me.uuid.equals(Rows.s(x, "_doctor")) && Rows.n(x, "delFlag") == 0 && name.equals(Rows.s(x, "groupName"))) {
                    throw new ApiError("分组名称已存在");
                }
            }
            Rows.touch(g).addProperty("groupName", name);
            for (JsonElement e : g.getAsJsonArray("patientGroupList")) {
                JsonObject r = relation(c.me.uuid, Rows.s(e.getAsJsonObject(), "patientId"));
                if (r != null) {
                    Rows.touch(r);
                }
            }
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/group/addpatients", c -> {
            JsonObject g = group(c);
            for (String pid : Rows.strings(c.arr("patientIds"))) {
                if (linked(c.me.uuid, pid)) {
                    setLink(g, pid, true);
                }
            }
            return null;
        });
        api.auth("/mobile/patientmanage/doctor/group/deletepatients", c -> {
            JsonObject g = group(c);
            for (String pid : Rows.strings(c.arr("patientIds"))) {
                setLink(g, pid, false);
            }
            return null;
        });
    }
}
