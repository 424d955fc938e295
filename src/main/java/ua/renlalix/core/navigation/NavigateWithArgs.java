/*
 * Navigation command pairing a NavResult target with a Destination; both fields are final and set
 * at construction.
 */
package ua.renlalix.core.navigation;

public final class NavigateWithArgs extends NavigationCommand {
    public final NavResult target;
    public final Destination destination;

    public NavigateWithArgs(NavResult target, Destination destination) {
        this.target = target;
        this.destination = destination;
    }
}
