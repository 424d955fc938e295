package ua.renlalix.confirm;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class ConfirmLoadingState extends ConfirmStateBase {

    public static final ConfirmLoadingState INSTANCE = new ConfirmLoadingState();
}
