/*
 * Supplies the title resource for a confirmation's cancel dialog.
 */
package ua.renlalix.confirmcore.interfaces

interface BaseConfirmActionsProvider {
    fun getCancelDialogTitle(): Int
}
