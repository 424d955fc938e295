/*
 * Declares an empty interface with no methods to implement.
 */
package ua.renlalix.ap24v6.services.eds;

public interface EdsResponseMarker {
}
