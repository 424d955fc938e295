package ua.renlalix.confirm

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
object ConfirmLoadingState : ConfirmStateBase()
