package ua.renlalix.auth.manager;

import java.io.Serializable;

/**
 * Serializable, so every field a subclass adds must be serializable too.
 */
public abstract class AuthStateBase implements Serializable {
}
