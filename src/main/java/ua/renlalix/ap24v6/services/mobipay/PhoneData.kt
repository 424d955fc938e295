package ua.renlalix.ap24v6.services.mobipay

import java.io.Serializable

class PhoneData(phone: String, val countryCode: String?, val mask: String?, val dialCode: String?) : Serializable {
    val phone = phone
    /**
     * A null country code throws NullPointerException at construction; the comparison is
     * case-sensitive.
     */
    val isUa = countryCode!! == "UA"
}
