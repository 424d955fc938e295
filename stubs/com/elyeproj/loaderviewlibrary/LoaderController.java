// Stand-in for loaderviewlibrary's loader controller (com.elyeproj.loaderviewlibrary), which is not served:
// while loading, its view is drawn as a plain block in the loader colour.
package com.elyeproj.loaderviewlibrary;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class LoaderController {
    private final View view;
    private final Paint paint = new Paint();
    private boolean loading = true;

    LoaderController(View view) {
        this.view = view;
        paint.setColor(0xFFE0E0E0);
    }

    /** Starts (again) showing the loader. */
    public void c() {
        loading = true;
        view.invalidate();
    }

    /** Stops showing the loader. */
    public void a() {
        loading = false;
        view.invalidate();
    }

    void setColor(int color) {
        paint.setColor(color);
        view.invalidate();
    }

    void draw(Canvas canvas) {
        if (loading) canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), paint);
    }
}
