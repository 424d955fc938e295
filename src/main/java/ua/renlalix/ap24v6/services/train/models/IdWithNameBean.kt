/*
 * Pairs an id with a name as Gson reads them from JSON. The one-argument constructor fills name
 * with an empty string instead of null.
 */
package ua.renlalix.ap24v6.services.train.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IdWithNameBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?
) : Serializable {

    constructor(id: Int?) : this(
        id,
        ""
    )

}
