/*
 * Shows the search toolbar's keyboard when run, and does nothing while no toolbar exists.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.okpo

class ToolbarDismissRunnable(private val fragment: AdditionalInfoOkpoFragment) : Runnable {

    override fun run() {
        fragment.searchToolbar?.showKeyboard()
    }
}
