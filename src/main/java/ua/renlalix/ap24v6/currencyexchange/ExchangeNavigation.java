/*
 * NavigationStack subtype that only passes its array of navigation commands to the parent
 * constructor.
 */
package ua.renlalix.ap24v6.currencyexchange;

import ua.renlalix.core.navigation.NavigationCommand2;
import ua.renlalix.core.navigation.NavigationStack;

public final class ExchangeNavigation extends NavigationStack {
    public ExchangeNavigation(NavigationCommand2[] commands) {
        super(commands);
    }
}
