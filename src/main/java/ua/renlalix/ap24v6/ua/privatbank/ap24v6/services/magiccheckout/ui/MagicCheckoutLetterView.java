/*
 * Builds a collapsible message panel with a send button and a close icon, all inflated from one
 * layout. The button has two states: while the message area is GONE, a press only changes that
 * area's visibility and relabels the button; otherwise a press hands the typed text to the message
 * listener, clears the field, hides the area and restores the first label. The close icon first
 * clears any typed text and closes the area only once it is empty. Both callbacks are optional and
 * set from outside, and child views are found through an id-keyed cache.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.core.utils.ViewUtils;

public final class MagicCheckoutLetterView extends LinearLayout {
    /**
     * Maps a view id to the view found for it and is created on first lookup; the layout is
     * inflated once in the constructor and never replaced, so entries are never cleared.
     */
    private HashMap _$_findViewCache;
    /**
     * Receives the typed text on a send press; when unset, the text is dropped, but the field is
     * still cleared and the area hidden.
     */
    private Function1<? super String, Unit> messageListener;
    /**
     * Called after every send-button press and when the close icon hides an empty area; may stay
     * null.
     */
    private Function0<Unit> listenerExpand;

    public MagicCheckoutLetterView(final Context ctx, AttributeSet attr, int defStyle) {
        super(ctx, attr, defStyle);
        Intrinsics.checkParameterIsNotNull(ctx, "context");

        // Inflation must come before the lookups below, or they return null and attaching the
        // listeners throws.
        LayoutInflater.from(ctx).inflate(R.layout.view_magic_letter_view, this);

        ((AppCompatImageView)_$_findCachedViewById(ViewIds.ivClose)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                EditTextWithStringValueComponentView messageInput = (EditTextWithStringValueComponentView) _$_findCachedViewById(ViewIds.etMessage);
                Intrinsics.checkExpressionValueIsNotNull(messageInput, "etMessage");
                CharSequence value = messageInput.getValue();
                // Two-step close: with "hi" typed, the first press only empties the field; the
                // second press sees length 0 and collapses the area.
                if (value == null || value.length() == 0) {
                    RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMessage);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlMessage");
                    ViewUtils.setVisible(relativeLayout, false);

                    // Read through the getter, so a listener set or replaced after construction is
                    // the one invoked.
                    Function0<Unit> listener = getListenerExpand();
                    if (listener != null) {
                        listener.invoke();
                    }
                    ButtonComponentViewImpl bLetter = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bLetter);
                    Intrinsics.checkExpressionValueIsNotNull(bLetter, "bLetter");
                    // Restores the collapsed-state label, the same one the send branch below sets.
                    bLetter.setStateValue(ctx.getString(R.string.send_letter_chuga));
                } else {
                    EditTextWithStringValueComponentView etMessage = (EditTextWithStringValueComponentView) _$_findCachedViewById(ViewIds.etMessage);
                    Intrinsics.checkExpressionValueIsNotNull(etMessage, "etMessage");
                    etMessage.setValue("");
                }
            }
        });
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bLetter)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMessage);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlMessage");
                // The message area's visibility is the only record of which step the button is in,
                // so a press on a hidden area never sends.
                if (relativeLayout.getVisibility() == GONE) {
                    RelativeLayout relativeLayout1 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMessage);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout1, "rlMessage");
                    // Uses the default visibility argument
                    ViewUtils.setVisible$default(relativeLayout1, false, 1, null);
                    ButtonComponentViewImpl bLetter = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bLetter);
                    Intrinsics.checkExpressionValueIsNotNull(bLetter, "bLetter");
                    bLetter.setStateValue(ctx.getString(R.string.send_message));
                } else {
                    Function1<? super String, Unit> listener = messageListener;
                    if (listener != null) {
                        EditTextWithStringValueComponentView etMessage = (EditTextWithStringValueComponentView) _$_findCachedViewById(ViewIds.etMessage);
                        Intrinsics.checkExpressionValueIsNotNull(etMessage, "etMessage");
                        String value = etMessage.getValue();
                        // A null value throws here instead of reaching the listener.
                        Intrinsics.checkExpressionValueIsNotNull(value, "etMessage.value");
                        listener.invoke(value);
                    }
                    // Clearing, hiding and relabelling run whether or not a listener took the
                    // text, which returns the view to its collapsed state.
                    EditTextWithStringValueComponentView etMessage = (EditTextWithStringValueComponentView) _$_findCachedViewById(ViewIds.etMessage);
                    Intrinsics.checkExpressionValueIsNotNull(etMessage, "etMessage");
                    etMessage.setValue("");
                    RelativeLayout relativeLayout2 = (RelativeLayout) _$_findCachedViewById(ViewIds.rlMessage);
                    Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "rlMessage");
                    ViewUtils.setVisible(relativeLayout2, false);
                    ButtonComponentViewImpl bLetter = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bLetter);
                    Intrinsics.checkExpressionValueIsNotNull(bLetter, "bLetter");
                    bLetter.setStateValue(ctx.getString(R.string.send_letter_chuga));
                }
                // Runs after both branches, so it fires on opening as well as on sending.
                Function0<Unit> listenerExpand = getListenerExpand();
                if (listenerExpand != null) {
                    listenerExpand.invoke();
                }
            }
        });
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bLetter)).setPadding(0, 0, 0, 0);
    }

    // Default-argument constructor: mask bits select defaults for attr and defStyle
    public MagicCheckoutLetterView(Context context, AttributeSet attributeSet, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Mask 4 replaces defStyle with 0; mask 6 (2 plus 4) also replaces attr with null, which
        // is what the one-argument constructor passes.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyle);
    }

    public MagicCheckoutLetterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public MagicCheckoutLetterView(Context context) {
        this(context, null, 0, 6, (DefaultConstructorMarker) null);
    }

    /**
     * Returns the cached view when present; a null from findViewById is stored, but it reads as a
     * miss, so the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    public final void setMessageListener(Function1<? super String, Unit> func) {
        // Rejects null with an exception, unlike setListenerExpand, which accepts null to remove
        // the callback.
        Intrinsics.checkParameterIsNotNull(func, "func");
        this.messageListener = func;
    }

    public final Function0<Unit> getListenerExpand() {
        return listenerExpand;
    }

    public final void setListenerExpand(Function0<Unit> function) {
        this.listenerExpand = function;
    }
}
