package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.countryblock.model

import com.google.gson.annotations.SerializedName
import dynamic.components.elements.phone.pojo.Country
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One trip abroad for which the card stays unblocked: the country, the city and the dates
 * (dd.MM.yyyy). The picked country itself stays on the device; its name is sent.
 */
class CountryItem(
    @Transient var country: Country? = null,
    @SerializedName("countryName") var countryName: String = "",
    @SerializedName("city") var city: String? = null,
    @SerializedName("dateFrom") var dateFrom: String? = null,
    @SerializedName("dateTo") var dateTo: String? = null,
    @SerializedName("phone") var phone: String? = null
) : Serializable {

    /** A trip needs its country and both dates. */
    fun validate(): Boolean = countryName.isNotEmpty() && !dateFrom.isNullOrEmpty() && !dateTo.isNullOrEmpty()

    companion object {
        private const val DATE_PATTERN = "dd.MM.yyyy"

        @JvmStatic
        fun parseDate(value: String?): Date? = try {
            if (value.isNullOrEmpty()) null else SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(value)
        } catch (e: ParseException) {
            null
        }

        @JvmStatic
        fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(date)
    }
}
