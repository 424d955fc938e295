package ua.renlalix.core.navigation;

public final class NavigateToClass extends NavigationCommand {
    /**
     * The only field is kClass, set once at construction.
     */
    public final kotlin.reflect.c kClass;

    public NavigateToClass(kotlin.reflect.c kClass) {
        this.kClass = kClass;
    }
}
