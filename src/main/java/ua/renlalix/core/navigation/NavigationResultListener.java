/*
 * Callback that receives the NavResult when navigation produces one.
 */
package ua.renlalix.core.navigation;

public interface NavigationResultListener {
    void onNavigationResult(NavResult result);
}
