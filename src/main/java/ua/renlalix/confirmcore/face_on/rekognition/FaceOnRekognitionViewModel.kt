/*
 * Turns the recognition outcome into a single navigation to FaceOn.result and supports restarting
 * recognition. The resultHandled flag is the shared state. onError and onRekognitionComplete each
 * set it and return early if it is already set, so only the first outcome navigates. A new input
 * model from onNavigationResult clears the flag and replaces args, so a retry can report again.
 */
package ua.renlalix.confirmcore.face_on.rekognition

import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.face_on.FaceOn
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs
import ua.renlalix.confirmcore.face_on.models.FaceOnInputModel
import ua.renlalix.confirmcore.face_on.result.FaceOnResult
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.utils.SingleLiveData

class FaceOnRekognitionViewModel(
    manager: BaseManager<*, *>,
    args: FaceOnInnerArgs
) : FaceOnBaseViewModel(manager, args), NavigationResultListener {

    /**
     * Becomes true after the first outcome is reported and false again only when a new input model
     * arrives.
     */
    private var resultHandled = false

    val resetRekognition = SingleLiveData<FaceOnInputModel>()

    val stopRecognition = SingleLiveData<Unit>()

    fun onError(error: FaceOnResult) {
        if (resultHandled) {
            return
        }
        resultHandled = true
        AnalyticsProvider.sendFaceOnNavAnalytic(error.code, "SDK")
        // The error goes only into a copy of args passed to navigation. The stored args keep no
        // error, so a later success is not reported as a failure.
        getNavRouter2().navigate(FaceOn.result, args.copy(error = error))
    }

    override fun onNavigationResult(result: NavResult) {
        // A result that is not a FaceOnInputModel throws ClassCastException here. A null result
        // leaves all state unchanged.
        val inputModel = result.result as FaceOnInputModel?
        if (inputModel != null) {
            resultHandled = false
            resetRekognition.value = inputModel
            // Updating args keeps the next completion's navigation using the new input model
            // rather than the original one.
            args = args.copy(inputModel = inputModel)
        }
    }

    fun onRekognitionComplete() {
        // Completion checks the flag. It does not navigate after an error was reported.
        if (resultHandled) {
            return
        }
        resultHandled = true
        AnalyticsProvider.sendFaceOnNavAnalytic("Wait", "SDK")
        // For example, an error followed by completion navigates once with the error, and the
        // completion then returns at the early-return check.
        getNavRouter2().navigate(FaceOn.result, args)
    }
}
