/*
 * Navigation command holding a single Destination, set once in the constructor.
 */
package ua.renlalix.core.navigation;

public final class NavigateToDestination extends NavigationCommand {
    public final Destination destination;

    public NavigateToDestination(Destination destination) {
        this.destination = destination;
    }
}
