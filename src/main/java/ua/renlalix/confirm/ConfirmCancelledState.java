package ua.renlalix.confirm;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class ConfirmCancelledState extends ConfirmStateBase {

    public static final ConfirmCancelledState INSTANCE = new ConfirmCancelledState();
}
