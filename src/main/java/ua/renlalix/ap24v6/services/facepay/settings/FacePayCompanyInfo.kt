package ua.renlalix.ap24v6.services.facepay.settings

import java.io.Serializable

import ua.renlalix.core.network.errors.Message

/**
 * Data shown in a company row. It is Serializable, so implementations need serializable fields.
 */
interface FacePayCompanyInfo : Serializable {
    val title: String
    val urlLogo: String?
    val description: Message
    fun isAvailable(): Boolean
    fun isFeatured(): Boolean
}
