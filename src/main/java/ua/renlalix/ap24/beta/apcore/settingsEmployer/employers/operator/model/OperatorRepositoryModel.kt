/*
 * Holds an operator settings response deserialized by Gson: a client type, a ref and a list of
 * channel entries. Each channel entry resolves its display name from a nested AliasName according
 * to a locale. The channel list getter keeps only entries whose type is "bankir", and it returns
 * an empty list when the field is null.
 */
package ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.operator.model

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24.beta.apcore.settingsEmployer.employers.RepositoryModel
import ua.renlalix.ap24.beta.utils.LocaleHelper

class OperatorRepositoryModel : RepositoryModel() {
    inner class CompanyArrayBean {
        @SerializedName("companyId")
        val chatId: String? = null
        @SerializedName("aliasPhoto")
        val companyPhoto: String? = null
        val alias: String? = null
        val type: String? = null

        private val aliasName: AliasName? = null

        fun getCompanyName(locale: String = LocaleHelper.getAppLanguage()): String {
            // A "uk" locale reads the ua field, and any unknown locale reads ru. If the chosen
            // value is null, the name falls back to ru and then to an empty string.
            return when (locale.lowercase()) {
                "ru" -> aliasName?.ru
                "en" -> aliasName?.en
                "uk" -> aliasName?.ua
                else -> aliasName?.ru
            } ?: aliasName?.ru ?: ""
        }
    }

    inner class AliasName {
        internal val en: String? = null
        internal val ru: String? = null
        internal val ua: String? = null
    }

    val clientType: String? = null

    // Only channels of type "bankir" are exposed
    @SerializedName("channels")
    var companyArray: List<CompanyArrayBean>? = null
        get() = field?.filter { it ->
            it.type == "bankir"
        } ?: listOf()

    var ref: String? = null

}
