/*
 * Final class with no fields or methods.
 */
package ua.renlalix.core.progress;

public final class ProgressPlaceholder {}
