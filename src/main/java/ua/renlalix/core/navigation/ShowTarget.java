/*
 * Navigation command that carries one NavResult target to show.
 */
package ua.renlalix.core.navigation;

public final class ShowTarget extends NavigationCommand {
    public final NavResult target;

    public ShowTarget(NavResult target) {
        this.target = target;
    }
}
