/*
 * Applies LiveData values to the views and toolbar of FacePayMarketsFragment, with mode deciding
 * how each value is read. A failed markets result shows the error view, whose retry calls
 * onRepeatClick in the view model. A successful result fills the adapter and shows the list.
 */
package ua.renlalix.ap24v6.services.facepay.markets

import ua.renlalix.ap24v6.services.serviceslist.retryscreen.getErrorViewDataFromThrowable
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.widgets.ErrorViewStateFactory

class FacePayMarketsObserver(
    private val fragment: FacePayMarketsFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    // mode 0 handles the markets list result, any other mode handles toolbar data
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (mode) {
            // These are unchecked casts: a value of the other type throws ClassCastException, and
            // the list's element type is never checked.
            0 -> onChanged(value as FacePayMarketsViewModel.DataResult<List<FacePayMarketModel>>)
            else -> onToolbarChanged(value as FacePayMarketsViewModel.ToolbarData)
        }
    }

    private fun onChanged(result: FacePayMarketsViewModel.DataResult<List<FacePayMarketModel>>) {
        if (result.isError()) {
            val throwable = result.error ?: return
            fragment.apply {
                val errorData = getErrorViewDataFromThrowable(requireContext(), throwable)
                binding?.errorView?.setState(ErrorViewStateFactory.createErrorViewState(
                    errorViewData = errorData,
                    listener = { viewModel.onRepeatClick() }
                ))
                binding?.errorView?.show()
                binding?.marketsList?.gone()
            }
        } else {
            // A success with null data leaves the adapter's items as they were but still shows the
            // list.
            result.data?.let { fragment.adapter.updateListItemsWithNotify(it) }
            fragment.apply {
                binding?.errorView?.gone()
                binding?.marketsList?.show()
            }
        }
    }

    private fun onToolbarChanged(data: FacePayMarketsViewModel.ToolbarData) {
        // Skipped when the fragment has no context. A coordinator that is not a
        // StandardToolbarCoordinator ignores the data, and a null subtitle leaves the earlier
        // subtitle in place.
        val context = fragment.context ?: return
        val toolbarCoordinator = fragment.toolbarCoordinator
        if (toolbarCoordinator is StandardToolbarCoordinator) {
            toolbarCoordinator.title(data.title)
            data.subtitle?.let { toolbarCoordinator.subtitle(it.getMessageString(context)) }
        }
    }
}
