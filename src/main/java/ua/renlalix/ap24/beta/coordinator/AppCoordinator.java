package ua.renlalix.ap24.beta.coordinator;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dynamic.components.properties.clickable.Redirector;
import ua.renlalix.ap24.beta.apcore.AppCore;
import ua.renlalix.channels.events.ChannelEvent;
import ua.renlalix.channels.events.ChannelListener;
import ua.renlalix.core.network.config.NetworkConfig;

/**
 * Follows the sign-in state of the older screens: the session of a completed sign-in, the
 * messenger's sign-in token, and a reset on sign-out, after which the restart listener runs.
 */
public final class AppCoordinator {

    private static final AppCoordinator instance = new AppCoordinator();

    private volatile String channelsSso;
    private Runnable onRestartListener;
    private NetworkConfig.Configuration config;
    private String fileProviderAuthority;
    private RedirectorFactory redirectorFactory;
    private ChannelListener channelListener;

    /** Makes the redirector of the dynamic screens shown in an activity. */
    public interface RedirectorFactory {
        Redirector create(FragmentActivity host);
    }

    private AppCoordinator() {
    }

    public static AppCoordinator getInstance() {
        return instance;
    }

    /**
     * Set up by the application: the network configuration, the file provider's authority, the
     * redirector of dynamic screens and the listener of the chat's events.
     */
    public void init(Context context, NetworkConfig.Configuration config, String fileProviderAuthority,
                     RedirectorFactory redirectorFactory, ChannelListener channelListener) {
        this.config = config;
        this.fileProviderAuthority = fileProviderAuthority;
        this.redirectorFactory = redirectorFactory;
        this.channelListener = channelListener;
    }

    public NetworkConfig.Configuration getConfig() {
        return config;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    /** The redirector for dynamic screens in host; null before init. */
    public Redirector getRedirector(FragmentActivity host) {
        return redirectorFactory != null ? redirectorFactory.create(host) : null;
    }

    /** Hands an event of the chat to the application's listener. */
    public void onChannelEvent(ChannelEvent event) {
        if (channelListener != null) channelListener.onEvent(event);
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
