/*
 * Thin NavigationStack subclass that passes its command array straight to the superclass.
 */
package unnamed;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class FlowNavigation extends NavigationStack {

  public FlowNavigation(NavigationCommand2[] commands) {
    super(commands);
  }
}
