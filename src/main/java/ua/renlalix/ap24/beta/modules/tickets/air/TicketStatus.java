/*
 * The four outcome states a ticket result can take.
 */
package ua.renlalix.ap24.beta.modules.tickets.air;

public enum TicketStatus {
    SUCCESS,
    WARNING,
    ERROR,
    UNKNOWN
}
