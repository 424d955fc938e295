/*
 * Operation that pushes the given NavResult target, held in a final field.
 */
package ua.renlalix.core.navigation;

public final class PushTarget extends NavigationOperation {
    public final NavResult target;

    public PushTarget(NavResult target) {
        this.target = target;
    }
}
