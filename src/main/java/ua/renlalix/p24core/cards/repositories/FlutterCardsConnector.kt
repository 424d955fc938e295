/*
 * Groups the nested ErrorModel, which reads an error's title and message.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName

class FlutterCardsConnector {

    class ErrorModel(
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String?
    )
}
