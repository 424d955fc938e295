/*
 * Carries an HTTP status code with errorMessage, which also becomes the exception message.
 */
package ua.renlalix.core.network.errors

class HttpException(val code: Int, val errorMessage: String) :
    Exception(errorMessage)
