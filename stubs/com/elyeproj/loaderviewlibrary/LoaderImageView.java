// Stand-in for loaderviewlibrary's LoaderImageView (com.elyeproj.loaderviewlibrary), which is not served: an
// image view that stands in the layout while its image loads.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class LoaderImageView extends AppCompatImageView {
    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the view back into its loading state (the library's resetLoader): the shown image is dropped. */
    public void a() {
        if (getDrawable() != null) {
            setImageDrawable(null);
        }
    }
}
