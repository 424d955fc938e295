package ua.renlalix.ap24.beta.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Roboto regular text view under the name the older layouts use.
 */
public class RobotoRegularTextView extends ua.renlalix.ap24v6.qr.RobotoRegularTextView {

    public RobotoRegularTextView(Context context) {
        this(context, null);
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
