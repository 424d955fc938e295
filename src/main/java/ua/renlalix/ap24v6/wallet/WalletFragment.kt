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
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.mlkit_vision_common.X3
import dynamic.components.R.attr
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.TooltipView
import ua.renlalix.ap24v6.databinding.WalletFragmentBinding
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.services.home.HomeContentMode
import ua.renlalix.ap24v6.services.home.cards_context_menus.WalletRefreshListener
import ua.renlalix.ap24v6.wallet.list.CardBodyDelegate
import ua.renlalix.ap24v6.wallet.list.CardGroupDelegate
import ua.renlalix.ap24v6.wallet.list.EnvelopeDelegate
import ua.renlalix.ap24v6.wallet.list.EnvelopeHiddenDelegate
import ua.renlalix.ap24v6.wallet.list.GroupCardsDelegate
import ua.renlalix.ap24v6.wallet.list.OpenBankingDelegate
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
import ua.renlalix.p24core.cards.ui.CardHolder
import ua.renlalix.p24core.cards.ui.CardLayoutMetrics
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.pbthemes.ThemeUtilsPb
import unnamed.TooltipHelper
import unnamed.ViewBindingDelegate
import java.util.ArrayList

internal class WalletFragment :
    BaseP24Fragment<WalletViewModel>(),
    BackPressInterceptor {
    override val resId: Int = R.layout.wallet_fragment

    val binding: WalletFragmentBinding? by ViewBindingDelegate(this, WalletFragmentBinding::class.java)

    override val viewModelClass: Class<WalletViewModel> = WalletViewModel::class.java

    private val cardHolder by lazy { CardLayoutMetrics() }
    private val fragmentHelper = TooltipHelper(this)
    private var handler : android.os.Handler? = android.os.Handler(android.os.Looper.getMainLooper())
    private var pendingCallback: Runnable? = null

    /**
     * Safe to call repeatedly. Tooltip failures are logged so cleanup can continue, and nulling
     * the handler stops any later tooltip posting from this fragment instance.
     */
    private fun releaseResources() {
        fragmentHelper.tooltip?.let { tooltip ->
            val tooltipView = tooltip.c as TooltipView
            try {
                tooltipView.overlay.hide()
                tooltipView.dismiss()
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
        }
        handler?.let { handler ->
            pendingCallback?.let { handler.removeCallbacks(it) }
            this.handler = null
        }
    }

    /**
     * This is null when the argument is missing or of another type. Because it is lazy, later
     * reads reuse the same object, so flags changed on it persist for this instance.
     */
    private val inputModel: WalletInputModel? by lazy { (requireArguments().getParcelable("input_model") as? WalletInputModel)
            ?: return@lazy null }

    private var defaultTitle = ""

    private val recyclerItemDecoration = PaddingInsetsListener()

    lateinit var delegationAdapter: com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<Any>>

    /** SortMode **/
    private var sortChanged: Boolean = false
    lateinit var groupCardsDelegate: GroupCardsDelegate
    lateinit var envelopeDelegate: EnvelopeDelegate
    lateinit var envelopeHiddenDelegate: EnvelopeHiddenDelegate
    private lateinit var openBankingDelegate: OpenBankingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val colorRes = ThemeUtilsPb.getColorByAttr(context, attr.pb_user_profile_background_attr)

        // The listener sits on the list, but the system bar bottom inset becomes bottom padding of
        // the root view. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.recyclerView) { _, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                view.updatePadding(bottom = bottom)
            }
            insets
        }
        setStatusBarBehaviour(
            { binding?.appBar },
        )

        // The navigation bar uses the same profile background colour as the app bar and swipe
        // area.
        requireActivity().window?.navigationBarColor = ThemeUtilsPb.getColorByAttr(
            context,
            attr.pb_user_profile_background_attr
        )
        setupToolbar()

        binding?.swipeRefresh?.setBackgroundColor(colorRes)

        binding?.run {

            groupCardsDelegate = GroupCardsDelegate(
                requireActivity(),
                scrollView,
                cardHolder,
                viewModel.isJunior13,
                ::onSort,
                ::onCardClicked,
                ::onGroupClicked, {
                    // Matches only items of type CREATE_NEW_CARD_ITEM.
                    privatBankItemType == PrivatBankItemType.CREATE_NEW_CARD_ITEM
                },
                ::onEmptyServiceClick
            )

            envelopeDelegate = EnvelopeDelegate(
                requireActivity(),
                cardHolder,
                scrollView,
                ::onSort,
                ::onEnvelopeClicked, {
                    // Envelope rows are split by localSortPos. With 3 envelopes, a position of 4
                    // lands here and a position of 3 or less goes to the hidden delegate.
                    val group = this as CardHolder
                    localSortPos > group.envelopeList.size
                }, {
                    (this as CardHolder).sessionError
                }, {
                    isSessionUpdating
                }
            )

            envelopeHiddenDelegate = EnvelopeHiddenDelegate(
                requireActivity(),
                cardHolder,
                scrollView,
                ::onSort,
                ::onEnvelopeClicked,
                {
                    (this as CardHolder).let {
                        // This is the complement of the position check above, widened to cover
                        // session errors and session updates.
                        localSortPos <= it.envelopeList.size || it.sessionError || isSessionUpdating
                    }
                })

            openBankingDelegate = OpenBankingDelegate(
                requireActivity(),
                cardHolder,
                ::onOpenBankingClicked,
                ::onOpenBankingNoBalanceClicked,
                ::openOpenBanking
            )

            val adapterBuilder = androidx.media3.exoplayer.text.c()
            adapterBuilder.f(groupCardsDelegate)
            adapterBuilder.f(
                CardGroupDelegate(
                    requireActivity(),
                    cardHolder,
                    {
                        // Group headers are drawn only for CardHolder items that are not hidden.
                        this is CardHolder && !(this as CardHolder).isInHidden
                    }, {
                        (this as CardHolder).balanceLoading
                    })
            )
            adapterBuilder.f(envelopeDelegate)
            adapterBuilder.f(envelopeHiddenDelegate)
            adapterBuilder.f(
                CardBodyDelegate(requireActivity(), cardHolder) {
                    // The body row needs a visible holder with body entries, no balance loading
                    // and no session error.
                    this is CardHolder && !(this as CardHolder).isInHidden && (this as CardHolder).bodyList.isNotEmpty() &&
                        !(this as CardHolder).balanceLoading && !(this as CardHolder).sessionError
                }
            )
            adapterBuilder.f(openBankingDelegate)
            delegationAdapter = adapterBuilder.g()

            recyclerView.run {

                adapter = delegationAdapter
                // The view cache holds one view per CardType entry.
                setItemViewCacheSize(CardType.entries.size) // Cache all types
                addItemDecoration(recyclerItemDecoration)
            }

            swipeRefresh.run {
                // Pull to refresh and the "request_key" fragment result share the same refresh
                // listener.
                setOnRefreshListener(WalletRefreshListener(this@WalletFragment))
                setProgressBackgroundColorSchemeColor(
                    context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_foregroundColor_attr) }.orZero()
                )
                setColorSchemeColors(
                    context?.let { ThemeUtilsPb.getColorByAttr(it, R.attr.pb_primaryColor_attr) }.orZero()
                )
            }
        }


        if (fragmentHelper.isTooltipEnabled()) {
            // Запускаем с небольшой задержкой
            pendingCallback = Runnable { fragmentHelper.showTooltip() }
            // The 50 ms post runs after the first layout pass. It is skipped if releaseResources
            // has already nulled the handler.
            handler?.postDelayed(pendingCallback!!, 50L)
        }

        // This is registered on the activity's fragment manager but tied to this fragment's
        // lifecycle, so results from other screens trigger a refresh.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_key",
            this,
            WalletRefreshListener(this)
        )

        inputModel?.let {
            // The sort mode requested by the caller is restored on each view creation until a card
            // or envelope click clears it.
            if (it.onSortMode) {
                onSort(true)
            }

        }

        if (inputModel?.homeSource == true) {
            AnalyticsProvider.openScreen(ServiceView("wallet", "home", "home", "home"))
        }

        // The app bar height is fixed at 160 dp only when the status bar is taller than 40 dp.
        val isSmallDevice = requireContext().statusBarHeight.run { pxToDp > 40 }
        if (isSmallDevice) {
            val layoutParams = CoordinatorLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                160.dpToPx
            )
            binding?.appBar?.layoutParams = layoutParams
        }


        // A title is fetched only when the caller supplied none.
        if (inputModel?.headerTitle == null) {
            viewModel.getHeaderTitle()
        }
    }

    /**
     * Only switches sort mode on. Passing false leaves it unchanged.
     */
    fun onSort(sortMode: Boolean) {
        if (sortMode) {
            viewModel.sortMode = sortMode
        }

    }

    private fun setupToolbar() {
        binding?.run {

            val isJunior = viewModel.isJunior13

            val colorRes =
                ThemeUtilsPb.getColorByAttr(context, attr.pb_user_profile_background_attr)
            collapsingToolbar.run {
                statusBarScrimColor = Color.TRANSPARENT
            }
            appBar.setBackgroundColor(colorRes)
            toolbar.run {
                menu.clear()
                // Junior users get a menu without the add card item.
                val menuRes = if (isJunior) R.menu.sort_card_only
                else R.menu.sort_and_add_card
                MenuInflater(this@WalletFragment.context).inflate(menuRes, menu)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.add -> {
                            AnalyticsProvider.openScreen(ServiceView("onboarding", "start"))
                            releaseResources()
                            navigateTo(Wallet.onboarding_type_choose)
                            false
                        }
                        R.id.sort -> {
                            // The first tap enters sort mode. A second tap submits the new order.
                            if (viewModel.sortMode) viewModel.cardsSorted()
                            else viewModel.sortMode = true
                            true
                        }
                        else -> false
                    }
                }
                // defaultTitle is used unless the caller passed a headerTitle.
                val titleText =
                    if (inputModel?.headerTitle == null) defaultTitle else HomeContentMode.mapToString(
                        inputModel?.headerTitle ?: HomeContentMode.ONLY_CARDS,
                        requireContext()
                    )
                collapsingToolbar.title = titleText

                setNavigationIcon(R.drawable.ic_arrow_back_wallet)
                // In sort mode the arrow discards the sort instead of leaving the screen.
                setNavigationOnClickListener {
                    if (!viewModel.sortMode) {
                        findNavController().navigateUp()
                    } else {
                        viewModel.resetSort()
                    }

                }
            }
        }
    }

    /**
     * The toolbar is configured locally in setupToolbar.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun observeLiveData() {
        observe(viewModel.walletInfoData, ::onWalletInfo)
        observe(viewModel.walletTitle, ::onWalletTitle)
        observe(viewModel.sortRequestResponse, ::onSortRequestResponse)
        observe(viewModel.sortModeData, ::onSortMode)
        observe(viewModel.sessionUpdateProgressData, ::onSessionUpdateProgress)
        observe(viewModel.errorSetCardsOrderData, ::onErrorSetCardsOrder)
        observe(viewModel.showFlutterSuccessOperationSnackbarData, ::onShowFlutterSnackBarSuccessOperation)
    }


    override fun onPause() {
        super.onPause()
        releaseResources()
    }


    override fun onBackPressed(): Boolean {
        releaseResources()
        // In sort mode, back only resets the sort and returns false. Otherwise it returns true.
        return if (viewModel.sortMode) {
            viewModel.resetSort()
            false
        } else {
            true
        }
    }

    override fun onProgress(progress: Boolean) {
        super.onProgress(progress)
        // Any progress update, on or off, stops the pull to refresh spinner.
        binding?.swipeRefresh?.takeIf { it.isRefreshing }?.run {
            binding?.swipeRefresh?.isRefreshing = false
        }
    }

    fun onEnvelopeClicked(item: CardHolder) {
        // Cleanup and sortChanged happen even in sort mode, where the click goes no further.
        releaseResources()
        sortChanged = true
        if (viewModel.sortMode) {
            return
        }
        // Clearing this keeps a later onViewCreated on this instance from re-entering sort mode.
        inputModel?.onSortMode = false
        val activity = requireActivity()
        FlutterLauncher.startServiceWithAnimation(
            activity,
            route = "envelope.details",
            params = JSONObject().apply {
                put("envelopeName", item.selectedCard.name)
                put("cardId", item.selectedCard.id)
                // refEn carries the same card id. role and state are fixed values.
                put("refEn", item.selectedCard.id)
                put("ownerName", "")
                put("role", "A")
                put("state", "a")
            }.toString()
        )
    }

    fun onCardClicked(item: CardHolder) {
        releaseResources()
        sortChanged = true
        if (viewModel.sortMode) {
            return
        }
        inputModel?.onSortMode = false
        AnalyticsProvider.openPage(ServiceView("cards", "home", null, null))
        X3.b(this).navigateDefaults(Wallet.card_settings, params = JSONObject().apply {
            put("cardId", item.selectedCard.id)
        }.toString())
    }

    companion object {

        fun takeGroupCards(
            wallet: CardType,
            walletViewModel: CardGroups
        ): ArrayList<CardResponse> {
            // Stored lists must be ArrayList instances or the cast throws. The returned list is
            // the map's own instance, not a copy.
            val cardList = walletViewModel.groupedCards[wallet] as ArrayList<CardResponse>?
            val groups = walletViewModel.groupedCards - wallet
            // A type with no entry yields a new empty list.
            return cardList ?: arrayListOf()
        }

    }

}
