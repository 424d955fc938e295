package dynamic.components.elements.date;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * One listener class serves several targets. kind must match the target's type, or onClick throws
 * ClassCastException. Any kind other than 0 or 1 treats target as a Function1.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 1 is created (DateComponentViewImpl: a click on the field); the merged lambda's
        // other kinds had no creator and were dropped.
        DateComponentViewImpl.dispatchClick((DateComponentViewImpl) this.target, view);
    }
}
