/*
 * Holds a single boolean, a_3, that switches several unrelated behaviours on or off: debug
 * logging, scans of capture request lists for particular flash and auto-exposure values, and
 * window styling when an activity is created. The flag comes from the primary constructor or from
 * quirk lookups in the secondary constructors. setRefreshing can overwrite it at any time, which
 * changes every later result of g, h, i, onCreate and isLoading at once. The companion function
 * ignores the flag and builds a copy of a capture config with flash mode forced to 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.camera2.internal.compat.workaround

import android.content.Intent
import android.content.res.Configuration
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import androidx.camera.camera2.compat.quirk.UseTorchAsFlashQuirk
import androidx.camera.camera2.impl.createCaptureRequestOption
import androidx.camera.core.impl.CaptureConfig.Builder
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk
import androidx.core.view.F0
import androidx.core.view.G0
import androidx.core.view.H0
import androidx.core.view.I0
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_common.X4
import java.util.Collections
import ua.renlalix.ap24v6.main.delegates.base.ActivityDelegate
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.cards.repositories.CardsStateHandler
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.utils.AppTheme
import ua.renlalix.p24core.utils.AppThemeManager

class g(var a_3: Boolean, unused: Boolean) : ActivityDelegate, CardsStateHandler {
    /**
     * Logs at debug level only while a_3 is true, and the tag gets an "AS/" prefix, so g("Torch",
     * "on") logs under "AS/Torch".
     */
    fun g(tag: String, message: String) {
        if (a_3) {
            Log.d("AS/$tag", message)
        }
    }

    /**
     * Returns true at the first request whose FLASH_MODE is 2, skipping null values. It returns
     * false when a_3 or hasRequests is false, when the list is empty, or when no request matches.
     */
    fun h(requests: ArrayList<CaptureRequest>, hasRequests: Boolean): Boolean {
        if (a_3 && hasRequests) {
            for (request in requests) {
                val flashMode = request.get(CaptureRequest.FLASH_MODE)
                if (flashMode != null && flashMode == 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs the same early-exit scan as h but on CONTROL_AE_MODE, matching 2 or 3; for modes [1,
     * null, 3] the third request returns true.
     */
    fun i(requests: ArrayList<CaptureRequest>, hasRequests: Boolean): Boolean {
        if (a_3 && hasRequests) {
            for (request in requests) {
                val aeMode: Int? = request.get(CaptureRequest.CONTROL_AE_MODE)
                if (aeMode != null && (aeMode == 2 || aeMode == 3)) {
                    return true
                }
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onCreate(activity: FragmentActivity, bundle: Bundle?) {
        // The theme is applied on every create, even when a_3 is false and the window is left
        // untouched.
        AppThemeManager.applyTheme(activity)
        if (a_3) {
            var window: Window = activity.getWindow()
            window.addFlags(Int.MIN_VALUE)
            window.setStatusBarColor(0x40000000)
            window.getDecorView().setSystemUiVisibility(1280)
            val decorView: View = window.getDecorView()
            val viewHelper: androidx.core.view.SoftwareKeyboardControllerCompat =
                androidx.core.view.SoftwareKeyboardControllerCompat(decorView)
            var controller: X4
            // One of four controller implementations is chosen by SDK level: 35 and up, 30 to 34,
            // 26 to 29, and below 26.
            controller = if (Build.VERSION.SDK_INT >= 35) {
                I0(window, viewHelper)
            } else if (Build.VERSION.SDK_INT >= 30) {
                H0(window, viewHelper)
            } else if (Build.VERSION.SDK_INT >= 26) {
                G0(window, viewHelper)
            } else {
                F0(window, viewHelper)
            }
            // Both calls receive true in a light theme and false in a dark one.
            controller.b(!AppThemeManager.isDarkTheme())
            controller.a(!AppThemeManager.isDarkTheme())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration, activity: FragmentActivity) {
        // Only when AppSettings.enabled is set is the System theme saved and the activity
        // recreated, so the next onCreate applies it.
        if (AppSettings.enabled) {
            AppThemeManager.saveTheme(activity, AppTheme.System)
            activity.recreate()
        }
    }

    override fun onDestroy() {}

    override fun onNewIntent(intent: Intent?) {}

    override fun onPause() {}

    override fun onResume() {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onWindowFocusChanged(hasFocus: Boolean) {}

    override fun isActive(): Boolean = false

    /**
     * Returns the shared flag, so setRefreshing(true) also turns on logging, the request scans and
     * the window styling for later calls.
     */
    override fun isLoading(): Boolean = a_3

    override fun setAuthListener(restoreSessionAuthLauncherHolder: AuthViewModelLauncher) {}

    override fun setRefreshing(refreshing: Boolean) {
        a_3 = refreshing
    }

    /**
     * quirkType 3 checks the given quirks for UseTorchAsFlashQuirk, and any other value checks
     * Preview3AThreadCrashQuirk.
     */
    constructor(quirks: androidx.camera.core.impl.Quirks, quirkType: Int) : this(
        if (quirkType != 3) {
            quirks.contains(Preview3AThreadCrashQuirk::class.java)
        } else {
            quirks.contains(UseTorchAsFlashQuirk::class.java)
        },
        false
    )

    /**
     * Uses the global device quirk lists. quirkType 2 looks up
     * TorchIsClosedAfterImageCapturingQuirk, 4 looks up SurfaceOrderQuirk in the core list, and
     * every other value looks up StillCaptureFlashStopRepeatingQuirk; the flag is true when the
     * lookup is non-null.
     */
    constructor(quirkType: Int) : this(
        if (quirkType != 2) {
            if (quirkType != 4) {
                androidx.camera.camera2.compat.quirk.DeviceQuirks.get(StillCaptureFlashStopRepeatingQuirk::class.java) != null
            } else {
                androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(SurfaceOrderQuirk::class.java) != null
            }
        } else {
            androidx.camera.camera2.compat.quirk.DeviceQuirks.get(TorchIsClosedAfterImageCapturingQuirk::class.java) != null
        },
        false
    )

    companion object {
        // Copies the capture config and forces FLASH_MODE to 0 (off).
        @JvmStatic
        fun d(config: CaptureConfig): CaptureConfig {
            var builder = Builder()
            builder.templateType = config.templateType
            // Every surface of the input config must be a DeferrableSurface, because each one is cast when it is
            // copied.
            for (surface in Collections.unmodifiableList(config.surfaces)) {
                (builder.surfaces as HashSet<DeferrableSurface>).add(surface as DeferrableSurface)
            }
            // The copied options are added before the flash override bundle, so the FLASH_MODE
            // entry is merged last.
            builder.addImplementationOptions(config.implementationOptions)
            var options = MutableOptionsBundle.create()
            options.insertOption(CaptureRequest.FLASH_MODE.createCaptureRequestOption(), 0)
            builder.addImplementationOptions(androidx.camera.camera2.impl.Camera2ImplConfig(OptionsBundle.from(options)))
            return builder.build()
        }
    }

    /**
     * Starts with the flag false, so logging, the scans and the window styling stay off until
     * setRefreshing(true).
     */
    constructor() : this(false, false)
}
