/*
 * Concrete ConfirmException built with a null error message and a null cause.
 */
package ua.renlalix.core.network.errors

class ConfirmCancelException : ConfirmException()
