/*
 * An achievement entry filled by Gson; the setters are private, so the values come only from JSON.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

class Achievement {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    private lateinit var name: LocalizedName

    @SerializedName("img")
    private lateinit var img: ThemedImage

    @SerializedName("minSupportedAppVersion")
    var minSupportedAppVersion: Int = 0
        private set


}
