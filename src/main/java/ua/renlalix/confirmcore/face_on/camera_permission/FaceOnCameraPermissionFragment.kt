/*
 * Gates the FaceOn session on the camera permission. onViewCreated checks the permission at once,
 * and onStart, onResume and unhiding check it again after 300 ms. If the permission is granted,
 * the check asks the shared FaceOnBaseViewModel for a session. If it is denied, the check sets the
 * single button either to launch the system permission request or to open the app's settings page.
 * sessionRequested stops these repeated checks from requesting more than one session per visit.
 * rationaleShown remembers a denial from the launcher, so the settings variant is used from then
 * on.
 */
package ua.renlalix.confirmcore.face_on.camera_permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import aws.sdk.kotlin.runtime.auth.credentials.z
import androidx.appcompat.content.res.AppCompatResources
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseAuthActivity
import ua.renlalix.confirmcore.base.ConfirmViewBindingDelegate
import ua.renlalix.confirmcore.databinding.FaceonCameraPermissionFragmentBinding
import ua.renlalix.confirmcore.dependencies.DependencyProvider
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.pbthemes.ThemeUtilsPb

class FaceOnCameraPermissionFragment : BaseFragment<FaceOnBaseViewModel>(), BackPressInterceptor {

    private val binding by ConfirmViewBindingDelegate(this, FaceonCameraPermissionFragmentBinding::class.java)

    override val viewModelClass: Class<FaceOnBaseViewModel> = FaceOnBaseViewModel::class.java
    override val resId = R.layout.faceon_camera_permission_fragment

    private val args by lazy(DependencyProvider(this, 2))

    /**
     * The manager comes from the hosting BaseAuthActivity, and args is cast to FaceOnInnerArgs; a
     * different host or argument type fails here with ClassCastException.
     */
    override val initViewModel: () -> FaceOnBaseViewModel = {
        FaceOnBaseViewModel(
            (requireActivity() as BaseAuthActivity<*, *>).manager,
            args as FaceOnInnerArgs
        )
    }

    /**
     * Set after a denial through the launcher and kept for this fragment instance, so later
     * refreshes offer settings even when the system no longer asks for a rationale.
     */
    private var rationaleShown = false
    /**
     * False until onViewCreated finishes its first refresh; onResume and unhiding skip their
     * refresh before then.
     */
    private var viewReady = false
    /** Set once a session is requested; cleared on pause or hide so a later return checks again. */
    private var sessionRequested = false

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires. A
     * grant starts the session directly and sets sessionRequested, so the refreshes posted
     * afterwards don't request again.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                sessionRequested = true
                viewModel.createRekognitionSession(true, "camera_permission")
            } else {
                rationaleShown = true
                updateCameraPermissionUi()
            }
        }

    /** Asks for the camera; once granted, the liveness session starts. */
    fun requestCameraPermission() = cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

    /**
     * Sends the back analytic, navigates back through the view model's router itself, then returns
     * false.
     */
    override fun onBackPressed(): Boolean {
        AnalyticsProvider.sendUserAnalyticsWithPrevPage("camera_permission", "c", "c")
        viewModel.getNavRouter2().back()
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding resets the guard, so coming back with the permission granted requests a session
        // again.
        if (hidden) sessionRequested = false
        if (!hidden && viewReady && isAdded) {
            view?.postDelayed({
                updateCameraPermissionUi()
            }, 300L)
        }
    }

    override fun onPause() {
        super.onPause()
        sessionRequested = false
    }

    override fun onResume() {
        super.onResume()
        if (viewReady && isAdded) {
            view?.postDelayed({
                updateCameraPermissionUi()
            }, 300L)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onResume both post a refresh. With the permission granted, the first refresh
        // to run sets sessionRequested and the second skips the request. Unlike onResume, this one
        // doesn't wait for viewReady.
        if (isAdded) {
            view?.postDelayed({
                updateCameraPermissionUi()
            }, 300L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This screen is always shown in night mode
        AppCompatDelegate.create(requireActivity(), null)
            .setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? StandardToolbarCoordinator)?.apply {
            removeElevation()
            appbar?.setBackgroundColor(
                requireContext().getColor(dynamic.components.R.color.pb_user_profile_backgroundDark)
            )
            navigationClickListener { onBackPressed() }
        }
        val backgroundDark = ThemeUtilsPb.getColorCompat(
            context, dynamic.components.R.color.pb_user_profile_backgroundDark
        )
        // The navigation bar uses the same dark color as the app bar.
        requireActivity().window?.navigationBarColor = backgroundDark
        setStatusBarBehaviour(z(this, backgroundDark, 7))
        // The first refresh that finds the permission granted calls createRekognitionSession, and this
        // one runs before viewReady is set.
        updateCameraPermissionUi()
        viewReady = true
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = StandardToolbarCoordinator()
        .navigationIcon(dynamic.components.R.drawable.ic_arrow_back_white_24dp_core)
        .navigationClickListener { onBackPressed() }
        .apply {
            setTitleTextColor(
                requireContext().getColor(dynamic.components.R.color.pb_primaryTextColorDark)
            )
        }

    private fun updateCameraPermissionUi() {
        // Does nothing while the binding is null.
        binding?.let { binding ->
            when (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            )) {
                PackageManager.PERMISSION_GRANTED -> {
                    // A grant found here requests the session only if none was requested since the
                    // last pause or hide.
                    if (!sessionRequested) {
                        sessionRequested = true
                        viewModel.createRekognitionSession(true, "camera_permission")
                    }
                }
                PackageManager.PERMISSION_DENIED -> {
                    val shouldShowCameraRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.CAMERA
                    )

                    binding.givePermissionButton.apply {
                        // Example: on a first visit both values are false, so the button launches
                        // the permission request. After the user denies with "don't ask again",
                        // shouldShowRequestPermissionRationale returns false, but rationaleShown
                        // is true, so the button opens settings instead.
                        if (shouldShowCameraRationale || rationaleShown) {
                            setIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_settings_confirm_core))
                            button.text = getString(R.string.faceon_camera_open_settings)
                            setOnClickListener {
                                // Opens this app's details page in system settings, where the user
                                // can grant the camera.
                                requireContext().startActivity(Intent().apply {
                                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    data = Uri.fromParts("package", requireContext().packageName, null)
                                })
                            }
                        } else {
                            val drawable =
                                ImageView(requireContext()).drawable
                            setIcon(drawable)
                            button.text = getString(R.string.faceon_camera_give_access)
                            setOnClickListener {
                                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                            }
                        }
                    }
                }
            }
        }
    }
}
