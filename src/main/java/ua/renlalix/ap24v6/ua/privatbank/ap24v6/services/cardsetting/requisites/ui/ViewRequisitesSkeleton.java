/*
 * A placeholder layout whose only work is inflating a fixed skeleton layout into itself; it holds
 * no state and has no setters.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;

public final class ViewRequisitesSkeleton extends LinearLayout {
    public ViewRequisitesSkeleton(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public ViewRequisitesSkeleton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public ViewRequisitesSkeleton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the inflated content to this layout as its root.
        LayoutInflater.from(context).inflate(R.layout.requsites_skeleton_view, this);
    }

    public ViewRequisitesSkeleton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // As in the other views here, mask bit 2 drops attrs and bit 4 drops defStyleAttr.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
