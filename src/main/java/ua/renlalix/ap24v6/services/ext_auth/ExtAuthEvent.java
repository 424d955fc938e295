/*
 * Empty abstract base for event types; it declares nothing for subclasses to implement.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public abstract class ExtAuthEvent {
}
