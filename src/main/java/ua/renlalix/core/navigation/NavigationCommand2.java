package ua.renlalix.core.navigation;

/**
 * Represents a navigation command to a destination.
 */
public abstract class NavigationCommand2 {
    public final NavMapKey destination;

    /**
     * The only mutable state on a command; it is false until set.
     */
    public boolean shown;

    public NavigationCommand2(NavMapKey destination) {
        this.destination = destination;
    }
}
