package ua.renlalix.ap24v6.services.ext_auth;

public final class LoadingUiState extends ExtAppUiState {
    /**
     * Holds no data; all users share this one instance.
     */
    public static final LoadingUiState INSTANCE = new LoadingUiState();
}
