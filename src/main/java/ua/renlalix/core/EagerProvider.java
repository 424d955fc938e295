package ua.renlalix.core;

import kotlin.jvm.functions.Function0;

public final class EagerProvider extends Provider2 {

    @Override // ua.renlalix.core.Provider2
    public final Object getValue() {
        return this.initializer.invoke();
    }

    public EagerProvider(Function0 initializer) {
        super(initializer);
    }
}
