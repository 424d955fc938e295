/*
 * Gson-mapped description of one channel, keyed by the JSON names in the annotations; the setters
 * are private, so outside code only reads the values that deserialization fills in.
 */
package ua.renlalix.ap24v6.channels

class ChannelInfo {
    @com.google.gson.annotations.SerializedName(
        "companyId"
    )
    var companyId: String? = ""
        private set

    @com.google.gson.annotations.SerializedName(
        "name"
    )
    var name: String? = ""
        private set

    @com.google.gson.annotations.SerializedName(
        "alias"
    )
    var alias: String? = ""
        private set

    @com.google.gson.annotations.SerializedName(
        "message"
    )
    var message: String? = ""
        private set

    @com.google.gson.annotations.SerializedName(
        "type"
    )
    var type: String? = ""
        private set

    @com.google.gson.annotations.SerializedName(
        "channelOpenPayload"
    )
    /**
     * When the key is absent the payload stays an empty JSON object rather than an empty string;
     * an explicit JSON null still leaves null.
     */
    var channelOpenPayload: String? = "{}"
        private set
}
