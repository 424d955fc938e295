// Stands in for an R8-merged lambda class of the app placed in an Amplify package (a captured URL and a kind):
// Single sources, one per kind.
package com.amplifyframework.api.aws.auth

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.net.URL

class a(private val url: String, private val kind: Int) : SingleOnSubscribe<Any> {

    /** Kind 3: the bytes of the document at the URL (the client's consent PDF). */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        if (kind != 3) throw UnsupportedOperationException("kind $kind")
        try {
            val bytes = URL(url).openStream().use { it.readBytes() }
            emitter.onSuccess(bytes)
        } catch (e: Exception) {
            emitter.tryOnError(e)
        }
    }
}
