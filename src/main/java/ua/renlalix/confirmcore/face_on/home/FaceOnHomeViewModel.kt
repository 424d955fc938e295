/*
 * Drives the face-check home screen: it starts a face session, waits for the session data, and
 * navigates to the recognition, camera-permission, old-version or consent-PDF screens.
 * onStartValidation picks the branch. After a successful session request, it registers
 * newDataObserver on manager.additionalDataArrived with observeForever, and the observer passes a
 * new FaceOnInputModel to onNavigationResult's sibling onNewDataArrived, which removes the
 * observer and opens recognition. onCleared also removes the observer when the view model goes
 * away.
 */
package ua.renlalix.confirmcore.face_on.home

import android.os.Build
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.google.android.gms.internal.mlkit_vision_text_common.d0
import dynamic.components.R
import io.reactivex.Single
import ua.renlalix.ap24v6.flutterbridge.methods.methods.DispatchFunction
import ua.renlalix.auth.api.ApiCallbackAdapter
import ua.renlalix.confirmcore.api.CommonError
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.face_on.FaceOn
import ua.renlalix.confirmcore.face_on.FaceOnMarker
import ua.renlalix.confirmcore.face_on.FaceOnSettings
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Navigation
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.SingleLiveData

class FaceOnHomeViewModel(
    inputModel: FaceOnInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
    val repository: FaceOnMarker = FaceOnSettings(),
) : ConfirmCoreBaseViewModel<FaceOnInputModel, BaseManager<*, *>>(inputModel, manager, savedStateHandle), NavigationResultListener {
    /**
     * Holds the tag from the last onStartValidation call; it is sent with the SDK event in
     * onNewDataArrived.
     */
    private var _tag: String = ""
    val scrollDownLiveData = SingleLiveData<Boolean>()

    private val newDataObserver = Observer<InputModel> {
        // Values that are not FaceOnInputModel, or whose awsSessionId equals d0.a, are ignored;
        // the id is stored before navigating, so a repeated emission of the same id does nothing.
        if (it is FaceOnInputModel) {
            // React only once per face session
            if (d0.a != it.awsSessionId) {
                d0.a = it.awsSessionId
                progress(false)
                onNewDataArrived(it)
            }
        }
    }

    private fun onNewDataArrived(model: FaceOnInputModel) {
        manager.additionalDataArrived.removeObserver(newDataObserver)
        progress(false)
        AnalyticsProvider.sendFaceOnNavAnalytic("SDK", _tag)
        Navigation.navigateDefaults(
            nav = getNavRouter2(),
            destination = FaceOn.rekognition,
            arguments = FaceOnInnerArgs(inputModel = model)
        )
    }

    fun anotherWay() {
        progress(true)
        // Only a CommonError with stateCommon "error" clears progress and shows the retry message;
        // any other success value leaves progress on, and any failure just clears it.
        startRequest(
            request = manager.requestAlternateForm(inputModel.cmd, inputModel.alternateCmd ?: ""),
            onSuccess = { data ->
                if (data is CommonError) {
                    if (data.stateCommon == "error") {
                        progress(false)
                        errorData.postValue(Message.Res(R.string.operation_failed_please_try_again_later))
                    }
                }
            }, errorManager = errorManager.extend {
                anyError { progress(false) }
            }
        )
    }

    fun cancel() {
        manager.cancel()
    }

    fun loadAndOpenPdf(cacheDir: String, tag: String) {
        val clientConsentUrl = inputModel.clientConsentUrl ?: ""
        // The earlier result is reused when the same consent URL was already loaded
        val pdfRequest: Single<String> =
            if (clientConsentUrl == FaceOnSettings.sessionToken && FaceOnSettings.sessionId.isNotEmpty()) {
                Single.just(FaceOnSettings.sessionId)
            } else {
                Single.create(com.amplifyframework.api.aws.auth.a(clientConsentUrl, 3))
                    .map(ApiCallbackAdapter(DispatchFunction(cacheDir, clientConsentUrl, 1), 23))
                    .map { it as String }
            }
        startRequest(
            request = pdfRequest,
            onSuccess = { pdfPath: String -> onFaceResult(tag, this, pdfPath) }
        )
    }

    override fun onCleared() {
        manager.additionalDataArrived.removeObserver(newDataObserver)
        super.onCleared()
    }

    override fun onNavigationResult(result: NavResult) {
        // The result must be a Boolean; true asks the fragment to scroll to the consent block, and
        // false changes nothing.
        val isEnabled = result.result as Boolean
        if (isEnabled) {
            scrollDownLiveData.value = true
        }
    }

    fun onStartValidation(isPermissionGiven: Boolean, tag: String) {
        _tag = tag
        // Order of checks: below API 26 the old-version screen opens regardless of permission;
        // otherwise a missing camera permission opens the permission screen; only then is a
        // session requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isPermissionGiven) {
                progress(true)
                startRequest(
                    request = manager.createFaceOnSession(inputModel.consentBio == false),
                    onSuccess = {
                        manager.additionalDataArrived.observeForever(newDataObserver)
                    },
                    errorManager = errorManager.extend {
                        anyError { progress(false) }
                    }
                )
            } else {
                AnalyticsProvider.sendFaceOnNavAnalytic("camera_permission", tag)
                Navigation.navigateDefaults(
                    nav = getNavRouter2(),
                    destination = FaceOn.camera_permission,
                    arguments = FaceOnInnerArgs()
                )
            }
        } else {
            AnalyticsProvider.sendFaceOnNavAnalytic("old_version", tag)
            Navigation.navigateDefaults(
                nav = getNavRouter2(),
                destination = FaceOn.old_version,
                arguments = FaceOnInnerArgs(
                    inputModel = inputModel
                )
            )
        }
    }

    companion object {
        /** The consent PDF is at [pdfPath]: the PDF screen opens ([tag] goes to the analytics). */
        @JvmStatic
        fun onFaceResult(tag: String, viewModel: FaceOnHomeViewModel, pdfPath: String) {
            AnalyticsProvider.sendFaceOnNavAnalytic("pdf", tag)
            Navigation.navigateDefaults(
                nav = viewModel.getNavRouter2(),
                destination = FaceOn.pdf,
                arguments = FaceOnInnerArgs(pdf = pdfPath)
            )
        }
    }
}
