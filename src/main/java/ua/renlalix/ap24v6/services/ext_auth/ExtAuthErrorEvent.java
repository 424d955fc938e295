/*
 * Concrete ExtAuthEvent subtype that carries no data of its own.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public final class ExtAuthErrorEvent extends ExtAuthEvent {
}
