/*
 * Serializable result holder whose showUiResult flag defaults to true when constructed in Kotlin.
 */
package ua.renlalix.confirmcore

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResultData(
    @SerializedName("showUiResult")
    val showUiResult: Boolean = true
) : Serializable
