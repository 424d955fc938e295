/*
 * Base provider storing the initializer; each subclass decides whether getValue caches the result.
 */
package ua.renlalix.core;

import kotlin.jvm.functions.Function0;

public abstract class Provider {

    public final Function0 initializer;

    public Provider(Function0 initializer) {
        this.initializer = initializer;
    }

    public abstract Object getValue();
}
