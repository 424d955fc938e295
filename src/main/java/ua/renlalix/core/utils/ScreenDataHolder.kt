package ua.renlalix.core.utils

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message

/**
 * Where a payment flow reports to: progress, success, redirect, confirm error and cancel LiveData,
 * the error manager for failures, and [callback] for the screens it opens. The constructors take
 * the names the different screens use for the same outputs.
 */
class ScreenDataHolder(
    val success: MutableLiveData<TransferSuccess>? = null,
    val progress: MutableLiveData<Boolean>? = null,
    val confirmError: MutableLiveData<Pair<Message, Serializable?>>? = null,
    val redirect: MutableLiveData<String?>? = null,
    val completed: MutableLiveData<Unit>? = null,
    val errorParser: ErrorManager,
    val callback: ((Destination, Serializable?) -> Unit)? = null,
    val onSuccess: ((TransferSuccess) -> Unit)? = null,
    val onConfirmError: ((Message) -> Unit)? = null
) {
    constructor(
        data: MutableLiveData<TransferSuccess>?,
        stateData: MutableLiveData<Boolean>?,
        eventData: MutableLiveData<Pair<Message, Serializable?>>?,
        errorManager: ErrorManager,
        callback: ((Destination, Serializable?) -> Unit)?
    ) : this(success = data, progress = stateData, confirmError = eventData, errorParser = errorManager, callback = callback)

    constructor(
        successData: MutableLiveData<TransferSuccess>?,
        errorData: MutableLiveData<Pair<Message, Serializable?>>?,
        progressData: MutableLiveData<Boolean>?,
        showCardData: MutableLiveData<String?>?,
        onCanceled: MutableLiveData<Unit>?,
        errorManager: ErrorManager,
        navigate: ((Destination, Serializable?) -> Unit)?
    ) : this(successData, progressData, errorData, showCardData, onCanceled, errorManager, navigate)

    constructor(
        successData: MutableLiveData<TransferSuccess>?,
        progress: MutableLiveData<Boolean>?,
        failData: MutableLiveData<Pair<Message, Serializable?>>?,
        redirectData: MutableLiveData<String?>?,
        errors: ErrorManager,
        onNavigate: ((Destination, Serializable?) -> Unit)?
    ) : this(successData, progress, failData, redirectData, null, errors, onNavigate)

    /** Opens the screen [destination] with [params] through [callback]. */
    fun openP2pScreen(destination: Destination, params: Serializable?) {
        callback?.invoke(destination, params)
    }
}
