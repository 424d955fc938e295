// Stands in for helpers of an obfuscated library class: links of pictures the server gives.
package com.google.android.gms.internal.mlkit_vision_text_common

object S {

    /** The link of the flag picture of a currency (code like "USD") on the app's server; null without a code. */
    @JvmStatic
    fun a(currency: String?): String? =
        currency?.takeIf { it.isNotBlank() }?.let { b("img/currency/" + it.lowercase() + ".png") }

    /** The link of a photo: as given when absolute, else under the network's base URL. */
    @JvmStatic
    fun b(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        val base = (j0.a ?: return url).networkConfiguration.baseUrl
        return base.trimEnd('/') + "/" + url.trimStart('/')
    }
}
