// Stand-in for loaderviewlibrary's LoaderSimpleView (com.elyeproj.loaderviewlibrary), which is not served:
// a skeleton block shown while content loads.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class LoaderSimpleView extends View {
    public final LoaderController a_3 = new LoaderController(this);
    /** The same controller as a_3, under the name some callers use. */
    public final LoaderController a = a_3;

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
        a_3.setColor(color);
    }

    /** Starts (again) showing the loader. */
    public void c() {
        a_3.c();
    }

    /** Stops showing the loader. */
    public void a() {
        a_3.a();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        a_3.draw(canvas);
    }
}
