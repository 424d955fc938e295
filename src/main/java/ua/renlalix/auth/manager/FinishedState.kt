package ua.renlalix.auth.manager

/**
 * Carries no data, so the shared INSTANCE serves every use.
 */
object FinishedState : AuthFlowState()
