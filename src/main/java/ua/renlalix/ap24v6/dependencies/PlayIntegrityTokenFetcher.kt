/*
 * Suspends the caller until the Play Integrity API answers a token request carrying a fresh random
 * nonce, then returns the response or throws the task's failure. The integrity manager is read
 * from a field of the injected context object, and each call to fetch sends a new request with a
 * new nonce.
 */
package ua.renlalix.ap24v6.dependencies

import android.util.Base64
import com.bumptech.glide.load.resource.bitmap.G
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.security.SecureRandom
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ua.renlalix.core.logger.LoggerFactory

class PlayIntegrityTokenFetcher(private val context: G) {

    suspend fun fetch(): IntegrityTokenResponse? = suspendCancellableCoroutine { cont ->
        LoggerFactory.getInstance().d("Play Integrity повинен піти запит на googlePLayIntegrity")
        val integrityManager = context.b_2 as IntegrityManager
        // Nonce: 40 random bytes, Base64-encoded
        val nonceBytes = ByteArray(40)
        SecureRandom().nextBytes(nonceBytes)
        val task = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setNonce(Base64.encodeToString(nonceBytes, Base64.URL_SAFE))
                .build()
        )
        // Success is delivered on the main thread. A task completes only once, so only one of the
        // two listeners resumes the coroutine.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result ->
            cont.resume(result)
        }
        task.addOnFailureListener { exception ->
            cont.resumeWithException(exception)
        }
    }
}
