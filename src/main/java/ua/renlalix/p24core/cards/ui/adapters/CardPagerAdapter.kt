/*
 * Feeds a ViewPager with card pages. In any input mode other than NON, page 0 is a manual-input
 * view (full or short), which is kept in viewCache across updates. Every other page is inflated
 * fresh and bound to its Card on each instantiate. updateCards swaps the list, notifies the pager
 * and emits the list through itemsSubject. Each position's view hierarchy state is saved on
 * destroy and on saveState, then restored when the page is instantiated again. inputMode must be
 * set before updateCards, because the placeholder depends on it.
 */
package ua.renlalix.p24core.cards.ui.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.util.forEach
import androidx.viewpager.widget.PagerAdapter
import com.google.android.gms.internal.mlkit_vision_text_common.z0
import dynamic.components.elements.cards.Card
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ProviderFactory
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.inflate
import ua.renlalix.core.utils.setPaddings
import ua.renlalix.p24core.cards.P24CardsClickListener
import ua.renlalix.p24core.cards.ui.BaseManualInputItemView
import ua.renlalix.p24core.cards.ui.CardItemView
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.ui.ManualInputCardItemView
import ua.renlalix.p24core.cards.ui.SimpleInputCardView
import ua.renlalix.p24core.widgets.HeightWrappingViewPager

internal class CardPagerAdapter(
    var cardSize: CardSize,
    private val sidePadding: Int,
    private val onViewCreated: (BaseManualInputItemView) -> Unit,
    private val cvvEnabled: Boolean,
    viewPager: HeightWrappingViewPager,
    private val session: P24CardsClickListener,
) : PagerAdapter() {

    companion object {
        const val MANUAL_INPUT_INDEX = 0
    }

    /**
     * saveState reads the pages currently attached, keyed by position.
     */
    private val activeViews = SparseArray<View>(3)
    /**
     * Used as the full manual view's height before any earlier load, and as the short view's
     * minimum height after subtracting 6dp.
     */
    private val collapsedHeight = 90.dpToPx

    internal var inputMode: CardDisplayFormat = CardDisplayFormat.NON

    var manualInputView: BaseManualInputItemView? = null
    /**
     * Read at bind time, so pages bound before a reassignment keep the old action.
     */
    var restoreAction: () -> Unit = { ProviderFactory(28).invoke() }

    /**
     * Keyed by position, and entry 0 holds the manual-input view.
     */
    val viewCache = HashMap<Int, View>()

    /**
     * A BehaviorSubject replays the latest emitted list, placeholder included, to every new
     * subscriber.
     */
    internal val itemsSubject = io.reactivex.subjects.BehaviorSubject.create<List<Card>>()
    /**
     * Holds the list as passed in, without the placeholder.
     */
    internal var currentItems: List<Card> = emptyList()
    var cards: List<Card> = emptyList()
    private var savedStates: SparseArray<SparseArray<Parcelable>>? = null

    /**
     * Saving the state under this position lets instantiateItem restore it later. savedStates is
     * created by the first instantiateItem or saveState.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        val states = SparseArray<Parcelable>()
        view.saveHierarchyState(states)
        savedStates!!.put(position, states)
        container.removeView(view)
        activeViews.remove(position)
    }

    override fun getCount() = cards.size

    // the manual input page keeps its position, all other pages are recreated
    override fun getItemPosition(`object`: Any): Int = if (`object` is BaseManualInputItemView && inputMode != CardDisplayFormat.NON) {
        PagerAdapter.POSITION_UNCHANGED
    } else {
        // With POSITION_NONE, the ViewPager destroys the page after notifyDataSetChanged and
        // instantiates it again against the new list.
        PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (savedStates == null) {
            savedStates = SparseArray()
        }

        // Starts from the cached manual view, which is replaced unless this is page 0 in an input
        // mode.
        var view = viewCache[MANUAL_INPUT_INDEX]

        // In FULL mode, position 0 is the manual page and position 1 binds cards[1], which is the
        // first card passed in.
        if (position != MANUAL_INPUT_INDEX || inputMode == CardDisplayFormat.NON) {
            view = container.inflate(R.layout.card_pager_item)
            val cardContainer: FrameLayout = view.findViewById(R.id.cardContainer)
            val itemView: CardItemView = view.findViewById(R.id.cardItemView)
            val root = itemView.findViewById<CardView>(R.id.cardView)
            cardContainer.layoutParams.width = cardSize.width
            z0.a(root)
            cardContainer.setPaddings(right = sidePadding)
            itemView.setCvvEnabled(cvvEnabled)
            itemView.bindCard(cards[position], cardViewListener = session, onShowBalanceClick = restoreAction)
            viewCache[position] = view
        } else if (view == null) {
            when (inputMode) {
                // This branch cannot run, because the outer condition already sends NON elsewhere.
                CardDisplayFormat.NON -> throw IllegalStateException()
                CardDisplayFormat.FULL -> {
                    view = ManualInputCardItemView(container.context, null).also {
                        val root = it.findViewById<View>(R.id.root)
                        root.layoutParams.width = cardSize.width
                        // hadItems becomes true from the second updateCards call in an input mode.
                        // By then the list already holds the placeholder, so only the first load
                        // is collapsed.
                        root.layoutParams.height = if (hadItems) ViewGroup.LayoutParams.WRAP_CONTENT else collapsedHeight
                        root.setPaddings(right = sidePadding)

                        // A size of 1 means only the placeholder is present, with no real cards.
                        if (cards.size == 1) {
                            it.clearInput()
                            it.findViewById<CardView>(R.id.cardView).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }

                        // The FULL view is reported after sizing, while the SHORT view is reported
                        // before it.
                        onViewCreated.invoke(it)
                        manualInputView = it
                        viewCache[MANUAL_INPUT_INDEX] = it
                    }
                }
                CardDisplayFormat.SHORT -> {
                    manualInputView = SimpleInputCardView(container.context, null).also {
                        // Android saves and restores hierarchy state only for views that have an
                        // id.
                        it.id = R.id.simpleInputCardView

                        manualInputView = it
                        onViewCreated.invoke(it)
                        val root = it.findViewById<View>(R.id.root)
                        root.layoutParams.width = cardSize.width
                        root.setPaddings(right = sidePadding)

                        it.findViewById<CardView>(R.id.cardView).apply {
                            minimumHeight = collapsedHeight - 6.dpToPx
                        }

                        viewCache[0] = it
                    }
                    view = manualInputView
                }
            }
        }

        val savedState = savedStates?.get(position)

        if (savedState != null) {
            // The state is applied before the view is attached.
            view!!.restoreHierarchyState(savedState)
        }

        container.addView(view)
        activeViews.put(position, view)
        // The returned view is itself the page key, matched by identity in isViewFromObject.
        return view!!
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Any other Parcelable type here causes a ClassCastException.
        savedStates = (state as ViewStatePagerAdapter.SavedState).savedStates
    }

    override fun saveState(): Parcelable {
        // None yet when the pager made no page.
        if (savedStates == null) {
            savedStates = SparseArray()
        }
        // Attached pages overwrite the states saved on destroy with their current ones.
        activeViews.forEach { position, view ->
            val states = SparseArray<Parcelable>()
            view.saveHierarchyState(states)
            savedStates!!.put(position, states)
        }

        return ViewStatePagerAdapter.SavedState(savedStates!!)
    }

    private var hadItems = false

    fun updateCards(value: List<Card>) {
        if (cards.isNotEmpty()) {
            hadItems = true
        }
        // Keeping the old manual view preserves typed input, but only while an input mode is
        // active.
        val old = viewCache[MANUAL_INPUT_INDEX]
        viewCache.clear()

        if (old is BaseManualInputItemView && inputMode != CardDisplayFormat.NON) {
            viewCache[MANUAL_INPUT_INDEX] = old
        }
        currentItems = value
        // an empty card is put first as the manual input page
        cards = if (inputMode != CardDisplayFormat.NON) {
            listOf(Card()) + value
        } else {
            value
        }
        // The pager is notified first, then the list with its placeholder is emitted.
        notifyDataSetChanged()
        itemsSubject.onNext(cards)
    }
}
