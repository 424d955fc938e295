/*
 * Dispatches one event value to one of five handlers, picked by the kind fixed at construction,
 * when the instance is called as a function. A permission group starts location tracking, and a
 * theme string pushes the current theme resource to AuthApplication. Each of the three exception
 * types shows its own fixed message through MobipayTransferHolder.
 */
package ua.renlalix.ap24v6

import dynamic.components.R
import ua.renlalix.ap24v6.services.mobipay.MobipayTransferHolder
import ua.renlalix.auth.AuthApplication
import ua.renlalix.core.location.LocationHelper
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.p24core.activity.BasketNoDataException
import ua.renlalix.p24core.smartproxy.SessionNotExistException
import ua.renlalix.permissioncontroller.PermissionGroup
import ua.renlalix.p24core.utils.AppThemeManager

class AppEventHandler(val app: App, val kind: Int) : (Any?) -> Unit {

    // kind selects which of the handlers below this instance stands for
    override fun invoke(o: Any?) {
        // Kinds 0 to 3 select the first four handlers, and any other value, including negatives,
        // falls through to onBasketNoData. A null value, or one of the wrong type, makes the cast
        // throw.
        when (kind) {
            0 -> onOnlyWhenInUse(o as PermissionGroup)
            1 -> onThemeChanged(o as String)
            2 -> onNoInternetConnection(o as NoInternetConnectionException)
            3 -> onNoSession(o as SessionNotExistException)
            else -> onBasketNoData(o as BasketNoDataException)
        }
    }

    fun onOnlyWhenInUse(granted: PermissionGroup) {
        // Init must run before startTracking, and the granted group itself is never read.
        LocationHelper.init(app, com.bumptech.glide.load.engine.cache.f(22))
        LocationHelper.startTracking()
    }

    fun onThemeChanged(theme: String) {
        // The theme resource id is read from AppThemeManager at call time, so the theme string
        // passed in is not used.
        AuthApplication.instance.onThemeChanged(AppThemeManager.getThemeResId(app))
        com.bumptech.glide.load.model.c.w()
        com.bumptech.glide.load.model.c.b_2 = AppThemeManager.isDarkTheme()
    }

    fun onNoInternetConnection(networkException: NoInternetConnectionException) {
        // The exception's content is ignored, so the user always sees the same no-connection
        // string.
        MobipayTransferHolder.showMessage(app, Message.Res(R.string.no_internet_connection))
    }

    fun onNoSession(sessionNotExistException: SessionNotExistException) {
        MobipayTransferHolder.showMessage(
            app,
            Message.Res(ua.renlalix.ap24.R.string.to_perform_that_action_must_first_login)
        )
    }

    fun onBasketNoData(basketNoData: BasketNoDataException) {
        MobipayTransferHolder.showMessage(app, Message.Res(ua.renlalix.ap24.R.string.check_payment_error))
    }
}
