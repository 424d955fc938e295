/*
 * Ties the Google Pay button's view and presenter to the base component contract, typed by its
 * view state.
 */
package dynamic.components.elements.gpaybutton

import dynamic.components.basecomponent.BaseComponentContract

interface GooglePayButtonContract {
    interface View : BaseComponentContract.View<GooglePayButtonViewState>

    interface Presenter : BaseComponentContract.Presenter<GooglePayButtonViewState>
}
