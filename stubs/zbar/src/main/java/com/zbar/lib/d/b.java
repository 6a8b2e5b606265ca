// Stand-in for the ZBar library's QR code encoder (com.zbar.lib.d.b), which no registry serves; zxing core does the encoding.
package com.zbar.lib.d;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Encodes text as a square QR code bitmap of the given size, black on white.
 */
public class b {

    private final String contents;
    private final int dimension;

    /**
     * bundle, type and format come from the scanner library's other encodings; text is always
     * encoded as a QR code.
     */
    public b(String data, Bundle bundle, String type, String format, int dimension) {
        this.contents = data;
        this.dimension = dimension;
    }

    public Bitmap b() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * The title of the encoded text: the text itself.
     */
    public String a() {
        return contents;
    }
}
