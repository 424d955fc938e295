/*
 * Final class that implements RepositorySource and adds no members.
 */
package ua.renlalix.ap24v6.repositories;

public final class DefaultRepository implements RepositorySource {

}
