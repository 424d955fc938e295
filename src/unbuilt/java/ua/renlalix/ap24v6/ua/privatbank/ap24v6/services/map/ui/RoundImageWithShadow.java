/*
 * A LinearLayout that inflates view_round_image into itself and exposes two setters that restyle
 * the fbService button inside it. One tints its background with a resolved color; the other swaps
 * its icon. Child views are looked up once per id and kept in a map.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.util.HashMap;

import kotlin.x.d.g_2;
import kotlin.x.d.k_2;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.serviceslist.ServiceColorResolver;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.filter.FloatingActionButtonNonOverlaping;

public final class RoundImageWithShadow extends LinearLayout {

    private HashMap _$_findViewCache;

    public RoundImageWithShadow(Context context) {
        // Mask 6 sets bits 2 and 4, so the four-argument constructor passes null attrs and
        // defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public RoundImageWithShadow(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only defaults defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public RoundImageWithShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        k_2.b(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_round_image, this);
    }

    public RoundImageWithShadow(Context context, AttributeSet attrs, int defStyleAttr, int mask, g_2 marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
        // marker argument is not read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public View _$_findCachedViewById(int id) {
        // The cache map is created on first lookup. A null result is stored too, but since get
        // then returns null, the lookup is repeated next time.
        if (_$_findViewCache == null) _$_findViewCache = new HashMap();
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }

        return view;
    }

    public final void setColor(int color) {
        FloatingActionButtonNonOverlaping fbService = (FloatingActionButtonNonOverlaping) _$_findCachedViewById(ViewIds.fbService);
        ServiceColorResolver serviceListHelper = ServiceColorResolver.ServiceListHelper;
        Context context = getContext();
        k_2.a((Object) context, "context");
        // The color and pb_foregroundColor_attr go to resolveColor, and ColorStateList.valueOf
        // applies the result to every state of the button's background tint.
        ViewCompat.setBackgroundTintList(fbService, ColorStateList.valueOf(serviceListHelper.resolveColor(context, color, R.attr.pb_foregroundColor_attr)));
    }

    public final void setImageResource(int resId) {
        Context context = getContext();
        k_2.a((Object) context, "context");
        // The drawable is loaded through l.b.a.n1.a.a.a with this view's context before being set
        // on the button.
        Drawable imgDrawable = l.b.a.n1.a.a.a(context, resId);
        ((FloatingActionButtonNonOverlaping) _$_findCachedViewById(ViewIds.fbService)).setImageDrawable(imgDrawable);
    }

}
