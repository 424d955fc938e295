package ua.renlalix.core.base

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.LastLaunchChecker

/**
 * The application context as the libraries see it: one instance, wrapping the context that the
 * Application hands over in attachBaseContext, so it serves as a Context before onCreate too.
 */
class CoreApplication private constructor() : ContextWrapper(null) {

    /** Tells the first activity whether the app was launched again since its state was saved. */
    val appCircleLifeHelper = LastLaunchChecker()

    val sharedPreferences: SharedPreferences
        @JvmName("sharedPreferences") get() = PreferenceManager.getDefaultSharedPreferences(this)

    fun getSharedPreferences(): SharedPreferences = sharedPreferences

    fun attachContext(context: Context) {
        attachBaseContext(context)
    }

    /** Called once the application is set up: this launch's time is taken, [callback] gets the result. */
    fun onCreated(application: Application, callback: Function1<Boolean, Any?>) {
        appCircleLifeHelper.launchTime = System.currentTimeMillis()
        appCircleLifeHelper.callback = callback
    }

    companion object {
        val instance = CoreApplication()
            @JvmName("instance") get

        @JvmStatic
        fun getInstance(): CoreApplication = instance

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
