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

    public ViewClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomSheetPopupDialog.onSlideClick((BottomSheetPopupDialog) this.target, view);
                return;
            case 1:
                DateComponentViewImpl.dispatchClick((DateComponentViewImpl) this.target, view);
                return;
            default:
                DatePicker.onCallbackClick((Function1) this.target, view);
                return;
        }
    }
}
