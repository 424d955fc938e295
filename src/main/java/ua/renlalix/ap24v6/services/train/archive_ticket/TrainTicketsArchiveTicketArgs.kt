/*
 * Carries the pager screen's input: the order, the ticket to open first, and whether back closes
 * the screen with RESULT_OK.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import java.io.Serializable

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order

class TrainTicketsArchiveTicketArgs(
        val order: Order,
        val position: Int,
        val backHandling: Boolean
) : Serializable
