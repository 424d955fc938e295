/*
 * Immutable holder for one single-argument function, set at construction.
 */
package ua.renlalix.core;

import kotlin.jvm.functions.Function1;

public final class ScopeHolder {
    public final Function1 block;

    public ScopeHolder(Function1 block) {
        this.block = block;
    }
}
