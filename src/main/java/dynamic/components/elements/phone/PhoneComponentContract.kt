/*
 * Declares the view and presenter contract for a phone input element. The view holds the entered
 * value, shows or hides a contact-book entry and receives chosen numbers. The presenter reacts to
 * contact-book clicks.
 */
package dynamic.components.elements.phone

import dynamic.components.elements.baseelement.BaseComponentElementContract
import dynamic.components.properties.canbedisabled.CanBeDisabled
import dynamic.components.properties.hasimeoptions.HasImeOptions
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter
import dynamic.components.properties.validateable.ValidatablePresenter
import dynamic.components.properties.validateable.ValidateableView

interface PhoneComponentContract {

    interface View : BaseComponentElementContract.View<PhoneComponentViewState>, ValidateableView, CanBeDisabled,
        HasImeOptions {

        var stateValue: String

        fun showContactBook(show: Boolean)

        /**
         * Callers that pass only the number get fromContactBook = false.
         */
        fun selectedPhone(phone: String, fromContactBook: Boolean = false)

        fun startActionOpenBook()
    }

    interface Presenter : BaseComponentElementContract.Presenter<PhoneComponentViewState>, ValidatablePresenter, HasImeOptionsPresenter {

        fun onContactBookClick()
    }
}
