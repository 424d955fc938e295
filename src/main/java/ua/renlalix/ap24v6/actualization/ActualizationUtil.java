/*
 * Empty final class with no members, so there is nothing here to call.
 */
package ua.renlalix.ap24v6.actualization;

public final class ActualizationUtil {
}
