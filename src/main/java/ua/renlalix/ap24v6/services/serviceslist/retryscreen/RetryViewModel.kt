/*
 * Restarts a basket payment from a serialized service string and reports the outcome through
 * LiveData. onRepeatClick shows progress, parses the string into BasketConfirmInputData and hands
 * it to basketStarter. The basketStarter callback hides progress and, on an auth failure, turns
 * the cause into error view data. The launcher list given to LauncherProvider exposes
 * basketStarter's result holder, so activity results can reach the loader.
 */
package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmHelper
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmNavigator
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketPaymentsLoader
import ua.renlalix.confirmcore.base.EmptyException
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.widgets.ErrorViewData

class RetryViewModel : BaseP24ViewModel(), LauncherProvider {

    /**
     * Only set to false, when an AuthFailure arrives; nothing in this class sets it to true.
     */
    val loadingStateData = MutableLiveData<Boolean>()
    /**
     * Receives the mapped error view data for an AuthFailure and stays untouched on
     * ConfirmSuccess.
     */
    val errorViewStateData = MutableLiveData<ErrorViewData>()

    /**
     * Navigation requests from the confirm helper are forwarded by service name to the router from
     * getNavRouter2, with params passed through unchanged.
     */
    private val basketStarter = BasketPaymentsLoader(
        BasketConfirmHelper(SharedState(), BasketConfirmNavigator { service, params -> getNavRouter2().navigateByServiceName(service, params) })
    ) { confirmCallbackEvent, _ ->
        progressData.value = false
        // Progress is hidden for every event before branching, so a success still clears it.
        when(confirmCallbackEvent) {
            is ConfirmSuccess -> {
                // nothing to do
            }
            is AuthFailure -> {
                loadingStateData.value = false
                // A null cause falls back to EmptyException.EMPTY, so the mapper always receives a
                // non-null Throwable.
                errorViewStateData.value = getErrorViewDataFromThrowable(W3.a(), confirmCallbackEvent.cause ?: EmptyException.EMPTY)
            }
        }
    }

    fun onRepeatClick(serviceData: String) {
        // Progress is shown before parsing. If serviceData does not convert to
        // BasketConfirmInputData, the null result skips loadPayments and hides progress.
        progress(true)
        val inputData = JsonConverterFactory.getInstance()
            .convertToPojoModel(serviceData, BasketConfirmInputData::class.java)
        if (inputData != null) basketStarter.loadPayments(inputData) else progress(false)
    }

    /**
     * Builds a new list on each call holding the launchers listOf returns for
     * basketStarter.resultHolder.
     */
    override fun getActivityResultLaunchers(): List<IntentLauncher> {
        return ArrayList<IntentLauncher>().apply {
            addAll(listOf(basketStarter.resultHolder))
        }
    }
}
