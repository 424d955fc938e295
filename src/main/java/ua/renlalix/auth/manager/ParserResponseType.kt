/*
 * Categories returned by AuthResponseParser.getResponseType, which tests them in a fixed order.
 */
package ua.renlalix.auth.manager

internal enum class ParserResponseType {
    SUCCESS,
    GENERAL_ERROR,
    PARAM_ERROR,
    SESSION_ERROR,
    UNKNOWN_ERROR,
    DIALOG_DECLINE
}
