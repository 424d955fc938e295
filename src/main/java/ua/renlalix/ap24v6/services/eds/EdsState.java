/*
 * Declares an empty abstract class with no members; it cannot be instantiated itself.
 */
package ua.renlalix.ap24v6.services.eds;

public abstract class EdsState {
}
