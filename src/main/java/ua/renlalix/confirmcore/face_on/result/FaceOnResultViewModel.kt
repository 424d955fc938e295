package ua.renlalix.confirmcore.face_on.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import ua.renlalix.confirmcore.DialogErrorData
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.face_on.camera_permission.FaceOnBaseViewModel
import ua.renlalix.confirmcore.face_on.models.FaceOnInnerArgs

/**
 * The result of the face check: tells the server that the liveness check ended and waits for its
 * verdict. A success moves the confirm flow on; a decline comes back in [errorLiveData].
 */
class FaceOnResultViewModel(
    manager: BaseManager<*, *>,
    args: FaceOnInnerArgs
) : FaceOnBaseViewModel(manager, args) {

    /** The decline of the face check that the server reported. */
    val errorLiveData: LiveData<DialogErrorData>
        get() = manager.dialogDeclineError

    @Suppress("UNCHECKED_CAST")
    fun checkStatus() {
        startRequest(
            manager.faceOnRekognitionEnded() as Single<Any>,
            {},
            errorManager,
            MutableLiveData(),
            false
        )
    }
}
