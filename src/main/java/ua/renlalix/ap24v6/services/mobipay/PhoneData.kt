package ua.renlalix.ap24v6.services.mobipay

import java.io.Serializable

class PhoneData(phoneValue: String, val country: String?, val carrier: String?, val label: String?) : Serializable {
    val phone = phoneValue
    /**
     * A null country throws NullPointerException at construction; the comparison is
     * case-sensitive.
     */
    val isUa = country!! == "UA"
}
