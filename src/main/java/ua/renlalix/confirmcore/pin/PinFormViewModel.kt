/*
 * Holds the PIN screen state. The card list from the input model is posted to cardsModelData at
 * creation. Each PIN entry stores the card id and PIN before sending them, and onRetryClick
 * resends the pair stored by the last onPinEntered.
 */
package ua.renlalix.confirmcore.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import io.reactivex.Observable

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.api.CommonApi
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.pin.bean.PinInputModel
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callPost
import ua.renlalix.core.utils.safeLet

class PinFormViewModel(inputModel: PinInputModel, manager: BaseManager<*, *>, savedStateHandle: SavedStateHandle) :
    ConfirmCoreBaseViewModel<PinInputModel, BaseManager<*, *>>(inputModel, manager, savedStateHandle) {
    private var cardId: String? = null
    private var pincode: String? = null
    override val fallbackTitleRes = R.string.pin_screen_title
    val cardsModelData = MutableLiveData<List<PinInputModel.CardBean>>()
    val restorePinStateData = SingleLiveData<Unit>()

    init {
        cardsModelData.postValue(inputModel.cardlist)
    }

    private fun sendPinRequest() {
        safeLet(cardId, pincode) { cardId, pincode ->
            // whichever comes first wins: the pin request result or a field error from the manager
            startFormRequest(
                Observable.ambArray<Any>(
                    manager.sendCardPin(cardId, pincode).doOnError { throwable ->
                        if (throwable is CommonApi.PinBlockException) {
                            // A blocked PIN posts restorePinStateData and turns progress off;
                            // doOnError does not consume the error, so startFormRequest still
                            // receives it.
                            restorePinStateData.callPost()
                            progress(false)
                        }
                    }.toObservable(),
                    manager.showErrorFieldObservable.hide()).firstOrError()) {
            }
        }
    }

    fun onPinEntered(cardId: String, pincode: String) {
        this.cardId = cardId
        this.pincode = pincode

        sendPinRequest()
    }

    fun onRetryClick() {
        sendPinRequest()
    }
}
