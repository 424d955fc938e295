/*
 * Shared no-argument Kotlin function whose invoke calls perform and returns Unit.INSTANCE. Since
 * perform has an empty body, invoking it changes nothing.
 */
package ua.renlalix.ap24v6.services.home.views.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultExpandAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultExpandAction instance = new DefaultExpandAction();

    DefaultExpandAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
    }
}
