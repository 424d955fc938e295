// Stands in for an obfuscated blur helper of the app: the software blur used where a canvas has no hardware
// acceleration (a box blur over the bitmap's pixels, in place), with the paint that draws the result.
package aws.sdk.kotlin.services.polly.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

public final class d0 {
    /** The paint the blurred bitmap is drawn with. */
    public final Paint c = new Paint(Paint.FILTER_BITMAP_FLAG);

    public d0(Context context) {
    }

    /** Blurs the mutable bitmap in place, a horizontal then a vertical pass over radius pixels. */
    public void c(Bitmap bitmap, float radius) {
        int r = Math.max(1, Math.round(radius));
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        blur(pixels, pass, w, h, 1, w, r);
        blur(pass, pixels, h, w, w, 1, r);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each pixel of every line with its neighbours within r along the line (step apart). */
    private static void blur(int[] in, int[] out, int length, int lines, int step, int lineStep, int r) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public void destroy() {
    }
}
