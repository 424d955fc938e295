/*
 * Replacement operation carrying both a NavResult target and a RouteBase, each set once in the
 * constructor.
 */
package ua.renlalix.core.navigation;

public final class ReplaceTarget extends NavigationOperation {
    public final NavResult target;
    public final RouteBase route;

    public ReplaceTarget(NavResult target, RouteBase route) {
        this.target = target;
        this.route = route;
    }
}
