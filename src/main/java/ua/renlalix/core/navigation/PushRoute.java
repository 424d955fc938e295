/*
 * Operation that pushes the given RouteBase, held in a final field.
 */
package ua.renlalix.core.navigation;

public final class PushRoute extends NavigationOperation {
    public final RouteBase route;

    public PushRoute(RouteBase route) {
        this.route = route;
    }
}
