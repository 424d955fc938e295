/*
 * Base fragment that requests coarse and fine location permission on every start and routes the
 * outcome to one of two LocationPermissionAction callbacks, case 0 for granted and case 1 for
 * denied. Subclasses narrow the view model type, may replace errorResourceId, and can override
 * onLocationReceived, which is empty here. Pause and back navigation remove retryRunnable from the
 * handler and then drop the handler. After that, this class never creates a new handler.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.Manifest
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.measurement.internal.G0
import dynamic.components.R
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.PendingCallbacks
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

open class LocationFragment<V : BaseLocationViewModel> : BaseFragment<V>() {
    /**
     * The cast is unchecked, and the class object is always BaseLocationViewModel whatever V is,
     * so a subclass that needs a narrower view model class must override this.
     */
    @Suppress("UNCHECKED_CAST")
    override val viewModelClass: Class<V> = BaseLocationViewModel::class.java as Class<V>
    override val resId: Int = -1
    /**
     * Null suppresses the message on denial, but LocationPermissionAction still calls
     * onPermissionsDenied on the view model.
     */
    open val errorResourceId: Int? = R.string.perm_perm_controller_def_description_msg
    val retryRunnable: Runnable = com.tekartik.sqflite.c(this, 20)
    /**
     * Cleared by onPause and navigateBack and never recreated by this class, so after the first
     * pause it stays null unless something else reassigns it.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())
    var denied: Boolean = false
    /**
     * When true, onResume finishes the host activity right after the superclass resume. Nothing in
     * this class sets it.
     */
    var finishOnResume: Boolean = false

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }

    /**
     * Does nothing when the host is not a BaseActivity. Otherwise it resolves the string resource
     * against the activity and passes the text to onError.
     */
    fun showError(resource: Int) {
        val baseActivity = activity as? BaseActivity<*>
        if (baseActivity != null) {
            baseActivity.onError(Message.Res(resource).getMessageString(requireActivity()))
        }
    }

    /**
     * Removing the callback before nulling the handler keeps a queued retry from running after
     * leaving. A second call finds null and skips straight to super.
     */
    override fun navigateBack() {
        val handler = this.handler
        if (handler != null) {
            handler.removeCallbacks(retryRunnable)
            this.handler = null
        }
        super.navigateBack()
    }

    override fun onPause() {
        val handler = this.handler
        if (handler != null) {
            handler.removeCallbacks(retryRunnable)
            this.handler = null
        }
        super.onPause()
    }

    /**
     * Final, so subclasses cannot change the finish-on-resume behaviour.
     */
    final override fun onResume() {
        super.onResume()
        if (finishOnResume) {
            activity?.finish()
        }
    }

    /**
     * Final. Because the request runs in onStart, returning from the background asks again and
     * fires one of the two callbacks again.
     */
    final override fun onStart() {
        super.onStart()
        val pbPermissions = pbPermissions
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Granted: fetch the location; denied: show the error message
        val pendingCallbacks = PendingCallbacks()
        pendingCallbacks.grantedCallback = LocationPermissionAction(this, 0)
        pendingCallbacks.deniedCallback = LocationPermissionAction(this, 1)
        pbPermissions.controller.requestPermissions(G0(pendingCallbacks, 22), *permissions)
    }

    open fun onLocationReceived(location: Location) {
    }
}
