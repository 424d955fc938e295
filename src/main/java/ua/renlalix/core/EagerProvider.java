/*
 * Provider without caching: every getValue call runs the initializer again and returns its new
 * result.
 */
package ua.renlalix.core;

import kotlin.jvm.functions.Function0;

public final class EagerProvider extends Provider {

    @Override // ua.renlalix.core.Provider
    public final Object getValue() {
        return this.initializer.invoke();
    }

    public EagerProvider(Function0 initializer) {
        super(initializer);
    }
}
