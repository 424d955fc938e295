/*
 * Base class for location helpers, which subclasses complete with startUpdates and stopUpdates. It
 * gives them a shared permission check, tuning constants for updates, a BehaviorSubject and
 * lastLocation to hold results, and a restart timer. setDelayedRefresh(true) schedules one
 * stop-then-start cycle ten minutes later, and setDelayedRefresh(false) cancels it.
 */
package ua.renlalix.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Handler
import android.util.Log
import androidx.core.content.ContextCompat

import java.util.concurrent.TimeUnit

abstract class LocationHelperBase(protected val listener: LocationListener?) {

    companion object {
        protected const val MINIMAL_CHANGE_DISTANCE = 3000f
        protected const val TIME_BETWEEN_LOCATION_UPDATES = 30000L

        @JvmStatic
        fun hasLocationPermission(context: Context): Boolean {
            return try {
                // Both fine and coarse permission must be granted, so if either is missing the
                // result is false.
                val locationOldPermissionGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )

                val locationNewPermissionGranted = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )

                (locationNewPermissionGranted && locationOldPermissionGranted)
            } catch (runtimeException: RuntimeException) {
                // A RuntimeException from the check is logged and counted as no permission.
                Log.e(LocationHelperBase::class.java.simpleName, runtimeException.message ?: "")
                false
            }
        }
    }

    protected val locationSubject = io.reactivex.subjects.BehaviorSubject.create<Location>()
    /**
     * Handler() with no argument binds to the looper of the thread that builds this object, so
     * that thread needs a looper, and pendingTask runs on it.
     */
    private val handler = Handler()
    private val pendingTask = Runnable {
        stopUpdates()
        startUpdates()
    }
    var lastLocation: Location? = null

    abstract fun startUpdates()
    abstract fun stopUpdates()

    fun setDelayedRefresh(isNeeded: Boolean) {
        if (isNeeded) {
            // The task does not post itself again, so it runs once; two calls with true queue it
            // twice, and removeCallbacks clears all of them.
            handler.postDelayed(pendingTask, TimeUnit.MINUTES.toMillis(10))
        } else {
            handler.removeCallbacks(pendingTask)
        }
    }
}
