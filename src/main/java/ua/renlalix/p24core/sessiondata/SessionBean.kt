/*
 * Maps a session JSON object onto a Kotlin data class through Gson annotations, carrying session
 * identifiers and tokens, the user's profile and a set of feature and role flags. Each property
 * takes its JSON key from @SerializedName, so several names differ from their keys, such as scbid
 * to ekbId and ts to serverTime. Properties declared var can be changed after parsing, while val
 * ones keep the parsed value.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Several parameters have no default, so the class has no no-argument constructor and Gson builds
 * instances without running it. A missing key then leaves a field null or false, even where Kotlin
 * declares it non-null or gives a default such as feedback = true. The app/config value is read
 * through RawJsonAdapter into a single String rather than into nested fields.
 */
data class SessionBean(
        @SerializedName("sid") val sid: String,
        @SerializedName("access_token") val access_token: String,
        @SerializedName("img") val img: String,
        @SerializedName("locale") val locale: String,
        @SerializedName("phone") val phone: String,
        @SerializedName("userSurname") val userSurname: String?,
        @SerializedName("userName") val userName: String?,
        @SerializedName("userPatronymic") val userPatronymic: String?,
        @SerializedName("legalPersonName") var legalPersonName: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("channels_sso_token") var channelsSsoToken: String? = null,
        @SerializedName("isVIP") var isVIP: Boolean = false,
        @SerializedName("xhash") var xhash: String?,
        @SerializedName("scbid") var ekbId: String?,
        @SerializedName("existsLinkToLegalPersone") var existsLinkToLegalPersone: Boolean = false,
        @SerializedName("existsLinkToPhizLegalPersone") var existsLinkToPhizLegalPersone: Boolean = false,
        @SerializedName("legalPersonOpenedAccountAttr") var legalPersonOpenedAccountAttr: String? = null,
        @SerializedName("userrole") var userRole: String?,
        @SerializedName("showAdminMenu") var showAdminMenu: Boolean = false,
        @SerializedName("currentAppVersion") var currentAppVersion: String,
        @SerializedName("expiredDocumentsStatus") var expiredDocumentsStatus: String? = null,
        @SerializedName("enableRemoteIdentification") var enableRemoteIdentification: Boolean? = null,
        @SerializedName("sex") var sex: String? = null,
        @SerializedName("analyticsId") val analyticsId: String?,
        @SerializedName("app/config") @JsonAdapter(RawJsonAdapter::class) val appConfigRaw: String?,
        @SerializedName("sessionHash") val sessionHash: String?,
        @SerializedName("feedback") val feedback: Boolean? = true,
        @SerializedName("documents") val documents: Boolean?,
        @SerializedName("birthday_date") val birthdayDate: String? = null,
        @SerializedName("ts") val serverTime: String? = null,
        @SerializedName("timesheet") val timesheet: Boolean = false,
        @SerializedName("legalPersonHeadOfTheCompany") val legalPersonHeadOfTheCompany: Boolean? = false,
        @SerializedName("activity") val activity: Boolean?,
        @SerializedName("isEmployee") val isEmployee: Boolean? = null
)
