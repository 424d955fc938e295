package ua.renlalix.ap24v6.services.home.remoteidentification

/**
 * An action run with the item a card row was clicked for.
 */
typealias RemoteIdentificationAction = (Any?) -> Any?
