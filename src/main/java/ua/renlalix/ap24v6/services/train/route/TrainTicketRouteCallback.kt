package ua.renlalix.ap24v6.services.train.route

import io.reactivex.disposables.Disposable
import ua.renlalix.ap24v6.services.train.detail.adapter.models.RouteItem

/**
 * Observer of the route screen: mode 0 scrolls to the received position once the adapter
 * has applied its items, any other mode passes the received items to the adapter.
 */
internal class TrainTicketRouteCallback(
    private val viewModel: TrainTicketRouteFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val s = p1 as Int?
                var subscription: Disposable? = null
                subscription = viewModel.adapter.value.onItemsUpdatedSubject.subscribe {
                    viewModel.scrollToItem(s)
                    subscription?.dispose()
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<RouteItem>?
                viewModel.adapter.value.updateListItems(items!!)
            }
        }
    }
}
