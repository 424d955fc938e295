/*
 * A LinearLayout that reads a divider color and size from its XML attributes and hands them to
 * DividerHelper once, at construction.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.services.cardsetting.ui.DividerHelper;

public final class LinearLayoutDivider extends LinearLayout {
    public LinearLayoutDivider(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 gives the color and index 1 the size; when an attribute is absent, its value
        // defaults to 0.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LinearLayoutDivider);
        // The dimension is already in pixels and is truncated to int.
        int dividerSize = (int)array.getDimension(1, 0.0F);
        // This constructor is the only place in the class where the divider is applied.
        DividerHelper.applyDivider(this, array.getColor(0, 0), dividerSize);
        array.recycle();
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
