/*
 * Runs the full-screen face-pay camera screen. onViewCreated builds the CameraSource and preview,
 * sets the window flags and insets, and wires every button, so it must run before onResume starts
 * the preview. On each resume the camera starts if the permission is held, and otherwise the
 * permission is requested. View-model streams are routed to observers in observeLiveData, and
 * takePicture and setTorchEnabled reach the open camera inside the shared cameraSource. Window and
 * navigation-bar changes are undone in onDestroyView and onStop.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.core.navigation.Navigation
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.bumptech.glide.load.resource.bitmap.G

import java.io.IOException

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.databinding.FacePayCameraFragmentBinding
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitObserver
import androidx.core.view.WindowInsetsCompat
import ua.renlalix.ap24v6.services.eds.InputModelExtractor
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.ProgressHost
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.hasGrantedPermission
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.resetNavigationBarColor
import ua.renlalix.core.utils.resetNavigationBarLightFlag
import ua.renlalix.core.utils.setNavigationBarLightFlag
import ua.renlalix.core.utils.show
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate

class FacePayCameraFragment : BaseFragment<FacePayCameraViewModel>(), BackPressInterceptor {

    val cancelDialog = CancelDialog()
    private val bindingDelegate = FragmentViewBindingDelegate(this, FacePayCameraFragmentBinding::class.java)
    /**
     * Nullable, so every use goes through ?. or the early return in onViewCreated.
     */
    val binding: FacePayCameraFragmentBinding? by bindingDelegate

    var snackbarHelper: SnackbarHelper? = null
    /**
     * Both lateinit fields are set only in onViewCreated, and reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraSource: CameraSource
    lateinit var preview: CameraSourcePreview
    /**
     * Computed on first read and then cached; facePayState casts it, so a value of any other type
     * throws ClassCastException there.
     */
    val lazyCameraInit by lazy(InputModelExtractor(this, 5))
    var previewStarted = false

    /** The face-pay state the screen was opened with, from its arguments. */
    val facePayState: FacePayState
        get() = lazyCameraInit as FacePayState

    /** Whether the torch is on; the flash button click flips it. */
    var isFlashOn = false

    /**
     * animateArrow maps direction 1 to LEFT_TO_RIGHT and any other positive value to
     * RIGHT_TO_LEFT.
     */
    enum class ArrowDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    override val resId = R.layout.face_pay_camera_fragment

    override val viewModelClass = FacePayCameraViewModel::class.java

    /**
     * Does nothing when the activity is not a ProgressHost.
     */
    override fun navigateBack() {
        (activity as? ProgressHost)?.safeOnBackPressed()
    }

    /**
     * Each view-model stream gets its own handler built on this fragment, and the numbers are
     * passed to those constructors unchanged.
     */
    override fun observeLiveData() {
        super.observeLiveData()

        with(viewModel) {
            observe(takePictureData, FacePayCameraObserver(this@FacePayCameraFragment, 0))
            observe(photoInvalidData, FacePayCameraObserver(this@FacePayCameraFragment, 1))
            observe(tutorialStepLiveData, FacePayCameraObserver(this@FacePayCameraFragment, 3))
            observe(photoUploadedData, FacePayCameraObserver(this@FacePayCameraFragment, 4))
            observe(photoCompletedData, CreditLimitObserver(8, this@FacePayCameraFragment, this))
            observe(showExitAlertDialogData, FacePayCameraObserver(this@FacePayCameraFragment, 5))
            observe(showInvalidPhotoMessage, FacePayCameraObserver(this@FacePayCameraFragment, 6))
            observe(noInternetData, FacePayCameraObserver(this@FacePayCameraFragment, 7))
            observe(openSettingsScreenData, FacePayCameraViewModelObserver(this, 0))
            observe(displayPhotoData, FacePayCameraObserver(this@FacePayCameraFragment, 8))
        }
    }

    /**
     * Returns false whatever the view model does with the press.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the FLAG_FULLSCREEN set in onViewCreated, so later screens in the same activity
        // are not left full screen.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        snackbarHelper?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Subscribed with no handlers, so nothing waits for or reacts to the action finishing.
        io.reactivex.Completable.fromAction(SwitchRunnable(this, 7))
            .ioToMain()
            .subscribe()
    }

    override fun onProgress(show: Boolean) {
        binding?.progressLayout?.show(show)
        // A fresh drawable is loaded on every call, even when hiding, and it is started only when
        // it is one of the two animated types below; any other drawable is set but stays still.
        val drawable = requireContext().getDrawable(R.drawable.ucrop_pb_loader_camera_animated_line)
        binding?.progressImage?.setImageDrawable(drawable)
        when (drawable) {
            is AnimatedVectorDrawableCompat -> drawable.start()
            is AnimatedVectorDrawable -> drawable.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both values are copied to locals so the null checks hold, and nothing happens while
        // either is null.
        val permissionController = permissionController
        val context = context
        if (permissionController != null && context != null) {
            // Checked again on every resume, so coming back with the permission newly granted
            // starts the camera.
            if (context.hasGrantedPermission(Manifest.permission.CAMERA)) {
                startCamera()
            } else {
                permissionController.requestPermissions(G(this, 28), Manifest.permission.CAMERA)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in pair with onStop, so the dark navigation bar lasts only while the screen is
        // visible, and only on API 27 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            val activity = activity
            if (activity != null) {
                activity.window.navigationBarColor =
                    ThemeUtilsPb.getColorByAttr(view?.context, R.attr.pb_blackTextConstant_attr)
                activity.setNavigationBarLightFlag(false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity?.resetNavigationBarLightFlag()
            activity?.resetNavigationBarColor()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // Returning here leaves cameraSource and preview unset.
        if (binding == null) return
        val color = requireContext().getColor(dynamic.components.R.color.pb_user_profile_backgroundDark)
        setUpNavBarBehavior(aws.sdk.kotlin.runtime.auth.credentials.z(this, color, 5))
        val rootView = requireActivity().findViewById<View>(android.R.id.content)
        // The full-screen camera keeps its controls clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // setPadding replaces any padding from the layout instead of adding to it.
            binding.root.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            // Returned without consuming, so other insets listeners and child views still receive
            // them.
            insets
        }
        requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding.closeImage.setOnClickListener(FacePayCameraClickListener(this, 0))
        val context = requireActivity()
        cameraSource = CameraSource(context).apply {
            // Set before the source is handed to the preview in startCamera.
            focusDistance = 60f
        }
        // The cast throws ClassCastException if the sfCamera view is not a CameraSourcePreview.
        preview = view.findViewById<View>(R.id.sfCamera) as CameraSourcePreview
        cameraSource.setFacing(1)
        // The flash button starts disabled, with the off icon at half alpha, until something calls
        // updateFlashButton(true).
        updateFlashButton(false)
        binding.flashButton?.setOnClickListener(FacePayCameraClickListener(this, 1))
        binding.switchCameraButton?.setOnClickListener(FacePayCameraClickListener(this, 2))
        binding.tutorialContinueButton?.setOnClickListener(FacePayCameraClickListener(this, 3))
        binding.takePhotoImage?.isHapticFeedbackEnabled = true
        binding.takePhotoImage?.setOnClickListener(FacePayCameraClickListener(this, 4))
        // Falls back to the plain shot icon if the selector resource cannot be found.
        try {
            binding.takePhotoImage?.setImageResource(R.drawable.shot_selector)
        } catch (e: Resources.NotFoundException) {
            binding.takePhotoImage?.setImageResource(R.drawable.shot_ic)
        }
        binding.saveButton?.setOnClickListener(FacePayCameraClickListener(this, 5))
        binding.tryAgainButton?.setOnClickListener(FacePayCameraClickListener(this, 6))
        binding.tryAgainWhenPhotoInvalidButton?.setOnClickListener(FacePayCameraClickListener(this, 7))
        cameraSource.cameraListener = FacePayCameraAction(this, 0)
        // One listener is shared, so a tap on the text, the hint arrow or the image does the same
        // thing.
        val tutorialClickListener = FacePayCameraClickListener(this, 8)
        binding.tutorialText?.setOnClickListener(tutorialClickListener)
        binding.hintArrowTutorialImage?.setOnClickListener(tutorialClickListener)
        binding.tutorialImage?.setOnClickListener(tutorialClickListener)
        // The title always starts at photo 1.
        binding.titleText?.text = getString(R.string.photo_number_tutorial, 1)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /** The torch follows on; see [setTorchEnabled]. */
    fun switchFlash(on: Boolean) {
        setTorchEnabled(on)
    }

    /** The flash button is shown only for the back camera, which has a flash. */
    fun showFlashButton(show: Boolean) {
        binding?.flashButton?.show(show)
    }

    /** Starts, or restarts after a stop, the camera in the preview. */
    fun startCameraSource() {
        startCamera()
    }

    companion object {
        /** The camera screen for the user's face-pay state, handed over as the input model. */
        @JvmStatic
        fun newInstance(facePayState: FacePayState): FacePayCameraFragment =
            FacePayCameraFragment().apply {
                // putSerializable requires FacePayState to be Serializable, and the value is
                // stored under Navigation.DATA_KEY.
                arguments = Bundle().apply { putSerializable(Navigation.DATA_KEY, facePayState) }
            }

        /** Points, or hides, a tutorial or hint arrow for the step; see [animateArrow]. */
        @JvmStatic
        fun updateArrow(imageView: ImageView, direction: Int) {
            animateArrow(imageView, direction)
        }

        @JvmStatic
        fun animateArrow(imageView: ImageView, direction: Int) {
            // Zero or a negative value only hides the view. For example, direction 2 shows the
            // arrow rotated 180 degrees, and direction 1 shows it at 0 degrees.
            val boolean = direction > 0
            imageView.show(boolean)
            if (boolean) {
                val mDirection = if (direction == 1) {
                    ArrowDirection.LEFT_TO_RIGHT
                } else ArrowDirection.RIGHT_TO_LEFT
                val rotationAngle = if (mDirection == ArrowDirection.LEFT_TO_RIGHT) 0f else 180f
                imageView.rotation = rotationAngle
                imageView.x = 0f
                val dpToPx = 10.dpToPx.toFloat()
                // x was just set to 0, so the ends are minus and plus the pixel value dpToPx gives
                // for 10. If that value is 30, translationX goes -30, 30, -30 and then reverses.
                val left = imageView.x - dpToPx
                val right = imageView.x + dpToPx
                ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, left, right, left).apply {
                    // The arrow swings for as long as the view lives; each call starts one more
                    // animator.
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 1000
                }.start()
            }
        }
    }

    fun takePicture() {
        val cameraSource = cameraSource
        val onPictureTaken = com.facebook.f(this, 27)
        try {
            // The camera is read and used while holding cameraLock, so this step is serialized
            // with any other code that takes the same lock.
            synchronized(cameraSource.cameraLock) {
                val mcamera = cameraSource.camera
                // With no open camera, nothing is taken and no callback fires.
                if (mcamera != null) {
                    if (Camera.CameraInfo().canDisableShutterSound) {
                        mcamera.enableShutterSound(false)
                    }
                    val shutterCallback = SilentShutterCallback()
                    val pictureCallback = PictureDataCallback(cameraSource)
                    pictureCallback.pictureCallback = onPictureTaken::onPictureTaken
                    // The raw and postview callbacks are null, and only the JPEG callback is set;
                    // its data goes to the handler built above.
                    mcamera.takePicture(shutterCallback, null, null, pictureCallback)
                }
            }
        } catch (e: Exception) {
            // Any failure, such as takePicture throwing a RuntimeException, is logged and
            // swallowed, so no photo arrives.
            LoggerFactory.instance.e(e)
        }
    }

    /**
     * Called on every resume, so it must tolerate the same source being handed to the preview
     * again.
     */
    fun startCamera() {
        try {
            preview.run {
                // The source is assigned before startCameraIfReady runs in the same block.
                this.cameraSource = this@FacePayCameraFragment.cameraSource
                startRequested = true
                startCameraIfReady()
            }
        } catch (e: IOException) {
            // On IOException the source is released, and it is not reopened until a later call.
            cameraSource.release()
        }
    }

    fun updateFlashButton(enable: Boolean) {
        // Enabling leaves the icon as it is, and only disabling resets it to flash-off.
        if (!enable) {
            binding?.flashButton?.setImageResource(R.drawable.ic_flash_off)
        }
        binding?.flashButton?.isEnabled = enable
        // Gives 255 when enabled and 127 when disabled, since 255 * 0.5 = 127.5 truncates to 127.
        binding?.flashButton?.imageAlpha = (255 * (if (enable) 1f else 0.5f)).toInt()
    }

    fun setTorchEnabled(enabled: Boolean) {
        val cameraSource = cameraSource
        var cameraInstance: Camera? = null
        // CameraSource does not expose its camera, so the first Camera field is read reflectively
        for (field in CameraSource::class.java.declaredFields) {
            if (field.type != Camera::class.java) {
                continue
            }
            // Needed to read a private field; without it, get throws IllegalAccessException.
            field.isAccessible = true
            try {
                cameraInstance = field.get(cameraSource) as Camera?
            } catch (e: IllegalAccessException) {
                logger.t("FacePayCameraFragment").e(e)
            }
            // Stops at the first Camera-typed field, even if reading it failed.
            break
        }
        // Stays null when no Camera field exists or no camera is open, and then the torch is left
        // unchanged.
        if (cameraInstance != null) {
            try {
                // The parameters are read, changed and written back whole; setParameters throws
                // when the camera rejects the mode, and that error is logged here.
                val parameters = cameraInstance.parameters
                parameters.flashMode = if (enabled) {
                    Camera.Parameters.FLASH_MODE_TORCH
                } else Camera.Parameters.FLASH_MODE_OFF
                cameraInstance.parameters = parameters
            } catch (e: Exception) {
                logger.t("FacePayCameraFragment").e(e)
            }

        }
    }
}
