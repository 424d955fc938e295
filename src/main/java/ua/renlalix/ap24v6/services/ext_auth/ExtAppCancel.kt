/*
 * ExtAppUiState variant holding a callback string and a playMarketId, with a shortened toString
 * label.
 */
package ua.renlalix.ap24v6.services.ext_auth

data class ExtAppCancel(
    val callback: String,
    val playMarketId: String
) : ExtAppUiState() {
    override fun toString(): String = "Cancel(callback=$callback, playMarketId=$playMarketId)"
}
