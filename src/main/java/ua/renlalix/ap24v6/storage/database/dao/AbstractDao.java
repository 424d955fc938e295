/*
 * Declares an empty abstract class with no members of its own.
 */
package ua.renlalix.ap24v6.storage.database.dao;

public abstract class AbstractDao {
}
