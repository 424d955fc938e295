package ua.renlalix.ap24v6.services.ext_auth

/**
 * Holds no data; all users share this one instance.
 */
object EmptyUiState : ExtAppUiState()
