/*
 * Adapter that wraps obj either as an RxJava Function or as a toolbar query listener. apply treats
 * obj as a one-argument lambda for every _ID. onQueryTextChange treats obj as a ContactsFragment,
 * sends the search analytics event once per fragment and passes the query to its view model.
 */
package ua.renlalix.ap24v6.services.transfer

import io.reactivex.functions.Function
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment
import ua.renlalix.ap24v6.utils.TrackEventType
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.toolbar.QueryTextListener

class SearchAndMapHandler(private val obj: Any, private val _ID: Int) : Function<Any, Any>, QueryTextListener {


    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        return when (_ID) {
            0 -> (obj as (Any?) -> Any).invoke(t)
            else -> (obj as (Any?) -> Any)(t)
        }
    }

    override fun onQueryTextChange(s: String?) {
        (obj as ContactsFragment).apply {
            if (!isSearchEventSent && s!!.isNotEmpty()) {
                AnalyticsProvider.screenEvent("transfer_to_card", "contacts", "se", TrackEventType.Click.value)
                // After the first non-empty query, later queries only update the search value.
                isSearchEventSent = true
            }
            viewModel.searchableValue(s.orEmpty())
        }
    }
}
