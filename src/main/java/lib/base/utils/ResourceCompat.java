package lib.base.utils;

/** The theme resource reader under this package name; see lib.ui.theme.ResourceCompat. */
public final class ResourceCompat extends lib.ui.theme.ResourceCompat {
    private ResourceCompat() {
    }
}
