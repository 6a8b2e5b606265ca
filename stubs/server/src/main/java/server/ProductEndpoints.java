// Part of the stand-in backend (stubs/server): product endpoints (api.md §3.2): system config, version, feedback, dictionary, the APK and the app's web pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductEndpoints implements Endpoints {

    /** Feedback as received: [uuid, time, content]. */
    static final List<String[]> feedback = new ArrayList<>();
    private static final JsonArray dictionary = new JsonArray();

    @Override
    public void register(Api api) {
        String loaded = State.stamp();
        for (JsonElement e : State.data.getAsJsonArray("dictionary")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("id", State.nextId());
            item.addProperty("delFlag", 0);
            item.addProperty("updateTime", loaded);
            dictionary.add(item);
        }

        api.open("/mobile/product/android/pullsystemconfig", c -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : State.config.entrySet()) {
                JsonObject kv = new JsonObject();
                kv.addProperty("configKey", e.getKey());
                kv.addProperty("configValue", e.getValue());
                list.add(kv);
            }
            JsonObject r = new JsonObject();
            r.addProperty("pullTime", State.stamp());
            r.add("systemConfigList", list);
            return r;
        });
        api.open("/mobile/product/checkappupdate", c -> {
            long latest = Long.parseLong(State.config.getOrDefault("androidDoctorLatestVersion", "0"));
            JsonObject r = new JsonObject();
            // "0" = an update exists, as the app reads it
            r.addProperty("update", latest > c.num("versionCode", 0) ? "0" : "1");
            return r;
        });
        api.auth("/mobile/product/feedback", c -> {
            String content = c.need("content").trim();
            feedback.add(new String[]{c.me.uuid, State.stamp(), content});
            State.log("FEEDBACK from " + c.me.uuid + ": " + content);
            return null;
        });
        api.auth("/mobile/basicinfo/dictionary/pull", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : dictionary) {
                if (State.newer(e.getAsJsonObject().get("updateTime").getAsString(), c.str("lastPullTime"))) {
                    list.add(e);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("pullTime", State.stamp());
            r.add("dictionaryItemList", list);
            return r;
        });

        // the APK that androidDoctorDownloadAddress names: the file of setting server.apk
        api.get(URI.create(State.config.get("androidDoctorDownloadAddress")).getPath(), c -> {
            Path apk = Path.of(System.getProperty("server.apk", "target/resources.ap_"));
            try {
                return Files.isRegularFile(apk) ? new Call.Raw("application/vnd.android.package-archive", Files.readAllBytes(apk)) : null;
            } catch (IOException e) {
                return null;
            }
        });
        for (String page : List.of("help", "protocol")) {
            api.get("/mobile/doctor/" + page, c -> page(State.data.getAsJsonObject("pages").getAsJsonObject(page),
                    "1".equals(c.query.get("hideTitle"))));
        }
    }

    /** A page of the data file as HTML; hideTitle=1 (the app's own title bar shows it) leaves the heading out. */
    private static Call.Raw page(JsonObject page, boolean hideTitle) {
        String title = Xml.esc(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>");
        if (!hideTitle) {
            html.append("<h1>").append(title).append("</h1>");
        }
        for (JsonElement p : page.getAsJsonArray("paragraphs")) {
            html.append("<p>").append(Xml.esc(p.getAsString())).append("</p>");
        }
        return new Call.Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
