// Stand-in for loaderviewlibrary's LoaderTextView (com.elyeproj.loaderviewlibrary), which is not served: a text
// view that stands in the layout while its text loads.
package com.elyeproj.loaderviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class LoaderTextView extends AppCompatTextView {
    public LoaderTextView(Context context) {
        super(context);
    }

    public LoaderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the view back into its loading state (the library's resetLoader): the shown text is dropped. */
    public void e() {
        if (getText() != null && getText().length() > 0) {
            setText(null);
        }
    }
}
