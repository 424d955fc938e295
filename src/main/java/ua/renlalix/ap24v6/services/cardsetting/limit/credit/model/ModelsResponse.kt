/*
 * Holds the marks list read from JSON; it stays null until set, and only this class can assign it.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.model

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.Model
import java.io.Serializable

class ModelsResponse : Serializable {

    @SerializedName("marks")
    var marks: ArrayList<Model>? = null
        private set

}
