/*
 * Gson model for a snackbar request carrying its text and status, each bound to the JSON key of
 * the same name.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.gson.annotations.SerializedName

data class Snackbar(

    @SerializedName("text")
    val text: String,

    @SerializedName("status")
    val status: String
)
