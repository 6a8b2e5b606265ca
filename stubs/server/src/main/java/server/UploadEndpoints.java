// Part of the stand-in backend (stubs/server): the multipart uploads (api.md §4.1): images, crash logs, local storage.
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UploadEndpoints implements Endpoints {

    /** Crash logs and local-storage uploads as received. */
    static final List<Upload> uploads = new ArrayList<>();

    record Upload(String kind, String uuid, String time, String name, byte[] data) {
    }

    @Override
    public void register(Api api) {
        // the app sends uuid=test, token=test with images: not checked
        api.open("/image/uploadavatar", c -> Blobs.storeImage(file(c, "file"), false));
        api.open("/image/uploadarchiveimage", c -> Blobs.storeImage(file(c, "file"), "1".equals(c.str("keepOriginal"))));
        api.open("/image/uploadchatimage", c -> Blobs.storeImage(file(c, "file"), "1".equals(c.str("keepOriginal"))));
        // the crash report goes out with the real token or with "default"
        api.open("/crashfile/upload", c -> {
            byte[] log = file(c, "file");
            uploads.add(new Upload("crash", c.str("uuid"), State.stamp(), c.files.get("file").filename(), log));
            String text = new String(log, StandardCharsets.UTF_8).strip();
            State.log("CRASH from " + c.str("uuid") + " (platform " + c.str("platform") + ", userType " + c.str("userType")
                    + "): " + text.lines().findFirst().orElse(""));
            return null;
        });
        api.auth("/android/localstorage/upload", c -> {
            if (c.files.isEmpty()) {
                throw new ApiError("没有要上传的数据");
            }
            c.files.forEach((part, f) -> {
                uploads.add(new Upload(part, c.me.uuid, State.stamp(), f.filename(), f.data()));
                State.log("LOCALSTORAGE " + part + " from " + c.me.uuid + ": " + f.filename() + ", " + f.data().length + " bytes");
            });
            return null;
        });
    }

    private static byte[] file(Call c, String part) throws ApiError {
        Call.Part p = c.files.get(part);
        if (p == null || p.data().length == 0) {
            throw new ApiError("文件为空");
        }
        return p.data();
    }
}
