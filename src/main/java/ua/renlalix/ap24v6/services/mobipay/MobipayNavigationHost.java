/*
 * NavigationStack subtype that only forwards its command array to the base constructor.
 */
package ua.renlalix.ap24v6.services.mobipay;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class MobipayNavigationHost extends NavigationStack {
    public MobipayNavigationHost(NavigationCommand2[] commands) {
        super(commands);
    }
}
