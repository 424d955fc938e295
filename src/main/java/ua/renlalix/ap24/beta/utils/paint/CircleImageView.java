/*
 * Image view whose background is chosen once, at construction, from a boolean styled attribute.
 * When that attribute is true, which is its default, the background is the resource resolved from
 * a theme attribute; when it is false, the background is cleared.
 */
package ua.renlalix.ap24.beta.utils.paint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import lib.base.resources.ResourceCompat;

import ua.renlalix.ap24.beta.AttrIds;
import ua.renlalix.ap24.beta.StyleableIds;

public class CircleImageView extends AppCompatImageView {
    /**
     * Holds the attribute value read at construction; nothing in this class changes it afterwards.
     */
    private boolean border;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CircleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        loadAttributes(context, attributeSet, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // defStyleAttr is passed through so that a theme style can supply the flag when the XML
        // does not.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet
                , StyleableIds.RoundImageView, defStyleAttr, 0);
        try {
            border = typedArray.getBoolean(StyleableIds.RoundImageView_borderImV, true);
            // Resource id 0 removes any background.
            setBackgroundResource(border ? ResourceCompat.resolveResourceId(context, AttrIds.circle_imageview_background) : 0);
        } finally {
            // Recycling in finally returns the TypedArray even if resolving the resource throws.
            typedArray.recycle();
        }
    }
}
