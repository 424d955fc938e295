/*
 * Fetches an animation's JSON text and hands it to onLoaded. It tries storage.w(animationName,
 * url) first. When that yields null, it calls the function from storage.c_2 with animationName,
 * awaits its Single, and passes the text to com.google.zxing.b.l with the url before calling
 * onLoaded. Any exception, including a null download hitting !!, is logged and reported as
 * "get_cardman_exception", and onLoaded is then skipped.
 */
package ua.renlalix.ap24v6.utils

import android.os.Bundle
import kotlinx.coroutines.rx2.await
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.core.logger.LoggerFactory

suspend fun loadLottieAnimation(
    storage: com.google.zxing.b,
    animationName: String,
    url: String,
    onLoaded: (String) -> (Unit)
) {
    try {
        val cachedAnimation = storage.w(animationName, url)
        if (cachedAnimation != null) {
            LoggerFactory.getInstance()
                .i("lotty file loaded from cache by $animationName key")
            onLoaded(cachedAnimation)
        } else {
            @Suppress("UNCHECKED_CAST")
            val request = (storage.c_2 as (String) -> io.reactivex.SingleSource<String>).invoke(animationName)
            // Waits for the download to finish
            val animation: String? = request.await()
            LoggerFactory.getInstance()
                .i("lotty file loaded from url $animationName")
            com.google.zxing.b.l(storage, animationName, animation!!, url)
            onLoaded(animation)
        }
    } catch (e: Exception) {
        (storage.b as RetryActivityDelegate).logEvent(
            Bundle().apply { putString("exception_mess", e.message) },
            "get_cardman_exception"
        )
        LoggerFactory.getInstance().e(e)
    }
}
