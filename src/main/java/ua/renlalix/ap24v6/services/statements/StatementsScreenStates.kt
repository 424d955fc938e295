package ua.renlalix.ap24v6.services.statements

import ua.renlalix.core.network.errors.NetworkError

/**
 * Which toolbar actions the statements screen shows. Cards that are deposits, bonus cards or
 * piggy banks get neither the settings nor the QR action; deposits get the deposit info action.
 */
data class ToolbarParams(
    val showAccountButton: Boolean,
    val showTemplateButton: Boolean,
    val showDeposit: Boolean,
) {
    val isSettingsVisible: Boolean get() = showAccountButton
    val isQrVisible: Boolean get() = showTemplateButton
    val isDepositInfoVisible: Boolean get() = showDeposit
}

/**
 * A failed refresh: the error to show and whether the snackbar offers a retry, which a refresh
 * that highlights its new statements once does.
 */
data class RefreshFailData(
    val error: NetworkError,
    val isRetryAvailable: Boolean,
)
