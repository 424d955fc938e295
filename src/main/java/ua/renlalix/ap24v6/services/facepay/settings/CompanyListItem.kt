/*
 * Wraps a FacePayCompanyModel as a serializable list row that shows it through FacePayCompanyInfo.
 * The company count picks the description: any nonzero count gives a plural text built from that
 * count, and a count of zero or null gives the company address. Equality and the hash go only by
 * the wrapped company.
 */
package ua.renlalix.ap24v6.services.facepay.settings

import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.orZero
import java.io.Serializable

class CompanyListItem(val company: FacePayCompanyModel) : Serializable, FacePayCompanyInfo {

    /**
     * A null count becomes 0. The field is left out of serialization, but available and
     * description are computed from it at construction.
     */
    @Transient
    private val count = company.count.orZero()
    /**
     * True for any nonzero count, negatives included. For example, a null count becomes 0, so this
     * is false and the address is shown.
     */
    val available: Boolean = count != 0

    override val title: String = company.displayName
    /**
     * A count of 3 passes 3 both as the plural quantity and as the format argument.
     */
    override val description: Message = if (available) {
        Message.PluralRes(R.plurals.face_pay_available_in_count, count, count)
    } else {
        Message.Plain(company.address.orEmpty())
    }
    override val urlLogo: String? = company.urlLogo

    override fun isAvailable(): Boolean = available

    /**
     * Featured exactly when the company has a logo URL.
     */
    override fun isFeatured(): Boolean = urlLogo != null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CompanyListItem) {
            return false
        }
        if (company != other.company) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return company.hashCode()
    }

    override fun toString(): String {
        return "FacePayCompanyListItemAdapter(companyModel=$company)"
    }
}
