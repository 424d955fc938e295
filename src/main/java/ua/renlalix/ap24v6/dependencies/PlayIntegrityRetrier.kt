/*
 * Runs the Play Integrity operation with at most one retry. Cancellation and ordinary exceptions
 * pass through at once. An IntegrityServiceException is retried after three seconds only for
 * listed codes on the first attempt. Devices without Google services fail before any call.
 */
package ua.renlalix.ap24v6.dependencies

import com.bumptech.glide.load.resource.bitmap.G
import com.google.android.play.core.integrity.IntegrityServiceException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

import ua.renlalix.core.logger.LoggerFactory

class PlayIntegrityRetrier(
    private val operation: G,
) {
    // Integrity error codes after which one more attempt is made
    private val retryableErrorCodes = setOf(-12, -100, -3, -18, -8)

    suspend fun checkIntegrityWithRetry(hasGoogleServices: Boolean): String {
        if (hasGoogleServices) {
            var lastError: Exception? = null

            // Two attempts, 0 and 1; the operation's result is returned as soon as one call
            // succeeds.
            for (attempt in 0..1) {
                try {
                    LoggerFactory.getInstance().d("Play integrity cпроба номер: $attempt")

                    return operation.g()
                } catch (e: CancellationException) {
                    LoggerFactory.getInstance().d("Play integrity викинув CancellationException")
                    throw e
                } catch (e: IntegrityServiceException) {
                    LoggerFactory.getInstance().d(
                        "Play integrity увійшли у блок помилками від integrity - або перевиконуємо повторну спробу або передаємо помилку на бек"
                    )

                    lastError = e

                    // Example: code -12 on attempt 0 waits and retries, while any code on attempt
                    // 1 breaks out and that error is thrown.
                    if (e.errorCode in retryableErrorCodes && attempt == 0) {
                        delay(3000)

                        continue
                    }

                    break
                } catch (e: Exception) {
                    LoggerFactory.getInstance()
                        .d("Play Integrity увійшли у блок звичайних помилок передаємо зразу на бек")
                    throw e
                }
            }

            throw lastError ?: IllegalStateException("Unknown error")
        } else {
            throw IntegrityNoGoogleServicesException("Google Play Services are not available on this device.")
        }
    }
}
