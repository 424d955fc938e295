package ua.renlalix.ap24.beta.modules.tickets.base.model;

/**
 * The order of the search screens (BaseTicketsFragment). The later steps read it as the common
 * order it extends.
 */
public class TicketOrder extends ua.renlalix.ap24.beta.modules.tickets.common.model.TicketOrder {
}
