/*
 * Reacts to the fragment's LiveData values and treats each one as a List. Mode 0 sends rate lists
 * either to the adapter or to the fragment's local buffer. Any other mode may show the cash error
 * state.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.show

class CurrencyExchangeObserver(
    private val fragment: CurrencyExchangeFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val items = data as List<*>
        when (mode) {
            0 -> {
                // Brings hint highlighting in line with the latest onProgress call before the rows
                // are replaced.
                fragment.currencyAdapter.highlightHint = fragment.progressVisible
                if (!fragment.usesLocalList) {
                    fragment.currencyAdapter.updateListItemsWithNotify(items)
                } else {
                    // Replaces the buffer contents as a whole, while the adapter keeps what it
                    // showed.
                    fragment.displayedItems.clear()
                    fragment.displayedItems.addAll(items)
                }
            }

            else -> {
                // An empty list on the cash screen shows the error view with a back action. Other
                // cases leave the view untouched, so an error already shown is not hidden here.
                if (items.isEmpty() && fragment.screenType == ExchangeMode.CASH) {
                    fragment.binding?.errorView?.show()
                    fragment.binding?.errorView?.setState(
                        ExchangeMessageWidget(
                            dynamic.components.R.drawable.server_error,
                            Message.Res(R.string.cash_error_main_text),
                            Message.Res(R.string.cash_error_main_description),
                            Message.Res(R.string.cash_error_main_button),
                            0,
                            View.OnClickListener { fragment.activity?.onBackPressed() }
                        ))
                }
            }
        }

    }
}
