// Part of the stand-in backend (stubs/server): account, session and profile endpoints (api.md §3.1) and the doctor score pull.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AccountEndpoints implements Endpoints {

    /** The keys that user/doctor/personalinfo/modify may set. */
    private static final Set<String> PROFILE_KEYS = Set.of("avatar", "realName", "title", "emailForExport",
            "hospital", "department", "expertise", "briefIntro");

    /** A doctor's score row (the app's DoctorScore); updateTime stays on the server. */
    static final class Score {
        long id;
        String doctorId;
        int totalScore;
        int curMonthBaseScore;
        int lastMonthBaseScore;
        int lastMonthBonusScore;
        transient String updateTime;
    }

    static final Map<String, Score> scores = new LinkedHashMap<>();

    @Override
    public void register(Api api) {
        for (JsonElement e : State.data.getAsJsonArray("doctors")) {
            JsonObject seed = e.getAsJsonObject();
            Doctor d = Api.GSON.fromJson(seed, Doctor.class);
            d.passwordHash = seed.get("passwordHash").getAsString();
            add(d, seed.has("score") ? seed.get("score").getAsInt() : 0);
        }

        api.open("/mobile/user/doctor/login", c -> {
            Doctor d = State.doctorByMobile(c.need("mobile"));
            if (d == null) {
                throw new ApiError("1", "该用户不存在");
            }
            if (!d.passwordHash.equals(c.str("password"))) {
                throw new ApiError("2", "密码错误");
            }
            return startSession(d);
        });
        api.open("/mobile/user/doctor/register/checkmobile", c -> {
            String mobile = mobile(c.need("mobile"));
            if (State.doctorByMobile(mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            State.issueCode("register", mobile);
            return null;
        });
        api.open("/mobile/user/doctor/register/finish", c -> {
            String mobile = mobile(c.need("mobile"));
            String hash = c.need("password");
            if (State.doctorByMobile(mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            if (!State.useCode("register", mobile, c.str("verifyCode"))) {
                throw new ApiError("验证码错误或已过期");
            }
            Doctor d = new Doctor();
            d.uuid = UUID.randomUUID().toString().replace("-", "");
            d.mobile = mobile;
            d.passwordHash = hash;
            String inviter = c.str("inviterId");
            d.inviterId = inviter != null && State.doctors.containsKey(inviter) ? inviter : null;
            add(d, 0);
            State.log("REGISTER " + mobile + " -> " + d.uuid + (d.inviterId == null ? "" : " invited by " + d.inviterId));
            return startSession(d);
        });
        api.auth("/mobile/user/doctor/checktoken", c -> c.me);
        api.auth("/mobile/user/doctor/logout", c -> {
            c.me.token = null;
            c.me.secretKey = null;
            return null;
        });
        api.open("/mobile/user/doctor/searchinviter", c -> {
            Doctor d = State.doctorByMobile(c.need("mobile"));
            if (d == null) {
                throw new ApiError("没有找到该手机号的医生");
            }
            JsonObject r = new JsonObject();
            r.addProperty("doctorId", d.uuid);
            for (String k : List.of("avatar", "realName", "hospital", "department", "title", "briefIntro", "expertise")) {
                r.add(k, Api.GSON.toJsonTree(d).getAsJsonObject().get(k));
            }
            return r;
        });

        api.open("/mobile/user/doctor/password/forget/sendverifycode", c -> {
            String to = c.need("mobileOrEmail");
            if (byMobileOrEmail(c.num("takeBackWay", 0), to) == null) {
                throw new ApiError("该账号不存在");
            }
            State.issueCode("findback", to);
            return null;
        });
        api.open("/mobile/user/doctor/password/forget/resetpassword", c -> {
            String to = c.need("mobileOrEmail");
            Doctor d = byMobileOrEmail(c.num("takeBackWay", 0), to);
            if (d == null) {
                throw new ApiError("该账号不存在");
            }
            String hash = c.need("newPassword");
            if (!State.useCode("findback", to, c.str("verifyCode"))) {
                throw new ApiError("验证码错误或已过期");
            }
            d.passwordHash = hash;
            return null;
        });
        api.auth("/mobile/user/doctor/password/change", c -> {
            if (!c.me.passwordHash.equals(c.str("oldPassword"))) {
                throw new ApiError("原密码错误");
            }
            c.me.passwordHash = c.need("newPassword");
            return null;
        });

        api.auth("/mobile/user/doctor/email/bind/sendverifycode", c -> {
            String email = c.need("newEmail").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError("邮箱格式不正确");
            }
            if (byMobileOrEmail(1, email) != null) {
                throw new ApiError("该邮箱已被绑定");
            }
            State.issueCode("email:" + c.me.uuid, email);
            return null;
        });
        api.auth("/mobile/user/doctor/email/bind/resetemail", c -> {
            String email = c.need("newEmail").trim();
            if (!State.useCode("email:" + c.me.uuid, email, c.str("verifyCode"))) {
                throw new ApiError("验证码错误或已过期");
            }
            c.me.email = email;
            touch(c.me);
            return null;
        });
        api.auth("/mobile/user/doctor/mobile/bind/sendverifycode", c -> {
            String mobile = mobile(c.need("newMobile"));
            if (State.doctorByMobile(mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            State.issueCode("mobile:" + c.me.uuid, mobile);
            return null;
        });
        api.auth("/mobile/user/doctor/mobile/bind/resetmobile", c -> {
            String mobile = mobile(c.need("newMobile"));
            if (State.doctorByMobile(mobile) != null) {
                throw new ApiError("该手机号已注册");
            }
            if (!State.useCode("mobile:" + c.me.uuid, mobile, c.str("verifyCode"))) {
                throw new ApiError("验证码错误或已过期");
            }
            c.me.mobile = mobile;
            touch(c.me);
            return null;
        });
        api.auth("/mobile/user/doctor/username/modify", c -> {
            String name = c.need("userName").trim();
            for (Doctor d : State.doctors.values()) {
                if (d != c.me && name.equalsIgnoreCase(String.valueOf(d.userName))) {
                    throw new ApiError("该M号已被占用");
                }
            }
            c.me.userName = name;
            touch(c.me);
            return null;
        });
        api.auth("/mobile/user/doctor/personalinfo/modify", c -> {
            int changed = 0;
            for (String k : PROFILE_KEYS) {
                if (c.body.has(k)) {
                    setField(c.me, k, c.str(k));
                    changed++;
                }
            }
            if (changed == 0) {
                throw new ApiError("没有要修改的资料");
            }
            touch(c.me);
            return null;
        });

        api.secure("/secure/mobile/user/doctor/score/pull", c -> {
            String since = c.str("lastPullTime");
            List<String> whose = new ArrayList<>(State.friendsOf.apply(c.me.uuid));
            whose.add(c.me.uuid);
            List<Score> list = new ArrayList<>();
            for (String uuid : whose) {
                Score s = scores.get(uuid);
                if (s != null && State.newer(s.updateTime, since)) {
                    list.add(s);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("pullTime", State.stamp());
            r.add("doctorScoreList", Api.GSON.toJsonTree(list));
            return r;
        });
    }

    private static void add(Doctor d, int score) {
        if (d.uuid == null) {
            d.uuid = UUID.randomUUID().toString().replace("-", "");
        }
        d.inviteCode = d.uuid.substring(0, 6).toUpperCase();
        d.updateStatus();
        d.updateTime = State.stamp();
        State.doctors.put(d.uuid, d);
        Score s = new Score();
        s.id = State.nextId();
        s.doctorId = d.uuid;
        s.totalScore = score;
        s.curMonthBaseScore = score;
        s.updateTime = d.updateTime;
        scores.put(d.uuid, s);
    }

    /** Login and registration: a new token and secretKey (single active session per doctor). */
    private static Doctor startSession(Doctor d) {
        d.token = State.randomHex(16);
        d.secretKey = State.randomHex(16);
        return d;
    }

    private static void touch(Doctor d) {
        d.updateStatus();
        d.updateTime = State.stamp();
    }

    private static String mobile(String m) throws ApiError {
        String s = m.replaceAll("[\\s-]", "");
        if (!s.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
        return s;
    }

    private static Doctor byMobileOrEmail(long way, String to) {
        for (Doctor d : State.doctors.values()) {
            if (to.equals(way == 1 ? d.email : d.mobile)) {
                return d;
            }
        }
        return null;
    }

    private static void setField(Doctor d, String k, String v) {
        try {
            Doctor.class.getField(k).set(d, v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
