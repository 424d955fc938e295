/*
 * Exception whose only content is the message given; it takes no cause.
 */
package ua.renlalix.core.network.errors

class ResponseParseException(message: String?,) :
    Exception(message)
