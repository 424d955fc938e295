package ua.renlalix.ap24v6.services.archive.models

/**
 * Kinds of rows in the archive list: an entry, a date header, the load-more progress, the error of
 * a failed load-more, and the offer to load an earlier period.
 */
enum class ArchiveItemType {
    USUAL,
    DATE,
    PROGRESS,
    LOAD_MORE_ERROR,
    LOAD_OTHER
}
