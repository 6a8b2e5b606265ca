// Part of the stand-in backend (stubs/server): the cloud storage host, uploaded images by key in three sizes.
package server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * An upload is stored under a key "yyyyMMdd/<random>_<keepOriginal 0|1>" (the app reads the last
 * digit to know whether "_b" exists) as key_s (long side at most 360 px), key_m (1280 px) and,
 * when the original is kept, key_b (the bytes as uploaded). GET http://cloudstorage.example/key_s
 * etc. serves them. Bytes that are no image are kept as they are for every size.
 */
public final class Blobs {
    private static final Map<String, byte[]> stored = new HashMap<>();

    private Blobs() {
    }

    public static String storeImage(byte[] data, boolean keepOriginal) {
        String key = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()) + "/"
                + State.randomHex(8) + "_" + (keepOriginal ? 1 : 0);
        store(key, data, keepOriginal);
        State.log("IMAGE stored " + key + " (" + data.length + " bytes)");
        return key;
    }

    /** A picture file beside the data file (patients.json's _applyPictures), stored once under the key "seed/<name>_0". */
    static String storeFile(String name) {
        String key = "seed/" + name.replaceFirst("\\.[^.]*$", "") + "_0";
        if (!stored.containsKey(key + "_s")) {
            try {
                store(key, Files.readAllBytes(Rows.dataFile(name)), false);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + name, e);
            }
        }
        return key;
    }

    private static void store(String key, byte[] data, boolean keepOriginal) {
        stored.put(key + "_s", scaled(data, 360));
        stored.put(key + "_m", scaled(data, 1280));
        if (keepOriginal) {
            stored.put(key + "_b", data);
        }
    }

    /** The GET fallback: a stored size by its path. */
    static Object serve(Call call) {
        byte[] b = stored.get(call.path.substring(1));
        if (b == null) {
            return null;
        }
        boolean png = b.length > 3 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return new Call.Raw(png ? "image/png" : "image/jpeg", b);
    }

    private static byte[] scaled(byte[] data, int longSide) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
            if (img == null) {
                return data;
            }
            double f = Math.min(1.0, (double) longSide / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, (int) Math.round(img.getWidth() * f));
            int h = Math.max(1, (int) Math.round(img.getHeight() * f));
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, java.awt.Color.WHITE, null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            return bytes.toByteArray();
        } catch (IOException | RuntimeException e) {
            return data;
        }
    }
}
