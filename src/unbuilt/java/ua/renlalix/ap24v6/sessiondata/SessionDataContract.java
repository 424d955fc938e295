/*
 * Declares an empty interface with no methods or constants.
 */
package ua.renlalix.ap24v6.sessiondata;

public interface SessionDataContract {
}
