/*
 * Navigation command pairing a NavResult target with a Kotlin class reference, both fixed at
 * construction.
 */
package ua.renlalix.core.navigation;

public final class NavigateClassWithArgs extends NavigationCommand {
    public final NavResult target;
    public final kotlin.reflect.KClass kClass;

    public NavigateClassWithArgs(NavResult target, kotlin.reflect.KClass kClass) {
        this.target = target;
        this.kClass = kClass;
    }
}
