/*
 * Shows the train ticket archive as a RecyclerView. Rows come from one adapter whose delegates
 * each claim a row type. The view model is created in PURCHASE mode and emits archiveData, which
 * is handed to an ActionDispatcher bound to this fragment. The fragment is also the
 * ItemClickListener that pack rows and error rows call back into, and ArchiveOrderClickListener
 * casts it back to this class to navigate.
 */
package ua.renlalix.ap24v6.services.train.archive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsArchiveFragmentBinding
import ua.renlalix.ap24v6.detail.delegates.MultiScreenAdapterDelegate
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.services.train.start.PurchaseAction
import ua.renlalix.core.toolbar.CommonToolbarCoordinator
import ua.renlalix.core.toolbar.DefaultToolbarProvider
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.addVerticalMarginItemDecoration
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.FragmentViewBindingDelegate

class TrainTicketsArchiveFragment : BaseP24Fragment<TrainTicketsArchiveViewModel>(), ItemClickListener {

    /**
     * Nullable while no view exists, hence the safe calls on binding below.
     */
    private val binding by FragmentViewBindingDelegate(this, TrainTicketsArchiveFragmentBinding::class.java)

    /**
     * Being lazy on the fragment, one adapter is kept and reused if the view is recreated. It is
     * taken off the list when the view is destroyed.
     */
    val adapter by lazy {
        TrainTicketsArchiveAdapter(emptyList()).apply {
            // The manager picks the first delegate, in the order added, whose isForViewType
            // accepts the item, so this order decides which delegate claims a row. The row
            // delegate with 0 takes error rows and the one with 1 takes load rows.
            delegatesManager = AdapterDelegatesManager<List<ListItem>>().apply {
                addDelegate(TrainTicketsArchivePackAdapter(this@TrainTicketsArchiveFragment))
                addDelegate(MultiScreenAdapterDelegate(6))
                addDelegate(MultiScreenAdapterDelegate(7))
                addDelegate(TrainTicketsArchiveRowDelegate(this@TrainTicketsArchiveFragment, 0))
                addDelegate(MultiScreenAdapterDelegate(8))
                addDelegate(TrainTicketsArchiveRowDelegate(this@TrainTicketsArchiveFragment, 1))
            }
        }
    }


    /**
     * Runs only when the base class invokes it, so requireContext must succeed at that point,
     * meaning the fragment is attached.
     */
    override val initViewModel: (() -> TrainTicketsArchiveViewModel) = {
        TrainTicketsArchiveViewModel(
            PurchaseAction.PURCHASE,
            requireContext().getString(R.string.train_ticket_archive_period_prefix)
        )
    }
    override val resId = R.layout.train_tickets_archive_fragment

    override val viewModelClass = TrainTicketsArchiveViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider =
            DefaultToolbarProvider(false).title(R.string.train_ticket_archive_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (toolbarCoordinator as? CommonToolbarCoordinator)?.adaptForBigFont()

        // The same lazy adapter is set on each new view, so its data and delegates carry over when
        // the view is recreated.
        binding?.rv?.adapter = adapter
        // Adds a 16 dp vertical margin between rows, converted to pixels for the current density.
        binding?.rv?.addVerticalMarginItemDecoration(16.dpToPx)

        // The themed profile background colour is resolved once and used for both the status bar
        // (0) and the navigation bar (1) actions.
        val color = ThemeUtilsPb.getColorByAttr(context, dynamic.components.R.attr.pb_user_profile_background_attr)
        setStatusBarBehaviour(
                WindowColorAction(this, color, 0),
                LazyProviderFactory(14)
        )
        setUpNavBarBehavior(WindowColorAction(this, color, 1))
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.archiveData, ActionDispatcher(this, 20)::invoke)
    }

    override fun onDestroyView() {
        // Looks the list up by id and runs before super.onDestroyView, while the view still
        // exists.
        view?.findViewById<RecyclerView>(R.id.rv)?.adapter = null
        super.onDestroyView()
    }

    companion object {
        /** The archive screen as the older main screen opens it. */
        @JvmStatic
        fun newInstance() = TrainTicketsArchiveFragment()
    }
}
