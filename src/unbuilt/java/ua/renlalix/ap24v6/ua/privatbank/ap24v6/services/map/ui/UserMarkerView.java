/*
 * A FrameLayout drawing the user's own location marker. The constructor inflates view_my_location,
 * measures and lays itself out as a fixed 74 dp square, and gives the shape and main frames
 * rounded backgrounds, the main one filled with the user color. That color comes from a static
 * lazy shared by all instances, so parsing runs at most once. Setters put a bitmap or drawable
 * into the ivLogo image.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.x.d.a0;
import kotlin.x.d.k_2;
import kotlin.x.d.v;

import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.DimensionUtils;

public final class UserMarkerView extends FrameLayout {

    public static final Companion Companion = new Companion();

    // Lazily parsed fill color of the user marker
    private static final Lazy colorUser$delegate = LazyKt.lazy(UserColorSupplier.INSTANCE);

    private HashMap _$_findViewCache;

    public UserMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        k_2.b(context, "context");
        LayoutInflater.from(context).inflate(ua.renlalix.ap24.R.layout.view_my_location, this);
        // Measuring and laying out here gives the view fixed bounds before it has any parent, so
        // it has a size without being attached.
        measure(0, 0);
        layout(0, 0, DimensionUtils.dpToPx(74), DimensionUtils.dpToPx(74));
        FrameLayout flShadow = (FrameLayout) _$_findCachedViewById(ViewIds.flShape);
        k_2.a((Object) flShadow, "flShape");
        // The shape frame uses the pb_backgroundColor_attr theme color, while the main frame below
        // uses the parsed user color.
        ViewUtils.setRoundedBackgroundAttr(flShadow, ua.renlalix.ap24.R.attr.pb_backgroundColor_attr, 36, 0, 0, 0, 28, null);
        FrameLayout mainFl = (FrameLayout) _$_findCachedViewById(ViewIds.flMain);
        k_2.a((Object) mainFl, "flMain");
        ViewUtils.setRoundedBackgroundColor(mainFl, getColorUser(), 72, 0, 0, 0, 28, null);
    }

    public UserMarkerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.x.d.g_2 marker) {
        // Bit 2 of mask drops attrs and bit 4 sets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final int getColorUser() {
        Lazy colorDelegate = colorUser$delegate;
        KProperty colorProperty = Companion.$$delegatedProperties[0];
        // The lazy's first getValue runs UserColorSupplier.invoke; later calls reuse that boxed
        // result, unboxed here through Number.
        return ((Number) colorDelegate.getValue()).intValue();
    }

    public View _$_findCachedViewById(int id) {
        View view;
        // The map is created on first lookup; null results are stored but looked up again later,
        // since get returns null for them.
        if (this._$_findViewCache == null) this._$_findViewCache = new HashMap();
        view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public final void setImageBitmap(Bitmap bitmap) {
        k_2.b(bitmap, "bitmap");
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivLogo)).setImageBitmap(bitmap);
    }

    public final void setImageDrawable(Drawable drawable) {
        ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivLogo)).setImageDrawable(drawable);
    }

    public static final class Companion {

        /**
         * Holds the property metadata for colorUser, filled once in the static block.
         */
        static final KProperty[] $$delegatedProperties;

        static {
            v colorUserProperty = new v(a0.a(UserMarkerView.Companion.class), "colorUser", "getColorUser()I");
            a0.a(colorUserProperty);
            $$delegatedProperties = new KProperty[]{colorUserProperty};
        }

        private Companion() {}
    }

}
