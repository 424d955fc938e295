package ua.renlalix.auth.shared;

/**
 * Root of the actions; unlike the state roots, it is not Serializable.
 */
public abstract class AuthActionBase {
}
