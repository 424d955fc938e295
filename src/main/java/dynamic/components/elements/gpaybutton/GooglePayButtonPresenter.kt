/*
 * Presenter for the Google Pay button; all of its behavior comes from the base presenter, typed to
 * this view and state.
 */
package dynamic.components.elements.gpaybutton

import dynamic.components.basecomponent.BaseComponentPresenterImpl

class GooglePayButtonPresenter(view: GooglePayButtonContract.View) :
    BaseComponentPresenterImpl<GooglePayButtonContract.View, GooglePayButtonViewState>(view),
    GooglePayButtonContract.Presenter
