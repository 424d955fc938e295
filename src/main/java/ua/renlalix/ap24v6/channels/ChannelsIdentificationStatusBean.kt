/*
 * Gson model of a channel identification status; every field is nullable, so a key absent from the
 * JSON leaves its field null.
 */
package ua.renlalix.ap24v6.channels

import com.google.gson.annotations.SerializedName

data class ChannelsIdentificationStatusBean(
    @SerializedName("status")
    val status: String?,
    @SerializedName("externalId")
    val externalId: String? = null,
    @SerializedName("openStandalone")
    val openStandalone: Boolean? = null,
    @SerializedName("channelAlias")
    val channelAlias: String? = null,
    @SerializedName("screenText")
    val screenText: ScreenText? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("ref")
    val ref: String? = null,
) {
    /**
     * Holds the screen texts per language, each with a main and a second line.
     */
    data class ScreenText(
        @SerializedName("ru")
        val ru: Text?,
        @SerializedName("uk")
        val ua: Text?,
        @SerializedName("en")
        val en: Text?,
    )

    data class Text(
        @SerializedName("mainText")
        val mainText: String?,
        @SerializedName("secondText")
        val secondText: String?,
    )
}
