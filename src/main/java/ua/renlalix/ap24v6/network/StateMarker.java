/*
 * Empty marker interface with no methods; SharedState implements it.
 */
package ua.renlalix.ap24v6.network;

public interface StateMarker {
}
