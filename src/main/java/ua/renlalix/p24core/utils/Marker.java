/*
 * Declares an empty interface with no members to implement.
 */
package ua.renlalix.p24core.utils;

public interface Marker {

}
