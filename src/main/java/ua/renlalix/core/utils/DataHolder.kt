package ua.renlalix.core.utils

import androidx.lifecycle.MutableLiveData
import ua.renlalix.core.network.errors.ErrorManager

/**
 * The outputs a background request reports to: progress flag, error and cancel LiveData, the
 * error manager that turns failures into messages, and optional callbacks.
 */
open class DataHolder(
    progressData: MutableLiveData<Boolean>? = null,
    val errorData: MutableLiveData<*>? = null,
    cancelData: MutableLiveData<Unit>? = null,
    val errorManager: ErrorManager = ErrorManager(),
    dispatchScreenAction: (() -> Unit)? = null,
    showProgress: MutableLiveData<Boolean>? = null,
    val success: MutableLiveData<Unit>? = null,
    val errorCallback: (() -> Unit)? = null,
    val cancelCallback: (() -> Unit)? = null,
    val onFinishCallback: (() -> Unit)? = null
) {
    val progress: MutableLiveData<Boolean>? = progressData ?: showProgress
    val cancel: MutableLiveData<Unit>? = cancelData
    val successCallback: (() -> Unit)? = dispatchScreenAction

    fun hideLoading() {
        progress?.postValue(false)
    }

    /** Hides the progress, hands [error] to the error manager and runs the error callback. */
    fun onError(error: Throwable) {
        hideLoading()
        errorManager.parseError(error)
        errorCallback?.invoke()
    }
}

class ProgressParams(
    progressData: MutableLiveData<Boolean>? = null,
    errorData: MutableLiveData<*>? = null,
    cancelData: MutableLiveData<Unit>? = null,
    errorManager: ErrorManager = ErrorManager()
) : DataHolder(progressData, errorData, cancelData, errorManager)
