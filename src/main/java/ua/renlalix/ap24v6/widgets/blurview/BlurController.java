/*
 * BlurController is the control surface for a blur view: toggle blurring and its pre-draw
 * listener, re-size after layout, draw into a canvas, and release resources.
 */
package ua.renlalix.ap24v6.widgets.blurview;

import android.graphics.Canvas;

public interface BlurController {
    BlurController setPreDrawListenerEnabled(boolean enabled);

    void destroy();

    void updateSize();

    boolean drawInto(Canvas canvas);

    BlurController setBlurEnabled(boolean enabled);
}
