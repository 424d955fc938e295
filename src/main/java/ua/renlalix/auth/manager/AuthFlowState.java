/*
 * Serializable base type for auth flow states, so every field a subclass adds must be serializable
 * too.
 */
package ua.renlalix.auth.manager;

import java.io.Serializable;

public abstract class AuthFlowState implements Serializable {
}
