// Stand-in for loaderviewlibrary's LoaderSimpleView (com.elyeproj.loaderviewlibrary), which is not served:
// a skeleton block shown while content loads.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class LoaderSimpleView extends View {
    public final LoaderController loaderController = new LoaderController(this);
    /** The same controller as loaderController, under the name some callers use. */
    public final LoaderController a = loaderController;

    public LoaderSimpleView(Context context) {
        super(context);
    }

    public LoaderSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCustomLoaderColor(int color) {
        loaderController.setColor(color);
    }

    /** Starts (again) showing the loader. */
    public void c() {
        loaderController.c();
    }

    /** Stops showing the loader. */
    public void a() {
        loaderController.a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loaderController.draw(canvas);
    }
}
