/*
 * Declares no fields or methods.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

public final class EmptyDetailedArchive {
}
