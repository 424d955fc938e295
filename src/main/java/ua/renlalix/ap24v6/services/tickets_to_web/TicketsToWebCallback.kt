package ua.renlalix.ap24v6.services.tickets_to_web

/**
 * A callback of the tickets services that takes one result; the tickets dispatcher is one.
 */
interface TicketsToWebCallback : (Any?) -> Any?
