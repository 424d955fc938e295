/*
 * Stateless navigation command exposed as one shared INSTANCE.
 */
package ua.renlalix.core.navigation;

public final class ClearAll extends NavigationCommand {
    public static final ClearAll INSTANCE = new ClearAll();
}
