/*
 * Hand-written value class for a Lottie animation source with an optional localized message.
 */
package ua.renlalix.confirmcore.api

class LottieImg(
    val url: String,
    val json: String,
    val message: LottieMessage?
) {
    /**
     * Same 31-based combination a data class would use; a null message contributes 0.
     */
    override fun hashCode(): Int {
        return (url.hashCode() * 31 + json.hashCode()) * 31 + (message?.hashCode() ?: 0)
    }

    /**
     * Equality compares all three properties, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LottieImg) return false

        if (url != other.url) return false
        if (json != other.json) return false
        if (message != other.message) return false

        return true
    }

    override fun toString(): String {
        return "LottieImg(url=$url, json=$json, message=$message)"
    }
}
