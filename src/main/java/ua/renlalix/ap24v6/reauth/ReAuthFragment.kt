/*
 * Shows the static password form for re-authentication and acts on what its view model emits. It
 * starts the authentication activity through authLauncher, whose results go to
 * ReAuthResultHandler. It passes a final result to the host activity and finishes it, and it calls
 * L.a with UpdateType.UPDATE on updateAppData. When biometrics are activated in the app, the view
 * starts invisible with no window animation, and showContentThen fades it in only after an error
 * or once fingerprint proves unavailable. The view model's state is saved with the fragment and
 * handed back in onViewStateRestored.
 */
package ua.renlalix.ap24v6.reauth

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.internal.mlkit_vision_text_common.L
import com.google.android.gms.internal.mlkit_vision_text_common.Y
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.services.updateapp.UpdateType
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.staticpassword.StaticPasswordFormFragment
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.setLightStatusBarFlag

class ReAuthFragment : StaticPasswordFormFragment<ReAuthInternalViewModel>() {

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment is created; it is launched from startAuthActivityLiveData.
     */
    private val authLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReAuthResultHandler(this))

    override fun createToolbarCoordinator(): StandardToolbarCoordinator {
        // Keeps the base coordinator's title, sets a close icon, and routes session_restoring menu
        // clicks to a new ReAuthResultHandler, whose onMenuItemClick logs out.
        return StandardToolbarCoordinator(super.createToolbarCoordinator()?.title).navigationIcon(
            R.drawable.ic_close_settings_24dp_app
        ).menuRes(
            R.menu.session_restoring,
            ReAuthResultHandler(this)
        )
    }

    /**
     * Each call builds a new coordinator rather than reusing one.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return createToolbarCoordinator()
    }

    override fun onStart() {
        super.onStart()
        P24FlutterEngine.initEngine("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requireActivity().window.setBackgroundDrawableResource(R.drawable.transparent_background)
        super.onCreate(savedInstanceState)
        handlers.add(handler)
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.updateAppData) {
            activity?.let { safeAcivity ->
                L.a(
                    safeAcivity,
                    UpdateType.UPDATE,
                )
            }
        }
        observe(viewModel.authActivityResultLiveData) { data ->
            (activity)?.let {
                // The result data and the activity's intent go to Y.a before the result is set and
                // the activity finishes.
                Y.a(data.data, it.intent)
                it.setResult(
                    data.result,
                    data.data
                )
                it.finish()
            }
        }
        observe(viewModel.startAuthActivityLiveData) {
            // The !! throws NullPointerException if the live data emits null.
            authLauncher.launch(it!!)
        }
        observe(viewModel.fingerprintStateData) { fingerprintState ->
            if (!fingerprintState.isFingerprintAvailable()) {
                // With fingerprint unavailable, the form that onViewCreated may have hidden is
                // revealed.
                showContentThen()
            }
        }
    }

    override fun handleError(e: Throwable) {
        super.handleError(e)
        // Any handled error also reveals a hidden form.
        showContentThen()
    }

    override fun onError(message: Message, rootView: View) {
        // The message waits until the fade-in ends and is shown against the activity's content
        // view, not the rootView passed in.
        showContentThen { showErrorMessage(message) }
    }

    private fun showErrorMessage(message: Message) {
        // requireActivity throws once the fragment is detached; that and any other exception is
        // logged instead of propagated.
        try {
            val rootView = requireActivity().findViewById<View>(android.R.id.content)
            super.onError(message, rootView)
        } catch (e: Exception) {
            logger.e(e)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With biometrics activated, the form stays invisible and the window transition is
        // skipped, since 0, 0 means no enter or exit animation.
        if (BiometricApi.createBiometricApi().isBiometricActivatedInApp()) {
            activity?.overridePendingTransition(0, 0)
            setLightStatusBarFlag(this, false)
            activity?.let {
                // Clears any pending callback first, including an earlier status-bar post, so only
                // one is queued.
                handler.removeCallbacksAndMessages(null)
                // Once the (skipped) transition has settled, the activity's status bar gets the
                // light icons again, in case the window reset them meanwhile.
                handler.postDelayed({ setLightStatusBarFlag(it, false) }, 200L)
            }
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Main-thread handler shared by the status-bar post and showContentThen; clearing its queue in
     * either place also cancels the other's pending work.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Fades the hidden content in before running [block]; runs it at once if already visible.
    private fun showContentThen(block: (() -> Unit)? = null) {
        // A null view also fails this check, so the else branch runs and every view call there is
        // skipped; in that case block is never run, though q0.c still is.
        if (view?.visibility == View.VISIBLE) {
            block?.invoke()
        } else {
            handler.removeCallbacksAndMessages(null)
            // Alpha drops to 0 before the view turns visible, so it never flashes at full opacity
            // before the 150 ms fade from 0 to 1.
            view?.alpha = 0f
            view?.visibility = View.VISIBLE
            view?.animate()
                ?.alpha(1f)
                ?.setDuration(150)
                ?.withEndAction { block?.invoke() }
                ?.start()
            q0.c(this)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only a real saved bundle is handed back, matching what onSaveInstanceState stored.
        if (savedInstanceState != null) {
            viewModel.onRestoreInstanceState(savedInstanceState)
        }
    }
}
