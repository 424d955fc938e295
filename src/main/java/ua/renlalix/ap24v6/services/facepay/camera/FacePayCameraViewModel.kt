/*
 * Drives a three-step face photo capture. Each camera frame is rotated by its EXIF orientation,
 * optionally mirrored, shown at once, then downscaled and held in currentBitmap until the user
 * saves it. Saving encodes the held photo as a base64 JPEG and posts it with the current FacePose
 * name as a register_eface_user request. Success advances currentStep and shows the tutorial
 * again, while success on the last step emits completion and opens settings. The UI sees every
 * state change only through the LiveData fields, and save does nothing until a photo has been
 * taken and scaled.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import dynamic.components.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import ua.renlalix.ap24v6.actualization.SwitchRunnable
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.facepay.FacePose
import ua.renlalix.ap24v6.services.facepay.ObjectTypeToken
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel

class FacePayCameraViewModel : BaseP24ViewModel() {

    /**
     * Holds the scaled photo waiting for upload. It is null before the scaled result arrives and
     * while an upload is in flight, so onSavePhotoClick returns early in those periods.
     */
    private var currentBitmap: Bitmap? = null
    private val photoIdRepository: FacePayMarker = ServiceLocator.limitsStore.value as FacePayMarker
    /**
     * Read when the request is built, so the pose sent is the one for the step active at that
     * moment. FacePose needs an entry for each step from MIN_STEP to MAX_STEP, or this throws
     * ArrayIndexOutOfBoundsException.
     */
    private val currentFacePosEnum: FacePose get() = FacePose.values()[currentStep]
    private var currentStep = MIN_STEP.toInt()
    val tutorialStepLiveData = MutableLiveData<TutorialState>()
    val photoInvalidData = MutableLiveData<Unit>()
    val displayPhotoData = MutableLiveData<Bitmap>()
    val photoCompletedData = SingleLiveData<Unit>()
    val openSettingsScreenData = SingleLiveData<Unit>()
    val photoUploadedData = SingleLiveData<Int>()
    val showInvalidPhotoMessage = SingleLiveData<Message>()
    val showExitAlertDialogData = SingleLiveData<Unit>()
    val noInternetData = SingleLiveData<Unit>()
    val takePictureData = SingleLiveData<Unit>()

    init {
        // Shows the tutorial for the first step as soon as the view model exists.
        tutorialStepLiveData.value = TutorialState(true, currentStep)
        TestHolder.initIfTest()
    }

    /**
     * Back asks for confirmation in a dialog instead of closing the screen, and the toolbar icon
     * does the same.
     */
    fun onBackPressed() {
        showExitAlertDialogData.callSet()
    }

    fun onContinueTutorialClick() {
        hideTutorial()
    }

    fun onContinueTutorialClickFromCenterViews() {
        hideTutorial()
    }

    override fun onNavigationIconClick() {
        showExitAlertDialogData.callSet()
    }

    /**
     * The screen cannot capture without camera permission, so it is closed.
     */
    fun onPermissionsDenied() {
        closeScreenData.callSet()
    }

    fun onPictureTaken(data: ByteArray, needFlip: Boolean) {
        // If decoding fails, the !! throws and the error reaches logger::e, so nothing is shown or
        // stored.
        compositeDisposable += Single.fromCallable {
            val exif = ExifInterface(ByteArrayInputStream(data))
            val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)!!
            // EXIF orientation: 3/4 -> 180, 5/8 -> 270, 6/7 -> 90 degrees
            val rotation = when (exif.getAttributeInt("Orientation", 1)) {
                3, 4 -> 180
                5, 8 -> 270
                6, 7 -> 90
                else -> 0
            }
            correctBitmap(bitmap, needFlip, rotation)
        }
            .ioToMain()
            .doOnSuccess { displayPhotoData.value = it }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { bitmap ->
                var scaledBitmap: Bitmap? = null
                // Downscale bitmaps that take more than 2 MiB
                if (bitmap.allocationByteCount > 2_097_152) {
                    try {
                        // byteCount divided by the pixel count gives bytes per pixel, so ratio is
                        // the most pixels that fit in 2,097,152 bytes. The height becomes
                        // sqrt(ratio / aspectRatio) and the width becomes that height times
                        // aspectRatio, which keeps the shape while width*height equals ratio. For
                        // example, a 4000x3000 ARGB_8888 bitmap (4 bytes per pixel) gives ratio
                        // 524288 and aspect 1.333, so the height is sqrt(393216) ≈ 627 and the
                        // width ≈ 836, about 2 MiB.
                        val ratio = 2_097_152f / (bitmap.byteCount.toFloat() / (bitmap.width * bitmap.height))
                        val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
                        var cScaleWidth = Math.sqrt((ratio / aspectRatio).toDouble()).toFloat()
                        val cScaleHeight: Float
                        if (aspectRatio > 1) {
                            cScaleHeight = cScaleWidth
                            cScaleWidth *= aspectRatio
                        } else {
                            cScaleHeight = cScaleWidth
                            cScaleWidth *= aspectRatio
                        }
                        // Filtering is off, so the downscale samples pixels without bilinear
                        // smoothing.
                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, cScaleWidth.toInt(), cScaleHeight.toInt(), false)
                    } catch (ex: Exception) {
                        // If scaling fails, the error is logged and the full-size bitmap is kept.
                        ImageFileUtils.logger.e(ex)
                    }
                }
                scaledBitmap ?: bitmap
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only at this point can the photo be saved, and the second display replaces the
                // preview with the scaled copy.
                currentBitmap = it
                displayPhotoData.value = it
            }, logger::e)
    }

    /**
     * Retrying runs save again with whatever photo is still held.
     */
    fun onRetryWhenNoInternetClick() {
        onSavePhotoClick()
    }

    fun onSavePhotoClick() {
        val bitmap = currentBitmap ?: return
        // Network availability check
        if (com.google.android.gms.internal.mlkit_vision_text_common.n0.a(W3.a())) {
            // The stored photo is taken for this upload and put back only if the upload fails.
            currentBitmap = null
            // Quality 100 keeps the most detail in the JPEG. The Base64.DEFAULT output contains
            // line breaks and goes into the photo field unchanged.
            Single.fromCallable {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
            }.flatMap { base64EncodedBytes ->
                val photoType = currentFacePosEnum
                val netApi = j0.a
                    ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                // Parameters are serialised through netApi's parser and then rebuilt as a
                // JSONObject for ParamsHolder.
                val params = JSONObject(
                    netApi.parser.convertToJsonText(
                        mapOf("fpose" to photoType.name, "photo" to base64EncodedBytes)
                    )
                )
                val type = ObjectTypeToken().type
                val request = com.google.android.gms.internal.mlkit_common.n0.i(
                    netApi,
                    ParamsHolder("register_eface_user", null, null, params),
                    null,
                    type
                )
                val responseParser = CreditLimitResponseParser(netApi, type, 17)
                // Each response passes through CreditLimitResponseParser before success is
                // reported.
                request.map { responseParser.invoke(it) as Any }
            }.doOnError {
                // Keeps any photo taken while the upload ran, rather than overwriting it with the
                // one that failed.
                currentBitmap = currentBitmap ?: bitmap
            }.startRequest(
                { onPhotoUploaded() },
                errorManager.extend {
                    registerErrors(NoInternetConnectionException::class to { _: Throwable ->
                        noInternetData.callSet()
                    })
                    registerErrors(NetworkResponseErrorException::class to { error: Throwable ->
                        val exception = error as NetworkResponseErrorException
                        // A response other than 500 counts as a rejected photo and shows the
                        // server's message, while a 500 gets a generic retry-later error.
                        if (exception.httpCode != 500) {
                            showInvalidPhotoMessage.postValue(Message.Plain(exception.errorMessage!!))
                            photoInvalidData.callSet()
                        } else {
                            errorData.postValue(Message.Res(R.string.operation_failed_please_try_again_later))
                        }
                    })
                }
            )
        } else {
            noInternetData.callSet()
        }
    }

    fun onTakePictureClick() {
        // In test mode, the stored mock image for the current step is fed in directly with
        // mirroring, instead of asking the view to capture.
        if (TestHolder.isTest) {
            onPictureTaken(TestHolder.getMockImage(currentStep), true)
        } else {
            takePictureData.callSet()
        }
    }

    private fun correctBitmap(
        bitmap: Bitmap,
        needFlip: Boolean,
        rotationAngle: Int
    ): Bitmap {
        // Returns the same object when no change is needed, which avoids a copy.
        if (!needFlip && rotationAngle == 0) {
            return bitmap
        }
        val matrix = Matrix()
        if (rotationAngle != 0) {
            matrix.setRotate(rotationAngle.toFloat())
        }
        if (needFlip) {
            // postScale applies the mirror after the rotation, so the flip is horizontal in the
            // final upright image.
            matrix.postScale(-1f, 1f)
        }
        val correctedBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
        // Sets Android's baseline density of 160 on the result.
        correctedBitmap.density = 160
        return correctedBitmap
    }

    private fun hideTutorial() {
        // The step is left null when hiding, because only the visible state uses it.
        tutorialStepLiveData.value = TutorialState(false)
    }

    private fun onPhotoUploaded() {
        // Steps run from 0 to 2, so three photos are uploaded. After the upload at step 2,
        // completion is emitted instead of advancing.
        if (currentStep >= MAX_STEP) {
            photoCompletedData.callSet()
            openSettingsScreenData.callSet()
        } else {
            // The pre-increment publishes the new step number, for example 1 after the first
            // upload.
            photoUploadedData.value = ++currentStep
            tutorialStepLiveData.value = TutorialState(true, currentStep)
        }
    }

    companion object {

        private const val MAX_STEP = 2L
        private const val MIN_STEP = 0L
    }

    data class TutorialState(val visible: Boolean, val step: Int? = null)

    /**
     * Supplies mock capture data. When isTest is true, init starts a SwitchRunnable over
     * mockFaceData, and each step's picture is base64-decoded from mockFaceData.results.
     */
    object TestHolder {

        val mockFaceData = FrameResultHolder()

        val isTest get() = false

        var isInstrumentalTest: Boolean = false

        private fun initTestMockData() {
            io.reactivex.Completable.fromAction(SwitchRunnable(mockFaceData, 8)).subscribe()
        }

        fun initIfTest() {
            if (isTest) {
                initTestMockData()
            }
        }

        /**
         * step indexes results directly, so results needs one entry for each step.
         */
        fun getMockImage(step: Int): ByteArray =
            Base64.decode(mockFaceData.results[step], Base64.DEFAULT)
    }
}
