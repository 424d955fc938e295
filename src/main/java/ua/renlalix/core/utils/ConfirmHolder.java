/*
 * Pairs a confirm listener with a mutable confirmed flag that starts false; nothing here sets it.
 */
package ua.renlalix.core.utils;

import ua.renlalix.p24core.confirm.ConfirmListener;

public final class ConfirmHolder {
    public final ConfirmListener confirmAction;
    public boolean confirmed;

    public ConfirmHolder(ConfirmListener confirmListener) {
        this.confirmAction = confirmListener;
    }
}
