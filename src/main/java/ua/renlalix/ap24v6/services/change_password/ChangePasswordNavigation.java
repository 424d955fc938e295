/*
 * Subclasses NavigationStack without adding behaviour; its only constructor passes the command
 * array straight to the parent.
 */
package ua.renlalix.ap24v6.services.change_password;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class ChangePasswordNavigation extends NavigationStack {
    public ChangePasswordNavigation(NavigationCommand2[] navigationCommand2Arr) {
        super(navigationCommand2Arr);
    }
}
