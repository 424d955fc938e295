package ua.renlalix.core.base

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import ua.renlalix.core.logger.LoggerFactory

/**
 * The application base: publishes itself as [instance] when created.
 */
open class CoreApplication : Application() {

    val sharedPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    override fun onCreate() {
        instance = this
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: CoreApplication

        /** Errors nobody else handles (an RxJava error handler) are logged. */
        @JvmStatic
        fun handleError(error: Throwable) {
            LoggerFactory.getInstance().e(error)
        }

        /** Hands [value] to [handler]; used where a handler is passed on as a consumer. */
        @JvmStatic
        fun acceptHandler(handler: (Any?) -> Any?, value: Any?) {
            handler(value)
        }
    }
}
