package ua.renlalix.ap24v6.services.ext_auth;

public final class ExtAuthActiveState extends ExtAuthState {
    /**
     * One shared instance carrying no data; the type itself is the state.
     */
    public static final ExtAuthActiveState INSTANCE = new ExtAuthActiveState();
}
