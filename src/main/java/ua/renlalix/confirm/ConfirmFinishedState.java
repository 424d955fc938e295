package ua.renlalix.confirm;

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
public final class ConfirmFinishedState extends ConfirmStateBase {

    public static final ConfirmFinishedState INSTANCE = new ConfirmFinishedState();
}
