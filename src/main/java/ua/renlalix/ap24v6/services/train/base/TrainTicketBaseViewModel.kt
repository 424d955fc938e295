package ua.renlalix.ap24v6.services.train.base

import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * A base view model with two one-shot navigation events, which TrainTicketBaseFragment observes.
 * It also has an extension that builds an ErrorManager that hands each error to the caller first
 * and to the original manager after that.
 */
abstract class TrainTicketBaseViewModel : BaseP24ViewModel(false) {

    val goToServicesData = SingleLiveData<Unit>()
    val goToStartTrainScreenAndReInitData = SingleLiveData<Unit>()

    fun onGoToServicesClick() {
        goToServicesData.callSet()
    }

    /**
     * This is open, so subclasses may replace the recreate event with their own handling.
     */
    open fun onTryAgainWhenSessionExpired() {
        goToStartTrainScreenAndReInitData.callSet()
    }


    /**
     * With debugOnly true, an HttpException reaches only errorFun, and any other throwable reaches
     * errorFun and then parentErrorManager.parseError; with debugOnly false, every error reaches
     * both.
     */
    fun ErrorManager.replaceWithSingleError(
        debugOnly: Boolean = true,
        errorFun: (Throwable) -> Unit
    ): ErrorManager {
        // These three exception types count as server errors.
        fun isServerError(throwable: Throwable): Boolean =
            throwable is HttpException || throwable is ResponseParseException
                    || throwable is NetworkResponseErrorException

        // This keeps a reference to the receiver so that the nested lambda calls the original
        // manager and not whatever this means inside replace.
        val parentErrorManager = this
        return replace {
            anyError { throwable ->
                errorFun(throwable)
                // Server errors are not passed on when debugOnly is set
                if (!(isServerError(throwable) && debugOnly)) {
                    parentErrorManager.parseError(throwable)
                }
            }
        }
    }
}
