/*
 * Defines the closed set of actions for the EDS password entry flow: singleton objects for events
 * without data, and data classes that carry an error, a reference or a new password. Because the
 * class is sealed, a `when` over these actions can be exhaustive.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import ua.renlalix.core.network.errors.ErrorMessage

sealed class EdsEnterPasswordActions {
    object Cancel : EdsEnterPasswordActions()
    object Back : EdsEnterPasswordActions()
    object Confirm : EdsEnterPasswordActions()
    object Close : EdsEnterPasswordActions()
    object Retry : EdsEnterPasswordActions()
    object Reset : EdsEnterPasswordActions()
    object Idle : EdsEnterPasswordActions()
    object Loading : EdsEnterPasswordActions()
    object Finish : EdsEnterPasswordActions()
    object Submit : EdsEnterPasswordActions()
    data class ConfirmFinishedError(val errorMessage: ErrorMessage) : EdsEnterPasswordActions()
    data class ApprovePasswordResponseError(val errorMessage: String?, val param: String?) : EdsEnterPasswordActions()
    data class ConfirmRefReceived(val ref: String) : EdsEnterPasswordActions()
    data class PasswordChanged(val newPassword: String?) : EdsEnterPasswordActions()
    /**
     * Error has a protected constructor and a privately settable errorMessage. Its equality,
     * hashing and string form are written by hand and mirror what a data class would generate for
     * that single field.
     */
    class Error protected constructor() : EdsEnterPasswordActions() {
        var errorMessage: ErrorMessage? = null
            private set

        /**
         * Two Error instances are equal when their errorMessage values are equal, and both being
         * null counts as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (errorMessage != other.errorMessage) return false

            return true
        }

        override fun hashCode(): Int {
            // A null errorMessage hashes to 0, which keeps hashCode consistent with equals.
            return errorMessage?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Error(errorMessage=$errorMessage)"
        }

    }
}
