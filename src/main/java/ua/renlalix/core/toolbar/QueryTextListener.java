package ua.renlalix.core.toolbar;

/**
 * Gets the query text of a search toolbar as it changes (the name the screens use for
 * SearchQueryListener).
 */
public interface QueryTextListener extends SearchQueryListener {
}
