/*
 * A LinearLayout that inflates view_type_map into itself and shows one MapTypeModel. Setting the
 * map type stores it and rebinds the pin image, its background drawable and the title.
 * setTitleHighlighted switches the title colour between two theme attributes. Child views are
 * found through a lazy id cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.theme.utils.ResourceCompat;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.MapTypeModel;
import ua.renlalix.core.utils.AttrUtils;

public final class MapTypeView extends LinearLayout {

    private HashMap viewCache;

    private MapTypeModel mapType;

    public MapTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_type_map, this);
    }

    // Default-arguments constructor: bit 2 drops the attributes, bit 4 the default style.
    public MapTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // For example, defaultsMask 6 sets both bits, so the call becomes this(context, null, 0)
        // whatever was passed.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void bindMapType() {
        MapTypeModel it = mapType;
        // A null model leaves every view as it was; nothing is cleared.
        if (it != null) {
            ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivTypeMap)).setImageResource(it.getPinImg());
            ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle)).setText(it.getTitle());
            AppCompatImageView ivTypeMap = (AppCompatImageView) _$_findCachedViewById(ViewIds.ivTypeMap);
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            // The image comes straight from getPinImg, while the background is getPin resolved
            // through the view's context by AttrUtils.
            ivTypeMap.setBackgroundDrawable(AttrUtils.getDrawable(context, it.getPin()));
        }
    }

    /**
     * The cache is never cleared. A lookup that found nothing stores null and is searched again on
     * the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    public final void setTitleHighlighted(boolean highlighted) {
        // Both colours are theme attributes resolved at call time, so the result follows the
        // current context's theme.
        int textColor = highlighted ? R.attr.pb_primaryColor_attr : R.attr.pb_secondaryTextColor_attr;
        ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvTitle))
                .setTextColor(ResourceCompat.getColorFromAttr(getContext(), textColor));
    }

    public final MapTypeModel getMapType() {
        return mapType;
    }

    public final void setMapType(MapTypeModel par1) {
        // Always rebinds, even when the same model is set again.
        mapType = par1;
        bindMapType();
    }
}
