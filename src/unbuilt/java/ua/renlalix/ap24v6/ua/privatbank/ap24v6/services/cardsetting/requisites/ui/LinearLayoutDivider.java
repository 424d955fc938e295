package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dynamic.components.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24v6.StyleableIds;
import ua.renlalix.ap24v6.services.cardsetting.ui.DividerHelper;
import ua.renlalix.core.utils.DimensionUtils;

public final class LinearLayoutDivider extends LinearLayout {
    public LinearLayoutDivider(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 holds the divider color and index 1 its size. When no size is given, the divider
        // size is 0.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.LinearLayoutDivider);
        // The dimension is truncated to int before it goes through dpToPxInt.
        int dividerSize = (int)array.getDimension(1, 0.0F);
        DividerHelper.applyDivider(this, array.getColor(0, R.attr.pb_transparentColor_attr), DimensionUtils.dpToPxInt(dividerSize));
        // Recycled only after both values have been read.
        array.recycle();
    }

    public LinearLayoutDivider(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
