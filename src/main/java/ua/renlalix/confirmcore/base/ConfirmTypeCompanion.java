/*
 * Empty class; ConfirmMethod keeps one static instance of it as Companion.
 */
package ua.renlalix.confirmcore.base;

public final class ConfirmTypeCompanion {
}
