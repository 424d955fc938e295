/*
 * Two distinct shared instances of one field-less state class, told apart only by identity, since
 * equals is not overridden.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public final class ExtAuthCompletedState extends ExtAuthState {
    public static final ExtAuthCompletedState completedState = new ExtAuthCompletedState();
    public static final ExtAuthCompletedState failedState = new ExtAuthCompletedState();
}
