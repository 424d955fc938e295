/*
 * An empty final class with no fields, methods or declared constructor.
 */
package ua.renlalix.ap24v6.repositories;

public final class RepositoryConstants {
}
