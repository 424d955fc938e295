/*
 * Runs a payment from adding it to the basket through confirmation and on to recovering its
 * status, and reports every step as a P2pState to one callback. startConfirm or launchRetryPayment
 * takes the lock and starts performAdd on an IO scope. performAdd creates the basket entry, or
 * skips that when a basket id already exists, and then fetchConfirmResponse either opens the
 * confirm flow or reports success. When the confirm answer is "no_data" or the confirmation times
 * out, detectConfirmStatus asks for the basket status and falls back to checkArchive. The lock,
 * basketResult, retryFlag and the current callback are shared by all these steps; reset clears
 * them, and handleResult maps each state onto the ScreenDataHolder.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.savedstate.SavedStateRegistry
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.a4
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.K
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.l0
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.io.IOException
import java.io.Serializable
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import org.json.JSONObject
import ua.renlalix.ap24v6.CrashlyticsExceptionRecorder
import ua.renlalix.ap24v6.inappreview.InAppReviewManager
import ua.renlalix.ap24v6.inappreview.BonusEvent
import ua.renlalix.ap24v6.network.ConfirmService
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.DefaultOption
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.TemplateRepository
import ua.renlalix.ap24v6.services.archive.archiveDateFormat
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.mobipay.MobiPayParams
import ua.renlalix.ap24v6.services.templates.TemplatesStorage
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.logger.exception_remote_recorder.ExceptionRemoteRecorder
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.core.utils.updateValue
import ua.renlalix.p24core.activity.BasketNoDataException
import unnamed.AuthViewModel
import unnamed.ConfirmActivityResultHolderParams
import unnamed.ConfirmFlowFactory

class ConfirmRepository(
    val savedState: SavedStateHandle?,
    private val valueDataHolder: ScreenDataHolder
) {
    private val context: Context = W3.a()
    val templateRepository: TemplateRepository = RepositoryProvider.templateRepository()
    val logTag = "ConfirmRepository"
    /**
     * While this is true, startConfirm and launchRetryPayment return without doing anything; reset
     * and the exception branch of checkArchive set it back to false.
     */
    private var lock: Boolean by LockStateProperty(this)
    /**
     * The module is looked up when the repository is built, so a missing ConfirmService binding
     * throws at construction, but the service itself is only fetched the first time
     * handleConfirmResponse needs it.
     */
    private val confirmService: Lazy<ConfirmService> = run {
        val holder = TypeHolder(ConfirmService::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(ConfirmService::class.java)
        lazy { module.get(holder) as ConfirmService }
    }
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later payments can still
     * start on it.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Each performAdd call replaces this, so the steps that follow report to the callback of the
     * most recent payment.
     */
    private var onStatusResult: (P2pState) -> Unit = {}
    var resultCallback: (P2pState) -> Unit
        get() = onStatusResult
        set(value) { onStatusResult = value }
    private val userAgent = K.b()

    /**
     * A bundle is written only once a payment type is set; it carries the type, params, basket
     * result and retry flag, with no exception.
     */
    private val savedStateProvider = SavedStateRegistry.SavedStateProvider {
        Bundle().apply {
            val type = paymentType
            if (type != null) {
                putSerializable("value", RetryPaymentData(type, params, basketResult, retryFlag, null))
            }
        }
    }

    // Falls back to BasketRepositoryImpl when TemplatesStorage cannot be created.
    private val basketPrefs: DraftStore = try {
        TemplatesStorage(context)
    } catch (t: Throwable) {
        val holder = TypeHolder(ExceptionRemoteRecorder::class, null)
        val module = DI.modules.firstOrNull { it.contains(holder) }
            ?: throw dependencyError(ExceptionRemoteRecorder::class.java)
        lazy { module.get(holder) as ExceptionRemoteRecorder }.value as CrashlyticsExceptionRecorder
        FirebaseCrashlytics.getInstance().recordException(t)
        BasketRepositoryImpl(context)
    }

    private var paymentType: String? = null
    private var params: Any? = null
    var retryFlag: Boolean = false
    var basketResult: BasketAddResult? = null

    /**
     * The provider is registered before the old values are read, so the next save reflects this
     * instance's state.
     */
    init {
        savedState?.setSavedStateProvider("retryPaymentData", savedStateProvider)

        val lock: Boolean = savedState?.get<Boolean>("lock") ?: false
        val restoredBundle = savedState?.get<Bundle>("retryPaymentData")
        val paymentData = restoredBundle?.getSerializable("value") as? RetryPaymentData
        LoggerFactory.instance.t(logTag).d("paymentData: $paymentData")
        // The restored keys are removed so that a later recreation cannot replay the same retry
        // twice.
        savedState?.remove<Boolean>("lock")
        savedState?.remove<Bundle>("retryPaymentData")

        // The draft store is cleared unless a payment was locked in progress, so a stale draft
        // cannot be attached to a new payment.
        if (!lock) {
            basketPrefs.clear()
        }

        paymentData?.let { data ->
            retryFlag = data.noDataInBasket

            // The saved result comes first; the draft written in performAdd is the backup and is
            // cleared once it has been read.
            basketResult = if (data.addPaymentRes != null) {
                data.addPaymentRes
            } else {
                LoggerFactory.instance.t(logTag).d("baskedAddResult is null, using prefs as a backup")
                val basketRes = basketPrefs.getDraft()
                LoggerFactory.instance.t(logTag).d("baskedAddResult after restoring from prefs: $basketRes")
                basketPrefs.clear()
                basketRes
            }
        }

        // Example: the process dies after the add succeeded but before confirmation, and the
        // bundle has no addPaymentRes. The draft restores basketResult, launchRetryPayment runs,
        // and performAdd finds the basket id and goes straight to fetchConfirmResponse.
        if (lock && paymentData != null && basketResult != null) {
            val paymentDataHolder: ScreenDataHolder = valueDataHolder
            launchRetryPayment(paymentData, paymentDataHolder)
        }
    }

    /**
     * The confirm screen's result launcher: a confirmed payment ends the flow with the response
     * body the confirmation returns.
     */
    val subscription: AuthViewModel = ConfirmFlowFactory(
        ConfirmActivityResultHolderParams(null, DefaultOption.DEFAULT),
        { result: Any? ->
            if (result is ConfirmSuccess) {
                // The payment's reference goes with it: the result screen follows its state by it.
                onStatusResult(TransferSuccess(result.data, basketResult?.paymentReference))
                // Releases the lock and drops the basket result once the confirmed payment has
                // been reported.
                reset()
            }
        },
        0
    ).createRequest()

    /** The same launcher, under the name the mobipay transfer holder reads (getResultLauncher()). */
    val resultLauncher: AuthViewModel get() = subscription

    /**
     * The type and params are kept so the saved-state provider can rebuild the payment; by default
     * the request uses action "add" and asks the server for a duplicate check.
     */
    fun startConfirm(
        paymentType: String,
        params: Any,
        paymentDataHolder: ScreenDataHolder,
        withDuplicateCheck: Boolean = true,
        action: String = "add"
    ) {
        if (lock) {
            LoggerFactory.instance.d("Confirm already in progress! This request will be ignored!")
            return
        }
        setLocked(true)
        this.paymentType = paymentType
        this.params = params
        scope.launch {
            performAdd(paymentType, params, action, withDuplicateCheck) { status ->
                handleResult(this@ConfirmRepository, paymentType, params, status, paymentDataHolder)
            }
        }
    }

    fun launchRetryPayment(paymentData: RetryPaymentData, paymentDataHolder: ScreenDataHolder) {
        if (lock) {
            LoggerFactory.instance.d("Confirm already in progress! This request will be ignored!")
            return
        }
        setLocked(true)
        // A restored result is replaced only when the saved data carries one, which keeps a basket
        // result taken from the draft in init.
        paymentData.addPaymentRes?.let { basketResult = it }
        scope.launch {
            // A retry skips the duplicate check, because the payment was already submitted once.
            performAdd(paymentData.path, paymentData.params, "add", false) { status ->
                handleResult(
                    this@ConfirmRepository,
                    paymentData.path,
                    paymentData.params,
                    status,
                    paymentDataHolder
                )
            }
        }
    }

    /**
     * Progress is reported before any network call, so the screen shows a loader at once.
     */
    suspend fun performAdd(
        paymentType: String,
        params: Any?,
        action: String,
        withDuplicateCheck: Boolean,
        callback: (P2pState) -> Unit
    ) {
        setLocked(true)
        onStatusResult = callback
        callback(P2pProgressState())
        // An existing basket id means the add already succeeded, so confirming again reuses it
        // instead of creating a second basket entry.
        if (basketResult?.basketId != null) {
            fetchConfirmResponse()
            return
        }
        try {
            basketResult = buildAddRequest(paymentType, action, params, withDuplicateCheck).await()
            // The draft is stored before confirmation, so a restart in the middle can still resume
            // with this basket.
            basketPrefs.draft = basketResult
            fetchConfirmResponse()
        } catch (t: Throwable) {
            t.printStackTrace()
            // A duplicate-check rejection is reported without reset: the lock and state stay until
            // handleResult either resets, for mobipay with resetOnDuplicate, or opens the
            // duplicate modal.
            if (t is QueryParamsResponseException && "withDuplicateCheck" == t.param) {
                onStatusResult(P2pErrorState(t))
                return
            }
            LoggerFactory.instance.e(t)
            onStatusResult(ErrorResult(t))
            reset()
        }
    }

    fun buildAddRequest(
        path: String,
        action: String,
        params: Any?,
        withDuplicateCheck: Boolean
    ): Single<BasketAddResult> {
        // Throws IllegalStateException when there is no network instance, rather than sending a
        // request.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val extra = mapOf("action" to action, "withDuplicateCheck" to withDuplicateCheck)
        // The action and duplicate-check flag are merged into the request params.
        val body: JSONObject = if (params != null && extra.isNotEmpty()) {
            val json = JSONObject(netApi.parser.convertToJsonText(params))
            val extraJson = JSONObject(netApi.parser.convertToJsonText(extra))
            val keys = extraJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                json.put(key, extraJson.get(key))
            }
            json
        } else if (params is JSONObject) {
            params
        } else {
            JSONObject(netApi.parser.convertToJsonText(params ?: extra))
        }
        // The anonymous TypeToken subclass keeps the generic type at runtime, so the parser can
        // build the typed result.
        val type = object : TypeToken<BasketAddResult>() {}.type
        return n0.i(netApi, ParamsHolder(path, null, null, body), null, type)
            .map { response -> netApi.parser.convertFromJsonText<BasketAddResult>(response, type) }
    }

    /**
     * paymentType, params and the draft store are left as they are; only the per-attempt state is
     * cleared.
     */
    fun reset() {
        retryFlag = false
        setLocked(false)
        basketResult = null
    }

    fun setLocked(isLock: Boolean) {
        lock = isLock
    }

    /**
     * When confirmation is required, h4.a receives the confirm service, the reference, the
     * subscription launcher and a timeout of 15 minutes, which is 900000 ms. Success then arrives
     * through the subscription callback instead of here.
     */
    fun handleConfirmResponse(confirmRes: BasketConfirmResponse) {
        if (confirmRes.isConfirmationRequired) {
            h4.a(
                confirmService.value,
                context,
                confirmRes.ref.orEmpty(),
                subscription,
                args = Bundle().apply {
                    putString("confirmRes.ref", confirmRes.ref)
                },
                timeout = TimeUnit.MINUTES.toMillis(15)
            )
        } else {
            // Without a confirmation step the payment counts as done at once, with an empty JSON
            // body.
            onStatusResult(TransferSuccess("{}", basketResult?.paymentReference))
            reset()
        }
    }

    /**
     * Used when the outcome is unclear. With no payment reference it reports P2pEmptyState, and
     * handleResult then opens the archive-check screen without releasing the lock.
     */
    suspend fun checkArchive() {
        val ref = basketResult?.paymentReference
        if (ref == null || ref.isEmpty()) {
            onStatusResult(P2pEmptyState())
            return
        }
        try {
            val archiveData = fetchArchive(ref)
            val archiveItem = archiveData.firstOrNull()
            if (archiveItem != null) {
                // The archive entry's description and payer name become the success body; "{}" is
                // used when V.a returns null.
                val body = V.a(
                    mapOf(
                        "description" to archiveItem.description,
                        "bName" to archiveItem.payer?.name
                    )
                )
                onStatusResult(TransferSuccess(body ?: "{}", ref, archiveItem.details))
            } else {
                // Nothing in the archive means the payment did not go through, so the user is
                // offered a repeat.
                onStatusResult(ShouldRepeatPayment())
            }
            reset()
        } catch (t: Exception) {
            LoggerFactory.instance.e(t)
            onStatusResult(UnknownStatus(t, retryFlag))
            // Only the lock is released here, so basketResult survives and a retry can reuse the
            // same basket.
            setLocked(false)
        }
    }

    /**
     * Returns without reporting anything when there is no basket id.
     */
    suspend fun fetchConfirmResponse() {
        val basketId = basketResult?.basketId ?: return
        try {
            // The basket confirm answer names the confirmation to run by its id; none when the payment needs none.
            val confirmRef = K.a(userAgent, listOf(basketId)).await().ref
            val confirmRes = if (confirmRef.isNullOrEmpty()) BasketConfirmResponse(null, null)
                else BasketConfirmResponse.createRequired(confirmRef)
            handleConfirmResponse(confirmRes)
        } catch (t: Exception) {
            // "no_data" marks the payment for a retry and asks the basket status instead of
            // failing. An IOException is reported with no exception attached; any other error is
            // passed on with its exception.
            if (t is NetworkResponseErrorException && t.errorCode == "no_data") {
                retryFlag = true
                detectConfirmStatus()
            } else if (t is IOException) {
                onStatusResult(UnknownStatus(null, retryFlag))
                reset()
            } else {
                onStatusResult(UnknownStatus(t, retryFlag))
                reset()
            }
        }
    }

    /**
     * A confirmation that timed out may still have gone through, so the basket status decides.
     */
    suspend fun onConfirmTimeout() = detectConfirmStatus()

    /**
     * A non-empty confirm id opens that confirmation again; an empty one means none is pending, so
     * the archive decides.
     */
    suspend fun detectConfirmStatus() {
        val basketId = basketResult?.basketId ?: return
        try {
            val confirmId = fetchConfirmId(basketId)
            if (confirmId.isNotEmpty()) {
                LoggerFactory.instance.t(logTag).d("detectConfirmStatus; confirmId: $confirmId")
                val defaultConfirmResponse = BasketConfirmResponse.createRequired(confirmId)
                handleConfirmResponse(defaultConfirmResponse)
            } else {
                LoggerFactory.instance.t(logTag).d("detectConfirmStatus; confirmId is empty")
                checkArchive()
            }
        } catch (t: Exception) {
            onStatusResult(UnknownStatus(t, retryFlag))
            reset()
        }
    }

    companion object {
        /**
         * Any state other than progress turns the loader off synchronously with updateValue before
         * its own values are posted.
         */
        fun handleResult(
            repository: ConfirmRepository,
            paymentType: String,
            params: Any?,
            status: P2pState,
            holder: ScreenDataHolder
        ) {
            if (status !is P2pProgressState) {
                holder.progress?.updateValue(false)
            }
            when (status) {
                is P2pProgressState -> {
                    holder.progress?.postValue(true)
                }
                is TransferSuccess -> {
                    holder.success?.postValue(status)
                    holder.onSuccess?.invoke(status)
                    // Only p2p and mobipay successes count towards the in-app review; the manager
                    // is created on the first such success and reused afterwards.
                    if (paymentType == "p2p" || paymentType == "mobipay") {
                        if (a4.a == null) {
                            a4.a = InAppReviewManager()
                        }
                        val reviewManager = a4.a
                        if (reviewManager != null) {
                            reviewManager.applyEvent(BonusEvent)
                        }
                    }
                }
                is Redirect -> {
                    holder.redirect?.postValue(status.dest)
                }
                is ShouldRepeatPayment -> {
                    repository.launchEvent(holder, P2p.should_repeat_payment, RetryPaymentData(paymentType, params, repository.basketResult, false, null))
                }
                is P2pEmptyState -> {
                    repository.launchEvent(holder, P2p.check_payment_in_archive, paymentType)
                }
                is P2pErrorState -> {
                    val mobiPayDetailsParams = params as? MobiPayParams
                    val shouldResetAfterRetry = mobiPayDetailsParams?.resetOnDuplicate
                    if (paymentType == "mobipay" && shouldResetAfterRetry == true) {
                        holder.errorParser.parseError(status.error)
                        repository.reset()
                    } else {
                        repository.launchEvent(holder, P2p.dublicate_modal, null)
                    }
                }
                is ErrorResult -> {
                    var ex = status.throwable
                    // A "no_data" server error is replaced by BasketNoDataException, so the parser
                    // shows the basket-specific message.
                    if (ex is NetworkResponseErrorException) {
                        val errCode = ex.errorCode
                        if (errCode == "no_data") {
                            ex = BasketNoDataException()
                        }
                    }
                    holder.errorParser.parseError(ex)
                }
                is UnknownStatus -> {
                    // The dialog gets enough to repeat the payment with the same basket, plus
                    // whether the basket had no data.
                    repository.launchEvent(holder, P2p.unknown_payment_status, RetryPaymentData(paymentType, params, repository.basketResult, status.noDataInBasket, status.exception))
                }
                is ConfirmError -> {
                    holder.confirmError?.postValue(status.error to status.data)
                    holder.onConfirmError?.invoke(status.error)
                }
                is P2pInitialState -> {
                    holder.completed?.postValue(Unit)
                }
            }
        }
    }

    /**
     * The request body is built from "id" and the basket id; a null answer becomes "", which
     * detectConfirmStatus takes to mean no pending confirmation.
     */
    suspend fun fetchConfirmId(basketId: String): String {
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val body = JSONObject(netApi.parser.convertToJsonText(n0.n("id", basketId)))
        val type = object : TypeToken<String>() {}.type
        return n0.i(netApi, ParamsHolder("basket/id/status", null, null, body), null, type)
            .map<String> { response -> netApi.parser.convertFromJsonText<String?>(response, type).orEmpty() }
            .map { confirmId -> confirmId.orEmpty() }
            .await()
    }

    /**
     * The search runs from l0.b(today) up to today, with both dates written in archiveDateFormat
     * and the payment reference as the filter.
     */
    suspend fun fetchArchive(paymentReference: String): List<ArchiveData> {
        val today = Date()
        val startDate = l0.b(today)
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val dateFrom = archiveDateFormat.format(startDate)
        val dateTo = archiveDateFormat.format(today)

        val body = mapOf(
            "dateFrom" to dateFrom,
            "dateTo" to dateTo,
            "paymentReference" to paymentReference
        )

        val type = object :
            TypeToken<List<ArchiveData>>() {}.type
        return n0.i(netApi, ParamsHolder("archive", null, null, JSONObject(netApi.parser.convertToJsonText(body))), null, type)
            .map { response -> netApi.parser.convertFromJsonText<List<ArchiveData>>(response, type) }
            .await()
    }

    // Opens the given P2p screen on the main thread.
    private fun launchEvent(
        valueDataHolder: ScreenDataHolder,
        stateType: P2p,
        params: Serializable?
    ): Job {
        // GlobalScope keeps the screen opening apart from the repository's IO scope, and callers
        // do not wait for the returned Job.
        return GlobalScope.launch(Dispatchers.Main) {
            valueDataHolder.openP2pScreen(stateType, params)
        }
    }
}
