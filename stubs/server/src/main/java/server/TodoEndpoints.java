// Part of the stand-in backend (stubs/server): doctors' to-dos (api.md §3.10).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Todo rows (api.md A.8). archiveStatus of a to-do with a follow-up form: 0 not yet sent, 1 the
 * patient is asked to fill it, 2 committed, 3 reviewed by the doctor.
 */
public class TodoEndpoints implements Endpoints {

    static final Map<Long, JsonObject> todos = new LinkedHashMap<>();

    /** The fields of a to-do that the add and modify bodies carry. */
    private static final String[] FIELDS = {"todoTitle", "todoTime", "comments", "archiveTemplateId", "needVisitFlag",
            "remindDoctorPrecedingMinute", "remindPatientPrecedingMinute", "interactionType", "todoType"};

    /** A new to-do of the doctor (for a patient, or personal when patientId is null) with the fields of from. */
    static JsonObject add(Doctor d, String patientId, JsonObject from) {
        JsonObject t = new JsonObject();
        long id = State.nextId();
        t.addProperty("todoId", id);
        t.addProperty("doctorId", d.uuid);
        t.addProperty("customFlag", 1);
        t.addProperty("todoStatus", 0);
        t.addProperty("visitStatus", 0);
        t.addProperty("archiveStatus", 0);
        t.addProperty("patientRemindedFlag", 0);
        t.addProperty("doctorRemindedFlag", 0);
        t.addProperty("delFlag", 0);
        todos.put(id, t);
        set(t, patientId, from);
        return t;
    }

    private static void set(JsonObject t, String patientId, JsonObject from) {
        Rows.merge(t, from, FIELDS);
        if (patientId != null) {
            JsonObject p = PatientEndpoints.patients.get(patientId);
            t.addProperty("patientId", patientId);
            t.addProperty("patientName", PatientEndpoints.name(Rows.s(t, "doctorId"), patientId));
            JsonObject r = PatientEndpoints.relation(Rows.s(t, "doctorId"), patientId);
            t.addProperty("patientSex", first(Rows.s(r, "commentSex"), Rows.s(p, "sex")));
            t.addProperty("patientBirthday", first(Rows.s(r, "commentBirthday"), Rows.s(p, "birthday")));
            t.addProperty("patientAvatar", first(Rows.s(r, "commentAvatar"), Rows.s(p, "avatar")));
            t.add("patientStatus", p.get("patientStatus"));
        }
        JsonObject form = FormEndpoints.templates.get(Rows.n(t, "archiveTemplateId"));
        t.addProperty("archiveTemplateName", form == null ? null : Rows.s(form, "archiveTemplateName"));
        if (form != null && Rows.n(t, "archiveStatus") == 0 && patientId != null) {
            t.addProperty("archiveStatus", 1);
        }
        Rows.touch(t);
        due(t, false);
    }

    private static String first(String a, String b) {
        return a != null && !a.isBlank() ? a : b;
    }

    /** A to-do with a form that is due or reminded: a patient of patients.json who has answers commits the questionnaire. */
    static void due(JsonObject t, boolean reminded) {
        if (Rows.n(t, "archiveStatus") == 1 && Rows.n(t, "delFlag") == 0
                && (reminded || State.millis(Rows.s(t, "todoTime")) <= System.currentTimeMillis()) && ArchiveEndpoints.answer(t)) {
            Rows.push(Rows.s(t, "doctorId"), "TODO_MESSAGE", null);
        }
    }

    /** Ends the open to-dos of a doctor for a patient (the relation ended). */
    static void dropPatient(String doctor, String patientId) {
        for (JsonObject t : todos.values()) {
            if (doctor.equals(Rows.s(t, "doctorId")) && patientId.equals(Rows.s(t, "patientId")) && Rows.n(t, "delFlag") == 0 && Rows.n(t, "archiveStatus") < 2) {
                Rows.touch(t).addProperty("delFlag", 1);
            }
        }
    }

    static JsonObject mine(Call c) throws ApiError {
        JsonObject t = todos.get(c.num("todoId", -1));
        if (t == null || Rows.n(t, "delFlag") != 0 || !c.me.uuid.equals(Rows.s(t, "doctorId"))) {
            throw new ApiError("该日程不存在");
        }
        return t;
    }

    private static List<String> patientsOf(Call c) throws ApiError {
        List<String> ids = Rows.strings(c.arr("patientIdList"));
        for (String pid : ids) {
            if (!PatientEndpoints.linked(c.me.uuid, pid)) {
                throw new ApiError("该患者不在您的患者列表中");
            }
        }
        if (State.millis(c.str("todoTime")) == Long.MIN_VALUE) {
            throw new ApiError("请选择日程时间");
        }
        return ids;
    }

    @Override
    public void register(Api api) {
        api.secure("/secure/mobile/schedule/doctor/todo/pull", c -> {
            for (JsonObject t : todos.values()) {
                due(t, false);
            }
            return Rows.pull(c, "todoList", todos.values(), t -> c.me.uuid.equals(Rows.s(t, "doctorId")));
        });
        api.auth("/mobile/schedule/doctor/todo/custom/add", c -> {
            List<String> ids = patientsOf(c);
            long first = Rows.n(add(c.me, ids.isEmpty() ? null : ids.get(0), c.body), "todoId");
            for (String pid : ids.subList(Math.min(1, ids.size()), ids.size())) {
                add(c.me, pid, c.body);
            }
            return first;
        });
        api.auth("/mobile/schedule/V142/doctor/todo/custom/batchadd", c -> {
            JsonArray out = new JsonArray();
            for (String pid : patientsOf(c)) {
                out.add(Rows.n(add(c.me, pid, c.body), "todoId"));
            }
            return out;
        });
        api.auth("/mobile/schedule/V142/doctor/todo/modify", c -> {
            JsonObject t = mine(c);
            String pid = c.str("patientId") == null || c.str("patientId").isBlank() ? Rows.s(t, "patientId") : c.str("patientId");
            if (pid != null && !PatientEndpoints.linked(c.me.uuid, pid)) {
                throw new ApiError("该患者不在您的患者列表中");
            }
            if (Rows.n(c.body, "archiveTemplateId") != Rows.n(t, "archiveTemplateId") && Rows.n(t, "archiveStatus") < 2) {
                t.addProperty("archiveStatus", 0);
            }
            Rows.merge(t, c.body, "customFlag");
            set(t, pid, c.body);
            return null;
        });
        api.auth("/mobile/schedule/doctor/todo/custom/delete", c -> {
            Rows.touch(mine(c)).addProperty("delFlag", 1);
            return null;
        });
        api.auth("/mobile/schedule/doctor/todo/archive/remind", c -> {
            JsonObject t = mine(c);
            if (Rows.s(t, "patientId") == null || Rows.n(t, "archiveStatus") >= 2) {
                throw new ApiError("该随访表无需提醒");
            }
            t.addProperty("patientRemindedFlag", 1);
            t.addProperty("archiveStatus", 1);
            Rows.push(Rows.s(t, "patientId"), "TODO_MESSAGE", null);
            Rows.touch(t);
            due(t, true);
            return null;
        });
        api.auth("/mobile/schedule/doctor/todo/archive/review", c -> {
            JsonObject t = mine(c);
            if (Rows.n(t, "archiveStatus") == 2) {
                Rows.touch(t).addProperty("archiveStatus", 3);
            }
            return null;
        });
    }
}
