/*
 * ExtAppUiState variant carrying a message that may be null, printed as Error(message=...).
 */
package ua.renlalix.ap24v6.services.ext_auth

data class ExtAppError(val message: String?) : ExtAppUiState() {
    override fun toString(): String = "Error(message=$message)"
}
