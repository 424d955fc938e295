package ua.renlalix.auth.shared;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class DismissAction extends AuthActionBase {
    public static final DismissAction INSTANCE = new DismissAction();
}
