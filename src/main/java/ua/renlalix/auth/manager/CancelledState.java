package ua.renlalix.auth.manager;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class CancelledState extends AuthStateBase2 {

    public static final CancelledState INSTANCE = new CancelledState();
}
