package lib.ui.theme;

/** Theme colour reader under this name; see lib.ui.theme.ResourceCompat. */
public final class ThemeUtils extends lib.ui.theme.ResourceCompat {
    private ThemeUtils() {
    }
}
