/*
 * Holds a Gson-parsed response carrying a name, logo, callback, two messages, permissions, keys
 * and certificates, and is Serializable.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only permissions and keys are declared nullable, so consumers must handle their absence.
 */
data class EdsInfoResponse (

        @SerializedName("name") val name: String,
        @SerializedName("logo") val logo: String,
        @SerializedName("callback") val callback: String,
        @SerializedName("message") val message: String,
        @SerializedName("additionalMessage") val additionalMessage: String,
        @SerializedName("permissions") val permissions: List<String>?,
        @SerializedName("keys") val keys: List<EdsKey>?,
        @SerializedName("certs") val certs: EdsCerts

): Serializable
