// Part of the stand-in backend (stubs/server): follow-up plans, plan templates and their sharing (api.md §3.9).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plan templates (planTemplateType 0 "solution", 1 "period"/cycle; items are time points from the
 * base date) and plans (a template applied to one patient from a base date, which makes one
 * to-do per item, linked by planId and childIndex = itemIndex).
 */
public class PlanEndpoints implements Endpoints {

    static final Map<Long, JsonObject> templates = new LinkedHashMap<>();
    static final Map<Long, JsonObject> plans = new LinkedHashMap<>();

    private static final String[] ITEM = {"itemIndex", "timeToPrevious", "unitToPrevious", "timeToBase", "unitToBase", "todoTitle",
            "todoType", "needVisitFlag", "comments", "archiveTemplateId", "archiveTemplateName", "remindDoctorPrecedingMinute",
            "remindPatientPrecedingMinute"};
    /**
     * For plan points without a title: the one the app gives a new to-do of each todoType itself (1 return visit,
     * 2 follow-up form: Todo.getDisplayValueByTodoType; other types: a plan point's "普通事项" of
     * PlanSolutionTemplateItem.generateTodoTitle, as the to-do's own value for them is blank).
     */
    private static final String[] TYPE_TITLES = {"普通事项", "复查", "填写随访表"};
    private static final String[] PLAN = {"planTitle", "baseDate", "comments", "archiveTemplateId", "planTemplateId",
            "remindDoctorPrecedingMinute", "remindPatientPrecedingMinute", "todoType"};

    static boolean visible(JsonObject t, String uuid) {
        return Rows.n(t, "delFlag") == 0 && (Rows.owns(t, uuid) || Rows.shared(t, uuid) || Rows.n(t, "systemOwnedFlag") == 1);
    }

    private static JsonObject template(Call c, String key, boolean own) throws ApiError {
        JsonObject t = templates.get(c.num(key, -1));
        if (t == null || !visible(t, c.me.uuid)) {
            throw new ApiError("该随访计划模板不存在");
        }
        if (own && !Rows.owns(t, c.me.uuid)) {
            throw new ApiError("只能修改自己创建的模板");
        }
        return t;
    }

    /** Everyone who has the template besides the doctor who changed it. */
    private static void notify(JsonObject t, String except) {
        List<String> to = new ArrayList<>();
        to.add(Rows.s(t, "creatorId"));
        t.getAsJsonArray("coownerList").forEach(e -> to.add(Rows.s(e.getAsJsonObject(), "coownerId")));
        for (String uuid : to) {
            if (!uuid.equals(except)) {
                Rows.push(uuid, "SHARE_PLAN_TEMPLATE", null);
            }
        }
    }

    private static void setItems(JsonObject t, JsonArray list) {
        JsonArray items = new JsonArray();
        int i = 0;
        for (JsonElement e : list) {
            JsonObject in = Rows.obj(e);
            JsonObject it = new JsonObject();
            Rows.merge(it, in, ITEM);
            if (!it.has("itemIndex")) {
                it.addProperty("itemIndex", i + 1);
            }
            it.addProperty("templateDetailId", State.nextId());
            it.add("templateId", t.get("templateId"));
            JsonObject form = FormEndpoints.templates.get(Rows.n(it, "archiveTemplateId"));
            if (form != null) {
                it.add("archiveTemplateName", form.get("archiveTemplateName"));
            }
            items.add(it);
            i++;
        }
        t.add("itemList", items);
    }

    private static JsonObject create(Call c, int type) throws ApiError {
        JsonObject t = new JsonObject();
        long id = State.nextId();
        t.addProperty("templateId", id);
        t.addProperty("templateName", c.need("templateName"));
        t.addProperty("description", c.str("description"));
        t.addProperty("creatorId", c.me.uuid);
        t.addProperty("planTemplateType", type);
        t.addProperty("systemOwnedFlag", 0);
        t.addProperty("delFlag", 0);
        t.add("coownerList", new JsonArray());
        setItems(t, c.arr("list"));
        templates.put(id, Rows.touch(t));
        JsonObject out = new JsonObject();
        out.addProperty("templateId", id);
        out.add("updateTime", t.get("updateTime"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("itemList")) {
            JsonObject x = new JsonObject();
            Rows.merge(x, e.getAsJsonObject(), "itemIndex", "templateDetailId");
            ids.add(x);
        }
        out.add("itemList", ids);
        return out;
    }

    private static void setCoowners(JsonObject t, List<String> uuids, String me) throws ApiError {
        Rows.replaceCoowners(t, uuids, me, "planTemplateId", "templateId", "SHARE_PLAN_TEMPLATE");
        notify(t, me);
    }

    private static void leave(JsonObject t, String uuid) {
        Rows.dropCoowner(t, uuid);
        notify(t, uuid);
        Rows.push(uuid, "SHARE_PLAN_TEMPLATE", null);
    }

    /** Friends a and b no longer share each other's plan templates. */
    static void unshare(String a, String b) {
        for (JsonObject t : templates.values()) {
            if (Rows.owns(t, a) && Rows.shared(t, b)) {
                leave(t, b);
            } else if (Rows.owns(t, b) && Rows.shared(t, a)) {
                leave(t, a);
            }
        }
    }

    // --- plans

    private static String addUnit(String date, double time, String unit) {
        LocalDate d = Instant.ofEpochMilli(State.millis(date)).atZone(ZoneId.systemDefault()).toLocalDate();
        long n = Math.round(time);
        return (switch (unit == null ? "天" : unit) {
            case "年" -> d.plusYears(n);
            case "月" -> d.plusMonths(n);
            case "周" -> d.plusWeeks(n);
            default -> d.plusDays(n);
        }).toString();
    }

    /** (Re)makes the to-dos of a plan for the template items that have no committed to-do. */
    private static void makeTodos(Doctor d, JsonObject plan) {
        List<Long> done = new ArrayList<>();
        for (JsonObject t : TodoEndpoints.todos.values()) {
            if (Rows.n(t, "planId") == Rows.n(plan, "id") && Rows.n(t, "delFlag") == 0) {
                if (Rows.n(t, "archiveStatus") >= 2) {
                    done.add(Rows.n(t, "childIndex"));
                } else {
                    Rows.touch(t).addProperty("delFlag", 1);
                }
            }
        }
        JsonObject tpl = templates.get(Rows.n(plan, "planTemplateId"));
        if (Rows.n(plan, "delFlag") != 0 || tpl == null) {
            return;
        }
        String time = Rows.s(plan, "_todoTime") == null ? "09:00" : Rows.s(plan, "_todoTime");
        String previous = Rows.s(plan, "baseDate");
        for (JsonElement e : tpl.getAsJsonArray("itemList")) {
            JsonObject it = e.getAsJsonObject();
            String day = Rows.d(it, "timeToBase", -1) >= 0
                    ? addUnit(Rows.s(plan, "baseDate"), Rows.d(it, "timeToBase", 0), Rows.s(it, "unitToBase"))
                    : addUnit(previous, Math.max(0, Rows.d(it, "timeToPrevious", 0)), Rows.s(it, "unitToPrevious"));
            previous = day;
            if (done.contains(Rows.n(it, "itemIndex"))) {
                continue;
            }
            JsonObject from = new JsonObject();
            Rows.merge(from, it, "todoTitle", "todoType", "needVisitFlag", "comments", "archiveTemplateId", "remindDoctorPrecedingMinute", "remindPatientPrecedingMinute");
            Rows.merge(from, plan, "todoType", "remindDoctorPrecedingMinute", "remindPatientPrecedingMinute");
            if (!from.has("comments") || Rows.s(from, "comments").isBlank()) {
                Rows.merge(from, plan, "comments");
            }
            if (Rows.n(plan, "archiveTemplateId") > 0) {
                from.add("archiveTemplateId", plan.get("archiveTemplateId"));
            }
            if (!from.has("todoTitle") || Rows.s(from, "todoTitle").isBlank()) {
                from.add("todoTitle", plan.get("planTitle"));
            }
            if (Rows.s(from, "todoTitle") == null || Rows.s(from, "todoTitle").isBlank()) {
                long type = Rows.n(from, "todoType");
                from.addProperty("todoTitle", TYPE_TITLES[type == 1 || type == 2 ? (int) type : 0]);
            }
            from.addProperty("todoTime", day + " " + (time.length() == 5 ? time + ":00" : time));
            from.addProperty("interactionType", 0);
            JsonObject t = TodoEndpoints.add(d, Rows.s(plan, "patientId"), from);
            t.addProperty("customFlag", 0);
            t.add("planId", plan.get("id"));
            t.add("childIndex", it.get("itemIndex"));
            t.add("planTemplateId", tpl.get("templateId"));
            t.add("planTemplateName", tpl.get("templateName"));
            t.add("planTemplateType", tpl.get("planTemplateType"));
            t.addProperty("autoComments", Rows.s(tpl, "autoComments"));
        }
    }

    private static JsonObject savePlan(Call c, JsonObject plan, String patientId) throws ApiError {
        if (!PatientEndpoints.linked(c.me.uuid, patientId)) {
            throw new ApiError("该患者不在您的患者列表中");
        }
        JsonObject tpl = template(c, "planTemplateId", false);
        if (State.millis(c.str("baseDate")) == Long.MIN_VALUE) {
            throw new ApiError("请选择基准日期");
        }
        if (plan == null) {
            plan = new JsonObject();
            long id = State.nextId();
            plan.addProperty("id", id);
            plan.addProperty("doctorId", c.me.uuid);
            plan.addProperty("createTime", State.stamp());
            plan.addProperty("delFlag", 0);
            plans.put(id, plan);
        }
        plan.addProperty("patientId", patientId);
        Rows.merge(plan, c.body, PLAN);
        plan.add("planTemplateType", tpl.get("planTemplateType"));
        if (c.str("planTodoTime") != null) {
            plan.addProperty("_todoTime", c.str("planTodoTime"));
        }
        Rows.touch(plan);
        makeTodos(c.me, plan);
        Rows.push(patientId, "TODO_MESSAGE", null);
        return plan;
    }

    private static JsonObject plan(Call c) throws ApiError {
        JsonObject p = plans.get(c.num("planId", -1));
        if (p == null || Rows.n(p, "delFlag") != 0 || !c.me.uuid.equals(Rows.s(p, "doctorId"))) {
            throw new ApiError("该随访计划不存在");
        }
        return p;
    }

    private static void deletePlan(Doctor d, JsonObject p) {
        Rows.touch(p).addProperty("delFlag", 1);
        makeTodos(d, p);
    }

    /** Ends the doctor's plans for a patient (the relation ended). */
    static void dropPatient(String doctor, String patientId) {
        for (JsonObject p : plans.values()) {
            if (doctor.equals(Rows.s(p, "doctorId")) && patientId.equals(Rows.s(p, "patientId")) && Rows.n(p, "delFlag") == 0) {
                deletePlan(State.doctors.get(doctor), p);
            }
        }
    }

    @Override
    public void register(Api api) {
        api.secure("/secure/mobile/schedule/doctor/plan/pull", c -> Rows.pull(c, "planList", plans.values(), p -> c.me.uuid.equals(Rows.s(p, "doctorId"))));
        api.secure("/secure/mobile/schedule/V142/doctor/plan/template/pull", c -> {
            JsonObject out = Rows.pull(c, "planTemplateList", templates.values(), t -> visible(t, c.me.uuid)
                    || Rows.n(t, "delFlag") != 0 && Rows.owns(t, c.me.uuid) || Rows.seenBy(t, c.me.uuid));
            for (JsonElement e : out.getAsJsonArray("planTemplateList")) {
                if (!visible(templates.get(Rows.n(e.getAsJsonObject(), "templateId")), c.me.uuid)) {
                    e.getAsJsonObject().addProperty("delFlag", 1);
                }
            }
            return out;
        });
        api.auth("/mobile/schedule/doctor/plan/querybypatientid", c -> {
            String pid = c.need("patientId");
            for (JsonObject p : plans.values()) {
                if (c.me.uuid.equals(Rows.s(p, "doctorId")) && pid.equals(Rows.s(p, "patientId")) && Rows.n(p, "delFlag") == 0) {
                    JsonObject out = new JsonObject();
                    out.add("planId", p.get("id"));
                    Rows.merge(out, p, "planTemplateId", "baseDate", "comments");
                    JsonObject t = templates.get(Rows.n(p, "planTemplateId"));
                    out.addProperty("adjustPlanTemplateNameReferDelFlag", t == null ? "" : Rows.s(t, "templateName") + (Rows.n(t, "delFlag") != 0 ? "（已删除）" : ""));
                    return out;
                }
            }
            return null;
        });
        api.auth("/mobile/schedule/doctor/plan/solution/add", c -> Rows.out(savePlan(c, null, c.need("patientId"))));
        api.auth("/mobile/schedule/doctor/plan/solution/modify", c -> Rows.out(savePlan(c, plan(c), c.need("patientId"))));
        api.auth("/mobile/schedule/doctor/plan/solution/delete", c -> {
            deletePlan(c.me, plan(c));
            return null;
        });
        api.auth("/mobile/schedule/doctor/plan/period/batchadd", c -> {
            JsonArray out = new JsonArray();
            for (String pid : Rows.strings(c.arr("patientList"))) {
                JsonObject x = new JsonObject();
                x.addProperty("patientId", pid);
                x.add("planId", savePlan(c, null, pid).get("id"));
                out.add(x);
            }
            return out;
        });
        api.auth("/mobile/schedule/doctor/plan/period/modify", c -> {
            JsonObject p = plan(c);
            savePlan(c, p, c.str("patientId") == null ? Rows.s(p, "patientId") : c.str("patientId"));
            return null;
        });
        api.auth("/mobile/schedule/doctor/plan/period/delete", c -> {
            JsonObject t = template(c, "templateId", true);
            Rows.touch(t).addProperty("delFlag", 1);
            notify(t, c.me.uuid);
            return null;
        });
        api.auth("/mobile/schedule/V07/doctor/plan/template/add", c -> create(c, 1));
        api.auth("/mobile/schedule/doctor/plan/template/solution/add", c -> create(c, 0));
        api.auth("/mobile/schedule/doctor/plan/template/solution/modify", c -> {
            JsonObject t = template(c, "templateId", true);
            t.addProperty("templateName", c.need("templateName"));
            t.addProperty("description", c.str("description"));
            if (!c.arr("list").isEmpty()) {
                setItems(t, c.arr("list"));
            }
            Rows.touch(t);
            notify(t, c.me.uuid);
            return null;
        });
        api.auth("/mobile/schedule/doctor/plan/template/solution/delete", c -> {
            JsonObject t = template(c, "planTemplateId", false);
            if (Rows.owns(t, c.me.uuid)) {
                Rows.touch(t).addProperty("delFlag", 1);
                notify(t, c.me.uuid);
            } else if (Rows.shared(t, c.me.uuid)) {
                leave(t, c.me.uuid);
            } else {
                throw new ApiError("系统模板不能删除");
            }
            return null;
        });
        api.auth("/mobile/schedule/doctor/plan/template/querybyid", c -> {
            JsonObject t = template(c, "templateId", false);
            JsonObject out = new JsonObject();
            Rows.merge(out, t, "templateId", "templateName", "description", "planTemplateType", "autoComments", "creatorId", "coownerList");
            out.add("list", t.get("itemList").deepCopy());
            return out;
        });
        api.auth("/mobile/schedule/V07/doctor/plan/template/query", c -> {
            String name = c.str("templateName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : templates.values()) {
                if (visible(t, c.me.uuid) && (name == null || String.valueOf(Rows.s(t, "templateName")).contains(name))) {
                    JsonObject x = new JsonObject();
                    Rows.merge(x, t, "templateId", "templateName", "description", "autoComments", "creatorId", "planTemplateType", "coownerList");
                    found.add(x);
                }
            }
            int size = (int) c.num("pageSize", found.size() + 1);
            int from = (int) Math.min(found.size(), c.num("page", 0) * size);
            return Rows.list(found.subList(from, Math.min(found.size(), from + Math.max(size, 1))), x -> true);
        });
        api.auth("/mobile/schedule/plantemplate/solution/share/editcoowner", c -> {
            JsonObject t = template(c, "planTemplateId", true);
            List<String> uuids = new ArrayList<>();
            c.arr("planTemplateCoownerList").forEach(e -> uuids.add(Rows.s(Rows.obj(e), "coownerId")));
            setCoowners(t, uuids, c.me.uuid);
            return null;
        });
        api.auth("/mobile/schedule/plantemplate/solution/share/coownerdeleteshare", c -> {
            JsonObject t = template(c, "planTemplateId", false);
            if (!Rows.shared(t, c.me.uuid)) {
                throw new ApiError("该模板未分享给您");
            }
            leave(t, c.me.uuid);
            return null;
        });
    }
}
