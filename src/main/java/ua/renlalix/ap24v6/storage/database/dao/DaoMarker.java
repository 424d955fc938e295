package ua.renlalix.ap24v6.storage.database.dao;

/**
 * Marker interface for DAO classes.
 */
public interface DaoMarker {
}
