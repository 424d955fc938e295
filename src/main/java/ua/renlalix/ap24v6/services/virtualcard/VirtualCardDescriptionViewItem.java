/*
 * A LinearLayout that inflates its item layout into itself and shows one description text. Child
 * views are looked up by id once and then served from a lazily created map.
 */
package ua.renlalix.ap24v6.services.virtualcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class VirtualCardDescriptionViewItem extends LinearLayout {
    private HashMap cachedViews;

    /**
     * Passing true attaches the inflated layout directly to this view.
     */
    public VirtualCardDescriptionViewItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        ViewUtils.inflate(this, R.layout.virtual_card_description_item, true);
    }

    public VirtualCardDescriptionViewItem(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 drops the attribute set and bit 4 sets the style attribute to 0. The context is
        // always passed through.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            // A null lookup result is stored too, but a stored null still leads to a new lookup on
            // the next call.
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final void setDescription(String description) {
        TextView textView = (TextView) findCachedViewById(ViewIds.tvDescription);
        // The description is passed through DimensionUtils.format before it is shown.
        textView.setText(DimensionUtils.format(description));
    }
}
