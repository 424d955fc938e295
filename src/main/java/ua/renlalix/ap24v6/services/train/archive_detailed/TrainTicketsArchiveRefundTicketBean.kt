/*
 * Groups order, ticket and transportation ids as three immutable strings.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

class TrainTicketsArchiveRefundTicketBean(
    val orderId: String,
    val ticketId: String,
    val transportationId: String,
)
