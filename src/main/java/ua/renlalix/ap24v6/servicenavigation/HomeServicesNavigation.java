/*
 * Navigation stack for home services, built from the given command array through NavigationStack.
 */
package ua.renlalix.ap24v6.servicenavigation;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class HomeServicesNavigation extends NavigationStack {
   public HomeServicesNavigation(NavigationCommand2[] stackActions) {
      super(stackActions);
   }
}
