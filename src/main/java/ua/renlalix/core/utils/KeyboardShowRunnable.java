/*
 * Runnable that shows the soft keyboard for a view, either at once or deferred, by calling one of
 * two keyboard helpers with the stored manager and result receiver.
 */
package ua.renlalix.core.utils;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardShowRunnable implements Runnable {
    public final int type;
    public final InputMethodManager inputMethodManager;
    public final ResultReceiver resultReceiver;
    public final View view;

    /**
     * The manager-first argument order selects type 0, so run shows the keyboard immediately.
     */
    public KeyboardShowRunnable(InputMethodManager inputMethodManager, View view, ResultReceiver resultReceiver) {
        this.type = 0;
        this.inputMethodManager = inputMethodManager;
        this.view = view;
        this.resultReceiver = resultReceiver;
    }

    /**
     * The view-first order selects type 1, the deferred path, so swapping the first two arguments
     * changes behaviour without a compile error.
     */
    public KeyboardShowRunnable(View view, InputMethodManager inputMethodManager, ResultReceiver resultReceiver) {
        this.type = 1;
        this.view = view;
        this.inputMethodManager = inputMethodManager;
        this.resultReceiver = resultReceiver;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                KeyboardUtilsKt.showSoftInputNow(this.view, this.inputMethodManager, this.resultReceiver);
                return;
            // Any type other than 0 takes the deferred path.
            default:
                KeyboardUtilsKt.showSoftInputDeferred(this.view, this.inputMethodManager, this.resultReceiver);
                return;
        }
    }
}
