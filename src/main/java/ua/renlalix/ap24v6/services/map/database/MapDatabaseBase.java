/*
 * Empty abstract base with no fields or methods; it serves only as a type.
 */
package ua.renlalix.ap24v6.services.map.database;

public abstract class MapDatabaseBase {}
