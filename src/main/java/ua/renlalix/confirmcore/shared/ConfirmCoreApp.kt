/*
 * Keeps app-wide state for the confirm library and acts as a context that starts with no base.
 * onCreated attaches the application, stores the theme and launch time, initializes a location
 * helper and then publishes itself as instance. onCreated must run first. Until then, reading
 * instance throws and the context has no base to delegate to.
 */
package ua.renlalix.confirmcore.shared

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContextWrapper

import io.reactivex.plugins.RxJavaPlugins

import io.reactivex.functions.Consumer

import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.location.LocationHelperInterface
import ua.renlalix.core.location.LocationHelperStub
import ua.renlalix.core.logger.LoggerFactory

abstract class ConfirmCoreApp : ContextWrapper(null) {

    /**
     * Set only through onThemeChanged, which onCreated also calls.
     */
    var themeId = 0
        private set

    var launchTime: Long = 0
        private set

    @SuppressLint("MissingPermission")
    open fun onCreated(application: Application, themeId: Int) {
        onThemeChanged(themeId)
        // ContextWrapper accepts a base context only once, so a second onCreated call throws here.
        attachBaseContext(application)

        // Location helper from the first DI module that provides one, the stub otherwise
        val stub = LocationHelperStub
        val holder = TypeHolder(LocationHelperInterface::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
        // The module search above runs at once; lazy only defers the get, and initialize below
        // forces it straight away.
        val locationHelper: LocationHelperInterface by if (module == null) {
            lazy { stub }
        } else {
            lazy { module.get(holder) as LocationHelperInterface }
        }
        locationHelper.initialize(application.applicationContext)
        launchTime = System.currentTimeMillis()
        instance = this

        // Fallback error handler that only logs the error, set if none is set yet
        if (RxJavaPlugins.getErrorHandler() == null) {
            val errorHandler: (Throwable) -> Unit = { e ->
                LoggerFactory.getInstance()
                    .t(ConfirmCoreApp::class.java.name)
                    .e(e.message)
            }
            RxJavaPlugins.setErrorHandler(Consumer<Throwable> { errorHandler(it) })
        }
    }

    fun onThemeChanged(themeId: Int) {
        this.themeId = themeId
    }

    companion object {
        lateinit var instance: ConfirmCoreApp
    }
}
