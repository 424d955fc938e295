/*
 * Function adapter that passes each emission, together with a shared AtomicBoolean, to a static
 * handler on StaticPasswordFormViewModel.
 */
package ua.renlalix.confirmcore.staticpassword;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewModelCallback implements Function1 {

    public final int action;
    public final AtomicBoolean flag;

    public ViewModelCallback(AtomicBoolean atomicBoolean, int i) {
        this.action = i;
        this.flag = atomicBoolean;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Action 0 expects a Unit emission and any other action a Long. An argument of another
        // type fails the cast.
        switch (this.action) {
            case 0:
                return StaticPasswordFormViewModel.handleUnitEmission(this.flag, (Unit) obj);
            default:
                return StaticPasswordFormViewModel.handleLongEmission(this.flag, (Long) obj);
        }
    }
}
