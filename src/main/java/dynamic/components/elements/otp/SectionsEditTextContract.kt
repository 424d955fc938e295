/*
 * Pairs the presenter and view of a sectioned text element, each extending the base element,
 * validation and IME option contracts. The presenter holds the input mode and a filled callback;
 * the view exposes the combined value and whether it is filled.
 */
package dynamic.components.elements.otp

import dynamic.components.elements.baseelement.BaseComponentElementContract
import dynamic.components.properties.canbedisabled.CanBeDisabled
import dynamic.components.properties.hasimeoptions.HasImeOptions
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter
import dynamic.components.properties.validateable.ValidatablePresenter
import dynamic.components.properties.validateable.ValidateableView

interface SectionsEditTextContract {

    interface Presenter : BaseComponentElementContract.Presenter<SectionsEditTextViewState>, ValidatablePresenter,
        HasImeOptionsPresenter {
        var input: InputMode
        val value: String?
        var onFilled: Runnable?

        fun onFilled()
    }

    interface View : BaseComponentElementContract.View<SectionsEditTextViewState>, ValidateableView, CanBeDisabled,
        HasImeOptions {
        val value: String?

        fun isFilled(): Boolean
    }
}
