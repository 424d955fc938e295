package ua.renlalix.core.base

import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dynamic.components.R
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.NavigationCommand
import ua.renlalix.core.navigation.NavigationOperation
import ua.renlalix.core.network.errors.ConfirmcoreException
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsErrorInfo
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

/**
 * Base of the screens' view models. Screens observe the live data below: errors to show, progress,
 * navigation commands and close requests. Requests started with startRequest run on the io
 * scheduler, report progress and send failures to the error manager. With hideErrors the default
 * error manager shows nothing.
 */
abstract class BaseViewModel @JvmOverloads constructor(val hideErrors: Boolean = false) : ViewModel() {

    val errorData: MutableLiveData<Message> = SingleLiveData()
    open val progressData: MediatorLiveData<Boolean> = MediatorLiveData()
    val routeData: MutableLiveData<NavigationCommand> = SingleLiveData()
    val routeData2: MutableLiveData<NavigationOperation> = SingleLiveData()
    val closeScreenData: MutableLiveData<Unit> = SingleLiveData()
    val closeAppData: MutableLiveData<Unit> = SingleLiveData()
    val startRetryActivityLiveData: MutableLiveData<Intent> = SingleLiveData()
    val queryParamsErrorData: MutableLiveData<QueryParamsErrorInfo> = SingleLiveData()

    val compositeDisposable = CompositeDisposable()

    val logger: Logger = LoggerFactory.getInstance()

    /** The app's text [resId], with [args] put in. */
    fun getString(@StringRes resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) CoreApplication.instance.getString(resId) else CoreApplication.instance.getString(resId, *args)

    /** The message shown when an error brings no text of its own. */
    val defErrorMess: Message
        get() = Message.Res(R.string.operation_failed_please_try_again_later)

    private val requests = HashMap<Any, Disposable>()

    @Suppress("UNCHECKED_CAST")
    open val errorManager: ErrorManager =
        ErrorManager().extend(ErrorHandler(errorData, this, 5) as ErrorManagerBuilder.() -> Unit)

    /** The error manager, the progress data and the default message, as the older screens ask for them. */
    @JvmName("currentErrorManager")
    fun getErrorManager(): ErrorManager = errorManager

    @JvmName("currentProgressData")
    fun getProgressData(): MutableLiveData<Boolean> = progressData

    @JvmName("defaultErrorMessage")
    fun getDefErrorMess(): Message = defErrorMess

    /** An error manager that shows the errors in [data] instead of [errorData]. */
    @Suppress("UNCHECKED_CAST")
    fun getDefaultErrorManager(data: MutableLiveData<*>): ErrorManager =
        ErrorManager().extend(ErrorHandler(data, this, 5) as ErrorManagerBuilder.() -> Unit)

    /**
     * The app's session retry (from its module) for this view model: an expired session starts the
     * auth screen through [startRetryActivityLiveData], and the request runs again once auth ends.
     */
    private val sessionRetry: Retry by lazy {
        val holder = TypeHolder(Retry::class)
        val module = DI.modules.firstOrNull { it.containsFactory(holder) } ?: throw dependencyError(Retry::class.java)
        module.getDependencyFactory(holder, RetryDataHolder(startRetryActivityLiveData as SingleLiveData<*>)) as Retry
    }

    fun <T> attachSessionRetryHelper(request: Single<T>): Single<T> =
        request.retryWhen { errors -> sessionRetry.bind<T>(errors) }

    @JvmName("withSessionRetry")
    fun <T> Single<T>.attachSessionRetryHelper(): Single<T> = this@BaseViewModel.attachSessionRetryHelper(this)

    /** The Observable form: an expired session is restored, then the stream is subscribed to again. */
    @JvmName("withSessionRetryObservable")
    fun <T> Observable<T>.attachSessionRetryHelper(): Observable<T> =
        retryWhen { errors -> sessionRetry.bind<T>(errors) }

    /**
     * The observer of a request: it shows progress in [progressData] while it runs (with
     * [showProgress]), hands the result to [onSuccess] and the failure to [errorManager].
     */
    fun <T> createConsumer(
        onSuccess: (T) -> Unit,
        errorManager: ErrorManager,
        progressData: MutableLiveData<Boolean>,
        showProgress: Boolean,
    ): SingleObserver<T> = object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) {
            compositeDisposable.add(d)
            if (showProgress) progressData.postValue(true)
        }

        override fun onSuccess(t: T & Any) {
            if (showProgress) progressData.postValue(false)
            onSuccess(t)
        }

        override fun onError(e: Throwable) {
            if (showProgress) progressData.postValue(false)
            errorManager.parseError(e)
        }
    }

    open fun progress(show: Boolean) {
        progressData.postValue(show)
    }

    fun closeScreen() {
        closeScreenData.postValue(Unit)
    }

    /** The toolbar's navigation icon: the screen closes. */
    open fun onNavigationIconClick() = closeScreen()

    private fun track(
        key: Any,
        removePrevCall: Boolean,
        progressData: MutableLiveData<Boolean>?,
        subscribe: () -> Disposable,
    ) {
        if (removePrevCall) requests.remove(key)?.dispose()
        progressData?.postValue(true)
        val disposable = subscribe()
        requests[key] = disposable
        compositeDisposable.add(disposable)
    }

    @JvmOverloads
    fun <T : Any> startRequest(
        request: Single<T>,
        onSuccess: (T) -> Unit = {},
        errorManager: ErrorManager? = this.errorManager,
        progressData: MutableLiveData<Boolean>? = this.progressData,
        removePrevCall: Boolean = true,
    ) = track(request, removePrevCall, progressData) {
        // A null error manager stands for the view model's own.
        val manager = errorManager ?: this.errorManager
        request.ioToMain()
            .doFinally { progressData?.value = false }
            .subscribe({ onSuccess(it) }, { manager.parseError(it) })
    }

    /** With [showProgress] false the request shows no progress of its own. */
    fun <T : Any> startRequest(
        requestObservable: Single<T>,
        successFun: (T) -> Unit,
        errorManager: ErrorManager = this.errorManager,
        showProgress: Boolean,
    ) = startRequest(requestObservable, successFun, errorManager, if (showProgress) progressData else null, true)

    // startRequest under the argument names of the older screens. None of these forms has
    // defaults, and forms of the same arity differ in a parameter type (the most specific one
    // wins), so a positional call that fits one of them does what the forms above do.
    @JvmName("startRequestSuccess")
    fun <T : Any> startRequest(request: Single<T>, success: (T) -> Unit) = startRequest(request, success, errorManager, progressData, true)

    // With the result handler last, a call may pass it as a trailing lambda.
    @JvmName("startObservableRequest")
    fun <T : Any> startRequest(request: Observable<T>, onSuccess: (T) -> Unit) =
        startRequest(request, onSuccess, errorManager, progressData, true)

    @JvmName("startCompletableRequest")
    fun startRequest(request: Completable, onSuccess: () -> Unit) = startRequest(request, onSuccess, errorManager, progressData, true)

    @JvmName("startRequestLoading")
    fun <T : Any> startRequest(request: Single<T>, success: (T) -> Unit, loading: MutableLiveData<Boolean>, errorManager: ErrorManager) =
        startRequest(request, success, errorManager, loading, true)

    @JvmName("startRequestProgress")
    fun <T : Any> startRequest(request: Single<T>, onSuccess: (T) -> Unit, progress: MutableLiveData<Boolean>?) =
        startRequest(request, onSuccess, errorManager, progress, true)

    @JvmName("startRequestProgressErrors")
    fun <T : Any> startRequest(request: Single<T>, onSuccess: (T) -> Unit, progress: MutableLiveData<Boolean>?, errorManager: ErrorManager) =
        startRequest(request, onSuccess, errorManager, progress, true)

    @JvmName("startRequestUpdateData")
    fun <T : Any> startRequest(request: Single<T>, onSuccess: (T) -> Unit, updateData: MutableLiveData<Boolean>) =
        startRequest(request, onSuccess, errorManager, updateData, true)

    @JvmName("startRequestProgressLiveData")
    fun <T : Any> startRequest(request: Single<T>, onSuccess: (T) -> Unit, progressLiveData: LiveData<Boolean>?) =
        startRequest(request, onSuccess, errorManager, progressLiveData as MutableLiveData<Boolean>?, true)

    @JvmName("startRequestRunnable")
    fun <T : Any> startRequest(runnable: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit, removePrevCall: Boolean) =
        startRequest(runnable, onSuccess, onError as? ErrorManager ?: ErrorManager().replaceWithSingleError(onError), progressData, removePrevCall)

    @JvmName("startRequestBlock")
    fun <T : Any> startRequest(request: Single<T>, successBlock: (T) -> Unit, errorManager: ErrorManager) =
        startRequest(request, successBlock, errorManager, progressData, true)

    @JvmName("startRequestBlockResult")
    fun <T : Any> startRequest(request: Single<T>, successBlock: (T) -> Unit, errorManager: ErrorManager, resultLiveData: MutableLiveData<Boolean>?) =
        startRequest(request, successBlock, errorManager, resultLiveData, true)

    /** Each failure also goes to [fieldLiveData]. */
    @JvmName("startRequestListeners")
    fun <T : Any> startRequest(
        request: Single<T>,
        onSuccessListener: (T) -> Unit,
        onErrorListener: ErrorManager,
        fieldLiveData: MutableLiveData<Throwable>,
    ) = startRequest(request.doOnError { fieldLiveData.postValue(it) }, onSuccessListener, onErrorListener, progressData, true)

    @JvmName("startRequestLoadingState")
    fun <T : Any> Single<T>.startRequest(onSuccess: (T) -> Unit, errorManager: ErrorManager, loadingState: MutableLiveData<Boolean>) =
        this@BaseViewModel.startRequest(this, onSuccess, errorManager, loadingState, true)

    @JvmOverloads
    fun <T : Any> startRequest(
        request: Observable<T>,
        onSuccess: (T) -> Unit = {},
        errorManager: ErrorManager = this.errorManager,
        progressData: MutableLiveData<Boolean>? = this.progressData,
        removePrevCall: Boolean = true,
    ) = track(request, removePrevCall, progressData) {
        request.ioToMain()
            .doFinally { progressData?.value = false }
            .subscribe({ onSuccess(it) }, { errorManager.parseError(it) })
    }

    @JvmOverloads
    fun startRequest(
        request: Completable,
        onSuccess: () -> Unit = {},
        errorManager: ErrorManager = this.errorManager,
        progressData: MutableLiveData<Boolean>? = this.progressData,
        removePrevCall: Boolean = true,
    ) = track(request, removePrevCall, progressData) {
        request.ioToMain()
            .doFinally { progressData?.value = false }
            .subscribe({ onSuccess() }, { errorManager.parseError(it) })
    }

    @JvmName("startSingleRequest")
    fun <T : Any> Single<T>.startRequest(onSuccess: (T) -> Unit) = this@BaseViewModel.startRequest(this, onSuccess, errorManager, progressData, true)

    @JvmName("startSingleRequestWith")
    fun <T : Any> Single<T>.startRequest(
        onSuccess: (T) -> Unit = {},
        errorManager: ErrorManager = this@BaseViewModel.errorManager,
        progressData: MutableLiveData<Boolean>? = this@BaseViewModel.progressData,
    ) = this@BaseViewModel.startRequest(this, onSuccess, errorManager, progressData, true)

    @JvmName("startObservableRequestWith")
    fun <T : Any> Observable<T>.startRequest(
        onSuccess: (T) -> Unit = {},
        errorManager: ErrorManager = this@BaseViewModel.errorManager,
        progressData: MutableLiveData<Boolean>? = this@BaseViewModel.progressData,
    ) = this@BaseViewModel.startRequest(this, onSuccess, errorManager, progressData, true)

    /**
     * When a request fails for want of a connection it is tried again after [RETRY_DELAY_SECONDS];
     * any other error ends it.
     */
    fun retryPolicyFlowable(error: Throwable): Flowable<Long> =
        if (error is NoInternetConnectionException) Flowable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
        else Flowable.error(error)

    override fun onCleared() {
        compositeDisposable.clear()
        requests.clear()
        super.onCleared()
    }

    companion object {
        const val RETRY_DELAY_SECONDS = 3L

        /** The maintenance notices that the network layer meets (MaintenanceMessageInfo JSON), for the app to show. */
        @JvmField
        val maintenceDataStream: PublishSubject<String> = PublishSubject.create()

        /** The retry schedule of [viewModel] for the failures of a request (for retryWhen). */
        @JvmStatic
        fun retryRequestErrors(viewModel: BaseViewModel, errors: Flowable<Throwable>): Flowable<Long> =
            errors.flatMap { viewModel.retryPolicyFlowable(it) }

        @JvmStatic
        fun retryLoadingErrors(viewModel: BaseViewModel, errors: Flowable<Throwable>): Flowable<Long> =
            retryRequestErrors(viewModel, errors)

        @JvmStatic
        fun retryWithPolicy(viewModel: BaseViewModel, errors: Flowable<Throwable>): Flowable<Long> =
            retryRequestErrors(viewModel, errors)

        /** Like [retryRequestErrors], tried again on the io scheduler. */
        @JvmStatic
        fun retryWithDelay(viewModel: BaseViewModel, errors: Flowable<Throwable>): Flowable<Long> =
            errors.flatMap { viewModel.retryPolicyFlowable(it).observeOn(Schedulers.io()) }

        @JvmStatic
        fun showQueryParamsError(viewModel: BaseViewModel, error: QueryParamsResponseException) =
            viewModel.queryParamsErrorData.postValue(QueryParamsErrorInfo(error.param, error.errorMessage))

        @JvmStatic
        fun showErrorMessage(viewModel: BaseViewModel, message: String) =
            viewModel.errorData.postValue(Message.Plain(message))

        /** A failed request: the error is logged and [message] shown. */
        @JvmStatic
        fun onRequestError(viewModel: BaseViewModel, message: Message, error: Throwable) {
            viewModel.logger.e(error)
            viewModel.errorData.postValue(message)
        }

        /** Runs [events] as a request of [viewModel]: progress shown, failures to its error manager. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun handleRxEvent(viewModel: BaseViewModel, events: Observable<*>) =
            viewModel.startRequest(events as Observable<Any>)

        /** Posts [value] to the live data that [data] holds (a view model's lazily made live data). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun postEvent(viewModel: BaseViewModel, value: Any?, data: Lazy<*>) {
            (data.value as MutableLiveData<Any?>).postValue(value)
        }

        private fun post(viewModel: BaseViewModel, data: MutableLiveData<*>, message: Message) {
            @Suppress("UNCHECKED_CAST")
            if (!viewModel.hideErrors) (data as MutableLiveData<Message>).postValue(message)
        }

        private val failed get() = Message.Res(R.string.operation_failed_please_try_again_later)

        @JvmStatic
        fun handleHttpException(viewModel: BaseViewModel, data: MutableLiveData<*>, e: HttpException) =
            post(viewModel, data, if (e.errorMessage.isNotEmpty()) Message.Plain(e.errorMessage) else failed)

        @JvmStatic
        fun handleResponseParseException(data: MutableLiveData<*>, viewModel: BaseViewModel, e: ResponseParseException) =
            post(viewModel, data, failed)

        @JvmStatic
        fun handleNetworkResponseError(viewModel: BaseViewModel, data: MutableLiveData<*>, e: NetworkResponseErrorException) =
            post(viewModel, data, e.errorMessage?.takeIf { it.isNotEmpty() }?.let { Message.Plain(it) } ?: failed)

        @JvmStatic
        fun handleConfirmcoreException(viewModel: BaseViewModel, data: MutableLiveData<*>, e: ConfirmcoreException) =
            post(viewModel, data, e.errorMessage ?: failed)

        @JvmStatic
        fun handleSslHandshakeException(viewModel: BaseViewModel, data: MutableLiveData<*>, e: SSLHandshakeException) =
            post(viewModel, data, Message.Res(R.string.check_connection_and_try_again))

        /** Runs one step of a dispatcher the Rx chains and callbacks hand their values to. */
        @JvmStatic
        fun applyAction(action: (Any?) -> Any?, value: Any?): Any? = action(value)

        @JvmStatic
        fun applyActionResult(action: (Any?) -> Any?, value: Any?): Any? = action(value)

        @JvmStatic
        fun applyActionState(action: (Any?) -> Any?, value: Any?): Any? = action(value)

        @JvmStatic
        fun mapWithAction(action: (Any?) -> Any?, value: Any?): Any? = action(value)

        @JvmStatic
        fun applyWalletListCallback(callback: (Any?) -> Any?, value: Any?): Any? = callback(value)

        /** Registers the handlers above; other errors show the generic failure text. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun configureErrorManager(data: MutableLiveData<*>, viewModel: BaseViewModel, builder: ErrorManagerBuilder) {
            builder.registerErrors(
                HttpException::class to ErrorHandler(viewModel, data, 0) as (Throwable) -> Unit,
                ResponseParseException::class to ErrorHandler(viewModel, data, 1) as (Throwable) -> Unit,
                NetworkResponseErrorException::class to ErrorHandler(viewModel, data, 2) as (Throwable) -> Unit,
                ConfirmcoreException::class to ErrorHandler(viewModel, data, 3) as (Throwable) -> Unit,
                SSLHandshakeException::class to ErrorHandler(viewModel, data, 4) as (Throwable) -> Unit,
                NoInternetConnectionException::class to { _: Throwable ->
                    post(viewModel, data, Message.Res(R.string.no_internet_connection))
                },
                QueryParamsResponseException::class to { error: Throwable ->
                    error as QueryParamsResponseException
                    viewModel.queryParamsErrorData.postValue(QueryParamsErrorInfo(error.param, error.errorMessage))
                },
            )
            builder.defaultError { post(viewModel, data, failed) }
        }
    }
}

/** A view model for screens that need none of their own. */
class EmptyViewModel : BaseViewModel()
