/*
 * Default for the focus-on-validation supplier in Listeners: one shared no-argument function whose
 * invoke always returns true, boxed as an Object result.
 */
package ua.renlalix.p24core.cards;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class Listeners$isRequestFocusEnabledOnValidation$1 extends Lambda implements Function0 {
    public static final Listeners$isRequestFocusEnabledOnValidation$1 INSTANCE = new Listeners$isRequestFocusEnabledOnValidation$1();

    Listeners$isRequestFocusEnabledOnValidation$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return isRequestFocusEnabled();
    }

    public final boolean isRequestFocusEnabled() {
        return true;
    }
}
