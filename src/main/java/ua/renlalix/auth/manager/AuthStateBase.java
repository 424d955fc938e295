package ua.renlalix.auth.manager;

import java.io.Serializable;

/**
 * An AuthFlowState of the status parser's results. Serializable, so every field
 * a subclass adds must be serializable too.
 */
public abstract class AuthStateBase extends AuthFlowState implements Serializable {
}
