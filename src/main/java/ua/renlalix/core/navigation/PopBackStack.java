/*
 * Stateless back-stack pop operation exposed as one shared INSTANCE.
 */
package ua.renlalix.core.navigation;

public final class PopBackStack extends NavigationOperation {
    public static final PopBackStack INSTANCE = new PopBackStack();
}
