/*
 * Adapts a no-argument function into a dialog button listener that calls the function whenever the
 * button is pressed.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Function0 func;

    public DialogActionListener(Function0 func, int type) {
        this.type = type;
        this.func = func;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every branch invokes func in the same way, so the value of type does not change
        // behaviour, and the pressed button index is not read.
        switch (this.type) {
            case 0:
                this.func.invoke();
                return;
            case 1:
                this.func.invoke();
                return;
            default:
                this.func.invoke();
                return;
        }
    }
}
