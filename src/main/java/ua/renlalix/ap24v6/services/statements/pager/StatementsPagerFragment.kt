/*
 * Shows a swipeable pager of card statements, with one StatementsFragment per card id that
 * StatementsPagerViewModel picks from the card id and list type passed as arguments. When the view
 * model's setupData event fires, the fragment builds the adapter and a page-change listener,
 * attaches both to the ViewPager and jumps to the initial position. Both are kept in fields so
 * that onViewCreated can reattach them to a recreated view. A page is told it is selected only
 * after the adapter's host-selected observable emits, and the first page handled this way also
 * gets the full card number tip. The lifecycle overrides toggle a window flag and a transparent
 * status bar, and undo both when the view or the fragment goes away.
 */
package ua.renlalix.ap24v6.services.statements.pager

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.statements.StatementsFragment
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.ToolbarConfig2
import ua.renlalix.core.utils.AttrUtils
import ua.renlalix.core.utils.StatusBar
import ua.renlalix.core.utils.runAction

class StatementsPagerFragment : BaseFragment<StatementsPagerViewModel>() {
    companion object {
        private const val ARG_CARD = "arg_card"
        private const val ARG_CARD_TYPE = "arg_card_list_type"

        fun newInstance(
            cardId: String,
            statementsCardListType: StatementsCardListType
        ): Fragment = StatementsPagerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CARD, cardId)
                putSerializable(ARG_CARD_TYPE, statementsCardListType)
            }
        }
    }

    private var pagerAdapter: StatementsPagerAdapter? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override val layoutId = R.layout.statements_pager_fragment

    override fun getToolbarConfig(): ToolbarConfig2? = null

    override val viewModelClass: Class<StatementsPagerViewModel> = StatementsPagerViewModel::class.java

    /**
     * Both arguments must have been set through newInstance: a missing card id throws at the !!
     * and a missing list type fails the cast.
     */
    override val viewModelInitializer: () -> StatementsPagerViewModel = {
        val cardId = arguments?.getString(ARG_CARD)!!

        val cardListType = arguments?.getSerializable(ARG_CARD_TYPE) as StatementsCardListType

        StatementsPagerViewModel(cardId, cardListType)
    }

    /**
     * Lives on the fragment rather than the listener, so the full card number tip is shown at most
     * once per fragment instance, for the first selection whose subscription fires.
     */
    private var initialPageSet = false

    private fun createPageChangeListener() = object : ViewPager.OnPageChangeListener {
        // Stops page 0 from being reported twice: it is set by the synthetic selection in
        // onPageScrolled or by a real selection of page 0.
        private var init = false

        // Reports the first page as selected once it has been laid out
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position == 0 && positionOffset == 0f && positionOffsetPixels == 0 && !init) {
                init = true
                onPageSelected(0)
            }
        }

        override fun onPageSelected(position: Int) {

            pagerAdapter
                ?.let { adapter ->

                    compositeDisposable.add(adapter.getHostSelectedObservable().firstElement()
                        .subscribe {
                            // The fragment is looked up when the host-selected observable first
                            // emits, not when the swipe happens, and a null or non-listener result
                            // is skipped by the safe casts.
                            val fragment: Fragment? = adapter.getFragmentAt(position)

                            (fragment as? PageSelectionListener)
                                ?.onFragmentSelectedInPager()
                            if (!initialPageSet) {
                                initialPageSet = true
                                (adapter.getFragmentAt(position) as? StatementsFragment)
                                    ?.showFullCardNumberTip()
                            }
                        })

                    // Once page 0 has been selected for real, a later onPageScrolled at rest on
                    // page 0 must not select it again.
                    if (position == 0) {
                        init = true
                    }
                }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Builds the adapter from itemCount and positions it at initialPosition, so
        // initialPosition 2 with itemCount 5 opens on the third of five cards.
        observe(viewModel.setupData) { initialData ->
            pagerAdapter = StatementsPagerAdapter(childFragmentManager, initialData.itemCount, object : FragmentProvider {
                override fun getFragment(position: Int): Fragment {
                    return StatementsFragment.newInstance(viewModel.getCardId(position))
                }
            })

            // The listener is added before the adapter and currentItem are set, so the selection
            // caused by setting currentItem reaches it.
            pageChangeListener = createPageChangeListener().also {
                requireView().findViewById<ViewPager>(ViewIds.statementsViewPager).addOnPageChangeListener(it)
            }

            requireView().findViewById<ViewPager>(ViewIds.statementsViewPager).adapter = pagerAdapter
            // initialPosition is -1 when the initial card was filtered out, and ViewPager clamps a
            // negative item to 0.
            requireView().findViewById<ViewPager>(ViewIds.statementsViewPager).currentItem = initialData.initialPosition
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { AttrUtils.applyFlag(it, true) }
    }

    /**
     * Clears the flag that onResume set, before the superclass stops.
     */
    override fun onStop() {
        activity?.let { AttrUtils.applyFlag(it, false) }

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<ViewPager>(ViewIds.statementsViewPager)
            .setPageTransformer(false, StatementsPageTransformer())

        // On a recreated view the stored adapter and listener are attached to the new ViewPager,
        // because the one-shot setupData event does not build them again.
        pagerAdapter?.let {
            requireView().findViewById<ViewPager>(ViewIds.statementsViewPager).adapter = it
        }

        pageChangeListener
            ?.let { listener ->
                requireView().findViewById<ViewPager>(ViewIds.statementsViewPager)
                    .addOnPageChangeListener(listener)
            }

        runAction {
            activity?.window?.statusBarColor = Color.TRANSPARENT
        }
    }

    override fun onDestroyView() {
        AttrUtils.release(this)

        StatusBar.restore(this)

        super.onDestroyView()
    }

    override fun onDestroy() {
        // Page-selection subscriptions are cleared only here, so they outlive view recreation.
        compositeDisposable.clear()

        super.onDestroy()
    }
}
