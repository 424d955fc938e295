/*
 * Holds the IVR screen's state: the fallback title resource and the phone number from the input
 * model, published once when the view model is built.
 */
package ua.renlalix.confirmcore.ivr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.ivr.bean.IvrInputModel

class IvrFormViewModel(
    inputModel: IvrInputModel,
    manager: BaseManager<*, *>,
    savedStateHandle: SavedStateHandle,
) : ConfirmCoreBaseViewModel<IvrInputModel, BaseManager<*, *>>(
    inputModel, manager, savedStateHandle
) {
    override val fallbackTitleRes: Int = R.string.ivr_screen_title
    val phoneNumberData: MutableLiveData<String> = MutableLiveData()

    init {
        // postValue delivers on the main thread later, and LiveData keeps the value, so a fragment
        // that observes afterwards still receives the number.
        phoneNumberData.postValue(inputModel.ivrPhone)
    }
}
