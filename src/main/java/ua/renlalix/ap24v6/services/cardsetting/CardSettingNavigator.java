/*
 * Navigation stack for card settings: a final subclass that passes its array of navigation
 * commands straight to the NavigationStack constructor.
 */
package ua.renlalix.ap24v6.services.cardsetting;

import ua.renlalix.core.navigation.NavigationStack;
import ua.renlalix.core.navigation.NavigationCommand2;

public final class CardSettingNavigator extends NavigationStack {
    public CardSettingNavigator(NavigationCommand2[] navigationCommand2Arr) {
        super(navigationCommand2Arr);
    }
}
