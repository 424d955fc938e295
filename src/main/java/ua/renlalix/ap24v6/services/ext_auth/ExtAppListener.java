/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public interface ExtAppListener {
}
