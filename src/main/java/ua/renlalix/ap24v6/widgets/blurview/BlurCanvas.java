/*
 * BlurCanvas is a Canvas subtype that marks the blur capture canvas, so drawInto can recognise it
 * and skip rendering into it.
 */
package ua.renlalix.ap24v6.widgets.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BlurCanvas extends Canvas {
    public BlurCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}
