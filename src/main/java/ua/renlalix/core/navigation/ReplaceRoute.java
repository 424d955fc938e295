/*
 * Replacement operation carrying a RouteBase, held in a final field.
 */
package ua.renlalix.core.navigation;

public final class ReplaceRoute extends NavigationOperation {
    public final RouteBase route;

    public ReplaceRoute(RouteBase route) {
        this.route = route;
    }
}
