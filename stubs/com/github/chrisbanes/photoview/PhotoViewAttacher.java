// Stand-in for PhotoView's attacher (com.github.chrisbanes.photoview), which is not served.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView view;

    PhotoViewAttacher(ImageView view) {
        this.view = view;
    }

    /** Sets the image's scale; animate is not honoured. */
    public void a(float scale, boolean animate) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
