/*
 * Bundles several unrelated view-model callbacks into one function object, and the integer action
 * code given at construction picks which one runs. Each call casts its untyped argument to the
 * type that code expects, so passing the wrong argument type throws ClassCastException. Codes 3
 * and 4 create new instances with codes 5 and 6, chaining the retry and error-registration steps.
 * Codes 7 to 12, and any unlisted code, forward to static helpers on BaseViewModel.
 */
@file:Suppress("UNCHECKED_CAST")

package ua.renlalix.ap24v6.services.change_password

import dynamic.components.R

import io.reactivex.Flowable

import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.QueryParamsResponseException

class BaseViewModelAction(
    private val viewModel: BaseViewModel,
    private val action: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Branches that only cause side effects return Unit, so every case yields a value for the
        // Any? result.
        return when (action) {
            0 -> {
                val result = value as PasswordCriteriaResponse
                viewModel.getNavRouter2().navigateToFragment(
                    ChangePasswordFragment::class,
                    result.passwordCriteria,
                    null,
                    Config(false, false),
                    null
                )
                Unit
            }
            1 -> {
                viewModel.progress(false)
                Unit
            }
            2 -> {
                val error = value as Throwable
                // When the throwable has no message, this falls back to a localized generic
                // failure text.
                viewModel.errorData.value = Message.Plain(
                    error.message ?: viewModel.getString(R.string.operation_failed_please_try_again_later)
                )
                Unit
            }
            3 -> {
                // Повтор запроса по политике повторов для каждой ошибки
                val errors = value as Flowable<Throwable>
                // Each throwable in the incoming error stream is sent through code 5, and its
                // result is cast to a Publisher, so the merged Flowable is what this branch
                // returns.
                errors.flatMap { BaseViewModelAction(viewModel, 5).invoke(it) as org.reactivestreams.Publisher<Any> }
            }
            4 -> {
                val builder = value as ErrorManagerBuilder
                // Registers code 6 as the handler for QueryParamsResponseException. The cast to a
                // one-argument function type succeeds because this class is itself an (Any?) ->
                // Any? function.
                builder.registerAction<QueryParamsResponseException>(
                    BaseViewModelAction(viewModel, 6) as (QueryParamsResponseException) -> Unit
                )
                Unit
            }
            5 -> {
                val error = value as Throwable
                // Moves the retry-policy emissions onto the io scheduler.
                viewModel.retryPolicyFlowable(error).observeOn(io.reactivex.schedulers.Schedulers.io())
            }
            6 -> {
                val error = value as QueryParamsResponseException
                val errorData = viewModel.errorData
                // Uses postValue, unlike the direct value assignment in code 2, and posts nothing
                // when errorMessage is null.
                error.errorMessage?.let { errorData.postValue(Message.Plain(it)) }
                Unit
            }
            7 -> BaseViewModel.retryRequestErrors(viewModel, value as Flowable<Throwable>)
            8 -> BaseViewModel.retryLoadingErrors(viewModel, value as Flowable<Throwable>)
            9 -> BaseViewModel.showQueryParamsError(viewModel, value as QueryParamsResponseException)
            10 -> BaseViewModel.showErrorMessage(viewModel, value as String)
            11 -> BaseViewModel.retryWithPolicy(viewModel, value as Flowable<Throwable>)
            12 -> BaseViewModel.retryWithDelay(viewModel, value as Flowable<Throwable>)
            else -> BaseViewModel.handleRxEvent(viewModel, value as io.reactivex.Observable<*>)
        }
    }
}
