/*
 * Final class with no fields, constructors or methods of its own.
 */
package ua.renlalix.ap24v6.repositories;

public final class RepositoryHolder {

}
