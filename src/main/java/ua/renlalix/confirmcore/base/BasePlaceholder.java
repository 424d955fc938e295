/*
 * Empty final class with no fields, constructors or methods.
 */
package ua.renlalix.confirmcore.base;

public final class BasePlaceholder {
}
