/*
 * Caches the initializer's result from the first getValue call.
 */
package ua.renlalix.core;

import kotlin.jvm.functions.Function0;

public final class LazyProvider extends Provider {
    public Object cachedValue;

    @Override // ua.renlalix.core.Provider
    public final Object getValue() {
        // A null result is not stored, so the initializer runs again on the next call.
        if (this.cachedValue == null) {
            this.cachedValue = this.initializer.invoke();
        }
        return this.cachedValue;
    }

    public LazyProvider(Function0 initializer) {
        super(initializer);
    }
}
