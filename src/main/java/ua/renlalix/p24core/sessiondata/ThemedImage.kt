/*
 * Image variants for the light and dark themes, mapped from the JSON keys light and dark.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

class ThemedImage {
    @SerializedName("light")
    private val light = ""

    @SerializedName("dark")
    private val dark = ""
}
