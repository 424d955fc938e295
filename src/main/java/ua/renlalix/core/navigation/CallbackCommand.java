package ua.renlalix.core.navigation;

/**
 * Command to navigate and register a callback for the result.
 */
public final class CallbackCommand extends NavigationCommand2 {

    /**
     * Carries the callback alongside the destination key held by the base command.
     */
    public final NavigationCallback callback;

    public CallbackCommand(NavMapKey navMapKey, NavigationCallback callback) {
        super(navMapKey);
        this.callback = callback;
    }
}
