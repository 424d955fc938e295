package dynamic.components.elements.phone.pojo

import java.io.Serializable
import java.util.Locale

/** A country of the phone field, as assets/country.json lists it. */
class Country(
    var dialCode: String = "",
    var hint: String = "",
    var internationalCountryName: String = "",
    var mask: String = "",
    var name: Name? = null,
    var image: String? = null,
    validLengthNumber: Int = 0
) : Serializable {

    /**
     * The length of a whole number, dial code included (what the phone field checks); where the data
     * gives none, the dial code's and the mask's digits.
     */
    var validLengthNumber: Int = validLengthNumber
        get() = if (field > 0) field else dialCode.length + mask.count { it == '#' }

    /** The country's name in each app language, and the extra text a search also matches. */
    class Name(
        var en: String? = null,
        var ru: String? = null,
        var ua: String? = null,
        var searchName: String? = null
    ) : Serializable {
        /** The name in the current language (Ukrainian, Russian, else English). */
        val localeName: String?
            get() = when (Locale.getDefault().language) {
                "uk", "ua" -> ua
                "ru" -> ru
                else -> en
            } ?: en
    }

    companion object {
        /** The link of the flag picture of the country [countryCode] (like "PL") on the app's server. */
        @JvmStatic
        fun getFlatUrl(countryCode: String): String =
            com.google.android.gms.internal.mlkit_vision_text_common.S.b("img/flags/" + countryCode.lowercase(Locale.ROOT) + ".png")
    }
}
