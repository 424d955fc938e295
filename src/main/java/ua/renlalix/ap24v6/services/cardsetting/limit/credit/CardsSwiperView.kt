/*
 * Horizontal carousel of credit-limit cards on creditCardsRecycler. init gives the recycler a
 * ScaleLayoutManager with negative item spacing so neighbouring cards peek in, and sets up
 * cardsPager's orientation helper. bindAdapter must be called before adapter is read. Once
 * scrollListener is added to a RecyclerView, it reports each newly settled card to
 * pageChangeListener. All sizes come from one lazily created CardLayoutMetrics.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24v6.databinding.CreditLimitRecyclerViewBinding
import ua.renlalix.ap24v6.servicenavigation.ServiceNavigationAction2
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.ui.pager.OrientationHolder
import ua.renlalix.p24core.cards.ui.pager.ScaleLayoutManager

class CardsSwiperView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

     /**
      * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
      */
     val binding: CreditLimitRecyclerViewBinding =
        CreditLimitRecyclerViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val cardMarginHelperLazy by lazy {
        CardLayoutMetrics(context)
    }

    /**
     * Computed once and handed to each adapter that bindAdapter creates.
     */
    private val cardsSizeLazy by lazy {
        getCardMarginHelper().createRatioSize(0.6369426F)
    }

    private val cardsPager = OrientationHolder()

    companion object {
        const val DEFAULT_POSITION = 0

        /** The size of the swiper's cards: 0.6369426 of the card width the margins leave. */
        @JvmStatic
        fun `computeCardSize$lambda$2`(view: CardsSwiperView): CardSize =
            view.getCardMarginHelper().createRatioSize(0.6369426F)
    }

    private val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()

    /**
     * Receives the new position; its return value is ignored.
     */
    var pageChangeListener: (Any?) -> Any? = ServiceNavigationAction2(20)

    /**
     * Holds the last reported position and starts at 0. Settling on 0 calls nothing; settling on 2
     * calls pageChangeListener(2) and stores 2.
     */
    private var selectedIndex: Int = DEFAULT_POSITION

    /**
     * When a swipe settles, the card in the snap position becomes the selected one and
     * pageChangeListener gets its position.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the idle state counts, so dragging and settling report nothing and each swipe
            // reports at most once.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val manager = recyclerView.layoutManager ?: return
            val view = snapHelper.findSnapView(manager) ?: return
            val position = manager.getPosition(view)
            // NO_POSITION comes back when the snapped view has no adapter position.
            if (position != RecyclerView.NO_POSITION && position != selectedIndex) {
                selectedIndex = position
                pageChangeListener(position)
            }
        }
    }

    /**
     * Reading it before bindAdapter throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CreditLimitCardsAdapter

    init {
        binding.creditCardsRecycler.let {
            val cardMarginHelper = getCardMarginHelper()
            it.context
            // Negative spacing pulls neighbouring cards in by the side inset, plus a 4dp gap
            val itemSpacing =
                -cardMarginHelper.getSideInset(cardMarginHelper.createRatioSize(0.9F).width) + 4.dpToPx
            // The manager is configured before it is attached. Orientation 0 means horizontal, and
            // prefetch is turned off.
            val manager = ScaleLayoutManager()
            manager.positionCache = SparseArray()
            manager.infiniteLoop = false
            manager.smoothScrollbar = false
            manager.recycleChildrenOnDetach = true
            manager.pendingScrollPosition = -1
            manager.pendingSavedState = null
            manager.minPosition = -1
            manager.maxPosition = Int.MAX_VALUE
            manager.setOrientation(0)
            manager.setReverseLayout(false)
            manager.setAutoMeasureEnabled(true)
            manager.setItemPrefetchEnabled(false)
            // While the manager has no RecyclerView, these checks pass and removeAllViews finds no
            // views to remove.
            manager.assertNotInLayoutOrScroll(null)
            if (manager.maxPosition != Int.MAX_VALUE) {
                manager.maxPosition = Int.MAX_VALUE
                manager.removeAllViews()
            }
            manager.assertNotInLayoutOrScroll(null)
            if (manager.minPosition != -1) {
                manager.minPosition = -1
                manager.removeAllViews()
            }
            manager.itemSpacing = itemSpacing
            manager.distanceRatio = 0.8F
            manager.scaleRatio = 1.0F
            manager.assertNotInLayoutOrScroll(null)
            // distanceRatio ends at 0.9: the 0.8 set above differs from 0.9, so this branch
            // replaces it.
            if (manager.distanceRatio != 0.9F) {
                manager.distanceRatio = 0.9F
                manager.removeAllViews()
            }
            // cardsPager's orientation helper is set up against the recycler only after the
            // recycler has its layout manager.
            it.layoutManager = manager
            cardsPager.orientationHelper.setup(it)
        }
    }

    private fun getCardMarginHelper(): CardLayoutMetrics {
        return cardMarginHelperLazy
    }

    private fun getCardsSize(): CardSize {
        return cardsSizeLazy
    }

    /**
     * Each call builds a new adapter with the cached card size and the fragment as listener, and
     * it replaces the recycler's adapter.
     */
    fun bindAdapter(listener: CreditLimitForMoreCardsFragment) {
        adapter = CreditLimitCardsAdapter(getCardsSize(), listener)

        binding.creditCardsRecycler.adapter = adapter
    }

    fun getCardsPager(): OrientationHolder {
        return cardsPager
    }
}
