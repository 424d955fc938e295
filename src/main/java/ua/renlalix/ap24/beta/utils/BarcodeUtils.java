package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws barcodes (EAN-13, CODE-128, QR, ...) of a text as bitmaps sized to the screen width.
 */
public final class BarcodeUtils {

    private BarcodeUtils() {
    }

    /**
     * The barcode of contents in the given format, as wide as the screen (a third as tall for
     * linear codes, square for 2D ones); null when the text cannot be written in that format
     * (e.g. not 12-13 digits for EAN-13).
     */
    public static Bitmap createBarcode(String contents, Context context, BarcodeFormat format) {
        if (contents == null || contents.isEmpty()) return null;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        boolean square = format == BarcodeFormat.QR_CODE || format == BarcodeFormat.AZTEC
                || format == BarcodeFormat.DATA_MATRIX;
        int height = square ? width : width / 3;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, width, height);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                int offset = y * w;
                for (int x = 0; x < w; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
