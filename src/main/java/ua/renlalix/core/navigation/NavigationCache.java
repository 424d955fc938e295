/*
 * Keeps one static HashMap, shared process-wide, from NavMapKey to pending NavigationCommand.
 */
package ua.renlalix.core.navigation;

import java.util.HashMap;

public abstract class NavigationCache {

    public static final HashMap<NavMapKey, NavigationCommand> pendingResults = new HashMap<>();
}
