package ua.renlalix.auth;

import ua.renlalix.confirmcore.shared.ConfirmCoreApp;

public final class AuthApplication extends ConfirmCoreApp {
    /**
     * One shared instance, created when the class is first loaded.
     */
    public static final AuthApplication INSTANCE = new AuthApplication();
}
