package ua.renlalix.auth.manager;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class LoadingState extends AuthStateBase2 {

    public static final LoadingState INSTANCE = new LoadingState();
}
