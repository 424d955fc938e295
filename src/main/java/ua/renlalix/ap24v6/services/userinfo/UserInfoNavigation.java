/*
 * NavigationStack subclass that passes its NavigationCommand2 array straight to the parent
 * constructor and adds no behaviour of its own.
 */
package ua.renlalix.ap24v6.services.userinfo;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class UserInfoNavigation extends NavigationStack {
    public UserInfoNavigation(NavigationCommand2[] navigationCommands) {
        super(navigationCommands);
    }
}
