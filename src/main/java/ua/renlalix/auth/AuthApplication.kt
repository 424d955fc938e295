package ua.renlalix.auth

import ua.renlalix.confirmcore.shared.ConfirmCoreApp

/**
 * The auth module's application part: one shared instance, created when the class is first
 * loaded; the app hands it the Application and the theme.
 */
object AuthApplication : ConfirmCoreApp() {

    @JvmStatic
    val instance: AuthApplication
        get() = this
}
