/*
 * Runs a debounced company search on the text the user types and publishes the outcome as a State
 * through stateData. Each search call stores the text, cancels the pending job and starts a new
 * one that waits 500 ms before asking the repository for matches. Success emits LoadedData with
 * only the companies that carry a usable okpo, and failure maps the exception to an Error.
 * repeatSearch re-runs the last stored text, and setNormalState resets the screen to Normal.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dynamic.components.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitMarker
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitRepositoryImpl
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoCompany
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoOkpoResponse
import ua.renlalix.core.inject
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * uadID is sent as customerId only for searches whose text is not a number.
 */
class AdditionalInfoOkpoViewModel(private val uadID: String) : BaseP24ViewModel() {

    private val _stateData: MutableLiveData<State> = MutableLiveData()
    val stateData: LiveData<State> = _stateData

    private val repository: CreditLimitMarker by inject()

    private var _search: String = ""
    val search: String get() = _search

    /**
     * Starts as an empty Job so the first search has something to cancel; every search replaces it
     * with its own job.
     */
    private var searchJob: Job = Job()

    /**
     * Goes through the full search path again, including the 500 ms wait, using whatever text was
     * stored last.
     */
    fun repeatSearch() {
        search(_search)
    }

    fun search(typedText: String) {
        _search = typedText
        // Cancelling the previous job means only the last text typed within 500 ms reaches the
        // network: typing "ab" then "abc" quickly sends only "abc".
        searchJob.cancel()
        searchJob = viewModelScope.launch {
            // debounce typing before sending the request
            delay(500)
            // customerId goes out empty whenever typedText is a number; otherwise the
            // search is scoped to uadID.
            val customerId =
                if (typedText.toLongOrNull() != null) {
                    ""
                } else uadID
            val request = (repository as CreditLimitRepositoryImpl).searchByOkpo(typedText, customerId)
            // A null companies list leaves stateData unchanged. Companies whose okpo is null,
            // empty or the literal text "null" are dropped before LoadedData is emitted.
            request.startRequest<AdditionalInfoOkpoResponse>(
                onSuccess = { response ->
                    response.companies?.let { companies->
                        _stateData.value = State.LoadedData(companies.filter { !it.okpo.isNullOrEmpty() && it.okpo != "null" })
                    }
                },
                errorManager.replace {
                    anyError {
                        // No connection becomes NoInternet and an HTTP error becomes its
                        // errorMessage. Any other exception becomes its own message, falling back
                        // to the generic failure string when that is null.
                        _stateData.value = when (it) {
                            is NoInternetConnectionException -> State.Error(ErrorType.NoInternet)
                            is HttpException -> State.Error(ErrorType.ErrorMessage(it.errorMessage))
                            is NetworkResponseErrorException -> State.Error(
                                ErrorType.ErrorMessage(
                                    it.errorMessage ?: getString(R.string.operation_failed_please_try_again_later)
                                )
                            )
                            else -> State.Error(
                                ErrorType.ErrorMessage(
                                    it.message ?: getString(R.string.operation_failed_please_try_again_later)
                                )
                            )
                        }
                    }
                },
                MutableLiveData()
            )
        }
    }

    fun setNormalState() {
        _stateData.value = State.Normal
    }

    /**
     * Normal carries no data, LoadedData carries the filtered companies, and Error carries an
     * ErrorType.
     */
    sealed class State {
        object Normal : State()
        class LoadedData(val companies: List<AdditionalInfoCompany>) : State()
        class Error(val error: ErrorType) : State()
    }

    sealed class ErrorType {
        object NoInternet : ErrorType()
        class ErrorMessage(val message: String) : ErrorType()
    }
}
