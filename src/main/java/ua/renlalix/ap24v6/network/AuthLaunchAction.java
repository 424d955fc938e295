/*
 * Deferred setup step that initialises the auth SDK for one auth mode and returns the SDK
 * singleton. invoke picks its branch from kind; each branch first obtains the lazy value, then
 * hands the app and a network configuration to AuthSdk.init, and last records the matching
 * AuthMode in AuthSessionManager, so the mode is set only after init returns.
 */
package ua.renlalix.ap24v6.network;

import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.App;
import ua.renlalix.auth.shared.AuthSdk;
import ua.renlalix.core.network.NetworkConfiguration;

/**
 * Initializes the auth SDK with the network configuration for the auth
 * mode selected by {@code kind} and records that mode.
 */
public final class AuthLaunchAction implements Function0 {

    /**
     * Branch selector: 0, 1 and 2 pick fixed setups; any other value, negative included, falls to
     * the password-recover branch.
     */
    public final int kind;
    public final App app;
    public final kotlin.Lazy lazyProvider;

    public AuthLaunchAction(App app, kotlin.Lazy lazyProvider, int kind) {
        this.kind = kind;
        this.app = app;
        this.lazyProvider = lazyProvider;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AuthSdk sdk = AuthSdk.INSTANCE;
                // Forces creation of the lazily provided network configs.
                lazyProvider.getValue();
                NetworkConfiguration configuration = MaintenanceNetworkConfigs.INSTANCE.getMaintenanceConfig();
                AuthSdk.init(app, configuration, 12);
                AuthSessionManager.INSTANCE.setAuthType(AuthMode.FULL_AUTH);
                return sdk;
            }
            case 1: {
                AuthSdk sdk = AuthSdk.INSTANCE;
                lazyProvider.getValue();
                NetworkConfiguration configuration = MaintenanceNetworkConfigs.INSTANCE.getFallbackConfig();
                AuthSdk.init(app, configuration, 12);
                AuthSessionManager.INSTANCE.setAuthType(AuthMode.SESSION_RESTORE);
                return sdk;
            }
            case 2: {
                AuthSdk sdk = AuthSdk.INSTANCE;
                lazyProvider.getValue();
                NetworkConfiguration configuration = MaintenanceNetworkConfigs.INSTANCE.getFallbackConfig();
                // Same fallback configuration as session restore, but passes 8 instead of 12.
                AuthSdk.init(app, configuration, 8);
                AuthSessionManager.INSTANCE.setAuthType(AuthMode.GET_FINGERPRINT_PASSWORD);
                return sdk;
            }
            default: {
                AuthSdk sdk = AuthSdk.INSTANCE;
                lazyProvider.getValue();
                // Only this branch adds the extra interceptor, and it adds it to what copy()
                // returns instead of to the maintenance config that the full-auth branch passes
                // directly.
                NetworkConfiguration configuration = MaintenanceNetworkConfigs.INSTANCE.getMaintenanceConfig().copy();
                configuration.addExtraInInterceptor(new NetworkLambdas(2));
                AuthSdk.init(app, configuration, 12);
                AuthSessionManager.INSTANCE.setAuthType(AuthMode.PASSWORD_RECOVER);
                return sdk;
            }
        }
    }
}
