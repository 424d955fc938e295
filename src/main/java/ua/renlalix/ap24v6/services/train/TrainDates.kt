/*
 * Date parsing helpers for the train screens, plus the flags that decide which actions a ticket
 * row shows.
 */
package ua.renlalix.ap24v6.services.train

import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.logger.LoggerFactory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Uses the default locale; a null parse result becomes Date(0), while a ParseException still
 * propagates.
 */
fun String.parseWithPattern(pattern: String) = (SimpleDateFormat(pattern, Locale.getDefault()).parse(this) ?: Date(0))

/**
 * Tries "dd.MM.yyyy HH:mm" and then "yyyy-MM-dd HH:mm". If both fail, it logs and returns the
 * current time, so callers cannot tell bad input from now.
 */
fun parseDateTime(date: String): Date {
    return try {
        SimpleDateFormat("dd.MM.yyyy HH:mm").parse(date) ?: Date()
    } catch(e: ParseException) {
        try {
            SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date) ?: Date()
        } catch (e2: Exception) {
            LoggerFactory.getInstance().e(e2)
            Date()
        }
    } catch(e: Exception) {
        LoggerFactory.getInstance().e(e)
        Date()
    }
}

/** [parseDateTime] of this text. */
@JvmName("parseDateTimeOf")
fun String.parseDateTime(): Date = parseDateTime(this)

/**
 * Reprint needs state 4, an electronic ticket and the current time before the first train's
 * passengerArrivalDate. A non-electronic ticket can be refunded only if its order has exactly one
 * ticket. first() throws if the order has no trains.
 */
fun ticketActionFlags(ticket: TrainTicketsArchivePackBean.Order.Ticket, order: TrainTicketsArchivePackBean.Order): TicketSpecs {
    val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(order.trains.first().passengerArrivalDate)
    val timeBeforeDeparture = Date().before(date)
    val showBrandedReprintButton = timeBeforeDeparture &&
            ticket.state == 4 &&
            ticket.isElectronic
    val showTicketRowWithQrButton = ticket.state == 4
    val showRefundButton = when (ticket.isElectronic) {
        true -> ticket.isReturnable && ticket.state == 4
        false -> ticket.isReturnable && ticket.state == 4 && order.ticketsCount == 1
    }

    return TicketSpecs(showBrandedReprintButton, showTicketRowWithQrButton, showRefundButton)
}
