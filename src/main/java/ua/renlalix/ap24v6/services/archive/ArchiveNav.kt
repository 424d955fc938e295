/*
 * Lists the archive screens as navigation destinations, and each entry passes a deep link string
 * identical to its own name instead of the empty default.
 */
package ua.renlalix.ap24v6.services.archive

import ua.renlalix.core.navigation.Destination

enum class ArchiveNav(override val deepLink: String = "") : Destination {
    archive_transfers_express("archive_transfers_express"),
    archive_tickets_train("archive_tickets_train"),
    archive_tickets_plane("archive_tickets_plane"),
    archive_swift("archive_swift"),
    archive_inquiries("archive_inquiries")
}
