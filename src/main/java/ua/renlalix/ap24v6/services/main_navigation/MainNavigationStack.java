/*
 * Main-navigation stack type that passes its array of navigation commands straight to the
 * NavigationStack constructor and adds nothing else.
 */
package ua.renlalix.ap24v6.services.main_navigation;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class MainNavigationStack extends NavigationStack {
    public MainNavigationStack(NavigationCommand2[] commands) {
        super(commands);
    }
}
