package ua.renlalix.core.navigation;

/**
 * Callback for navigation results.
 */
public interface NavigationCallback {

    /**
     * Called when navigation completes with a result.
     *
     * @param result Result from the destination
     */
    void onResult(ScreenRequest result);
}
