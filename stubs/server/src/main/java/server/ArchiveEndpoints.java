// Part of the stand-in backend (stubs/server): archive records, their remarks, analysis series and the item catalogue (api.md §3.7).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * ArchiveRecord rows (a filled form: followUpFlag 0 clinical record, 1 follow-up questionnaire) of
 * the patients; a doctor sees the records of the patients in his list, but not another doctor's
 * private ones. Remarks are ArchiveRecordRemark rows (api.md A.6). patients.json's "records" are
 * what its patients committed themselves.
 */
public class ArchiveEndpoints implements Endpoints {

    static final Map<Long, JsonObject> records = new LinkedHashMap<>();
    static final Map<Long, JsonObject> remarks = new LinkedHashMap<>();
    /** Fields of the app's own bookkeeping that are not kept. */
    private static final String[] LOCAL = {"archiveRecordRowId", "commitStatus", "localOpTime", "remarks", "open", "shared",
            "analyseItems", "analyseable", "displayContent", "htmlContent", "titleContent", "recordDisplayTitle", "hasPic", "needDisplayTime"};

    static {
        for (JsonObject r : Rows.seed("records")) {
            JsonObject p = PatientEndpoints.patients.get(Rows.s(r, "patientId"));
            r.add("creatorId", r.get("patientId"));
            r.add("creatorName", p == null ? null : p.get("name"));
            fromTemplate(r, FormEndpoints.templates.get(Rows.n(r, "archiveTemplateId")));
            save(r, null);
        }
    }

    static boolean visible(JsonObject r, String doctor) {
        return doctor.equals(Rows.s(r, "creatorId")) || PatientEndpoints.linked(doctor, Rows.s(r, "patientId"))
                && (Rows.n(r, "privateFlag") == 0 || !State.doctors.containsKey(Rows.s(r, "creatorId")));
    }

    /**
     * A doctor's course record (category -2, as the app files what a doctor writes): what the doctor record
     * pulls deliver. The app stores their records outside the patient's record pages (groupId -1), so the
     * patient's own records come only through querybypatientid.
     */
    static boolean course(JsonObject r) {
        return Rows.n(r, "archiveTemplateCategoryId") == -2;
    }

    /** The value of a record's item by its index ("" when empty). */
    static String value(JsonObject r, long itemIndex) {
        for (JsonElement e : r.getAsJsonArray("itemList")) {
            if (Rows.n(e.getAsJsonObject(), "itemIndex") == itemIndex) {
                String v = Rows.s(e.getAsJsonObject(), "value");
                return v == null ? "" : v;
            }
        }
        return "";
    }

    /** The record's header and items completed from its template (values as the record has them). */
    private static void fromTemplate(JsonObject r, JsonObject t) {
        if (t == null) {
            return;
        }
        Rows.merge(r, t, "archiveTemplateName", "archiveTemplateVersion", "archiveTemplateCategoryId", "followUpFlag");
        if (!r.has("archiveRecordName")) {
            r.add("archiveRecordName", t.get("archiveTemplateName"));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("itemList")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            it.addProperty("value", value(r, Rows.n(it, "itemIndex")));
            items.add(it);
        }
        r.add("itemList", items);
    }

    /** Stamps the patient's records, so that the pulls of a doctor who just took him deliver them. */
    static void touchPatient(String patientId) {
        for (JsonObject r : records.values()) {
            if (patientId.equals(Rows.s(r, "patientId"))) {
                Rows.touch(r);
            }
        }
    }

    /** Stores a new or changed record: ids for it and its items, stamps; returns its commit result. */
    private static JsonObject save(JsonObject r, JsonObject old) {
        if (old == null) {
            long id = State.nextId();
            r.addProperty("archiveRecordId", id);
            if (!r.has("createTime")) {
                r.addProperty("createTime", State.stamp());
            }
        } else {
            Rows.merge(r, old, "creatorId", "creatorName", "creatorAvatar", "createTime");
        }
        for (String k : LOCAL) {
            r.remove(k);
        }
        if (!r.has("occurrenceTime")) {
            r.add("occurrenceTime", r.get("createTime"));
        }
        if (!r.has("delFlag")) {
            r.addProperty("delFlag", 0);
        }
        if (!r.has("itemList") || !r.get("itemList").isJsonArray()) {
            r.add("itemList", new JsonArray());
        }
        Rows.touch(r);
        JsonObject result = new JsonObject();
        result.add("archiveRecordId", r.get("archiveRecordId"));
        result.add("updateTime", r.get("updateTime"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : r.has("itemList") ? r.getAsJsonArray("itemList") : new JsonArray()) {
            JsonObject it = e.getAsJsonObject();
            long sub = Rows.n(it, "archiveRecordSubId");
            if (sub <= 0 && old != null) {
                for (JsonElement o : old.getAsJsonArray("itemList")) {
                    if (Rows.n(o.getAsJsonObject(), "itemIndex") == Rows.n(it, "itemIndex")) {
                        sub = Rows.n(o.getAsJsonObject(), "archiveRecordSubId");
                    }
                }
            }
            it.addProperty("archiveRecordSubId", sub > 0 ? sub : State.nextId());
            it.add("archiveRecordId", r.get("archiveRecordId"));
            JsonObject x = new JsonObject();
            Rows.merge(x, it, "itemIndex", "archiveRecordSubId");
            x.add("updateTime", r.get("updateTime"));
            ids.add(x);
        }
        result.add("itemList", ids);
        records.put(Rows.n(r, "archiveRecordId"), r);
        return result;
    }

    /**
     * A patient of patients.json who has "_answers" ({item name or display name: value}) commits the
     * questionnaire of a to-do: a follow-up record made from the form. False when he has none.
     */
    static boolean answer(JsonObject todo) {
        JsonObject p = PatientEndpoints.patients.get(Rows.s(todo, "patientId"));
        JsonObject form = FormEndpoints.templates.get(Rows.n(todo, "archiveTemplateId"));
        if (p == null || form == null || !p.has("_answers")) {
            return false;
        }
        JsonObject answers = p.getAsJsonObject("_answers");
        JsonObject r = new JsonObject();
        r.add("patientId", p.get("patientId"));
        r.add("creatorId", p.get("patientId"));
        r.add("creatorName", p.get("name"));
        r.add("creatorAvatar", p.get("avatar"));
        r.add("archiveTemplateId", form.get("archiveTemplateId"));
        r.addProperty("followUpFlag", 1);
        r.addProperty("privateFlag", 0);
        JsonArray items = new JsonArray();
        for (JsonElement e : form.getAsJsonArray("itemList")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            String v = Rows.s(answers, String.valueOf(Rows.s(it, "itemName")));
            it.addProperty("value", v != null ? v : Rows.s(answers, String.valueOf(Rows.s(it, "displayName"))));
            items.add(it);
        }
        r.add("itemList", items);
        fromTemplate(r, form);
        save(r, null);
        todo.add("archiveRecordId", r.get("archiveRecordId"));
        todo.addProperty("archiveStatus", 2);
        todo.add("archiveCommitTime", r.get("updateTime"));
        Rows.touch(todo);
        return true;
    }

    /** The records of a patient that the doctor sees, newest occurrence first. */
    private static List<JsonObject> ofPatient(Call c) throws ApiError {
        String pid = c.need("patientId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.values()) {
            if (pid.equals(Rows.s(r, "patientId")) && Rows.n(r, "delFlag") == 0 && visible(r, c.me.uuid)) {
                out.add(r);
            }
        }
        out.sort((a, b) -> Long.compare(State.millis(Rows.s(b, "occurrenceTime")), State.millis(Rows.s(a, "occurrenceTime"))));
        return out;
    }

    private static String day(JsonObject r) {
        String t = Rows.s(r, "occurrenceTime");
        return t == null ? "" : t.substring(0, Math.min(10, t.length()));
    }

    /** Whether the record's day lies between the two dates (either order; an absent one leaves that side open). */
    private static boolean within(JsonObject r, String a, String b) {
        long d = State.millis(day(r));
        long x = State.millis(a == null ? null : a.substring(0, Math.min(10, a.length())));
        long y = State.millis(b == null ? null : b.substring(0, Math.min(10, b.length())));
        long lo = x == Long.MIN_VALUE ? Long.MIN_VALUE : y == Long.MIN_VALUE ? x : Math.min(x, y);
        long hi = y == Long.MIN_VALUE ? Long.MAX_VALUE : x == Long.MIN_VALUE ? y : Math.max(x, y);
        return d >= lo && d <= hi;
    }

    private static JsonArray commit(Call c, int followUp) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.arr("archiveRecords")) {
            JsonObject r = Rows.obj(e).deepCopy();
            JsonObject old = records.get(Rows.n(r, "archiveRecordId"));
            String pid = Rows.s(old != null ? old : r, "patientId");
            if (old != null ? !visible(old, c.me.uuid) && !c.me.uuid.equals(Rows.s(old, "creatorId")) : PatientEndpoints.relation(c.me.uuid, pid) == null) {
                throw new ApiError("该患者不在您的患者列表中");
            }
            r.addProperty("patientId", pid);
            r.addProperty("followUpFlag", followUp);
            JsonObject t = FormEndpoints.templates.get(Rows.n(r, "archiveTemplateId"));
            for (String k : new String[]{"archiveTemplateName", "archiveTemplateVersion", "archiveTemplateCategoryId", "archiveRecordName"}) {
                if (t != null && !r.has(k)) {
                    r.add(k, t.get(k.equals("archiveRecordName") ? "archiveTemplateName" : k));
                }
            }
            if (old == null) {
                r.remove("archiveRecordId");
                r.addProperty("creatorId", c.me.uuid);
                r.addProperty("creatorName", Rows.name(c.me));
                r.addProperty("creatorAvatar", c.me.avatar);
            }
            out.add(save(r, old));
            JsonArray push = new JsonArray();
            JsonObject x = new JsonObject();
            x.add("archiveRecordId", r.get("archiveRecordId"));
            x.addProperty("opType", old == null ? 0 : Rows.n(r, "delFlag") != 0 ? 2 : 1);
            push.add(x);
            for (JsonObject rel : PatientEndpoints.relations.values()) {
                String d = Rows.s(rel, "_doctor");
                if (!d.equals(c.me.uuid) && pid.equals(Rows.s(rel, "patientId")) && visible(r, d)) {
                    Rows.push(d, "CLINIC_RECORD", push);
                }
            }
        }
        return out;
    }

    private static JsonObject remark(Call c) throws ApiError {
        JsonObject m = remarks.get(c.num("remarkId", -1));
        if (m == null || Rows.n(m, "delFlag") != 0 || !c.me.uuid.equals(Rows.s(m, "fromUserId"))) {
            throw new ApiError("该留言不存在");
        }
        return m;
    }

    private static void pushRemark(JsonObject m) {
        JsonObject r = records.get(Rows.n(m, "archiveRecordId"));
        JsonObject content = Rows.out(m);
        content.add("archiveRecord", Rows.out(r));
        Rows.push(Rows.s(m, "toUserId"), Rows.n(r, "followUpFlag") != 0 ? "ARCHIVE_REMARK" : "CLINIC_REMARK", content);
    }

    @Override
    public void register(Api api) {
        api.secure("/secure/mobile/archive/doctor/record/pull", c -> Rows.list(records.values(),
                r -> course(r) && visible(r, c.me.uuid) && State.newer(Rows.s(r, "updateTime"), c.str("updateTime"))));
        api.secure("/secure/mobile/archive/doctor/record/followup/pull", c -> Rows.pull(c, "recordList", records.values(),
                r -> Rows.n(r, "followUpFlag") != 0 && visible(r, c.me.uuid)));
        api.secure("/secure/mobile/archive/doctor/record/beforeaddcase/pull", c -> {
            JsonObject rel = PatientEndpoints.relation(c.me.uuid, c.need("patientId"));
            String since = Rows.s(rel, "recentlyAddTime");
            return Rows.list(ofPatient(c), r -> course(r) && (since == null || !State.newer(Rows.s(r, "createTime"), since)));
        });
        api.secure("/secure/mobile/archive/record/querybypatientid", c -> {
            List<JsonObject> rs = ofPatient(c);
            String after = c.str("afterDate");
            Map<String, JsonArray> days = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject r : rs) {
                if (within(r, c.str("beginDate"), c.str("endDate")) && (after == null || after.isBlank() || day(r).compareTo(after.substring(0, Math.min(10, after.length()))) < 0)
                        && State.newer(Rows.s(r, "updateTime"), c.str("updateTime"))) {
                    days.computeIfAbsent(day(r), k -> new JsonArray()).add(Rows.out(r));
                }
            }
            JsonArray out = new JsonArray();
            long size = c.num("pageSize", Integer.MAX_VALUE);
            long skip = c.num("page", 0) * size;
            for (Map.Entry<String, JsonArray> d : days.entrySet()) {
                if (skip-- > 0) {
                    continue;
                }
                if (out.size() >= size) {
                    break;
                }
                JsonObject x = new JsonObject();
                x.addProperty("date", d.getKey());
                x.add("recordList", d.getValue());
                out.add(x);
            }
            return out;
        });
        api.secure("/secure/mobile/archive/record/querybyupdatetime", c -> {
            String pid = c.need("patientId");
            return Rows.list(records.values(), r -> pid.equals(Rows.s(r, "patientId")) && visible(r, c.me.uuid)
                    && within(r, c.str("beginDate"), c.str("endDate")) && State.newer(Rows.s(r, "updateTime"), c.str("updateTime")));
        });
        api.secure("/secure/mobile/archive/doctor/record/clinical/commit", c -> commit(c, 0));
        api.secure("/secure/mobile/archive/doctor/record/followup/commit", c -> commit(c, 1));
        api.secure("/secure/mobile/archive/doctor/remark/pull", c -> Rows.pull(c, "remarkList", remarks.values(),
                m -> c.me.uuid.equals(Rows.s(m, "fromUserId")) || c.me.uuid.equals(Rows.s(m, "toUserId"))));
        api.secure("/secure/mobile/archive/doctor/remark/beforeaddcase/pull", c -> {
            String pid = c.need("patientId");
            return Rows.list(remarks.values(), m -> {
                JsonObject r = records.get(Rows.n(m, "archiveRecordId"));
                return pid.equals(Rows.s(r, "patientId")) && visible(r, c.me.uuid)
                        && (pid.equals(Rows.s(m, "fromUserId")) || pid.equals(Rows.s(m, "toUserId")) || c.me.uuid.equals(Rows.s(m, "toUserId")));
            });
        });
        api.auth("/mobile/archive/doctor/remark/add", c -> {
            JsonObject r = records.get(c.num("archiveRecordId", -1));
            if (r == null || Rows.n(r, "delFlag") != 0 || !visible(r, c.me.uuid)) {
                throw new ApiError("病历不存在");
            }
            // A new remark (not a reply) names no one: it goes to the record's patient.
            String to = c.str("toUserId") == null || c.str("toUserId").isBlank() ? Rows.s(r, "patientId") : c.str("toUserId");
            JsonObject m = new JsonObject();
            long id = State.nextId();
            m.addProperty("remarkId", id);
            m.add("archiveRecordId", r.get("archiveRecordId"));
            m.addProperty("fromUserId", c.me.uuid);
            m.addProperty("fromUserName", Rows.name(c.me));
            m.addProperty("fromUserAvatar", c.me.avatar);
            m.addProperty("fromUserType", c.num("fromUserType", 1));
            m.addProperty("toUserId", to);
            Doctor d = State.doctors.get(to);
            m.addProperty("toUserName", d != null ? Rows.name(d) : PatientEndpoints.name(c.me.uuid, to));
            m.addProperty("toUserType", c.num("toUserType", d != null ? 1 : 0));
            m.addProperty("remarkContent", c.need("remarkContent"));
            m.addProperty("remarkContentType", c.num("remarkContentType", 0));
            m.addProperty("delFlag", 0);
            m.addProperty("isRead", 0);
            remarks.put(id, Rows.touch(m));
            pushRemark(m);
            JsonObject out = new JsonObject();
            out.addProperty("remarkId", id);
            out.add("updateTime", m.get("updateTime"));
            return out;
        });
        api.auth("/mobile/archive/doctor/remark/delete", c -> {
            JsonObject m = remark(c);
            Rows.touch(m).addProperty("delFlag", 1);
            pushRemark(m);
            return null;
        });
        api.auth("/mobile/archive/record/queryforshare", c -> {
            String pid = c.need("patientId");
            JsonArray out = new JsonArray();
            for (JsonElement id : c.arr("recordIdList")) {
                JsonObject holder = new JsonObject();
                holder.add("id", id);
                JsonObject r = records.get(Rows.n(holder, "id"));
                boolean byFriend = r != null && PatientEndpoints.relations.values().stream().anyMatch(rel -> pid.equals(Rows.s(rel, "patientId"))
                        && FriendEndpoints.friends(c.me.uuid, Rows.s(rel, "_doctor")) && visible(r, Rows.s(rel, "_doctor")));
                if (r != null && pid.equals(Rows.s(r, "patientId")) && Rows.n(r, "delFlag") == 0 && (visible(r, c.me.uuid) || byFriend)) {
                    out.add(Rows.out(r));
                }
            }
            return out;
        });
        api.auth("/mobile/archive/V07/analyse/querypossibleanalyseitems", c -> {
            Map<String, JsonObject> found = new LinkedHashMap<>();
            for (JsonObject r : ofPatient(c)) {
                for (JsonElement e : r.getAsJsonArray("itemList")) {
                    JsonObject it = e.getAsJsonObject();
                    String name = Rows.s(it, "analyseName");
                    if ((Rows.n(it, "analyseType") == 1 || Rows.n(it, "analyseType") == 2) && name != null && !found.containsKey(name)
                            && Rows.s(it, "value") != null && !Rows.s(it, "value").isBlank()) {
                        JsonObject x = new JsonObject();
                        Rows.merge(x, it, "analyseCategory", "analyseName", "analyseType");
                        found.put(name, x);
                    }
                }
            }
            return Rows.list(found.values(), x -> true);
        });
        api.auth("/mobile/archive/V07/analyse/querydatabyanalysenames", c -> {
            List<String> names = Rows.strings(c.arr("analyseNames"));
            String group = c.str("analyseGroup");
            Map<String, JsonObject> series = new LinkedHashMap<>();
            List<JsonObject> rs = ofPatient(c);
            for (int i = rs.size() - 1; i >= 0; i--) {
                JsonObject r = rs.get(i);
                if (!within(r, c.str("beginDate"), c.str("endDate"))) {
                    continue;
                }
                for (JsonElement e : r.getAsJsonArray("itemList")) {
                    JsonObject it = e.getAsJsonObject();
                    String name = Rows.s(it, "analyseName");
                    String v = Rows.s(it, "value");
                    if (name != null && v != null && !v.isBlank() && Rows.n(it, "analyseType") > 0
                            && (names.contains(name) || group != null && group.equals(Rows.s(it, "analyseCategory")))) {
                        JsonObject s = series.computeIfAbsent(name, k -> {
                            JsonObject x = new JsonObject();
                            Rows.merge(x, it, "analyseName", "analyseCategory", "analyseType");
                            x.add("valueList", new JsonArray());
                            return x;
                        });
                        JsonObject point = new JsonObject();
                        point.addProperty("value", v);
                        point.add("occurrenceTime", r.get("occurrenceTime"));
                        s.getAsJsonArray("valueList").add(point);
                    }
                }
            }
            return Rows.list(series.values(), x -> true);
        });
        api.open("/mobile/archive/item/query", c -> {
            String k = c.str("keyword") == null ? "" : c.str("keyword").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject it : Rows.seed("items")) {
                if (String.valueOf(Rows.s(it, "displayName")).toLowerCase(Locale.ROOT).contains(k)
                        || String.valueOf(Rows.s(it, "engAbbr")).toLowerCase(Locale.ROOT).contains(k)) {
                    found.add(it);
                }
            }
            int size = (int) Math.max(1, c.num("pageSize", 20));
            int from = (int) Math.min(found.size(), c.num("page", 0) * size);
            return Rows.list(found.subList(from, Math.min(found.size(), from + size)), x -> true);
        });
    }
}
