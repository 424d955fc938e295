/*
 * Runs the wallet screen: a RecyclerView whose card-group, envelope, open-banking and empty-state
 * rows are each drawn by a delegate built in onViewCreated, under a collapsing toolbar with sort
 * and add menu items. View-model streams reach the screen through observeLiveData, and each one is
 * passed to a private handler that wraps a WalletFragmentCallback. User actions come back through
 * the delegates' lambdas into onSort, onCardItemClicked and onEnvelopeClicked, which either change
 * viewModel.sortMode or open another screen. Sort mode lives in the view model. While it is on,
 * card and envelope taps only set flags, and back or the toolbar arrow reset the sort instead of
 * leaving. releaseResources runs on pause, on back and before the add-card, group, card-settings
 * and envelope screens open; it dismisses a shown tooltip and cancels the delayed tooltip
 * callback.
 */
package ua.renlalix.ap24v6.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.R.attr
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.WalletFragmentBinding
import ua.renlalix.ap24v6.detail.ItemSpacingDecoration
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.home.cards_context_menus.WalletRefreshListener
import ua.renlalix.ap24v6.services.home.cardsTitle
import ua.renlalix.ap24v6.services.home.remoteidentification.RemoteIdentificationCallback
import ua.renlalix.ap24v6.tooltip.TooltipView
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment
import ua.renlalix.ap24v6.wallet.list.EmptyEnvelopeDelegate
import ua.renlalix.ap24v6.wallet.list.EmptyOpenBankingDelegate
import ua.renlalix.ap24v6.wallet.list.EnvelopeGroupDelegate
import ua.renlalix.ap24v6.wallet.list.OpenBankingAdapterDelegate
import ua.renlalix.ap24v6.wallet.list.WalletCardGroupAdapterDelegate
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.statusBarHeight
import ua.renlalix.p24core.cards.ui.CardGroupItem
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.TooltipHelper
import java.util.ArrayList

class WalletFragment :
    BaseP24Fragment<WalletViewModel>(),
    BackPressInterceptor {
    override val resId: Int = R.layout.wallet_fragment

    /**
     * Bound anew from the root view on every read, so it is null whenever the fragment has no
     * view; each access returns a fresh binding over the same views.
     */
    val binding: WalletFragmentBinding? get() = view?.let { WalletFragmentBinding.bind(it) }

    override val viewModelClass: Class<WalletViewModel> = WalletViewModel::class.java

    /**
     * Built on first use, which needs an attached activity; the single instance is handed to every
     * delegate in onViewCreated.
     */
    private val cardHolder by lazy { CardLayoutMetrics(requireActivity(), 6) }
    /**
     * Its canShowTip gates the delayed tooltip in onViewCreated, and releaseResources dismisses
     * the tooltip it holds.
     */
    val fragmentHelper = TooltipHelper(this)

    /** Marks the sort tip as shown once it is on screen, so it is offered only once. */
    inner class SheetTracker {
        // Only forwards to the helper's dismiss; any recording of the tip is left to the helper.
        fun trackOpened() = fragmentHelper.dismiss()
    }

    val sheetTracker = SheetTracker()
    /**
     * Used only to post the delayed tooltip; releaseResources sets it to null and nothing
     * recreates it, so later handler?.postDelayed calls in this fragment's lifetime are skipped.
     */
    private var handler : android.os.Handler? = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * The last runnable posted through handler, kept so releaseResources can remove it before it
     * fires.
     */
    private var pendingCallback: Runnable? = null

    /**
     * Can run any number of times: the tooltip step runs only while the helper holds a tooltip,
     * and the callback removal runs only while handler is still set.
     */
    private fun releaseResources() {
        fragmentHelper.tooltip?.let { tooltip ->
            val tooltipView = tooltip.c_2 as TooltipView
            try {
                // dismiss also takes the full-screen touch overlay off.
                tooltipView.dismiss()
            } catch (e: Exception) {
                // A failing dismiss is logged instead of thrown, so pausing, going back or
                // navigating still continues.
                LoggerFactory.getInstance().e(e)
            }
        }
        handler?.let { handler ->
            pendingCallback?.let { handler.removeCallbacks(it) }
            this.handler = null
        }
    }

    /**
     * Read on first access from the arguments key input_model; null if the key is absent or holds
     * another type, while requireArguments throws if the fragment has no arguments at all.
     */
    val inputModel: WalletInputModel? by lazy { (requireArguments().getParcelable("input_model") as? WalletInputModel)
            ?: return@lazy null }

    private var defaultTitle = ""

    /** The title of the wallet kind, kept for restoring the toolbar after sort mode. */
    var toolbarTitle: String = ""

    /** Set when a card or envelope was touched, so the next sort tooltip is skipped. */
    var skipSortTooltip: Boolean = false

    // Every section gets 8 dp below it, and the first one 8 dp above as well.
    private val recyclerItemDecoration by lazy { ItemSpacingDecoration(8.dpToPx, 2) }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var delegationAdapter: com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>

    /** SortMode **/
    private var sortChanged: Boolean = false
    /**
     * Replaced each time the view is created, so it always belongs to the current RecyclerView.
     */
    lateinit var groupCardsDelegate: WalletCardGroupAdapterDelegate
    lateinit var envelopeDelegate: EnvelopeGroupDelegate
    private lateinit var openBankingDelegate: OpenBankingAdapterDelegate

    /**
     * Steps run in this order: insets and toolbar, then the delegates and adapter inside
     * binding?.run, then the tooltip timer, the fragment-result listener, the initial sort mode,
     * analytics, the app bar height and the header title request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A resolved color value from the theme attribute, not a resource id; it is used below as
        // the pull-to-refresh background.
        val colorRes = ThemeUtilsPb.getColorByAttr(context, attr.pb_user_profile_background_attr)

        // The listener sits on the recycler view but pads `view`, the onViewCreated parameter,
        // because the lambda ignores its own view argument; a 48 px system-bar bottom inset gives
        // 48 px bottom padding, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.recyclerView) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                view.updatePadding(bottom = bottom)
            }
            insets
        }
        // The app bar is passed as a lambda, so it is read through binding each time it is
        // invoked.
        setStatusBarBehaviour(
            { binding?.appBar },
        )

        // Same theme attribute as colorRes, so the navigation bar and the list background get one
        // color.
        requireActivity().window?.navigationBarColor = ThemeUtilsPb.getColorByAttr(
            context,
            attr.pb_user_profile_background_attr
        )
        setupToolbar()

        binding?.pullToRefresh?.setBackgroundColor(colorRes)

        binding?.run {

            // viewModel.isJunior13() is read once here, so this delegate keeps the value from view
            // creation; clicked items are cast to CardGroupItem, and the reorder callback only
            // sets sortChanged.
            groupCardsDelegate = WalletCardGroupAdapterDelegate(
                requireActivity(),
                nestedScrollView,
                cardHolder,
                viewModel.isJunior13(),
                { onCardItemClicked(it as CardGroupItem) },
                // A card taken up for a drag switches sort mode on.
                { onSort(true) },
                null,
                { sortChanged = true },
                { onAddCard() }
            )

            // Visible and hidden envelopes share one delegate. A drag switches sort mode on, a
            // click opens the envelope, and the create and member buttons open the envelope
            // service.
            envelopeDelegate = EnvelopeGroupDelegate(
                requireActivity(),
                cardHolder,
                nestedScrollView,
                { onSort(it as Boolean) },
                { onEnvelopeClicked(it as CardGroupItem) },
                { WalletFragmentSupplier(this@WalletFragment, 1).invoke() },
                { WalletFragmentSupplier(this@WalletFragment, 3).invoke() },
                { WalletFragmentSupplier(this@WalletFragment, 5).invoke() }
            )

            // Each callback is given this fragment, its class and a method name with its JVM
            // descriptor, openCard and openOpenBanking, each taking one CardItem and returning
            // nothing.
            openBankingDelegate = OpenBankingAdapterDelegate(
                requireActivity(),
                cardHolder,
                RemoteIdentificationCallback(1, this@WalletFragment, WalletFragment::class.java, "openCard", "openCard(Lua/renlalix/p24core/cards/ui/CardItem;)V", 0, 7),
                RemoteIdentificationCallback(1, this@WalletFragment, WalletFragment::class.java, "openOpenBanking", "openOpenBanking(Lua/renlalix/p24core/cards/ui/CardItem;)V", 0, 9),
                WalletFragmentSupplier(this@WalletFragment, 9)
            )

            val adapterBuilder = androidx.media3.exoplayer.text.c()
            adapterBuilder.f(groupCardsDelegate)
            adapterBuilder.f(envelopeDelegate)
            adapterBuilder.f(openBankingDelegate)
            adapterBuilder.f(
                EmptyOpenBankingDelegate(requireActivity(), cardHolder, WalletFragmentSupplier(this@WalletFragment, 9))
            )
            adapterBuilder.f(
                EmptyEnvelopeDelegate(
                    requireActivity(),
                    cardHolder,
                    WalletFragmentSupplier(this@WalletFragment, 7),
                    WalletFragmentSupplier(this@WalletFragment, 8)
                )
            )
            delegationAdapter = adapterBuilder.g()

            recyclerView.run {

                adapter = delegationAdapter
                setItemViewCacheSize(CardType.entries.size) // Cache all types
                // The decoration is lazy, so one instance per fragment is added to each newly
                // created RecyclerView.
                addItemDecoration(recyclerItemDecoration)
            }

            pullToRefresh.run {
                // A separate WalletRefreshListener is created for the fragment result below; both
                // receive this fragment.
                setOnRefreshListener(WalletRefreshListener(this@WalletFragment))
                // With no context, orZero gives 0 as the color.
                setProgressBackgroundColorSchemeColor(
                    context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_foregroundColor_attr) }.orZero()
                )
                setColorSchemeColors(
                    context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_primaryColor_attr) }.orZero()
                )
            }
        }


        // canShowTip is checked once per view creation; the runnable is stored before posting so a
        // pause within the 50 ms removes it, and nothing is posted if handler was already nulled.
        if (fragmentHelper.canShowTip()) {
            // Запускаем с небольшой задержкой
            pendingCallback = WalletDeferredAction(this, 0)
            handler?.postDelayed(pendingCallback!!, 50L)
        }

        // Registered with this fragment as lifecycle owner, so request_key results are delivered
        // only while it is at least started, and the listener is removed once it is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_key",
            this,
            WalletRefreshListener(this)
        )

        // An input with onSortMode true turns sort mode on at once; false leaves the current mode,
        // since onSort never turns it off.
        inputModel?.let {
            if (it.onSortMode) {
                onSort(true)
            }

        }

        // homeSource is nullable, so only an explicit true logs the screen.
        if (inputModel?.homeSource == true) {
            AnalyticsProvider.openScreen(ServiceView("wallet", "home", "home", "home"))
        }

        // Whatever the name says, the check is true when the status bar is taller than 40 dp: 24
        // dp keeps the layout's height, 48 dp gets a fixed 160 dp app bar, and the new params
        // replace the old ones wholesale.
        val isSmallDevice = requireContext().statusBarHeight.run { pxToDp > 40 }
        if (isSmallDevice) {
            val layoutParams = CoordinatorLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                160.dpToPx
            )
            binding?.appBar?.layoutParams = layoutParams
        }


        // The view model is asked for a title only when the input carries none; setupToolbar also
        // uses toolbarTitle only in that case.
        if (inputModel?.headerTitle == null) {
            viewModel.getHeaderTitle()
        }
    }

    /**
     * Only turns sort mode on; false is ignored, so drag callbacks can never end sorting.
     */
    fun onSort(sortMode: Boolean) {
        if (sortMode) {
            viewModel.sortMode = sortMode
        }

    }

    /**
     * Unlike onSort, this sets both values, so it can leave sort mode directly.
     */
    fun setSortModeEnabled(enabled: Boolean) {
        viewModel.sortMode = enabled
    }

    /**
     * Public alias; onProgress also stops the pull-to-refresh spinner.
     */
    fun onProgressChanged(progress: Boolean) = onProgress(progress)

    /**
     * Public name for releaseResources, called before the add-card screen opens.
     */
    fun hideAddOptions() = releaseResources()

    /**
     * Reached through the group delegate's add-card callback.
     */
    private fun onAddCard() {
        hideAddOptions()
        X3.b(this).go(Wallet.add_card)
    }

    /** A group of several cards opens the group screen, a single card its settings. */
    private fun onCardItemClicked(item: CardGroupItem) {
        // A multi-card group tapped in sort mode falls through to onCardClicked, which returns
        // early, so the tap only releases the tooltip and sets sortChanged and skipSortTooltip.
        if (item.hasMultipleCards() && !viewModel.sortMode) {
            releaseResources()
            // The sortMode passed here is always false, since this branch needs sort mode off.
            X3.b(this).navigateTo(
                Wallet.group,
                WalletGroupFragment.CardsGroupInputModel(
                    item.selectedCard.id,
                    item.selectedCard.getGroupCardId(),
                    viewModel.sortMode
                )
            )
        } else {
            onCardClicked(item)
        }
    }

    /**
     * Public entry that goes through the same group-or-card choice as a tap in the list.
     */
    fun onCardSelected(item: CardGroupItem) = onCardItemClicked(item)

    /** Leaves sort mode: the wallet menu and title come back. */
    fun restoreToolbar() = setupToolbar()

    /**
     * Each handler in this group creates a new WalletFragmentCallback for this fragment with its
     * own number and hands it the emitted value; they are private and reached only through the
     * references in observeLiveData.
     */
    private fun onWalletInfo(groups: CardGroups) { WalletFragmentCallback(this, 1).invoke(groups) }

    private fun onWalletTitle(mode: HomeContentMode) { WalletFragmentCallback(this, 2).invoke(mode) }

    private fun onSortRequestResponse(value: Unit) { WalletFragmentCallback(this, 3).invoke(value) }

    private fun onSortMode(sortMode: Boolean) { WalletFragmentCallback(this, 4).invoke(sortMode) }

    private fun onSessionUpdateProgress(progress: Boolean) { WalletFragmentCallback(this, 5).invoke(progress) }

    private fun onErrorSetCardsOrder(error: Throwable) { WalletFragmentCallback(this, 6).invoke(error) }

    private fun onShowFlutterSnackBarSuccessOperation(message: String) { WalletFragmentCallback(this, 0).invoke(message) }

    /**
     * Rebuilds the toolbar on every call: the menu is cleared and re-inflated, the click listeners
     * are replaced and the title is recomputed, so rerunning it is how restoreToolbar resets the
     * toolbar's look.
     */
    private fun setupToolbar() {
        binding?.run {

            val isJunior = viewModel.isJunior13()

            val colorRes =
                ThemeUtilsPb.getColorByAttr(context, attr.pb_user_profile_background_attr)
            collapsingToolbar.run {
                // A transparent scrim leaves the status-bar area showing the app bar color set
                // next.
                setStatusBarScrimColor(Color.TRANSPARENT)
            }
            appBar.setBackgroundColor(colorRes)
            toolbar.run {
                menu.clear()
                val menuRes = if (isJunior) R.menu.sort_card_only
                else R.menu.sort_and_add_card
                // Inflated right after menu.clear, so repeated setupToolbar calls never duplicate
                // items; isJunior13 picks sort_card_only, otherwise sort_and_add_card.
                MenuInflater(this@WalletFragment.context).inflate(menuRes, menu)
                // Returning true consumes the click; the add branch navigates but still returns
                // false.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.add -> {
                            AnalyticsProvider.openScreen(ServiceView("onboarding", "start"))
                            releaseResources()
                            X3.b(this@WalletFragment).go(Wallet.add_card)
                            false
                        }
                        R.id.sort -> {
                            // The sort item toggles: the first tap enters sort mode, and a tap
                            // while sorting calls cardsSorted instead.
                            if (viewModel.sortMode) viewModel.cardsSorted()
                            else viewModel.sortMode = true
                            true
                        }
                        else -> false
                    }
                }
                // With no header title in the input, toolbarTitle is used, or defaultTitle when it
                // is empty; otherwise cardsTitle formats the given mode, and ONLY_CARDS is reached
                // only if headerTitle changed between the two reads.
                val titleText =
                    if (inputModel?.headerTitle == null) toolbarTitle.ifEmpty { defaultTitle } else cardsTitle(
                        inputModel?.headerTitle ?: HomeContentMode.ONLY_CARDS,
                        requireContext()
                    )
                collapsingToolbar.title = titleText

                setNavigationIcon(R.drawable.ic_arrow_back_wallet)
                // In sort mode the arrow resets the sort and stays on this screen; otherwise it
                // goes through the activity's back dispatcher.
                setNavigationOnClickListener {
                    if (!viewModel.sortMode) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } else {
                        viewModel.resetSort()
                    }

                }
            }
        }
    }

    /**
     * No coordinator provider; the toolbar is configured directly in setupToolbar.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * Each stream is bound by function reference to one private handler; walletInfoData carries
     * the CardGroups that cardsOfGroup reads.
     */
    override fun observeLiveData() {
        observe(viewModel.walletInfoData, ::onWalletInfo)
        observe(viewModel.walletTitle, ::onWalletTitle)
        observe(viewModel.sortRequestResponse, ::onSortRequestResponse)
        observe(viewModel.sortModeData, ::onSortMode)
        observe(viewModel.sessionUpdateProgressData, ::onSessionUpdateProgress)
        observe(viewModel.errorSetCardsOrderData, ::onErrorSetCardsOrder)
        observe(viewModel.showFlutterSuccessOperationSnackbarData, ::onShowFlutterSnackBarSuccessOperation)
    }


    /**
     * Every pause dismisses the tooltip and drops the pending callback; since handler is nulled,
     * no tooltip is scheduled after a resume or a view recreation.
     */
    override fun onPause() {
        super.onPause()
        releaseResources()
    }


    /**
     * Pressing back while sorting resets the sort and returns false; otherwise it returns true,
     * and the tooltip is released in both cases.
     */
    override fun onBackPressed(): Boolean {
        releaseResources()
        return if (viewModel.sortMode) {
            viewModel.resetSort()
            false
        } else {
            true
        }
    }

    /**
     * Any progress change, true or false, stops a running swipe spinner, so it does not keep
     * spinning after the base progress reports.
     */
    override fun onProgress(progress: Boolean) {
        super.onProgress(progress)
        binding?.pullToRefresh?.takeIf { it.isRefreshing }?.run {
            binding?.pullToRefresh?.isRefreshing = false
        }
    }

    /**
     * sortChanged and skipSortTooltip are set even in sort mode, where the method then stops.
     */
    fun onEnvelopeClicked(item: CardGroupItem) {
        releaseResources()
        sortChanged = true
        skipSortTooltip = true
        if (viewModel.sortMode) {
            return
        }
        // Cleared so that when this fragment's view is recreated, onViewCreated does not switch
        // sort mode on again.
        inputModel?.onSortMode = false
        val activity = requireActivity()
        FlutterLauncher.startServiceWithAnimation(
            activity,
            "envelope.details",
            JSONObject().apply {
                put("envelopeName", item.selectedCard.name)
                put("cardId", item.selectedCard.id)
                put("refEn", item.selectedCard.id)
                // ownerName, role and state are fixed, the same for every envelope, and refEn
                // repeats the card id.
                put("ownerName", "")
                put("role", "A")
                put("state", "a")
            }.toString()
        )
    }

    /**
     * Same flag and sort-mode guard as onEnvelopeClicked; outside sort mode only the card id is
     * passed as the settings params.
     */
    fun onCardClicked(item: CardGroupItem) {
        releaseResources()
        sortChanged = true
        skipSortTooltip = true
        if (viewModel.sortMode) {
            return
        }
        inputModel?.onSortMode = false
        // Logged only outside sort mode, right before navigating.
        AnalyticsProvider.openPage(ServiceView("cards", "home", null, null))
        X3.b(this).navigateDefaults(Wallet.card_settings, params = JSONObject().apply {
            put("cardId", item.selectedCard.id)
        }.toString())
    }

    companion object {

        /**
         * Returns a mutable list for one CardType section: two stored items give a new two-item
         * list, and a type with no entry gives an empty list.
         */
        fun cardsOfGroup(
            wallet: CardType,
            walletViewModel: CardGroups
        ): ArrayList<CardGroupItem> {
            // A copy, so the sections shown can be reordered without touching the stored lists.
            val cardList = walletViewModel.groupedCards[wallet]?.let { ArrayList(it) }
            return cardList ?: arrayListOf()
        }

        /**
         * Forwards to onCardClicked, so the tooltip release and sort-mode guard still apply.
         */
        fun openCard(fragment: WalletFragment, item: CardGroupItem) = fragment.onCardClicked(item)

    }

}
