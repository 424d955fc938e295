/*
 * Presents a horizontal pager of the client's cards, optionally preceded by a manual input page
 * for a typed card number or phone, and exposes the chosen card to a P24CardsPresenter.
 * Construction sizes the cards from the screen metrics, builds the pager adapter and a
 * CardsPositionSetter, then updateData pushes each loaded list into the adapter according to that
 * setter's kind and reports it to the listeners. Outside requests to show a card go through the
 * companion's selectCard, which turns an id into a page index or a number into manual input and
 * posts the scroll. The listeners and the loader exist only after setup has made a
 * CardsViewBinder. The view is its own LifecycleOwner: CREATED at construction, STARTED on attach,
 * STOPPED on detach.
 */
package ua.renlalix.p24core.cards

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.android.gms.internal.mlkit_vision_text_common.z0
import dynamic.components.R
import dynamic.components.ValidatableComponent
import dynamic.components.basecomponent.BaseComponentContract
import dynamic.components.basecomponent.BaseComponentViewImpl
import dynamic.components.basecomponent.BaseComponentViewState
import dynamic.components.basecomponent.VisibilityMode
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.CardsComponentContract
import dynamic.components.elements.cards.CardsComponentViewState
import dynamic.components.utils.DispatchRunnable
import dynamic.components.utils.StyleUtils
import java.util.Collections
import ua.renlalix.ap24.R as AppR
import ua.renlalix.ap24v6.main.delegates.RetryActivityDelegate
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.P2pFragmentAction
import ua.renlalix.ap24v6.services.transfer.P2pFragmentCallback2
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler
import ua.renlalix.core.base.ViewRunnable
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.Anim
import ua.renlalix.core.navigation.slideFromTopAnim
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.showError
import ua.renlalix.p24core.P24Attrs
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.ui.BaseManualInputItemView
import ua.renlalix.p24core.cards.ui.CardItemView
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.cards.ui.CardListFragment
import ua.renlalix.p24core.cards.ui.CardNumberPair
import ua.renlalix.p24core.cards.ui.CardSize
import ua.renlalix.p24core.cards.ui.CardSizeClass
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.cards.ui.ContactView
import ua.renlalix.p24core.cards.ui.HeightState
import ua.renlalix.p24core.cards.ui.PhoneNumberItem
import ua.renlalix.p24core.cards.ui.SimpleInputCardView
import ua.renlalix.p24core.cards.ui.SimpleInputCardViewAction
import ua.renlalix.p24core.cards.ui.adapters.CardDisplayFormat
import ua.renlalix.p24core.cards.ui.adapters.CardPagerAdapter
import ua.renlalix.p24core.cards.utils.CardDimens
import ua.renlalix.p24core.cards.utils.CardUtils
import ua.renlalix.p24core.databinding.SimpleCardInputViewBinding
import ua.renlalix.p24core.databinding.ViewCardItemBinding
import ua.renlalix.p24core.utils.OptionalFlag
import ua.renlalix.p24core.widgets.HeightWrappingViewPager

/**
 * The view is both the presenter's View and a ValidatableComponent, whose data is the selected
 * card or the typed input as a CardInfo2.
 */
class P24CardsView : BaseComponentViewImpl<P24CardsPresenter, CardsComponentViewState>, CardsComponentContract.View, LifecycleOwner, ValidatableComponent<CardInfo2> {

    /**
     * Advanced by initCommon (CREATED), onAttachedToWindow (ON_START) and onDetachedFromWindow
     * (ON_STOP), and returned by the lifecycle property.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Created in initCommon before initCardsPager runs; selectCard restarts its pageTracker, and
     * updateData replaces that tracker on every non-empty load.
     */
    internal lateinit var pageChangeListener: CardsPageChangeListener
    /**
     * Set in initViews; initCardsPager already configures it, so initViews must have run by then.
     */
    internal lateinit var viewPager: HeightWrappingViewPager
    /**
     * A snapshot of manualInputType taken in initCardsPager and refreshed only by
     * setManualInputState; isManualInputActive reads this snapshot, not the view state.
     */
    internal lateinit var isManualInputType: CardDisplayFormat
    /**
     * Set once in initCardsPager; updateData checks isInitialized before touching it, and every
     * other member assumes it exists.
     */
    internal lateinit var pagerAdapter: CardPagerAdapter
    internal lateinit var btAllCards: AppCompatTextView
    private lateinit var tvCardLabel: AppCompatTextView
    private lateinit var skeleton: View
    private lateinit var metrics: CardLayoutMetrics
    private lateinit var viewSize: CardSize
    /**
     * Chosen from the display format in initCardsPager; its kind picks the branch updateData
     * takes, and its position is where the pager lands after a load.
     */
    private var cardsPositionSetter: CardsPositionSetter? = null
    val manualInputDebounce = OptionalFlag()
    /**
     * Null until setup runs, so listeners, the loader and the all-cards dialog are all missing
     * before that call.
     */
    private var binder: CardsViewBinder? = null
    internal var analyticTag: CardItemData? = null
    var contactInfo: ContactInfo? = null
    /**
     * Remembers the last value given to setCyrillicEnabled, so that onManualInputViewReady can
     * reapply it to a manual input page created later.
     */
    private var manualInputExpanded = false


    /**
     * Read back through fioEnabled; fioRequiredByRequest is the flag that getData passes on in
     * CardInfo2.
     */
    var fioRequired: Boolean = false
    var fioRequiredByRequest: Boolean = false

    var heightState: HeightState? = null

    /**
     * NON when the view state has no manual input, otherwise FULL for debit and SHORT for credit;
     * for example isManualInput=true with isDebit=false gives SHORT.
     */
    private val manualInputType: CardDisplayFormat
        get() {
            val currentViewState = viewState as CardsComponentViewState
            return if (!currentViewState.isManualInput) {
                CardDisplayFormat.NON
            } else {
                if (currentViewState.isDebit) CardDisplayFormat.FULL else CardDisplayFormat.SHORT
            }
        }

    companion object {

        private val originalLayoutSizes = HashMap<Any, Any>()

        @JvmField
        val cardHeightPx: Int = 90.dpToPx

        /**
         * Resolves a card id, a card number or a warning text to a page and posts the scroll; the
         * listener flag equals fromUser only while the repository lookup runs, is false for the
         * rest of the method, and is true again at the end whatever fromUser was.
         */
        @JvmOverloads
        internal fun selectCard(
            cardsView: P24CardsView,
            cardId: String?,
            tag: String? = null,
            cardInfo: String?,
            toastWarning: String? = null,
            checkCurrency: Boolean = false,
            fromUser: Boolean = true,
            withAnimation: Boolean = true,
            useToastInsteadError: Boolean = false,
            additionalWork: (() -> Unit)? = null
        ) {
            cardsView.needToCallCardChangePositionListener = fromUser

            // The cast throws if the registered cards service is not a CardsRepository.
            val repository = CardsServiceHolder.getCardsService() as CardsRepository
            val card: CardModel? = repository.findCardById(cardId)
            cardsView.needToCallCardChangePositionListener = false

            // The text used when no card is found: the found card's number, else cardInfo if it
            // passes the Luhn check, else toastWarning, else an empty string; a cardInfo failing
            // Luhn with no toastWarning yields "".
            val currentPageId = card?.number ?: run {
                if (cardInfo != null && CardUtils.isLuhnValid(cardInfo))
                    cardInfo
                else
                    toastWarning ?: ""
            }

            // A page index only for a found card with a non-empty id; with checkCurrency and a
            // card whose currency is neither "UAH" nor empty, the first UAH card's index is taken
            // instead, and indexOfFirst gives -1 when nothing matches.
            val pageNumber = if (card != null && !cardId.isNullOrEmpty()) {
                cardsView.pagerAdapter.cards.let { cards ->
                    if (checkCurrency && card.currency !in setOf("UAH", "")) {
                        cards.indexOfFirst { it.currency == "UAH" }
                    } else {
                        cards.indexOfFirst { it.id == cardId }
                    }
                }
            } else {
                -1
            }

            // Disable dynamic validation during programmatic card selection
            cardsView.pagerAdapter.manualInputView?.dynamicValidationEnabled = false

            // The branches are tried in order, so a found page wins over both fallbacks, and the
            // toast fallback wins over the manual input one when both apply.
            when {
                // A real card page: the manual input is cleared so it holds no stale number, and
                // the page tracker restarts before the scroll.
                pageNumber != -1 -> {
                    applyCardNumber(cardsView, "")
                    cardsView.pageChangeListener.pageTracker?.start()
                    cardsView.post(ScrollToPageTask(cardsView, pageNumber, withAnimation))
                }
                // Nothing to show and toast mode: the pager goes to the first page with the input
                // cleared.
                currentPageId.isEmpty()
                    && cardsView.pagerAdapter.cards.isNotEmpty()
                    && useToastInsteadError -> {
                    applyCardNumber(cardsView, "")
                    cardsView.post(ScrollToPageTask(cardsView, 0, withAnimation))
                }
                // Nothing to show while the view state has manual input: the pager goes to page 1.
                currentPageId.isEmpty()
                    && cardsView.pagerAdapter.cards.isNotEmpty()
                    && cardsView.viewState.isManualInput -> {
                    applyCardNumber(cardsView, "")
                    cardsView.post(ScrollToPageTask(cardsView, 1, withAnimation))
                }
                else -> {
                    cardsView.post(ScrollToPageTask(cardsView, 0, withAnimation))
                    cardsView.viewPager.postDelayed(
                        DispatchRunnable(currentPageId, cardsView, 22, tag), 50L
                    )
                    additionalWork?.invoke()
                }
            }

            if (!cardsView.isManualInputActive()) {
                cardsView.listeners
            }

            // Re-enable dynamic validation
            cardsView.pagerAdapter.manualInputView?.dynamicValidationEnabled = true

            // The scroll tasks posted above run after this method returns, so they see the flag
            // back at true and validation re-enabled.
            cardsView.needToCallCardChangePositionListener = true
        }

        /** [selectCard] for Java callers; [mask] tells which of the values the call left at their defaults (all are given here). */
        @JvmStatic
        fun setCard(
            cardsView: P24CardsView,
            cardId: String?,
            tag: String?,
            cardInfo: String?,
            toastWarning: String?,
            checkCurrency: Boolean,
            fromUser: Boolean,
            additionalWork: (() -> Unit)?,
            mask: Int,
        ) = selectCard(cardsView, cardId, tag, cardInfo, toastWarning, checkCurrency, fromUser, additionalWork = additionalWork)

        /** Puts [cardNumber] into the manual input of [cardsView]. */
        fun setCardNumber(cardsView: P24CardsView, cardNumber: String) = applyCardNumber(cardsView, cardNumber)

        /**
         * Does nothing while the manual input page is not created yet; bindCard keeps a number in
         * boundNumber for that case.
         */
        private fun applyCardNumber(cardsView: P24CardsView, cardNumber: String) {
            cardsView.pagerAdapter.manualInputView?.setCardNumber(cardNumber)
        }
    }

    /**
     * Public and mutable; selectCard overwrites it at its start and sets it to true at its end.
     */
    var needToCallCardChangePositionListener = true
    var userInteraction = true

    /**
     * Null until setup has created the binder.
     */
    val listeners: CardsScreenParams?
        get() = binder?.listeners

    /**
     * Both constructors call initCommon after the superclass constructor has finished.
     */
    constructor(context: Context) : super(context) {
        initCommon()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initCommon()
    }

    /**
     * Metrics come first because initCardsPager reads them, and the page change listener comes
     * before the pager is configured.
     */
    private fun initCommon() {
        metrics = CardLayoutMetrics(this@P24CardsView.context)
        lifecycleRegistry.markState(Lifecycle.State.CREATED)
        pageChangeListener = CardsPageChangeListener(this)
        initCardsPager()
    }

    /**
     * Inflates with attachToRoot false and adds the root only at the end, after the child
     * references are taken and the pager's id is set.
     */
    override fun initViews(attrs: AttributeSet?) {
        super.initViews(attrs)
        val root = LayoutInflater.from(context)
            .inflate(AppR.layout.view_cards_pager, this, false)

        viewPager = root.findViewById(AppR.id.viewPager)
        btAllCards = root.findViewById(AppR.id.btAllCards)
        tvCardLabel = root.findViewById(AppR.id.tvCardLabel)
        skeleton = root.findViewById(AppR.id.skeleton)

        btAllCards.setOnClickListener(P24CardsClickListener(this, 1))

        // A viewPagerId attribute replaces the pager's id; without one the layout's own id is
        // kept.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CardsComponentViewImpl)
        val viewPagerId = styledAttributes.getResourceId(
            R.styleable.CardsComponentViewImpl_viewPagerId,
            NO_ID
        )
        styledAttributes.recycle()

        viewPager.id = if (viewPagerId != NO_ID) viewPagerId else AppR.id.viewPager

        addView(root)
    }

    /**
     * Derives the card size and page spacing from the size class: LARGE uses the fixed card width,
     * any other class the screen width minus two large margins, e.g. 1080 - 2 * 48 = 984 px.
     */
    private fun initCardsPager() {
        val cardSizeClass = metrics.getSizeClass()

        val deviceWidth = cardSizeClass.let { size ->
            when (size) {
                CardSizeClass.LARGE -> CardDimens.cardWidthPx
                else -> {
                    // The cast throws a ClassCastException if the margin's value is not an Int.
                    val margin = metrics.horizontalMarginLarge.value as Int
                    metrics.widthPx - margin * 2
                }
            }
        }
        viewSize = CardSize(deviceWidth, cardHeightPx)

        // For a non-LARGE class with a content width of 1000 px, cardSize is 1000 / 2 / 2 = 250
        // and the page margin below is -1250.
        val pageSize = metrics.getContentWidth()
        val cardSize = metrics.getSizeClass().let { size ->
            when (size) {
                CardSizeClass.LARGE -> 0
                else -> metrics.getContentWidth() / 2 / 2
            }
        }

        // A negative margin draws neighbouring pages over each other by that many pixels.
        viewPager.pageMargin = -pageSize - cardSize
        // Keeps up to three pages on each side instantiated, so their views stay in the adapter's
        // viewCache that getData, validate and onMeasure read.
        viewPager.offscreenPageLimit = 3

        skeleton.layoutParams = skeleton.layoutParams.apply {
            height = viewSize.height
        }

        // With LARGE cards the spacing stays 0, otherwise it is cardSize plus 4 dp.
        val space = if (cardSize == 0) cardSize else 4.dpToPx + cardSize

        // Passes onManualInputViewReady so that a freshly created manual input page receives the
        // remembered flag, contact and number.
        pagerAdapter = CardPagerAdapter(
            viewSize,
            space,
            ::onManualInputViewReady,
            viewState.isDebit,
            viewPager,
            P24CardsClickListener(this, 0)
        ).also {
            viewPager.adapter = it
        }

        isManualInputType = manualInputType

        // NON, FULL and SHORT each map to their own setter kind, which decides the branch
        // updateData takes.
        cardsPositionSetter = isManualInputType.let { viewType ->
            when (viewType) {
                CardDisplayFormat.NON -> CardsPositionSetter(this, 2)
                CardDisplayFormat.FULL -> CardsPositionSetter(this)
                CardDisplayFormat.SHORT -> CardsPositionSetter(this, 0)
            }
        }

        pagerAdapter.inputMode = isManualInputType
        viewPager.post(CardsViewTask(this, 1))

        viewPager.setPageTransformer(false, com.bumptech.glide.load.model.f(27))

        postDelayed(
            CardsViewTask(this, 2),
            100L
        )
    }

    // Restores the remembered state on a freshly created manual input view
    private fun onManualInputViewReady(manualInputView: BaseManualInputItemView) {
        // Only a SimpleInputCardView receives the Cyrillic flag and the contact click handler.
        if (manualInputView is SimpleInputCardView) {
            manualInputView.setCyrillicEnabled(manualInputExpanded)
            // The screen's phone book handler (the transfer form: its contacts branch).
            (listeners?.delegate?.remoteLogger as? Function0<*>)?.let { manualInputView.setOnContactClick { it() } }
        }
        // The contact is applied again on every new manual input page because setContact may have
        // run before the page existed.
        contactInfo?.let { setContact(it) }
        // A number bound before the page existed is applied once and then cleared, so a later page
        // does not get it again.
        boundNumber?.let { manualInputView.setCardNumber(it) }
        boundNumber = null
    }

    /**
     * Notifies onClose, logs the click when an analytic tag is set, then opens CardListFragment
     * with the view id, tag, filters and card list as arguments; it only opens when both the
     * binder and its dialog builder exist.
     */
    fun onAllCardsClicked() {
        listeners?.onClose?.invoke()
        analyticTag?.let { AnalyticsProvider.click(it.title) }

        val cardLoader = binder?.loaderRegistry as? com.bumptech.glide.provider.b
        val binder = binder
        val dialogBuilder = binder?.dialogBuilder

        if (binder != null && dialogBuilder != null) {
            val filterConfig = binder.filterConfig
            val viewId = id
            val fragmentTag = analyticTag
            // Null when the loader registry is not of that type; the list is copied so the
            // fragment gets its own ArrayList.
            val cards = cardLoader?.a?.let { ArrayList(it) }
            val cardListFragment: Fragment = CardListFragment()
            val arguments = Bundle()
            arguments.putInt("view id", viewId)
            arguments.putSerializable("analytic tag", fragmentTag)
            arguments.putSerializable("filters args", filterConfig)
            arguments.putSerializable("cards", cards)
            cardListFragment.arguments = arguments
            val fragment = dialogBuilder.fragment
            // The request code is this view's id, matching the "view id" argument.
            cardListFragment.setTargetFragment(fragment, id)
            // When the dialog's fragment has no activity, nothing is shown.
            fragment.activity?.supportFragmentManager?.let { sfm ->
                val anim: Anim = slideFromTopAnim
                // commitAllowingStateLoss does not throw if the activity's state is already saved,
                // but the transaction may then be lost on restore.
                sfm.beginTransaction()
                    .setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
                    .add(dialogBuilder.containerId, cardListFragment, null)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun requestComponentFocus() {
        // No-op
    }

    /**
     * The lifecycle reaches STARTED before the posted task runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        viewPager.post(CardsViewTask(this, 3))
    }

    /**
     * The callbacks are cleared before the view leaves the window, so none fires once detached;
     * after a new attach they stay null until set again.
     */
    override fun onDetachedFromWindow() {
        listeners?.apply {
            onCardSelected = null
            onCardDeleted = null
            transfer = null
            transferState = null
            onAddCard = null
            onCardAction = null
        }
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Recomputes the card width on every measure; pages are resized and the adapter notified only
     * when the width changed, e.g. after a rotation.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        metrics.widthPx = width

        val cardWidth = when (metrics.getSizeClass()) {
            CardSizeClass.LARGE -> CardDimens.cardWidthPx
            else -> {
                // Same formula as in initCardsPager, applied now to the measured width.
                val margin = metrics.horizontalMarginLarge.value as Int
                metrics.widthPx - margin * 2
            }
        }
        viewSize = CardSize(cardWidth, cardHeightPx)

        val currentSize = pagerAdapter.cardSize
        if (currentSize.width != cardWidth) {
            pagerAdapter.cardSize = CardSize(cardWidth, currentSize.height)
            // Resize the already created pages to the new card width
            for ((_, page) in pagerAdapter.viewCache) {
                // Cached pages without a root view keep their old width.
                page.findViewById<View>(AppR.id.root)?.layoutParams?.width = cardWidth
            }
            pagerAdapter.notifyDataSetChanged()
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun createDefaultViewState(): CardsComponentViewState {
        return CardsComponentViewState()
    }

    /**
     * Reads debit, minimum amount and default card id from the component's attributes, and manual
     * input (index 2) and title (index 3) from P24Attrs.customAttrs.
     */
    override fun createViewStateFromAttrs(attrs: AttributeSet) {
        super.createViewStateFromAttrs(attrs)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardsComponentViewImpl
        )
        val typedArray2 = context.obtainStyledAttributes(
            attrs,
            P24Attrs.customAttrs
        )
        val isDebit = typedArray.getBoolean(
            R.styleable.CardsComponentViewImpl_debit,
            false
        )
        val minAmount = typedArray.getFloat(
            R.styleable.CardsComponentViewImpl_minAmount,
            0.0f
        )
        val defaultCardId = typedArray.getString(
            R.styleable.CardsComponentViewImpl_defaultCardId
        )
        viewState.isDebit = isDebit
        viewState.minAmount = minAmount.toDouble()
        viewState.defaultCardId = defaultCardId

        // Sets only the view state; the display format snapshot and the adapter keep the values
        // fixed in initCardsPager.
        val isManualInput = typedArray2.getBoolean(2, false)
        val title = typedArray2.getString(3)
        viewState.isManualInput = isManualInput

        // Needs tvCardLabel, so initViews must already have run.
        tvCardLabel.text = title
        // A title containing the form_the_card text gets the "from the card" description; any
        // other title, null included, gets the "to the card" one.
        tvCardLabel.contentDescription = context.getString(
            if (title?.contains(context.getString(AppR.string.form_the_card)) == true) {
                AppR.string.form_the_card_title_content_desc
            } else {
                AppR.string.to_the_card_title_content_desc
            }
        )

        // Both arrays are recycled once every value has been read.
        typedArray.recycle()
        typedArray2.recycle()
    }

    /**
     * Does nothing unless the manual input page exists and is a SimpleInputCardView.
     */
    fun setReceiverName(receiverName: String) {
        val anotherCardView = pagerAdapter.manualInputView
        if (anotherCardView != null && anotherCardView is SimpleInputCardView) {
            anotherCardView.let { manualInputView ->
                manualInputView.setFio(receiverName)
            }
        }
    }

    fun getManualInputView(): View? {
        return pagerAdapter.manualInputView
    }

    /**
     * Keeps the view state and the snapshot in step, but the adapter's inputMode and the position
     * setter keep their values from construction.
     */
    fun setManualInputState(manualInput: Boolean) {
        viewState.isManualInput = manualInput
        isManualInputType = manualInputType
    }

    /**
     * Does nothing for an unknown id or when that card is already current; otherwise the selection
     * is posted and a runnable for the card follows 100 ms later.
     */
    internal fun scrollToCard(cardId: String) {
        val entry = findCardEntry(cardId) ?: return
        val itemPosition = entry.index
        val currentPosition = viewPager.currentItem
        if (itemPosition != currentPosition) {
            setSelectionCardItem(itemPosition)
            postDelayed(ViewRunnable(2, this, cardId), 100L)
        }
    }

    /** Selects the card [cardId] once the pager has scrolled to it (the runnable scrollToCard posts). */
    fun selectCard(cardId: String) {
        // A programmatic selection: the listener flag gets false and the scroll is not animated.
        selectCard(this, cardId, null, null, fromUser = false, withAnimation = false)
    }

    /**
     * True only when the view shows a manual input page and the pager is on page 0.
     */
    internal fun isManualInputActive(): Boolean {
        return (isManualInputType != CardDisplayFormat.NON && viewPager.currentItem == 0)
    }

    /**
     * False for a null id, an unknown id or a card whose isForeign is null.
     */
    fun isForeignCard(cardId: String?): Boolean {
        val card = pagerAdapter.cards.firstOrNull { it.id == cardId }
        return card?.isForeign ?: false
    }

    /**
     * Updates the position setter before jumping without animation, so a later updateData restores
     * the same page.
     */
    private fun setSelectedCardIdNoSmoothScroll(cardId: String) {
        val cardEntry = findCardEntry(cardId) ?: return
        cardsPositionSetter?.setPosition(cardEntry.index)
        viewPager.setCurrentItem(cardEntry.index, false)
    }

    /**
     * A linear search returning the first card with that id together with its index.
     */
    private fun findCardEntry(cardId: String): IndexedValue<Card>? {
        return pagerAdapter.cards.let { list ->
            list.withIndex().firstOrNull { it.value.id == cardId }
        }
    }

    /**
     * Both flags are stored at once; applying the state is posted to run later.
     */
    internal fun applyFioRequired(enabled: Boolean, required: Boolean) {
        fioRequiredByRequest = required
        fioRequired = enabled
        post(androidx.camera.camera2.internal.r(7, this, enabled))
    }

    /**
     * Only a SimpleInputCardView page is enabled or disabled; anything else is left as it is.
     */
    fun applyManualInputState(enabled: Boolean) {
        val anotherCardView = pagerAdapter.manualInputView
        if (anotherCardView != null && anotherCardView is SimpleInputCardView) {
            anotherCardView.setInputEnabled(enabled)
        }
    }

    /**
     * The flag is remembered even without a page, and onManualInputViewReady applies it later.
     */
    internal fun setCyrillicEnabled(enabled: Boolean) {
        manualInputExpanded = enabled
        val anotherCardView = pagerAdapter.manualInputView
        if (anotherCardView != null && anotherCardView is SimpleInputCardView) {
            anotherCardView.let { manualInputView ->
                manualInputView.setCyrillicEnabled(enabled)
            }
        }
    }

    /**
     * Stores the contact first so a page created later gets it; with a SimpleInputCardView it
     * shows the contact view, hides the card input, expands the page, clears the number and feeds
     * the phone to the input handler.
     */
    fun setContact(contactInfo: ContactInfo) {
        this.contactInfo = contactInfo

        val manualInput = pagerAdapter.manualInputView
        if (manualInput != null && manualInput is SimpleInputCardView) {
            val activityDelegate: RetryActivityDelegate? = listeners?.delegate

            // These as-casts throw when the delegate holds a non-null value of another type.
            val showResultCallback = activityDelegate?.retryLiveData as P2pFragmentCallback2?
            val closeClickCallback = activityDelegate?.activityRef as P2pFragmentAction?

            val binding: SimpleCardInputViewBinding = manualInput.binding
            binding.contactView.show()
            val clearAction = SimpleInputCardViewAction(manualInput, closeClickCallback, 2)
            val contactView: ContactView = binding.contactView
            contactView.contactInfo = contactInfo
            contactView.nameEdit.setText(contactInfo.name)
            // The close button runs the clear action built from the page and the close callback.
            contactView.closeButton.setOnClickListener(ClickHandler(clearAction, 15))
            showResultCallback?.invoke(contactInfo, contactView.avatarView)
            binding.cardInputContainer.gone()
            if (!manualInput.isExpanded) {
                manualInput.expand()
            }
            binding.edtCardNumber.setText("")
            // A contact brings only its phone, no card number of its own.
            val phone = contactInfo.phoneNumber
            // createInputHandler returns a pair whose second part is the handler that takes the
            // typed value.
            manualInput.createInputHandler(PhoneNumberItem(phone, null)).second.invoke(phone)
        }
    }

    /**
     * On the manual input page the page builds the card; otherwise the fields come from the
     * selected card and the CVV from the current page's cached view, which gives null when the
     * page is not cached.
     */
    override fun getData(): CardInfo2? {
        return if (isManualInputActive()) {
            pagerAdapter.manualInputView?.getCard()
        } else {
            // Each getSelectedCard call reads the pager again; on the same page they all return
            // the same card.
            val cardId = getSelectedCard()?.id
            val cardName = getSelectedCard()?.name
            val iban = getSelectedCard()?.iban
            val numberFormatted = getSelectedCard()?.number
            val cvv = viewPager.currentItem.let { page ->
                pagerAdapter.viewCache[page]?.findViewById<CardItemView>(
                    AppR.id.cardItemView
                )?.getCvv()
            }
            val isFioRequiredByRequest = fioRequiredByRequest
            CardInfo2(
                cvv = cvv,
                cardId = cardId,
                name = cardName,
                iban = iban,
                number = numberFormatted,
                isFioRequiredByRequest = isFioRequiredByRequest
            )
        }
    }

    /** The typed receiver's name; null when empty. */
    val fioValue: String?
        get() = pagerAdapter.manualInputView?.let { manualInputView ->
            when (val manualInputView2 = manualInputView) {
                is SimpleInputCardView -> manualInputView2.fioValue
                else -> null
            }
        }

    /**
     * A null value is ignored and leaves the name field as it is.
     */
    fun setFio(value: String?) {
        pagerAdapter.manualInputView?.let { manualInputView ->
            value?.let { fioValue ->
                manualInputView.setFio(fioValue)
            }
        }
    }

    /**
     * Delegates to the show helper with the visible flag.
     */
    fun setAllCardsVisibility(visible: Boolean) {
        btAllCards.show(visible)
    }

    override fun setOnCardItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        // No-op
    }

    /**
     * Posted, so the selection happens after the current call returns.
     */
    override fun setSelectionCardItem(i: Int) {
        post(androidx.camera.camera2.internal.l(this, i, 9))
    }

    /**
     * An unknown id is ignored.
     */
    override fun setSelectedCardId(selectedCardId: String) {
        val cardEntry = findCardEntry(selectedCardId)

        if (cardEntry != null) {
            setSelectionCardItem(cardEntry.index)
        }
    }

    /**
     * On the manual input page the page's own check decides, and a missing page gives false; on a
     * card page, a foreign card with CVV enabled needs at least 3 digits, so 2 digits show the
     * cvv_not_valid error and return false.
     */
    override fun validate(): Boolean {
        var isValid: Boolean

        if (isManualInputActive()) {
            isValid = pagerAdapter.manualInputView?.isInputValid() ?: false
        } else {
            // When the current page is not cached, cardView is null and orFalse makes the result
            // false.
            val cardView = pagerAdapter.viewCache[viewPager.currentItem]
                ?.findViewById<CardItemView>(AppR.id.cardItemView)

            isValid = cardView?.let { cardItemView ->
                if (cardItemView.cardForeign) {
                    val binding: ViewCardItemBinding = cardItemView.binding
                    val cvvLength = binding.edtCvv.text?.length

                    // orZero turns a null text into length 0, which fails the check.
                    if (cvvLength.orZero() < 3 && cardItemView.cvvEnabled) {
                        binding.cvvInputLayout.showError(AppR.string.cvv_not_valid)
                        false
                    } else {
                        true
                    }
                } else {
                    true
                }
            }.orFalse()
        }

        return isValid
    }

    /**
     * Disabling also stops paging and the all-cards button, and enabling restores both.
     */
    override var disabled: Boolean
        get() = viewState.disabled
        set(isDisabled) {
            viewState.disabled = isDisabled
            viewPager.setPagingEnabled(!isDisabled)
            btAllCards.isEnabled = !isDisabled
        }

    override fun onNormalState() {
        // No-op
    }

    override fun showError(message: String?) {
        // No-op
    }

    override fun setStateErrorFont(errorFont: StyleUtils.Font?) {
        viewState.setErrorFont(errorFont)
    }

    override fun setStateLabelFont(labelFont: StyleUtils.Font?) {
        // A null font is ignored and leaves the view state unchanged.
        if (labelFont == null) return
        viewState.setLabelFont(labelFont)

        tvCardLabel.typeface = labelFont.getTypeface(context)
    }

    /**
     * Hides or shows the whole view, not just the label; a null mode is stored in the state but
     * nothing is applied.
     */
    override fun setStateLabelVisibility(visibility: VisibilityMode?) {
        viewState.setVisibility(visibility)

        visibility?.let { visibilityMode ->
            when (visibilityMode) {
                VisibilityMode.gone -> gone()
                VisibilityMode.invisible -> invisible()
                VisibilityMode.visible -> show()
            }
        } ?: return
    }

    /** The keys under which the screen keeps this view's cards (all of them, the selected one). */
    var cacheKeys: CardsCacheKeys? = null

    /** The manual input page is shown (a typed card number or phone). */
    fun isManualInput(): Boolean = isManualInputActive()

    /** The selected card is a foreign one. */
    val isForeign: Boolean
        get() = getSelectedCard()?.isForeign ?: false

    /** A card is chosen: a card of the list, or a valid typed number or phone. */
    fun isFilled(): Boolean =
        if (isManualInputActive()) pagerAdapter.manualInputView?.isFioShown() ?: false
        else getSelectedCard() != null

    /**
     * Same as isFilled: on the manual input page it asks isFioShown, otherwise whether a card is
     * selected.
     */
    fun hasCard(): Boolean = isFilled()

    /**
     * Runs validate, so invalid CVV input also shows its error.
     */
    fun isValid(): Boolean = validate()

    /** A typed card (another bank's) is under no restriction of the client's own cards. */
    fun isRestrictionFree(): Boolean = isManualInputActive()

    /** Shows the progress of the receiver's check on the manual input (its name field waits meanwhile). */
    fun showProgress(show: Boolean) = applyManualInputState(show)

    /** Marks the typed receiver as checked, or clears the mark. */
    fun showCheckMark(show: Boolean) {
        // Nothing happens unless the manual input page is a SimpleInputCardView; 0 as a drawable
        // id leaves that side empty.
        val manualInput = pagerAdapter.manualInputView as? SimpleInputCardView ?: return
        manualInput.binding.cardNumberInput.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0, if (show) AppR.drawable.ic_check_circle else 0, 0
        )
    }

    /** Whether the check of the receiver asks for the name. */
    @JvmName("requireFio")
    fun setFioRequired(required: Boolean) {
        // Changes only fioRequiredByRequest; fioRequired keeps its value.
        fioRequiredByRequest = required
    }

    fun setCyrillicAllowed(allowed: Boolean) = setCyrillicEnabled(allowed)

    /**
     * Reads and writes fioRequired, nothing more.
     */
    var fioEnabled: Boolean
        get() = fioRequired
        set(value) {
            fioRequired = value
        }

    /** Applies whether the name is asked for ([required]) and whether its field is open ([expanded]). */
    fun updateFioState(required: Boolean, expanded: Boolean) {
        // Both flags get the same value before the field is toggled with animation.
        fioRequiredByRequest = required
        fioRequired = required
        setToggled(expanded, true)
    }

    /** Opens or closes the name field of the manual input. */
    fun setToggled(expanded: Boolean, animate: Boolean) {
        // Opening clears the input and fades the field in when animate is true; closing hides the
        // field with no animation in this method.
        val manualInput = pagerAdapter.manualInputView as? SimpleInputCardView ?: return
        manualInput.fioExpanded = expanded
        if (expanded) {
            manualInput.clearInput()
            if (animate) manualInput.fioFadeAnimator(1f).start()
        } else {
            manualInput.hideFioField()
        }
    }

    /** A number bound (bindCard) before the manual input page was made; it goes into that page. */
    private var boundNumber: String? = null

    /**
     * Shows the card [cardIdOrNumber] (an id of the list, or a number), or with [manualInput] the
     * manual input holding [number] or [phone]; [fio] fills the name. [onBound] runs once it is shown.
     */
    fun bindCard(
        cardIdOrNumber: String?,
        fio: String?,
        number: String?,
        phone: String?,
        requestFocus: Boolean,
        manualInput: Boolean,
        onBound: (() -> Any?)? = null,
    ) {
        // Nothing named while a number is read or typed: that number stays, and so does the focus.
        val keepInput = !manualInput && cardIdOrNumber == null && number == null && isManualInput()
        // The manual path is taken for manual input or an id missing from the list; e.g. an
        // unknown "X" with number "123" puts "123" into the input, or into boundNumber when the
        // page does not exist yet.
        if (manualInput || (cardIdOrNumber != null && findCardEntry(cardIdOrNumber) == null)) {
            // Before the pager made its manual input page, the number waits for it.
            (number ?: phone)?.let { if (pagerAdapter.manualInputView == null) boundNumber = it else setCardNumber(this, it) }
            // Scrolls to page 0 only when cards exist; onBound then runs at once.
            if (pagerAdapter.cards.isNotEmpty()) post(ScrollToPageTask(this, 0, false))
            onBound?.invoke()
        } else if (keepInput) {
            onBound?.invoke()
        } else {
            // onBound reaches selectCard as additionalWork, so it runs only when selectCard falls
            // through to its last branch, not when the card is found.
            selectCard(this, cardIdOrNumber, null, number, fromUser = false, withAnimation = false,
                additionalWork = onBound?.let { action -> { action(); Unit } })
        }
        // An empty or null name is not applied.
        fio?.takeIf { it.isNotEmpty() }?.let { setFio(it) }
        // Focus goes to the manual input page when it exists, else to this view, and is left alone
        // when the input was kept.
        if (requestFocus && !keepInput) (pagerAdapter.manualInputView ?: this).requestFocus()
    }

    /** Selects the card [cardId], else puts [cardInfo] (a card number) into the manual input. */
    fun setCard(cardId: String?, tag: String? = null, cardInfo: String? = null, isDebit: Boolean = viewState.isDebit) {
        // The default isDebit is taken from the view state at call time, so leaving it out keeps
        // the current value.
        viewState.isDebit = isDebit
        selectCard(this, cardId, tag, cardInfo)
    }

    /**
     * Passes the card's number as the cardInfo fallback.
     */
    fun setCard(card: CardIdAndNumber) = setCard(card.id, null, card.number)

    /** Selects the card [cardId], else puts [cardNumber] into the manual input. */
    fun setupCard(cardId: String?, cardNumber: String? = null) = setCard(cardId, null, cardNumber)

    /** Sets the view up with its default loader and preselects the card [cardId] (or [cardNumber]). */
    fun setup(cardId: String?, cardNumber: String?) {
        // Runs setup with an empty builder first, so the binder, loader and presenter callback
        // exist before the card is chosen.
        setup {}
        setupCard(cardId, cardNumber)
    }

    /** The id of the selected card; null on the manual input page. */
    fun getCardId(): String? = getSelectedCard()?.id

    /** The typed card number or phone is valid. */
    fun isInputValid(): Boolean = pagerAdapter.manualInputView?.isInputValid() ?: false

    /** Applies the receiver check's answer: whether the name is needed, its field opened or closed. */
    fun setCheckNameState(required: Boolean, animate: Boolean) {
        // Same as updateFioState, but the field opens exactly when the name is required, and
        // animate is passed on.
        fioRequiredByRequest = required
        fioRequired = required
        setToggled(required, animate)
    }

    /** Selects the card [cardId] as the screen's active one, without telling the listeners; [type] is the card's number. */
    fun setActiveCardIdAndType(cardId: String, type: String?, animate: Boolean, listener: (() -> Any?)?) =
        selectCard(this, cardId, null, type, fromUser = false, withAnimation = animate,
            additionalWork = listener?.let { action -> { action(); Unit } })

    /** A card read from outside (e.g. by NFC): the card [cardId], else [cardNumber] typed in with the name [cardName]. */
    fun setCardInfo(cardId: String?, cardNumber: String?, cardName: String?) {
        // A known id jumps to that card without animation and returns, so cardNumber and cardName
        // are then ignored.
        val entry = cardId?.let { findCardEntry(it) }
        if (entry != null) {
            setSelectedCardIdNoSmoothScroll(entry.value.id)
            return
        }
        cardNumber?.let { setCardNumber(this, it) }
        // Unlike bindCard, this scroll is animated.
        if (pagerAdapter.cards.isNotEmpty()) post(ScrollToPageTask(this, 0, true))
        cardName?.takeIf { it.isNotEmpty() }?.let { setFio(it) }
    }

    /**
     * Takes a string resource id.
     */
    fun setTitle(title: Int) {
        tvCardLabel.setText(title)
    }

    /**
     * The builder runs on a fresh binder around the presenter. The cast holds because
     * getDefaultPresenter creates a P24CardsPresenter.
     */
    fun setup(builder: CardsViewBinder.() -> Unit) {
        // Each call makes a fresh binder that replaces the previous one, so earlier listeners and
        // loaders are dropped.
        val p = (presenter as P24CardsPresenter).also { presenter ->
            CardsViewBinder(presenter).apply {
                builder()
            }.also {
                binder = it
            }
        }

        // When the builder sets no loader registry, a default one bound to this view is created:
        // the fixed card list the builder gave, else the cards of the repository.
        val registry = binder?.loaderRegistry
        // A registry that is already a CardsCallback is used as is; otherwise a CardsViewLoader
        // bound to this view is made.
        val loaderRegistry = registry as? CardsCallback
            ?: CardsViewLoader(this, (registry as? com.bumptech.glide.provider.b)?.a, binder?.filterConfig)
        // The presenter gets its callback before the handlers are registered on it.
        p.callback = loaderRegistry

        loaderRegistry.apply {
            onCardSelected(CardActionHandler(p, 0))
            onCardRemoved(CardActionHandler(p, 1))
        }
    }

    /**
     * Null on page 0 of a manual input state and when there are no cards; otherwise the pager
     * index is used directly as the index into the adapter's cards.
     */
    override fun getSelectedCard(): Card? {
        try {
            val currentItem = viewPager.currentItem
            if (currentItem == 0
                && viewState.isManualInput
            ) {
                return null
            }

            if (pagerAdapter.cards.isNotEmpty()) {
                return pagerAdapter.cards[currentItem]
            }
        } catch (throwable: Exception) {
            LoggerFactory.getInstance().e(throwable)
        }

        return null
    }

    /**
     * setup relies on this type when it casts the presenter.
     */
    override fun getDefaultPresenter(): BaseComponentContract.Presenter<*> {
        return P24CardsPresenter(this)
    }

    /**
     * First restores the position against the cards still shown, then loads the new list according
     * to the setter kind, recreates the page tracker and notifies the listeners.
     */
    override fun updateData(cards: ArrayList<Card>?) {

        if (this::pagerAdapter.isInitialized) {
            // On the manual input page with cards present the setter goes back to position 0;
            // otherwise it keeps the selected card's index.
            if (isManualInputActive() && pagerAdapter.cards.isNotEmpty()) {
                cardsPositionSetter?.setPosition(0)
            } else {
                val displayedCards = pagerAdapter.cards
                val selectedItem = getSelectedCard()
                val index = displayedCards.indexOf(selectedItem)
                if (index > -1) {
                    cardsPositionSetter?.setPosition(index)
                    // Runs only when the selected card is still among the cards shown.
                    this.listeners?.onCardSelected?.invoke(getSelectedCard())
                }
            }
        }


        // An empty or null list clears the adapter; which views are hidden depends on the setter
        // kind.
        if (cards.isNullOrEmpty()) {
            cardsPositionSetter?.let { setter ->
                when (setter.kind) {
                    0 -> {
                        setter.cardsView.let { view ->
                            view.pagerAdapter.updateCards(emptyList())
                            view.skeleton.gone()
                        }
                    }

                    1 -> {
                        setter.cardsView.let { view ->
                            view.pagerAdapter.updateCards(emptyList())
                            // The pager and the manual input page wrap their content, so the pager
                            // shrinks to the input alone.
                            view.viewPager.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            view.pagerAdapter.manualInputView?.let { manualInputView ->
                                manualInputView.layoutParams?.let { layoutParams ->
                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                            }
                            view.skeleton.gone()
                        }
                    }

                    else -> {
                        // The skeleton is shown and the pager made invisible while there is no
                        // card to show.
                        setter.cardsView.let { view ->
                            view.skeleton.show()
                            view.pagerAdapter.updateCards(emptyList())
                            view.viewPager.invisible()
                        }
                    }
                }
            }
        } else {
            // Outside debit use the first two cards trade places in the caller's own list, e.g.
            // [A, B, C] becomes [B, A, C].
            if (!viewState.isDebit && cards.size > 1) {
                Collections.swap(cards, 0, 1)
            }
            cardsPositionSetter?.let { setter ->
                when (setter.kind) {
                    0 -> {
                        setter.cardsView.let { view ->
                            view.pagerAdapter.updateCards(cards)
                            // The pager opens at the position the setter last stored.
                            view.viewPager.setDefaultPosition(setter.position)
                        }
                    }

                    1 -> {
                        setter.cardsView.let { view ->
                            z0.a(view.viewPager)
                            view.pagerAdapter.updateCards(cards)
                            view.viewPager.setDefaultPosition(setter.position)
                        }
                    }

                    else -> {
                        // The skeleton gives way to the pager before the cards are set.
                        setter.cardsView.let { view ->
                            view.skeleton.gone()
                            view.viewPager.show()
                            view.pagerAdapter.updateCards(cards)
                            view.viewPager.setDefaultPosition(setter.position)
                        }
                    }
                }
            }

            val currentItem = viewPager.currentItem
            // The tracker may be null, and that null is stored as well.
            val pageTracker = pageChangeListener.createPageTracker(currentItem)
            pageChangeListener.pageTracker = pageTracker
            pageTracker?.start()

            // The post runs only when the listeners ask to select once data is loaded.
            if (listeners?.selectOnDataLoaded == true) {
                post(CardsViewTask(this, 0))
            }
        }

        // Both callbacks get the same list, and an empty list when cards was null.
        listeners?.onCardAction?.invoke(cards ?: emptyList<Card>())
        listeners?.onCardsLoaded?.invoke(cards ?: emptyList<Card>())
    }
}
