/*
 * Shows a FacePayMarketModel as a list row through FacePayCompanyInfo, and the row is never
 * available or featured and has no logo. The title is the market description, or empty when it is
 * null. The description is the market address as plain text. Equality and the hash go only by the
 * wrapped market.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import ua.renlalix.ap24v6.services.facepay.markets.FacePayMarketModel
import ua.renlalix.core.network.errors.Message
import java.io.Serializable

class MarketListItem(
    val market: FacePayMarketModel
) : Serializable, FacePayCompanyInfo {

    override val title: String = market.description.orEmpty()
    /**
     * Built once at construction. The description getter returns this same instance each time.
     */
    val address = Message.Plain(market.address)
    override val description: Message
        get() = address
    override val urlLogo: String?
        get() = null

    override fun isAvailable(): Boolean = false

    override fun isFeatured(): Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MarketListItem) {
            return false
        }
        if (market != other.market) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return market.hashCode()
    }

    override fun toString(): String {
        return "FacePayMarketListItemAdapter(marketModel=" + market + ")"
    }
}
