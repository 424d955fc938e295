/*
 * A menu row view that inflates its own layout and is filled by bindMenuItem from an
 * ArchiveMenuItem. Binding sets the title, subtitle, logo, divider visibility, floating button
 * tint and horizontal image margins. It also keeps the item's ServiceId so callers can read it
 * back through getServiceId. Child views are fetched through findCachedView, which holds one
 * id-to-view map per instance.
 */
package ua.renlalix.ap24v6.menu.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.views.ViewExtensions;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.model.ArchiveMenuItem;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class MenuViewItem extends LinearLayout {
    private HashMap _$_findViewCache;
    /**
     * Holds ServiceId.unknown until an item is bound or setServiceId is called.
     */
    private ServiceId serviceId = ServiceId.unknown;

    public MenuViewItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates menu_view_item with attach set to true, so its views become children of this
        // row and can be found by id.
        ViewUtils.inflate(this, ua.renlalix.ap24.R.layout.menu_view_item, true);
    }

    /**
     * The first call for each id runs findViewById and stores the result; a null result is stored
     * but searched again on the next call.
     */
    public View findCachedView(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            view = findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    public final void bindMenuItem(ArchiveMenuItem archiveMenuItem, boolean showDivider) {
        // The 14 dp left and right image margins, converted with dpToPx, are applied inside a
        // lambda handed to DimensionUtils.runCompat.
        DimensionUtils.runCompat(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                RelativeLayout imageLayout = (RelativeLayout) findCachedView(ViewIds.rlImage);
                ViewUtils.setMargins(imageLayout, DimensionUtils.dpToPx(14), 0, DimensionUtils.dpToPx(14), 0);
                return Unit.INSTANCE;
            }
        });
        View findCachedView = findCachedView(ViewIds.vDivider);
        ViewExtensions.setVisible(findCachedView, showDivider);
        // Kept so the row can report which service it belongs to after binding.
        this.serviceId = archiveMenuItem.getServiceId();
        ((AppCompatTextView) findCachedView(ViewIds.tvTitle)).setText(archiveMenuItem.getTitle());
        ((AppCompatTextView) findCachedView(ViewIds.tvSubTitle)).setText(archiveMenuItem.getSubtitle());
        ((AppCompatImageView) findCachedView(ViewIds.ivLogo)).setImageResource(archiveMenuItem.getLogoRes());
        FloatingActionButton floatingActionButton = (FloatingActionButton) findCachedView(ViewIds.fbArchive);
        Context context = getContext();
        // The tint comes from the item's theme attribute, resolved to a colour against this view's
        // context and wrapped in a single-colour ColorStateList.
        ViewCompat.setBackgroundTintList(floatingActionButton, ColorStateList.valueOf(AttrUtils.resolveColor(context, archiveMenuItem.getColorAttr())));
    }

    public final ServiceId getServiceId() {
        return this.serviceId;
    }

    public MenuViewItem(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask nulls the attribute set and bit 4 sets defStyleAttr to 0; mask 6
        // gives (context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setServiceId(ServiceId serviceId2) {
        this.serviceId = serviceId2;
    }
}
