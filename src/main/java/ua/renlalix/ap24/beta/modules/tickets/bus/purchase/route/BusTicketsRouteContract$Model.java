/*
 * Declares a model contract for the bus route screen with no members.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.purchase.route;

public interface BusTicketsRouteContract$Model {
}
