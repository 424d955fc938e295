package ua.renlalix.ap24v6.services.transfer

class TransferEndpoints {

    var cardAResult: CheckNameResult? = null
    var cardBResult: CheckNameResult? = null
    var phoneBResult: CheckNameResult? = null
    var p2mInfo: aws.sdk.kotlin.services.rekognition.model.a? = null

    /**
     * Only these three keys resolve; p2mInfo is never returned and unknown keys give null.
     */
    fun get(key: String) = when (key) {
        "cardA" -> cardAResult
        "cardB" -> cardBResult
        "phoneB" -> phoneBResult
        else -> null
    }
}
