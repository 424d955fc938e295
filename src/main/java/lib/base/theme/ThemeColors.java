package lib.base.theme;

/** Theme colour reader under this name; see lib.ui.theme.ResourceCompat. */
public final class ThemeColors extends lib.ui.theme.ResourceCompat {
    private ThemeColors() {
    }
}
