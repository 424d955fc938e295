/*
 * Navigation command holding only the Kotlin class reference to navigate to.
 */
package ua.renlalix.core.navigation;

public final class NavigateToClass extends NavigationCommand {
    public final kotlin.reflect.KClass kClass;

    public NavigateToClass(kotlin.reflect.KClass kClass) {
        this.kClass = kClass;
    }
}
