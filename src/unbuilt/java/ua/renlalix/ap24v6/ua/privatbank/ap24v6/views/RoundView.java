/*
 * A view with no drawing logic of its own. Every constructor funnels into the three-argument one,
 * which sets a round background drawable built by ViewUtils from the theme's divider color
 * attribute.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewUtils;

/**
 * Круг, заполненный цветом разделителя
 */
public final class RoundView extends View {

    public RoundView(final Context context) {
        this(context, null);
    }

    public RoundView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setBackground(ViewUtils.createRoundDrawable$default(context, R.attr.pb_dividerColor_attr, 2, 0, 0, 0, 28, null));
    }
}
