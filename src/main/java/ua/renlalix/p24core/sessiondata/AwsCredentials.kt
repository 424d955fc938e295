/*
 * AWS values taken from the config. hasAllCredentials is true only when access, secret and stream
 * are all non-null and non-empty.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.annotations.SerializedName

class AwsCredentials {
    @SerializedName("access") val access: String? = null
    @SerializedName("secret") val secret: String? = null
    @SerializedName("stream") val stream: String? = null

    fun hasAllCredentials(): Boolean =
            !access.isNullOrEmpty() && !secret.isNullOrEmpty() && !stream.isNullOrEmpty()
}
