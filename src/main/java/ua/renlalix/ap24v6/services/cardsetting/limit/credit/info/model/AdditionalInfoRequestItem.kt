/*
 * One answer paired with the id of the question it belongs to, serialized by Gson.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName

class AdditionalInfoRequestItem(
    @field:SerializedName("answer")
    val answer: String,
    @field:SerializedName("questionId")
    val questionId: String
)
