package ua.renlalix.ap24v6.services.ext_auth;

public final class EmptyUiState extends ExtAppUiState {
    /**
     * Holds no data; all users share this one instance.
     */
    public static final EmptyUiState INSTANCE = new EmptyUiState();
}
