/*
 * Analytics settings read from JSON; each field stays null when its key is absent.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

class AnalyticsConfig {

    @SerializedName("enabled")
    var enabled: Boolean? = null
        private set

    @SerializedName("excluded")
    var excluded: List<String>? = null
        private set

}
