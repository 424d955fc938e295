/*
 * BlurAlgorithm is the contract for a blur backend: prepare before each new bitmap, blur to
 * process a capture, render to draw the result, destroy to release resources.
 */
package ua.renlalix.ap24v6.widgets.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BlurAlgorithm {
    void destroy();

    Bitmap blur(Bitmap bitmap, float radius);

    void render(Canvas canvas, Bitmap bitmap);

    void prepare();
}
