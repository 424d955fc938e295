/*
 * Empty final class; ActualizationType keeps one instance of it as its Companion field.
 */
package ua.renlalix.ap24v6.actualization;

public final class ActualizationHolder {
}
