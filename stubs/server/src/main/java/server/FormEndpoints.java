// Part of the stand-in backend (stubs/server): archive templates (clinical forms and follow-up forms), their categories, sharing and export (api.md §3.8).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ArchiveTemplate rows (api.md A.4; followUpFlag 0 clinical, 1 follow-up form). The system's forms
 * and categories come from patients.json ("templates", "categories"), a doctor's own follow-up
 * forms from #82; coownerList holds the friends a form is shared with.
 */
public class FormEndpoints implements Endpoints {

    static final Map<Long, JsonObject> templates = new LinkedHashMap<>();
    static final List<JsonObject> categories = Rows.seed("categories");
    /** "doctor>templateId" -> the time of that doctor's last export of the form. */
    private static final Map<String, String> exported = new HashMap<>();

    static {
        for (JsonObject t : Rows.seed("templates")) {
            t.addProperty("systemOwnedFlag", 1);
            t.addProperty("delFlag", 0);
            t.add("coownerList", new JsonArray());
            setItems(t, t.getAsJsonArray("itemList"));
            templates.put(Rows.n(t, "archiveTemplateId"), Rows.touch(t));
        }
        categories.forEach(Rows::touch);
    }

    static boolean visible(JsonObject t, String uuid) {
        return Rows.n(t, "delFlag") == 0 && (Rows.n(t, "systemOwnedFlag") == 1 || Rows.owns(t, uuid) || Rows.shared(t, uuid));
    }

    private static JsonObject template(Call c, boolean own) throws ApiError {
        JsonObject t = templates.get(c.num("archiveTemplateId", -1));
        if (t == null || !visible(t, c.me.uuid)) {
            throw new ApiError("该表单不存在");
        }
        if (own && !Rows.owns(t, c.me.uuid)) {
            throw new ApiError("只能修改自己创建的表单");
        }
        return t;
    }

    /** Gives each item its ids (a kept itemIndex keeps its archiveTemplateSubId). */
    private static void setItems(JsonObject t, JsonArray list) {
        Map<Long, JsonElement> old = new HashMap<>();
        if (t.has("itemList") && t.get("itemList").isJsonArray()) {
            t.getAsJsonArray("itemList").forEach(e -> old.put(Rows.n(Rows.obj(e), "itemIndex"), Rows.obj(e).get("archiveTemplateSubId")));
        }
        JsonArray items = new JsonArray();
        int i = 1;
        for (JsonElement e : list == null ? new JsonArray() : list) {
            JsonObject it = Rows.out(Rows.obj(e));
            if (!it.has("itemIndex")) {
                it.addProperty("itemIndex", i);
            }
            JsonElement sub = old.get(Rows.n(it, "itemIndex"));
            if (sub == null || sub.isJsonNull()) {
                it.addProperty("archiveTemplateSubId", State.nextId());
            } else {
                it.add("archiveTemplateSubId", sub);
            }
            it.add("archiveTemplateId", t.get("archiveTemplateId"));
            items.add(it);
            i++;
        }
        t.add("itemList", items);
    }

    /** SHARE_TEMPLATE to everyone who has the form, the changer aside. */
    private static void notify(JsonObject t, String except) {
        List<String> to = new ArrayList<>();
        to.add(Rows.s(t, "creatorId"));
        t.getAsJsonArray("coownerList").forEach(e -> to.add(Rows.s(e.getAsJsonObject(), "coownerId")));
        for (String uuid : to) {
            if (uuid != null && !uuid.equals(except) && State.doctors.containsKey(uuid)) {
                Rows.push(uuid, "SHARE_TEMPLATE", null);
            }
        }
    }

    private static void setCoowners(JsonObject t, List<String> uuids, String me) throws ApiError {
        Rows.replaceCoowners(t, uuids, me, "archiveTemplateId", "archiveTemplateId", "SHARE_TEMPLATE");
        notify(t, me);
    }

    private static void leave(JsonObject t, String uuid) {
        Rows.dropCoowner(t, uuid);
        notify(t, uuid);
        Rows.push(uuid, "SHARE_TEMPLATE", null);
    }

    /** Friends a and b no longer share each other's forms. */
    static void unshare(String a, String b) {
        for (JsonObject t : templates.values()) {
            if (Rows.owns(t, a) && Rows.shared(t, b)) {
                leave(t, b);
            } else if (Rows.owns(t, b) && Rows.shared(t, a)) {
                leave(t, a);
            }
        }
    }

    /** The pull of clinical or follow-up forms; one the doctor had and has no more comes with delFlag 1. */
    private static JsonObject pull(Call c, int followUp) {
        String me = c.me.uuid;
        JsonObject out = Rows.pull(c, "archiveTemplateList", templates.values(), t -> (Rows.n(t, "followUpFlag") == 0) == (followUp == 0)
                && (visible(t, me) || Rows.owns(t, me) || Rows.n(t, "systemOwnedFlag") == 1 || Rows.seenBy(t, me)));
        for (JsonElement e : out.getAsJsonArray("archiveTemplateList")) {
            if (!visible(templates.get(Rows.n(e.getAsJsonObject(), "archiveTemplateId")), me)) {
                e.getAsJsonObject().addProperty("delFlag", 1);
            }
        }
        return out;
    }

    /** The follow-up records of a form that the doctor may see, oldest first. */
    private static List<JsonObject> answers(String me, long templateId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : ArchiveEndpoints.records.values()) {
            if (Rows.n(r, "archiveTemplateId") == templateId && Rows.n(r, "followUpFlag") != 0 && Rows.n(r, "delFlag") == 0 && ArchiveEndpoints.visible(r, me)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(State.millis(Rows.s(a, "occurrenceTime")), State.millis(Rows.s(b, "occurrenceTime"))));
        return out;
    }

    private static String csv(String s) {
        return s == null ? "" : s.contains(",") || s.contains("\"") || s.contains("\n") ? "\"" + s.replace("\"", "\"\"") + "\"" : s;
    }

    @Override
    public void register(Api api) {
        api.secure("/secure/mobile/archive/V07/doctor/template/clinical/pull", c -> pull(c, 0));
        api.secure("/secure/mobile/archive/V07/doctor/template/followup/pull", c -> pull(c, 1));
        api.secure("/secure/mobile/archive/doctor/template/category/pull", c -> Rows.pull(c, "archiveTemplateCategoryList", categories, x -> true));
        api.auth("/mobile/archive/template/add", c -> {
            JsonObject t = new JsonObject();
            long id = State.nextId();
            t.addProperty("archiveTemplateId", id);
            t.addProperty("archiveTemplateName", c.need("archiveTemplateName"));
            t.addProperty("archiveTemplateVersion", 1);
            t.addProperty("archiveTemplateCategoryId", c.num("archiveTemplateCategoryId", -1));
            t.addProperty("followUpFlag", c.num("followUpFlag", 1));
            t.addProperty("creatorId", c.me.uuid);
            t.addProperty("systemOwnedFlag", 0);
            t.addProperty("delFlag", 0);
            t.add("coownerList", new JsonArray());
            setItems(t, c.arr("itemList"));
            templates.put(id, Rows.touch(t));
            return Rows.out(t);
        });
        api.auth("/mobile/archive/template/modify", c -> {
            JsonObject t = template(c, false);
            if (Rows.n(t, "systemOwnedFlag") == 1) {
                throw new ApiError("系统表单不能修改");
            }
            t.addProperty("archiveTemplateName", c.need("archiveTemplateName"));
            t.addProperty("archiveTemplateVersion", Rows.n(t, "archiveTemplateVersion") + 1);
            setItems(t, c.arr("itemList"));
            Rows.touch(t);
            notify(t, c.me.uuid);
            return Rows.out(t);
        });
        api.auth("/mobile/archive/template/delete", c -> {
            JsonObject t = template(c, true);
            Rows.touch(t).addProperty("delFlag", 1);
            notify(t, c.me.uuid);
            return null;
        });
        api.auth("/mobile/archive/template/querybyid", c -> Rows.out(template(c, false)));
        api.auth("/mobile/archive/template/followup/share/editcoowner", c -> {
            JsonObject t = template(c, true);
            setCoowners(t, Rows.strings(c.arr("archiveTemplateCoownerList")), c.me.uuid);
            JsonArray out = new JsonArray();
            t.getAsJsonArray("coownerList").forEach(e -> out.add(Rows.s(e.getAsJsonObject(), "coownerId")));
            return out;
        });
        api.auth("/mobile/archive/V14/template/followup/share/editcoowner", c -> {
            JsonObject t = template(c, true);
            List<String> uuids = new ArrayList<>();
            c.arr("archiveTemplateCoownerList").forEach(e -> uuids.add(Rows.s(Rows.obj(e), "coownerId")));
            setCoowners(t, uuids, c.me.uuid);
            return null;
        });
        api.auth("/mobile/archive/template/followup/share/coownerdeleteshare", c -> {
            JsonObject t = template(c, false);
            if (!Rows.shared(t, c.me.uuid)) {
                throw new ApiError("该表单未分享给您");
            }
            leave(t, c.me.uuid);
            return null;
        });
        api.auth("/mobile/archive/record/followup/export/querycanexport", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : templates.values()) {
                List<JsonObject> rs = answers(c.me.uuid, Rows.n(t, "archiveTemplateId"));
                if (Rows.n(t, "followUpFlag") != 0 && visible(t, c.me.uuid) && !rs.isEmpty()) {
                    String last = exported.get(c.me.uuid + ">" + Rows.n(t, "archiveTemplateId"));
                    JsonObject x = new JsonObject();
                    x.add("archiveTemplateId", t.get("archiveTemplateId"));
                    x.add("archiveTemplateName", t.get("archiveTemplateName"));
                    x.addProperty("totalNumber", rs.size());
                    x.addProperty("unexportedNumber", rs.stream().filter(r -> State.newer(Rows.s(r, "updateTime"), last)).count());
                    x.addProperty("lastExportTime", last);
                    out.add(x);
                }
            }
            return out;
        });
        api.auth("/mobile/archive/record/followup/export/execute", c -> {
            JsonObject t = template(c, false);
            String email = c.str("email") == null || c.str("email").isBlank() ? c.me.emailForExport : c.str("email");
            if (email == null || !email.contains("@")) {
                throw new ApiError("请填写正确的邮箱");
            }
            long begin = State.millis(c.str("beginDate"));
            long end = State.millis(c.str("endDate"));
            StringBuilder out = new StringBuilder("患者,日期");
            JsonArray items = t.getAsJsonArray("itemList");
            items.forEach(e -> out.append(',').append(csv(Rows.s(Rows.obj(e), "displayName"))));
            int n = 0;
            for (JsonObject r : answers(c.me.uuid, Rows.n(t, "archiveTemplateId"))) {
                long when = State.millis(Rows.s(r, "occurrenceTime"));
                if ((begin == Long.MIN_VALUE || when >= begin) && (end == Long.MIN_VALUE || when < end + 86_400_000L)) {
                    out.append('\n').append(csv(PatientEndpoints.name(c.me.uuid, Rows.s(r, "patientId")))).append(',').append(csv(Rows.s(r, "occurrenceTime")));
                    for (JsonElement e : items) {
                        out.append(',').append(csv(ArchiveEndpoints.value(r, Rows.n(Rows.obj(e), "itemIndex"))));
                    }
                    n++;
                }
            }
            exported.put(c.me.uuid + ">" + Rows.n(t, "archiveTemplateId"), State.stamp());
            State.log("MAIL to " + email + ": " + Rows.s(t, "archiveTemplateName") + ".csv, " + n + " records\n" + out);
            return null;
        });
    }
}
