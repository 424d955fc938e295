/*
 * Exposes the auth dependency module as a Kotlin Lazy value built by AuthDependencyFactory(1).
 */
package ua.renlalix.auth.dependencies;

import kotlin.LazyKt;

import kotlin.Lazy;
import ua.renlalix.auth.AuthDependencyFactory;

public abstract class AuthDependencies {
    /**
     * The factory runs only on the first access to module.getValue(); default Kotlin lazy is
     * synchronized.
     */
    public static final Lazy module = LazyKt.lazy(new AuthDependencyFactory(1));
}
