/*
 * Empty abstract base for state types, extended for example by ExtAuthCompletedState.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public abstract class ExtAuthState {
}
