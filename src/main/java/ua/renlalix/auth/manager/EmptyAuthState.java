package ua.renlalix.auth.manager;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class EmptyAuthState extends AuthStateBase {

    public static final EmptyAuthState INSTANCE = new EmptyAuthState();
}
