/*
 * Turns a bitmap into a centered square no larger than size pixels per side. The input is recycled
 * once a different bitmap has been produced. On failure the exception is logged through App, both
 * bitmaps are recycled, and null is returned.
 */
package mobi.evvato.widgets;

import android.graphics.Bitmap;

import mobi.evvato.App;

public class ResizeTransform {


    private int size;

    public ResizeTransform(int size) {

        this.size = size;
    }

    private void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    public String key() {
        return "rect";
    }

    // Crops the bitmap to a centered square and scales it down to at most size pixels.
    public Bitmap transform(Bitmap source) {
        Bitmap target = null;

        if (source != null) {
            int minValue = Math.min(source.getWidth(), source.getHeight());
            // The crop offsets center the square; a 300x200 source gives minValue 200, x 50 and y
            // 0.
            int x = (source.getWidth() - minValue) / 2;
            int y = (source.getHeight() - minValue) / 2;

            try {
                target = Bitmap.createBitmap(source, x, y, minValue, minValue);
                target = Bitmap.createScaledBitmap(target, size < minValue ? size : minValue, size < minValue ? size : minValue, true);

                // createBitmap can return the source itself when nothing changes, so the source is
                // recycled only when a different bitmap came back.
                if (target != source) {
                    recycleBitmap(source);
                }
            } catch (Exception ex) {
                App.logException(ex);
                recycleBitmap(source);
                recycleBitmap(target);
                target = null;
            }
        }

        return target;
    }


}
