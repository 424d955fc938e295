/*
 * Base holding a list of NavigationCommand2 items built from the constructor varargs, kept in
 * argument order.
 */
package ua.renlalix.core.navigation;

import java.util.List;

public abstract class NavigationStack {

    public final List<NavigationCommand2> items;

    public NavigationStack(NavigationCommand2... items) {
        List<NavigationCommand2> listOf = kotlin.collections.ArraysKt.toList(items);
        this.items = listOf;
    }
}
