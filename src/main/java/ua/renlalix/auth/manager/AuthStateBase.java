package ua.renlalix.auth.manager;

import java.io.Serializable;

/**
 * A flow state (an AuthStateBase2) of the status parser's results. Serializable, so every field
 * a subclass adds must be serializable too.
 */
public abstract class AuthStateBase extends AuthStateBase2 implements Serializable {
}
