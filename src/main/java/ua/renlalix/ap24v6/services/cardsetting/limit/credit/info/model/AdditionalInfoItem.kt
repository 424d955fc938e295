/*
 * Holds one question with its current answer and a map of allowed answers, which it can turn into
 * autocomplete items.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model

import com.google.gson.annotations.SerializedName
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import java.io.Serializable

data class AdditionalInfoItem(
    @SerializedName("questionId")
    val questionId: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    var answer: String,
    @SerializedName("allowedAnswers")
    val allowedAnswers: LinkedHashMap<String, String>
) : Serializable {

    /**
     * Declared in the body, so data-class equals, copy and toString ignore it.
     */
    @JvmField
    var answered: Boolean = false

    /**
     * Items follow the LinkedHashMap's insertion order, each built from key then value:
     * {"1":"Yes","2":"No"} gives two items, ("1","Yes") first.
     */
    fun toAutocompleteItems(): ArrayList<AutocompleteComponentData> {
        val items = arrayListOf<AutocompleteComponentData>()

        allowedAnswers.forEach {
            items.add(
                AutocompleteComponentData(
                    it.key,
                    it.value
                )
            )
        }

        return items
    }
}
