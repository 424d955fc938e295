/*
 * Holds four temporary credential strings mapped by Gson from capitalized JSON keys; data class
 * equality compares all of them.
 */
package ua.renlalix.confirmcore.face_on.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FaceOnTempCreds(
    @SerializedName("AccessKeyId") val accessKeyId: String,
    @SerializedName("Expiration") val expiration: String,
    @SerializedName("SecretAccessKey") val secretAccessKey: String,
    @SerializedName("SessionToken") val sessionToken: String
) : Serializable
