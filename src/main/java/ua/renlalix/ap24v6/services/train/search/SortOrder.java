/*
 * Empty base type for sort directions, with ascending and descending subclasses supplying the
 * instances.
 */
package ua.renlalix.ap24v6.services.train.search;

public abstract class SortOrder {
}
