/*
 * Request carrying the channel and optional email; action is fixed.
 */
package ua.renlalix.ap24.beta.modules.comunication.api

data class SaveNotifyRequest(
    val commChannel: String,
    val email: String?
){
    val action = "setInfo"
}
