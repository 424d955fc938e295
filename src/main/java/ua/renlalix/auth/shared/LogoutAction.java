package ua.renlalix.auth.shared;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class LogoutAction extends AuthActionBase {
    public static final LogoutAction INSTANCE = new LogoutAction();
}
