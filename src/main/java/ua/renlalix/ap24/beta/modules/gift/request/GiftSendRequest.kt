package ua.renlalix.ap24.beta.modules.gift.request

import ua.renlalix.ap24.beta.apcore.access.ApiRequestBased

/**
 * Mails a bought gift card (its order and company) to a recipient, with the sender's name and a
 * message (action gift_send).
 */
class GiftSendRequest(
    private val email: String,
    private val name: String,
    private val message: String,
    private val orderId: String,
    private val companiId: String
) : ApiRequestBased("gift_send") {

    override fun getParams(): HashMap<String, String> = hashMapOf(
        "email" to email,
        "name" to name,
        "message" to message,
        "order_id" to orderId,
        "compani_id" to companiId
    )

    override fun isPost(): Boolean = true
}
