/*
 * Exception that carries only a message and adds no fields of its own.
 */
package ua.renlalix.p24core.smartproxy

class SessionNotExistException : Exception {

    constructor(message: String) : super(message)

}
