package ua.renlalix.ap24v6.services.statements

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.renlalix.ap24v6.ViewIds

internal class RefreshEnabledUpdater(private val fragment: StatementsFragment) : ()->Unit {
    override fun invoke() {
        val refreshLayout = fragment.view?.findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
        // This does nothing without a view or while refreshLayout.isRefreshing is true. Otherwise refresh
        // is enabled only at offset zero.
        if (refreshLayout != null && !refreshLayout.isRefreshing) refreshLayout.isEnabled = StatementsFragment.getOffsetOf(fragment) == 0
    }
}
