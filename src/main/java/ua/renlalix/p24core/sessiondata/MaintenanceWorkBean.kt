/*
 * A maintenance message with a localized title, text, button label and url, each of them nullable.
 * It and its nested LocalizedString are Serializable, so the whole message can be passed as one
 * value.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MaintenanceWorkBean constructor(

      @SerializedName("title") val title: LocalizedString?,
      @SerializedName("text") val text: LocalizedString?,
      @SerializedName("btn") val btn: LocalizedString?,
      @SerializedName("url") val url: LocalizedString?
): Serializable {

    /**
     * The JSON key ua fills the property uk.
     */
    data class LocalizedString(
        @SerializedName("ua") val uk: String?,
        @SerializedName("ru") val ru: String?,
        @SerializedName("en") val en: String?
    ): Serializable

    /**
     * fieldName equals the JSON key under which AppConfigBean holds the message of this type.
     */
    enum class MessageType(val fieldName: String) {
        INFO("info"),
        WARNING("warning"),
        ALERT("alert")
    }
}

/** The text of this string in the app language (see [LocalizedStringResolver]). */
fun MaintenanceWorkBean.LocalizedString.resolve(): String = LocalizedStringResolver.localize(this)
