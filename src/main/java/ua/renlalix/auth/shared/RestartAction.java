package ua.renlalix.auth.shared;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class RestartAction extends AuthActionBase {
    public static final RestartAction INSTANCE = new RestartAction();
}
