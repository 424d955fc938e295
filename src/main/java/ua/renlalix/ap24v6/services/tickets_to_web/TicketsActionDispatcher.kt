package ua.renlalix.ap24v6.services.tickets_to_web

/**
 * The app's navigation stacks name this package's dispatcher TicketsActionDispatcher, beside the
 * mobipay one.
 */
typealias TicketsActionDispatcher = ActionDispatcher
