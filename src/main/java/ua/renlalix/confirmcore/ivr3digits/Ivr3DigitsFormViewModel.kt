/*
 * Validates the three-digit component and, if it passes, sends its data through the manager as a
 * form request; the screen title falls back to ivr_3_digits_screen_title.
 */
package ua.renlalix.confirmcore.ivr3digits

import androidx.lifecycle.SavedStateHandle

import dynamic.components.ValidatableComponent

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.BaseManager
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.base.interfaces.InputModel

class Ivr3DigitsFormViewModel(baseInputModel: InputModel, manager: BaseManager<*,*>, savedStateHandle: SavedStateHandle) :
        ConfirmCoreBaseViewModel<InputModel, BaseManager<*,*>>(baseInputModel,manager,savedStateHandle) {
    override val fallbackTitleRes: Int = R.string.ivr_3_digits_screen_title

    fun onSubmitButtonClick(lastThreeDigits: ValidatableComponent<String>) {
        // On failure the failing component is published to validateFailAfterSubmitData and nothing
        // is sent.
        if (!validateFields(lastThreeDigits)) {
            validateFailAfterSubmitData.value = lastThreeDigits
            return
        }

        // The success callback is empty.
        startFormRequest(manager.sendIvr3Digits(lastThreeDigits.data)) {
        }
    }
}
