package ua.renlalix.ap24.beta.modules.carddesign.mvp

import java.io.Serializable

/**
 * One card design: its picture's address (also its id when chosen) and the date it is offered to.
 */
data class Image(val img: String, val date: String? = null) : Serializable {
    val image: String
        get() = img
}
