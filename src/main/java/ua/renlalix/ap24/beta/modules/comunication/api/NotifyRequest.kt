/*
 * Request body whose action defaults to "getInfo".
 */
package ua.renlalix.ap24.beta.modules.comunication.api

data class NotifyRequest(
    val action: String = "getInfo"
)
