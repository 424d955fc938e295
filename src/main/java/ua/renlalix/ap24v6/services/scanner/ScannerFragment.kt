/*
 * Base fragment for a QR camera scanner: newInstance picks a vision-based or zxing-based subclass,
 * and the subclasses supply the camera lifecycle, flash control and bitmap decoding through the
 * abstract members. The view-model publishes scan outcomes on three live-data streams, which this
 * class turns into either an activity result for an outside caller or a launch of the Flutter main
 * activity. onViewCreated wires the toolbar, flash and camera-switch buttons, hiding each button
 * the device cannot support. Lifecycle callbacks drive the camera: onResume resets isScanning and
 * starts the camera only with camera permission, onPause stops it, and onDestroy releases it. A
 * gallery image returned with request code 222 is scaled down and handed to processBitmap.
 */
package ua.renlalix.ap24v6.services.scanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.q0
import com.google.gson.Gson
import java.io.IOException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.BaseScannerLayoutBinding
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.main.ScreenRoute
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.ap24v6.servicenavigation.HomeServicesList
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.getStatusBarHeight
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.orZero
import unnamed.FragmentViewBindingDelegate

abstract class ScannerFragment : BaseCameraFragment() {

    /** Public field: ScannerControlsClickListener (Java) toggles it with the flash. */
    @JvmField
    var isScanning: Boolean = false
    val binding by FragmentViewBindingDelegate(this, BaseScannerLayoutBinding::class.java)

    /**
     * Lazy so the abstract previewLayout is read on first getResId, after the subclass is fully
     * constructed, and only once.
     */
    private val resIdHolder = lazy { previewLayout }
    /**
     * Null when the host activity does not implement ScannerHost; lazy caches the first result,
     * null included, so a later activity change is not seen.
     */
    private val outsideUsage = lazy { activity as? ScannerHost }

    /**
     * OUTSIDE means the scan result goes back to the calling activity; MAIN means it opens a
     * screen in the app.
     */
    enum class ScannerUsage {
        OUTSIDE, MAIN
    }

    companion object {
        const val IS_NEED_CLOSE_BUTTON_ARG = "IS_NEED_CLOSE_BUTTON_ARG"

        /**
         * The vision scanner when Play services are available and the cache volume has more than
         * 10% free space, else the zxing scanner.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(context: android.content.Context, isNeedCloseButton: Boolean = false): ScannerFragment {
            // A result code of 0 means Play services are usable on this device.
            var useVision = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                context,
                com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == 0
            if (useVision) {
                useVision = try {
                    val cache = context.cacheDir
                    // Integer percent of free cache space, for example 5 GB free of 40 GB gives
                    // 12, which passes; a zero totalSpace throws, and the catch falls back to
                    // zxing.
                    cache.freeSpace * 100 / cache.totalSpace > 10
                } catch (ex: Exception) {
                    false
                }
            }
            val fragment = if (useVision) QrScannerFragment() else ZxingScannerFragment()
            // The argument is always written here, so the true default read in onViewCreated
            // applies only to instances built without newInstance.
            fragment.arguments = Bundle().apply { putBoolean(IS_NEED_CLOSE_BUTTON_ARG, isNeedCloseButton) }
            return fragment
        }
    }

    @get:LayoutRes
    abstract val previewLayout: Int

    /**
     * Each abstract member is called from a fixed place here: onViewCreated calls restoreState,
     * onResume calls startCamera, onPause calls stopCamera, onDestroy calls releaseResources, and
     * a picked gallery image goes to processBitmap.
     */
    abstract fun processBitmap(bitmap: Bitmap, onBitmapLoadCallback: com.bumptech.glide.load.resource.transcode.c)
    abstract fun restoreState(savedInstanceState: Bundle?)
    abstract fun stopCamera()
    abstract fun startCamera()
    abstract fun setFlashOn(on: Boolean)
    abstract fun setFlashOff(onlyCodeDetect: Boolean)
    abstract fun releaseResources()
    abstract fun resetScanner()

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        return null
    }

    override fun onCameraReady() {
        // Pushes the toolbar below the status bar; with no context the padding is 0 through
        // orZero.
        binding?.toolbar?.setPadding(0, context?.getStatusBarHeight().orZero(), 0, 0)
    }

    @get:LayoutRes
    override val resId: Int get() = resIdHolder.value

    override fun observeLiveData() {

        if (activity != null) {
            // Must run before the observers below so the view-model knows which of the two result
            // streams applies.
            viewModel.scannerSourceUsage = if (outsideUsage.value?.isOutsideUsage() == true) ScannerUsage.OUTSIDE else ScannerUsage.MAIN
        }

        // Outside usage: the scanned value goes into the host intent under "data", which is
        // returned with RESULT_OK before the activity finishes.
        observe(viewModel.usageScannerOutside) {
            activity?.let { fragmentActivity ->
                fragmentActivity.intent?.putExtra("data", it)
                fragmentActivity.setResult(Activity.RESULT_OK, fragmentActivity.intent)
                fragmentActivity.finish()
            }
        }

        // Pairs a parsed deep link with an optional Uri; the two service names checked below only
        // add analytics events and do not change the navigation.
        observe(viewModel.scannedServiceIdData) {

            val deepLinkData: DeepLinkData = it.first
            val deepLinkUri: Uri? = it.second

            if (deepLinkData.serviceName == HomeServicesList.privat24_business.deepLink) {
                AnalyticsProvider.openScreen(ServiceView("privat24_business", "home", "deeplink", "home"))
            }

            if (deepLinkData.serviceName == "transfer_to_card") {
                AnalyticsProvider.click("qr", ServiceView("qr_scanner", "home", null, null))
            }

            // Without a Uri the route is built from the service name and data; with one, the raw
            // Uri is passed on so the launcher resolves it itself.
            if (deepLinkUri == null) {
                FlutterLauncher.startFlutterMain(
                    requireActivity(),
                    ScreenRoute.create(deepLinkData.serviceName, deepLinkData.serviceData, null),
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            } else {
                val intent = Intent().setData(deepLinkUri)
                FlutterLauncher.startFromIntent(requireActivity(), intent)
            }
        }

        // The !! operators throw when the model or its serviceId is null, and that exception is
        // not caught here.
        observe(viewModel.scannedApiResponseData) { responseModel ->

            val routeName = responseModel!!.serviceId
            // serviceData is serialized to a JSON string because ScreenRoute takes route arguments
            // as text.
            val routeArguments = Gson().toJson(responseModel.serviceData)
            val analyticAlias = null

            val context: Context = requireActivity()
            val screenRoute = ScreenRoute.create(routeName!!, routeArguments, analyticAlias)
            // Same launch flags as the deep-link path, so an existing FlutterMainActivity is
            // brought forward rather than stacked again.
            val intent = Intent(context, FlutterMainActivity::class.java)
                .putExtra("service_args", screenRoute.serviceArgs)
                .putExtra("additional", false)
                .putExtra("use_deeplink_flow", true)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
                )
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                // Only results with request code 222 and RESULT_OK are handled; every other result
                // is ignored.
                222 -> {

                    try {
                        var bitmap =
                            MediaStore.Images.Media.getBitmap(activity?.contentResolver, data?.data)

                        // A null bitmap is turned into an exception so it takes the same logged
                        // path as a failed read.
                        if (bitmap == null) throw IOException()

                        // Images whose width plus height is under 1024 are passed on unscaled.
                        if ((bitmap.width + bitmap.height) >= 1024) {
                            // resize
                            val fmaxSize = 512f
                            val fscaleW: Float = fmaxSize / bitmap.width
                            val fscaleH: Float = fmaxSize / bitmap.height
                            val matrix = Matrix()
                            // The smaller scale is applied to both axes so the longest side
                            // becomes 512 and the aspect ratio is kept, for example 2000x1000
                            // gives scales 0.256 and 0.512, so 0.256 is used and the result is
                            // 512x256.
                            if (fscaleW > fscaleH) {
                                matrix.postScale(fscaleH, fscaleH)
                            } else {
                                matrix.postScale(fscaleW, fscaleW)
                            }
                            bitmap =
                                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        }
                        processBitmap(bitmap, com.bumptech.glide.load.resource.transcode.c(this, 22))
                    } catch (e: Exception) {
                        logger.e(e)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears any fullscreen or immersive flags the previous screen left on the window.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        val windowBackgroundColor = requireContext().getColor(dynamic.components.R.color.pb_user_profile_backgroundDark)

        setStatusBarBehaviour(WindowColorSetter(this, windowBackgroundColor, 0), LazyProviderFactory(7))
        setUpNavBarBehavior(WindowColorSetter(this, windowBackgroundColor, 1))

        // Subclass state is restored before the controls below are set up.
        restoreState(savedInstanceState)

        setFlashIcon(R.drawable.ic_flash_off)
        binding?.fabFlash?.setOnClickListener(ScannerControlsClickListener(this, 1))

        (activity?.takeIf { it.packageManager != null }?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) == true)
            .let {
                // The flash button is shown only when the package manager reports a camera flash;
                // a missing activity or package manager counts as no flash.
                if (it == true) {
                    binding?.fabFlash?.show()
                } else {
                    binding?.fabFlash?.hide()
                }
            }

        binding?.fabSwitchCamera?.setOnClickListener(ScannerControlsClickListener(this, 0))
        // The switch button is shown only when a front-facing camera exists
        val hasFrontCamera: Boolean = try {
            // A failure on one camera is logged and the loop moves on to the next; only a failure
            // in getNumberOfCameras reaches the outer catch.
            var hasFront = false
            for (i in 0 until Camera.getNumberOfCameras()) {
                val info = Camera.CameraInfo()
                try {
                    Camera.getCameraInfo(i, info)
                    if (Camera.CameraInfo.CAMERA_FACING_FRONT == info.facing) {
                        hasFront = true
                        break
                    }
                } catch (e: Exception) {
                    logger.e(e)
                }
            }
            hasFront
        } catch (e: Exception) {
            logger.e(e)
            false
        }

        if (hasFrontCamera) {
            binding?.fabSwitchCamera?.show()
        } else {
            binding?.fabSwitchCamera?.hide()
        }

        binding?.toolbar?.title = getString(R.string.scanner_title)

        // The close icon appears only when the argument is true or missing; with no arguments
        // bundle at all the expression is null and no icon is set.
        if (arguments?.getBoolean(IS_NEED_CLOSE_BUTTON_ARG, true) == true) {
            binding?.toolbar?.setNavigationIcon(R.drawable.ic_close_24dp)
            binding?.toolbar?.setNavigationOnClickListener(ScannerControlsClickListener(this, 2))
        }

        // The menu is cleared first so a repeated onViewCreated does not inflate the items a
        // second time.
        binding?.toolbar?.menu?.clear()
        binding?.toolbar?.inflateMenu(R.menu.scanner_menu)
        binding?.toolbar?.setOnMenuItemClickListener(ChangeLoginCallback(this, 27))
    }

    fun setFlashIcon(@DrawableRes icon: Int) {
        try {
            // The button is hidden, given the new image and shown again; any exception is logged
            // so a flash icon change never crashes the screen.
            binding?.fabFlash?.gone()
            binding?.fabFlash?.setImageResource(icon)
            binding?.fabFlash?.show()
        } catch (e: Exception) {
            logger.e(e)
        }
    }

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()

        // Scanning restarts from the idle state each time the fragment resumes, matching the
        // flash-off icon set below.
        isScanning = false
        viewModel.onResume()

        setFlashIcon(R.drawable.ic_flash_off)

        try {
            // If the fragment has no context, onResume returns at once; without camera permission
            // the camera is left stopped.
            if (ContextCompat.checkSelfPermission(context ?: return, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            }
        } catch (e: RuntimeException) {
            logger.e(e)
        }
    }

    override fun onStop() {
        activity?.let {
            q0.a(it, false)
        }
        q0.c(this)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        restoreOldSystemUiVisibilityIfNeed()
        releaseResources()
    }

    /**
     * The activity is finished first, and the message is then shown as a snackbar through the
     * Flutter engine rather than on this screen.
     */
    override fun onError(message: Message, rootView: View) {
        requireActivity().finish()
        P24FlutterEngine.sendEvent(
                HostEvent.showSnackbar,
                V.a(mapOf("message" to getMessageString(message)))
        )
    }
}
