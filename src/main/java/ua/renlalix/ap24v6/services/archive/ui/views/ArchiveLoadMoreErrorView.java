/*
 * Shows the archive row for a failed load of more entries. Setting a wrapper stores it and rebinds
 * at once. The button gets the repeat label and is shown or made invisible from the wrapper's
 * repeat-hidden flag. The message label shows the server error text or a generic load-error
 * string. It inflates the same layout as ArchiveLoadPrevPeriodView, and child views come from a
 * per-instance cache.
 */
package ua.renlalix.ap24v6.services.archive.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.archive.models.ArchiveDataWrapper;
import ua.renlalix.ap24v6.services.archive.models.ArchiveError;

public final class ArchiveLoadMoreErrorView extends RelativeLayout {
    /**
     * Data behind the row; bindData reads it and does nothing while it is null.
     */
    private ArchiveDataWrapper archiveDataWrapper;
    private HashMap viewCache;

    public ArchiveLoadMoreErrorView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        RelativeLayout.inflate(context, R.layout.item_archive_load_other, this);
    }

    // Default-arguments constructor: bits of the mask select the default attribute set and style
    public ArchiveLoadMoreErrorView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void bindData() {
        ArchiveDataWrapper archiveDataWrapper = this.archiveDataWrapper;
        if (archiveDataWrapper != null) {
            ButtonComponentViewImpl repeatButton = (ButtonComponentViewImpl) findViewCached(ViewIds.bRepeat);
            Intrinsics.checkExpressionValueIsNotNull((Object) repeatButton, "bRepeat");
            repeatButton.setStateValue(getContext().getString(R.string.repeat));
            // The same cached button as above, fetched again; the cache makes this a map read.
            ButtonComponentViewImpl repeatButtonView = (ButtonComponentViewImpl) findViewCached(ViewIds.bRepeat);
            Intrinsics.checkExpressionValueIsNotNull((Object) repeatButtonView, "bRepeat");
            // INVISIBLE, not GONE, so a hidden button still takes its space and
            // the row height does not change.
            repeatButtonView.setVisibility(archiveDataWrapper.isRepeatHidden() ? View.INVISIBLE : View.VISIBLE);
            TextView textView = (TextView) findViewCached(ViewIds.tvMessage);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvMessage");
            // The response is used without a check, so a wrapper bound here needs one; only the
            // error inside it may be missing.
            ArchiveError error = archiveDataWrapper.getResponse().getError();
            String text = null;
            String message = error != null ? error.getMessage() : null;
            // With an error message such as "Timeout", that text is shown. With no error or a null
            // message, the load_error string is used. If the context were null, the label is
            // cleared with null.
            if (message == null) {
                Context context = getContext();
                if (context != null) {
                    text = context.getString(R.string.load_error);
                }
            } else {
                text = message;
            }
            textView.setText(text);
        }
    }

    /**
     * Cached lookup by autoboxed id. A null result is stored but retried on the next call, because
     * get returns null for it.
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
