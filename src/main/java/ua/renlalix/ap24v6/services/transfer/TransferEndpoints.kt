package ua.renlalix.ap24v6.services.transfer

class TransferEndpoints {

    var cardA: CheckNameResult? = null
    var cardB: CheckNameResult? = null
    var phoneB: CheckNameResult? = null
    var extra: aws.sdk.kotlin.services.rekognition.model.a? = null

    /**
     * Only these three keys resolve; extra is never returned and unknown keys give null.
     */
    fun findByKey(key: String) = when (key) {
        "cardA" -> cardA
        "cardB" -> cardB
        "phoneB" -> phoneB
        else -> null
    }
}
