/*
 * Shows archived train ticket orders in a RecyclerView that loads more pages on scroll, and opens
 * a chosen order through the host MainView. The view model sends the whole item list through
 * archiveData, which the adapter shows in place of the old list. It also sends a flag through
 * updateNeedToLoadData that turns paging by the scroll helper on or off. The adapter lives as long
 * as the fragment, while the scroll helper and the RecyclerView binding are set up in
 * onViewCreated and dropped in onDestroyView.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.ScrollHelper
import ua.renlalix.core.utils.ViewUtils

class TrainTicketsArchiveFragment : BaseFragment<TrainTicketsArchiveViewModel>(), TrainTicketsArchiveView, ScrollHelper.Listener {

    override val layoutId: Int
        get() = R.layout.train_tickets_archive_fragment

    override val viewModelClass: Class<TrainTicketsArchiveViewModel>
        get() = TrainTicketsArchiveViewModel::class.java

    override val initViewModel: () -> TrainTicketsArchiveViewModel = { TrainTicketsArchiveViewModel() }


    // The host is the parent fragment when it implements MainView, otherwise the context.
    private val mainView: MainView by lazy {
        // The parent fragment is chosen even when the context also implements MainView; if neither
        // does, the first use throws IllegalStateException.
        parentFragment?.takeIf { it is MainView } as? MainView
                ?: context as? MainView
                ?: error("you must implement interface ${MainView::class.java.name}")
    }

    private fun initScrollHelper() {
        // The helper is a fragment field. It is released when the view is destroyed and built
        // again for the new list. The listener is set again on every call.
        if (scrollHelper == null) {
            scrollHelper = ScrollHelper(view!!.findViewById(ViewIds.rv), direction = ScrollHelper.ScrollDirection.SCROLL_DIRECTION_DOWN)
        } else {
            scrollHelper?.attachTo(view!!.findViewById(ViewIds.rv))
        }
        scrollHelper?.setListener(this)
    }

    private var scrollHelper: ScrollHelper? = null

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.apply {
            observe(archiveData) {
                updateItems(it)
            }

            // This flag is the only call here that can turn paging back on after onLoadMore turns
            // it off.
            observe(updateNeedToLoadData) {
                scrollHelper?.setNeedToLoad(it)
            }

        }
    }

    /**
     * The fragment is the adapter's listener, so item taps come back to showOrderDetails and
     * showOrderWithoutNote.
     */
    private val adapter: TrainTicketsArchiveAdapter by lazy {
        TrainTicketsArchiveAdapter(listener = this)
    }

    override fun createToolbarConfig(): ToolbarConfig2 {
        return ToolbarConfig()
            .setTitle(R.string.train_ticket_archive_title)
            .setSubtitle(R.string.train_ticket_archive_subtitle)
    }

    override fun onLoadMore() {
        // Paging is turned off before the request, so the helper waits until the view model sends
        // the flag again.
        scrollHelper?.setNeedToLoad(false)
        viewModel.onLoadMore()
    }

    override fun showOrderDetails(order: TrainTicketsArchivePackBean.Order) {
        mainView.openOrder(order, 0)
    }

    override fun showOrderWithoutNote(order: TrainTicketsArchivePackBean.Order) {
        mainView.openOrderWithNote(order, "")
    }

    /**
     * Unlike onLoadMore, this does not turn off the scroll helper's paging.
     */
    override fun onLoadMoreRequested() {
        viewModel.onLoadMore()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so clearing it here keeps the old RecyclerView from
        // staying registered with it.
        view?.findViewById<RecyclerView>(ViewIds.rv)?.adapter = null
        scrollHelper = null
        super.onDestroyView()
    }

    private fun updateItems(list: ArrayList<ArchiveItem>) {
        // The list given replaces what the adapter shows; it is not appended.
        adapter.updateListItemsWithNotify(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScrollHelper()
        view!!.findViewById<RecyclerView>(ViewIds.rv).adapter = adapter
        // Items are spaced 16 dp apart, turned into pixels for the device's density.
        ViewUtils.setItemSpacing(view!!.findViewById<RecyclerView>(ViewIds.rv), DimensionUtils.dpToPx(16))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewModel.onViewStateRestored()
    }

    companion object {
        fun create(): TrainTicketsArchiveFragment {
            return TrainTicketsArchiveFragment()
        }
    }
}
