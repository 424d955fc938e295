/*
 * Starts a FaceOn session, or falls back to an alternate form, from a view model that the camera
 * permission screen and others can share. createRekognitionSession sends the user to an
 * old-version or camera permission screen when needed. Otherwise it asks the manager for a session
 * and then observes manager.additionalDataArrived with no lifecycle. The first FaceOnInputModel
 * whose awsSessionId differs from d0.a stops that observation and navigates to the rekognition
 * screen with that model. cancel and onCleared also remove the observer.
 */
package ua.renlalix.confirmcore.face_on.camera_permission

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_text_common.d0
import dynamic.components.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ua.renlalix.confirmcore.api.CommonError
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.face_on.FaceOn
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message

open class FaceOnBaseViewModel(
    val manager: BaseManager<*, *>,
    var args: FaceOnInnerArgs
) : BaseViewModel() {
    // d0.a holds the session id that was handled last, so each new session is processed once
    private val newDataObserver = Observer<InputModel> { input ->
        if (input is FaceOnInputModel && d0.a != input.awsSessionId) {
            d0.a = input.awsSessionId
            progress(false)
            onNewDataArrived(input)
        }
    }

    /**
     * Removing the observer before navigating means a later emission can't trigger a second
     * navigation; the new args hold only the arrived model.
     */
    private fun onNewDataArrived(model: FaceOnInputModel) {
        manager.additionalDataArrived.removeObserver(newDataObserver)
        getNavRouter2().navigateDefaults(
            FaceOn.rekognition,
            FaceOnInnerArgs(inputModel = model)
        )
    }

    fun cancel() {
        // This runs on viewModelScope, so if the view model is cleared during the 50 ms delay the
        // block is cancelled and only onCleared removes the observer.
        viewModelScope.launch {
            delay(50)
            manager.additionalDataArrived.removeObserver(newDataObserver)
            manager.cancel()
        }
    }

    override fun onCleared() {
        manager.additionalDataArrived.removeObserver(newDataObserver)
        super.onCleared()
    }

    fun openAlternative() {
        progress(true)
        // When there is no input model, both cmd and alternateCmd are sent as empty strings.
        startRequest(
            manager.requestAlternateForm(
                args.inputModel?.cmd ?: "",
                args.inputModel?.alternateCmd ?: ""
            ),
            { result ->
                if ((result as? CommonError)?.stateCommon == "error") {
                    progress(false)
                    errorData.postValue(Message.Res(R.string.operation_failed_please_try_again_later))
                }
            },
            errorManager.extend {
                anyError {
                    progress(false)
                }
            },
            MutableLiveData(),
            false
        )
    }

    fun createRekognitionSession(cameraGranted: Boolean, sourceTag: String) {
        // The checks run in order: below Android 8.0 (API 26) the old-version screen wins even
        // with the camera granted, then a missing camera grant, and only then the session request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            AnalyticsProvider.sendFaceOnNavAnalytic("old_version", sourceTag)
            getNavRouter2().navigateTo(FaceOn.old_version)
        } else if (!cameraGranted) {
            AnalyticsProvider.sendFaceOnNavAnalytic("camera_permission", sourceTag)
            getNavRouter2().navigateDefaults(
                FaceOn.camera_permission,
                args
            )
        } else {
            progress(true)
            val faceOnModel = manager.additionalDataArrived.value as? FaceOnInputModel
            // Setting d0.a to the current value's awsSessionId first means the value that
            // observeForever delivers at once is skipped; only a model with a different
            // awsSessionId navigates.
            d0.a = faceOnModel?.awsSessionId
            startRequest(
                manager.createFaceOnSession(faceOnModel?.consentBio == false),
                {
                    AnalyticsProvider.sendFaceOnNavAnalytic("SDK", sourceTag)
                    // The observer isn't tied to a lifecycle, so it stays registered until
                    // onNewDataArrived, cancel or onCleared removes it.
                    manager.additionalDataArrived.observeForever(newDataObserver)
                },
                errorManager.extend {
                    anyError {
                        progress(false)
                    }
                },
                MutableLiveData(),
                false
            )
        }
    }
}
