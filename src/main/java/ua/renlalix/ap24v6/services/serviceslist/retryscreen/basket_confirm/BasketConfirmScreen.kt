package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

import android.app.Activity
import com.bumptech.glide.load.resource.bitmap.G
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.p24core.activity.PayHelper
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.AuthViewModel

/**
 * Launchers come only from the helper. The helper is built on a SharedState, with g as its
 * router.
 */
class BasketConfirmScreen(g: G, activity: Activity) : PayHelper, LauncherProvider {

    val helper: BasketConfirmHelper = BasketConfirmHelper(SharedState(), g)

    override fun getActivityResultLaunchers(): List<AuthViewModel> {
        return mutableListOf<AuthViewModel>().apply {
            addAll(helper.getActivityResultLaunchers())
        }
    }
}
