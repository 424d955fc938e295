package ua.renlalix.p24core.cards

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentPresenterImpl
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.utils.CardUtils

/** Moves the pager of [cardsView] to [page]. */
class ScrollToPageTask(
    private val cardsView: P24CardsView,
    private val page: Int,
    private val animate: Boolean,
) : Runnable {
    override fun run() {
        cardsView.viewPager.setCurrentItem(page, animate)
        // The page reached is the one tracked, also where the pager moved before its listener was added.
        cardsView.pageChangeListener.pageTracker = cardsView.pageChangeListener.createPageTracker(page).also { it.start() }
    }
}

/**
 * Work the cards view posts to its queue; [kind] picks it: 0 reports the selected card to the
 * listeners, 1 starts following the pager's pages, 2 lays the pages out again, 3 starts the page
 * tracking once the view is attached.
 */
class CardsViewTask(private val cardsView: P24CardsView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> cardsView.listeners?.onCardSelected?.invoke(cardsView.selectedCard)
            1 -> {
                cardsView.viewPager.removeOnPageChangeListener(cardsView.pageChangeListener)
                cardsView.viewPager.addOnPageChangeListener(cardsView.pageChangeListener)
            }
            2 -> cardsView.viewPager.requestLayout()
            else -> cardsView.pageChangeListener.pageTracker?.start()
        }
    }
}

/**
 * Follows the pager of [cardsView]: when the user settles on another page than the one tracked,
 * the listeners get the card now selected.
 */
class CardsPageChangeListener(private val cardsView: P24CardsView) : ViewPager.SimpleOnPageChangeListener() {

    var pageTracker: PageTracker? = null

    fun createPageTracker(position: Int): PageTracker = PageTracker(position)

    override fun onPageSelected(position: Int) {
        val tracker = pageTracker
        if (tracker != null && tracker.started && tracker.position == position) return
        pageTracker = PageTracker(position).also { it.start() }
        if (cardsView.needToCallCardChangePositionListener && cardsView.userInteraction) {
            cardsView.listeners?.onCardSelected?.invoke(cardsView.selectedCard)
        }
    }

    /** The page the tracking started on. */
    class PageTracker(val position: Int) {
        var started = false
            private set

        fun start() {
            started = true
        }
    }
}

/** Told by the cards source when a card was selected or removed. */
fun interface CardsUiUpdater {
    fun update(card: Card?)
}

/**
 * Applies what the cards source reports to the view of [presenter]: [kind] 0 a selected card
 * (the pager moves to it), 1 a removed card (the view takes the list without it).
 */
class CardActionHandler(private val presenter: P24CardsPresenter, private val kind: Int) : CardsUiUpdater {
    override fun update(card: Card?) {
        val view = presenter.view
        when (kind) {
            0 -> card?.id?.let { view.setSelectedCardId(it) }
            else -> {
                val left = view.pagerAdapter.currentItems.filter { it.id != card?.id }
                view.updateData(ArrayList(left))
            }
        }
    }
}

/**
 * The cards of a cards view: the fixed [cards] when given, else the list of the cards
 * repository, followed while [view] lives; only those that pass the view's [filter] are shown.
 * Selection and removal are reported to the updaters.
 */
class CardsViewLoader(private val view: P24CardsView, private val cards: List<*>?, private val filter: FilterConfig?) : CardsCallback {

    private var selectedUpdater: CardsUiUpdater? = null
    private var removedUpdater: CardsUiUpdater? = null

    init {
        if (cards != null) {
            view.post { show(cards.mapNotNull { toCard(it) }) }
        } else {
            CardsServiceHolder.getCardsService().cardsLiveData.observe(view, Observer<List<CardModel>> { list ->
                show(list.orEmpty().map { CardUtils.toCard(it) })
            })
        }
    }

    private fun show(all: List<Card>) {
        val state = filter?.applyTo(null)
        view.updateData(all.filterTo(ArrayList()) { CardsComponentPresenterImpl.isConditionPass(it, state, false) })
    }

    private fun toCard(item: Any?): Card? = when (item) {
        is Card -> item
        is CardModel -> CardUtils.toCard(item)
        else -> null
    }

    override fun onCardSelected(cardsUiUpdater: CardsUiUpdater) {
        selectedUpdater = cardsUiUpdater
    }

    override fun onCardRemoved(cardsUiUpdater: CardsUiUpdater) {
        removedUpdater = cardsUiUpdater
    }

    override fun onDataChanged() {
        if (cards == null) CardsServiceHolder.getCardsService().refresh()
    }
}
