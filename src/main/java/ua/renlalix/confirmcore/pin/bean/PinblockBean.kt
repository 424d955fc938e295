/*
 * Carries a PIN with its session id; the system id defaults to id1.
 */
package ua.renlalix.confirmcore.pin.bean

class PinblockBean(
    val pin: String,
    val sessionid: String,
    val systemid: String = "id1",
)
