/*
 * Holds the nullable response text that Gson reads from "responseText"; Serializable so it can
 * travel in fragment arguments.
 */
package ua.renlalix.ap24v6.services.statements.debt

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DebtInfoBean(
    @SerializedName("responseText")
    val responseText: String?
) : Serializable
