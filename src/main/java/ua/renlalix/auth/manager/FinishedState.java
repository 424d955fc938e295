package ua.renlalix.auth.manager;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class FinishedState extends AuthStateBase2 {

    public static final FinishedState INSTANCE = new FinishedState();
}
