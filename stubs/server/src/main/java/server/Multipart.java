// Part of the stand-in backend (stubs/server): reads the multipart/form-data bodies of the uploads.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text parts become the fields of a JSON object; file parts (with a filename) go to files. */
final class Multipart {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static JsonObject parse(String contentType, byte[] in, Map<String, Call.Part> files) throws ApiError {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            throw new ApiError("请求格式错误");
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        JsonObject fields = new JsonObject();
        int pos = indexOf(in, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < in.length && in[start] == '-' && in[start + 1] == '-') {
                break;
            }
            start += 2;
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(in, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(in, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            Matcher file = FILENAME.matcher(head);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), new Call.Part(file.group(1), data));
                } else {
                    fields.addProperty(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return fields;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = from; i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
