package ua.renlalix.ap24.beta.coordinator;

import ua.renlalix.ap24.beta.apcore.AppCore;

/**
 * Follows the sign-in state of the older screens: the session of a completed sign-in, the
 * messenger's sign-in token, and a reset on sign-out, after which the restart listener runs.
 */
public final class AppCoordinator {

    private static final AppCoordinator instance = new AppCoordinator();

    private volatile String channelsSso;
    private Runnable onRestartListener;

    private AppCoordinator() {
    }

    public static AppCoordinator getInstance() {
        return instance;
    }

    /** Runs after each reset (to start the app over when needed). */
    public void setOnRestartListener(Runnable listener) {
        onRestartListener = listener;
    }

    /** The messenger's sign-in token from the sign-in answer. */
    public void setChannelsSso(String token) {
        channelsSso = token;
    }

    public String getChannelsSso() {
        return channelsSso;
    }

    /** The client signed in with this session token. */
    public void handleAuthResult(String token) {
        AppCore.setSessionToken(token);
        onAuthorized();
    }

    public void onAuthorized() {
        AppCore.authorized = true;
    }

    /** The client signed out: the sign-in state and the messenger token are dropped. */
    public void reset() {
        channelsSso = null;
        AppCore.resetState();
        if (onRestartListener != null) onRestartListener.run();
    }
}
