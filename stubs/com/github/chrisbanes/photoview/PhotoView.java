// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), which is not served: an image view whose
// attacher sets its scale. Pinch zoom is not handled.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final PhotoViewAttacher attacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }
}
