/*
 * A marker interface that declares no methods for implementers.
 */
package ua.renlalix.ap24v6.repositories;

public interface RepositoryObserver {
}
