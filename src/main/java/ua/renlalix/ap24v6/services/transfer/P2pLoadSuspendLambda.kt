package ua.renlalix.ap24v6.services.transfer

import kotlinx.coroutines.CoroutineScope
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationFunction
import ua.renlalix.core.utils.ScreenDataHolder

class P2pLoadSuspendLambda(
    val repository: ConfirmRepository,
    val operationType: String,
    val currencies: Any?,
    val amount: String,
    val confirm: Boolean,
    val callback: ScreenDataHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The navigation callback is built with case 3 from the same operation type and currencies
        // that performAdd receives.
        val onNext = ServiceNavigationFunction(repository, operationType, currencies, callback, 3)
        repository.performAdd(operationType, currencies, amount, confirm) { state -> onNext.invoke(state) }
    }
}
