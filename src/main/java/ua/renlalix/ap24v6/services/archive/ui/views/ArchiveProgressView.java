/*
 * Shows a loading row for the archive list. The constructor inflates the progress layout and then
 * passes a tint step to DimensionUtils.runAction. That step colors the progress bar's
 * indeterminate drawable with the theme's primary color. The view keeps no data and has no
 * setters, and child views come from a per-instance lookup cache.
 */
package ua.renlalix.ap24v6.services.archive.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.DimensionUtils;
import ui.theme.utils.ResourceCompat;

public final class ArchiveProgressView extends RelativeLayout {
    private HashMap viewCache;

    public ArchiveProgressView(final Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        RelativeLayout.inflate(context, R.layout.item_archive_progress, this);

        // Tints the progress indicator with the theme's primary color
        final class ProgressTint extends Lambda<Unit> implements Function0<Unit> {
            ProgressTint() {
                super(0);
            }

            @Override
            public Unit invoke() {
                // invoke only forwards to applyTint and returns Unit, since Function0 needs a
                // return value.
                applyTint();
                return Unit.INSTANCE;
            }

            public final void applyTint() {
                ProgressBar progressBar = (ProgressBar) ArchiveProgressView.this.findViewCached(ViewIds.progress);
                Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "progress");
                // MULTIPLY scales each pixel of the drawable by the color read from the
                // pb_primaryColor_attr theme attribute, using the context passed to the
                // constructor.
                progressBar.getIndeterminateDrawable().setColorFilter(ResourceCompat.getColorFromAttr(context, R.attr.pb_primaryColor_attr), PorterDuff.Mode.MULTIPLY);
            }
        }
        DimensionUtils.runAction(new ProgressTint());
    }

    // Default-arguments constructor: bits of the mask select the default attribute set and style
    public ArchiveProgressView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Cached lookup by autoboxed id. A null result is stored but retried on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
