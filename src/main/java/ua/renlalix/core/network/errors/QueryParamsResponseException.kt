/*
 * Error tied to a parameter; the message reads "param:errorMessage", and a null part prints as
 * "null".
 */
package ua.renlalix.core.network.errors

class QueryParamsResponseException(
    val errorMessage: String?,
    val param: String?
) : Exception("$param:$errorMessage")
