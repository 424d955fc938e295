/*
 * Declares no methods.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed;

public interface DetailedArchiveListener {
}
