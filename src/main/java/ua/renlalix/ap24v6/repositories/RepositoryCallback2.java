package ua.renlalix.ap24v6.repositories;

/**
 * Declares no methods; implementing it adds no obligations.
 */
public interface RepositoryCallback2 {
}
