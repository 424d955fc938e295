package ua.renlalix.pbthemes;

/**
 * Declares no fields or methods.
 */
public final class ThemeConstants {
}
