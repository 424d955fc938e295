/*
 * Shows an archive row with a load-more button and a message built from the wrapper's period text.
 * Setting a wrapper stores it and rebinds. The button gets the load-more label, the message label
 * gets the period text formatted into the operations_not_found_in_period string, and the button's
 * visibility follows the wrapper's repeat-hidden flag. The two public methods can also be called
 * on their own to change the message or the button without a new wrapper.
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

public final class ArchiveLoadPrevPeriodView extends RelativeLayout {
    /**
     * Data behind the row; nothing is bound while it is null.
     */
    private ArchiveDataWrapper archiveDataWrapper;
    private HashMap viewCache;

    public ArchiveLoadPrevPeriodView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        RelativeLayout.inflate(context, R.layout.item_archive_load_other, this);
    }

    // Default-arguments constructor: bits of the mask select the default attribute set and style
    public ArchiveLoadPrevPeriodView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void bindData() {
        ArchiveDataWrapper archiveDataWrapper = this.archiveDataWrapper;
        if (archiveDataWrapper != null) {
            ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) findViewCached(ViewIds.bRepeat);
            Intrinsics.checkExpressionValueIsNotNull((Object) buttonComponentViewImpl, "bRepeat");
            buttonComponentViewImpl.setStateValue(getContext().getString(R.string.load_more));
            // The period message must not be null here, because showPeriodMessage throws on null.
            showPeriodMessage(archiveDataWrapper.getPeriodMessage());
            // The repeat-hidden flag is passed straight through, so true makes the button
            // invisible.
            setRepeatVisible(archiveDataWrapper.isRepeatHidden());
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

    /**
     * The text is the only format argument of operations_not_found_in_period, resolved through the
     * message label's own context. For example, the period text "this week" fills that resource's
     * placeholder.
     */
    public final void showPeriodMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        TextView textView = (TextView) findViewCached(ViewIds.tvMessage);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tvMessage");
        TextView messageTextView = (TextView) findViewCached(ViewIds.tvMessage);
        Intrinsics.checkExpressionValueIsNotNull((Object) messageTextView, "tvMessage");
        textView.setText(messageTextView.getContext().getString(R.string.operations_not_found_in_period, message));
    }

    // A true argument makes the repeat button invisible
    public final void setRepeatVisible(boolean hidden) {
        ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) findViewCached(ViewIds.bRepeat);
        Intrinsics.checkExpressionValueIsNotNull((Object) buttonComponentViewImpl, "bRepeat");
        // INVISIBLE, so the button keeps its layout space.
        buttonComponentViewImpl.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    public final ArchiveDataWrapper getArchiveDataWrapper() {
        return this.archiveDataWrapper;
    }

    public final void setArchiveDataWrapper(ArchiveDataWrapper archiveDataWrapper) {
        this.archiveDataWrapper = archiveDataWrapper;
        bindData();
    }
}
