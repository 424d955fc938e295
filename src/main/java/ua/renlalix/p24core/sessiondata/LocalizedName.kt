/*
 * A name in three languages, mapped from the ua, ru and eng JSON keys.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

class LocalizedName {
    @SerializedName("ua")
    private val ua = ""

    @SerializedName("ru")
    private val ru = ""

    @SerializedName("eng")
    private val eng = ""
}
