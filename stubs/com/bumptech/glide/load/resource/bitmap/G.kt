// Stands in for a merged lambda class of the app (com.bumptech.glide.load.resource.bitmap.G): b_2 is the captured
// value and kind picks the behaviour of the call site (0 basket navigator, 25 integrity token, 26 mapper,
// 27 confirm init progress, 28 camera permission).
package com.bumptech.glide.load.resource.bitmap

import android.app.Activity
import android.content.Intent
import io.reactivex.functions.Function
import ua.renlalix.ap24v6.dependencies.PlayIntegrityTokenFetcher
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.services.change_login.ChangeLoginOldLoginFragment
import ua.renlalix.ap24v6.services.facepay.camera.FacePayCameraFragment
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmNavigator
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.permissioncontroller.PermissionListener

class G(@JvmField val b_2: Any?, private val kind: Int) : Function<Any, Any>, InitListener, PermissionListener,
    BasketConfirmNavigator {

    /** The basket confirm navigator of a pay activity. */
    constructor(activity: Activity) : this(activity, 0)

    /** Kind 25: asks the integrity manager held in b_2 for a token. */
    suspend fun g(): String = PlayIntegrityTokenFetcher(this).fetch()!!.token()

    /** Kind 26: maps the value with the Kotlin mapper held in b_2. */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any = (b_2 as (Any) -> Any).invoke(value)

    /** Kind 27: the confirm start shows the fragment's progress. */
    override fun onStartInit() {
        (b_2 as ChangeLoginOldLoginFragment).viewModel.progress(true)
    }

    override fun onStopInit() {
        (b_2 as ChangeLoginOldLoginFragment).viewModel.progress(false)
    }

    /** Kind 28: the camera starts once its permission is granted. */
    override fun onGranted() {
        (b_2 as FacePayCameraFragment).startCamera()
    }

    /** Kind 28: without the camera the screen is left; false keeps the default toast away. */
    override fun onDenied(): Boolean {
        (b_2 as FacePayCameraFragment).navigateBack()
        return false
    }

    /** Kind 0: opens the service screen of the basket result. */
    override fun start(first: String, second: String?) {
        val activity = b_2 as Activity
        activity.startActivity(
            Intent(activity, ServicesActivity::class.java).putExtra("deepLinkDataKey", DeepLinkData(first, second))
        )
    }
}
