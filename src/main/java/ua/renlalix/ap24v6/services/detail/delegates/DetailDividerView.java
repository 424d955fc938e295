/*
 * Inflates item_detail_divider into a RelativeLayout. The view has no state and no binding, so its
 * look comes entirely from that layout.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;

public final class DetailDividerView extends RelativeLayout {
    public DetailDividerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The divider layout is attached as this view's child during construction, and nothing
        // here changes it afterwards.
        LayoutInflater.from(context).inflate(R.layout.item_detail_divider, this);
    }

    // Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
    public DetailDividerView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
