/*
 * Another NavigationStack subtype that passes its command array unchanged to the base constructor.
 */
package ua.renlalix.ap24v6.services.mobipay;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class MobipayNavigationStack extends NavigationStack {
    public MobipayNavigationStack(NavigationCommand2[] commands) {
        super(commands);
    }
}
