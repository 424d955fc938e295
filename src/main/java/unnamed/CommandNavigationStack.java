/*
 * Thin NavigationStack subclass whose constructor hands the command array to the superclass as is.
 */
package unnamed;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class CommandNavigationStack extends NavigationStack {

  public CommandNavigationStack(NavigationCommand2[] commands) {
    super(commands);
  }
}
