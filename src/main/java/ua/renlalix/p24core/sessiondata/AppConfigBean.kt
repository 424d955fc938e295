/*
 * App-wide configuration that Gson builds from one JSON object, with each property mapped to the
 * key in its annotation. It holds the session lifetime, achievements, promo campaigns, card
 * configs, P2P restrictions, maintenance messages and analytics settings.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

/**
 * The alert, warning and info keys match MaintenanceWorkBean.MessageType.fieldName, so a message
 * type names the property that holds its message. The Kotlin defaults apply when this is built in
 * code.
 */
class AppConfigBean(
    @SerializedName("sessionTtl") val sessionTtl      : Int,
    @SerializedName("achievements_2") val achievements: List<Achievement>?,
    @SerializedName("cardman") val cardman            : Set<PromoCampaign>? = null,
    @SerializedName("aws_credentials") val awsCredentials: AwsCredentials? = null,
    @SerializedName("help_card") val helpcard         : CardConfig? = null,
    @SerializedName("rebuild_card") val rebuildCard   : CardConfig? = null,
    @SerializedName("madeua_card") val madeuaCard     : CardConfig? = null,
    @SerializedName("diia_card") val diiaCard         : CardConfig? = null,
    @SerializedName("p2pRestriction") val p2pRestriction: List<P2pRestriction>? = null,
    @SerializedName("alert") val alert                : MaintenanceWorkBean? = null,
    @SerializedName("warning") val warning            : MaintenanceWorkBean? = null,
    @SerializedName("info") val info                  : MaintenanceWorkBean? = null,
    @SerializedName("deposits_v2") val isNewDeposits  : Boolean? = false,
    @SerializedName("call") val call                  : String? = null,
    @SerializedName("analytics") val analytics        : AnalyticsConfig? = null,
    @SerializedName("openbanking") val openbanking    : CardConfig? = null
)
