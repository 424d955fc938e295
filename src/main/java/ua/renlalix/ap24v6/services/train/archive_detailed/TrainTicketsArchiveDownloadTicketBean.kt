/*
 * Carries a single pdfURL string as an immutable, read-only property.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

class TrainTicketsArchiveDownloadTicketBean(
    val pdfURL: String,
)
