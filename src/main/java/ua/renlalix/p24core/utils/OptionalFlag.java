/*
 * Mutable holder for a Boolean that starts as null, meaning not yet set.
 */
package ua.renlalix.p24core.utils;

public final class OptionalFlag {
    public Boolean flag = null;
}
