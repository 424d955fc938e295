/*
 * Gives the slot-for-cash flow its own final NavigationStack type, passing the command array
 * unchanged to the parent constructor.
 */
package ua.renlalix.ap24v6.slot_for_cash;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class SlotForCashNavigationStack extends NavigationStack {

    public SlotForCashNavigationStack(NavigationCommand2[] navigationCommands) {
        super(navigationCommands);
    }
}
