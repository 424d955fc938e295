/*
 * Abstract base row for property editors: a full-width, wrap-height LinearLayout with 5-pixel top
 * and bottom padding, whose subclasses build their content in init and may disable editing.
 */
package ua.renlalix.ap24.beta.fragments.bplan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BasePropertyView extends LinearLayout {

    public BasePropertyView(Context context) {
        this(context, null);
    }

    public BasePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, 5, 0, 5);
        // init runs inside this superclass constructor, before subclass constructor bodies and
        // subclass field initializers run.
        init();
    }

    @Override
    public Object getTag() {
        return super.getTag();
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
    }

    protected abstract void init();

    public abstract void setNonEditable();


    public static final  String EMPTY_EDIT_TEXT = "empty_edit";
}
