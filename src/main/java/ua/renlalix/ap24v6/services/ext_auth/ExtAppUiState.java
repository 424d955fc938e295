/*
 * Empty abstract base for UI state types; it declares no fields or methods.
 */
package ua.renlalix.ap24v6.services.ext_auth;

public abstract class ExtAppUiState {
}
