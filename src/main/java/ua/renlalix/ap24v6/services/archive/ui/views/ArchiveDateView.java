/*
 * Shows a date header row in the archive list. Setting a wrapper stores it and rebinds at once:
 * the wrapper's date text goes into the date label with its first letter upper-cased, and the
 * divider view is passed to ViewUtils.updateVisibility. Child views come from a per-instance
 * lookup cache that fills on first use.
 */
package ua.renlalix.ap24v6.services.archive.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.archive.models.ArchiveDataWrapper;
import ua.renlalix.core.utils.ViewUtils;

public final class ArchiveDateView extends RelativeLayout {
    /**
     * Data behind the row; it is null until a wrapper is set.
     */
    private ArchiveDataWrapper archiveDataWrapper;
    private HashMap viewCache;

    public ArchiveDateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        RelativeLayout.inflate(context, R.layout.item_archive_date, this);
    }

    // Default-arguments constructor: bits of the mask select the default attribute set and style
    public ArchiveDateView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Does nothing while no wrapper is set, so the views keep their last or layout-given content.
     */
    private final void bindData() {
        ArchiveDataWrapper archiveDataWrapper = this.archiveDataWrapper;
        if (archiveDataWrapper != null) {
            TextView textView = (TextView) findViewCached(ViewIds.tvDate);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvDate");
            // capitalize changes only the first character, so "today" becomes "Today" and the rest
            // stays as given.
            textView.setText(StringsKt.capitalize(archiveDataWrapper.getDate()));
            View dividerView = findViewCached(ViewIds.vDivider);
            Intrinsics.checkExpressionValueIsNotNull((Object) dividerView, "vDivider");
            ViewUtils.updateVisibility(dividerView);
        }
    }

    /**
     * Looks a child up once and keeps it under its autoboxed id. A null result is stored too, but
     * since get then returns null, the lookup simply repeats on the next call.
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

    public final ArchiveDataWrapper getArchiveDataWrapper() {
        return this.archiveDataWrapper;
    }

    public final void setArchiveDataWrapper(ArchiveDataWrapper archiveDataWrapper) {
        this.archiveDataWrapper = archiveDataWrapper;
        bindData();
    }
}
