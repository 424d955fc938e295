package ua.renlalix.core.navigation;

/**
 * Represents a navigation command to a destination.
 */
public abstract class NavigationCommand2 extends NavigationCommand {

    public NavigationCommand2(NavMapKey destination) {
        super(destination);
    }
}
