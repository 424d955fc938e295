/*
 * Shows one card's header and its paged statements list, and forwards every user action to a
 * StatementsViewModel shared through the parent fragment and keyed by the "arg_card" id. The view
 * model pushes state through LiveData, and observeLiveData applies it to the header, the toolbar
 * menu, the empty-state stubs and the list adapter. onViewCreated wires the toolbar, list, refresh
 * and insets, then loads the header background, whose colour drives text, icon tints and the
 * status bar. Visibility signals from onResume and from the pager go through a throttled subject,
 * which calls viewModel.onViewVisible and re-subscribes the status-bar colour.
 */
package ua.renlalix.ap24v6.services.statements

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Outline
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import dynamic.components.elements.button.ButtonComponentViewImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.statements_fragment.*
import lib.base.extensions.getColorFromAttr
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.ServiceKeys
import ua.renlalix.ap24.beta.modules.deposit.DepositInfoLauncher
import ua.renlalix.ap24.beta.modules.menuCard.qr.CardQrDialog
import ua.renlalix.ap24.beta.views.hide
import ua.renlalix.ap24.beta.views.show
import ua.renlalix.ap24v6.MainActivity
import ua.renlalix.ap24v6.MainView
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.TipsHelper
import ua.renlalix.ap24v6.gpay.GooglePayHelper
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.services.cardsetting.ui.ItemBadgeView
import ua.renlalix.ap24v6.services.serviceslist.ServiceNavigator
import ua.renlalix.ap24v6.services.statements.StatementsViewModel.StubViewsState
import ua.renlalix.ap24v6.services.statements.adapter.StatementsAdapter
import ua.renlalix.ap24v6.services.statements.adapter.StatementsDiffCallback
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.ap24v6.services.statements.pager.PageSelectionListener
import ua.renlalix.ap24v6.services.statementsdetail.StatementsDetailFragment
import ua.renlalix.ap24v6.services.transfer.card_refill.CardRefillNav
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.utils.shake
import ua.renlalix.ap24v6.views.LinearLayoutManagerWrapper
import ua.renlalix.ap24v6.wallet.Wallet
import ua.renlalix.ap24v6.wallet.getGroupCardId
import ua.renlalix.ap24v6.wallet.groups.WalletGroupFragment
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.snackbar.model.TextMessage
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.core.utils.HeaderItemDecoration
import ua.renlalix.core.utils.LoadMoreScrollHelper
import ua.renlalix.core.utils.ViewModelFactory
import ua.renlalix.core.utils.addTopPadding
import ua.renlalix.core.utils.copyToClipboard
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getActionBarHeight
import ua.renlalix.core.utils.getColorCompat
import ua.renlalix.core.utils.getLuminance
import ua.renlalix.core.utils.getStatusBarHeight
import ua.renlalix.core.utils.getToolbarHeight
import ua.renlalix.core.utils.isLightColor
import ua.renlalix.core.utils.isLollipopOrHigher
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.runIfKitKat
import ua.renlalix.core.utils.runIfLollipop
import ua.renlalix.core.utils.setIconTint
import ua.renlalix.core.utils.setLightStatusBar
import ua.renlalix.core.utils.setVisible
import ua.renlalix.core.utils.tintAttr
import ua.renlalix.core.utils.tintColor
import ua.renlalix.core.utils.updateMargins
import ua.renlalix.core.utils.withSchedulers
import ua.renlalix.p24core.cards.format.amount.formatAmount
import ua.renlalix.p24core.cards.ui.disabledCardColorFilter
import ua.renlalix.p24core.utils.TextColorParams
import ua.renlalix.p24core.utils.applyTextColor
import ua.renlalix.p24core.utils.getIconTint
import ua.renlalix.p24core.utils.setRoundedBackground
import ua.renlalix.p24core.utils.tintDrawables
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.GooglePayOnActivityResultListener
import ua.renlalix.ap24v6.R as ModuleR

/**
 * Card statements screen: it acts as the adapter's listener for repeat and detail-open clicks and
 * as a pager page through onFragmentSelectedInPager.
 */
class StatementsFragment : BaseFragment<StatementsViewModel>(), NavigationListener,
		PageSelectionListener {

	/**
	 * Last AppBarLayout offset: 0 when fully expanded and negative as it collapses; it gates
	 * swipe-to-refresh in updateSwipeRefreshEnabled.
	 */
	private var appBarVerticalOffset = 0
	/**
	 * Created in setupStatementsList; null until then, so the load-more observer uses a safe call.
	 */
	private var loadMoreScroller: LoadMoreScrollHelper? = null
	private lateinit var mainView: MainView
	private lateinit var toolbarParallaxScrollListener: ToolbarParallaxScrollListener
	/**
	 * Last card state received, kept so the Google Pay observer can re-check the icon for the
	 * current card id.
	 */
	private var cardState: CardShowState? = null

	/**
	 * Set when showFullCardNumberTip runs without an activity; onViewCreated then shows the tip
	 * and resets the flag.
	 */
	private var tipPending = false

	/** Subscriptions made for the current view, and those for the fragment's whole life. */
	private val viewDisposables = CompositeDisposable()
	/**
	 * Holds only the status-bar colour subscription, because observeColorBar clears it before each
	 * new subscription; it is also cleared in onDestroy.
	 */
	private val disposables = CompositeDisposable()

	override val layoutId: Int = R.layout.statements_fragment

	override val viewModelClass: Class<StatementsViewModel> = StatementsViewModel::class.java

	/**
	 * Lazy, so the adapter is built once per fragment instance with this fragment as its listener.
	 */
	private val adapter by lazy { StatementsAdapter(listener = this) }

	private val fabVisibilityHelper by lazy {
		// Lazy over the synthetic vgFabScrollUp, so its first use must come after the view exists.
		FabVisibilityHelper(vgFabScrollUp)
	}

	/**
	 * BehaviorSubject keeps the latest header colour, so a new subscription in observeColorBar
	 * gets the current colour at once.
	 */
	private val colorBarObservable: Subject<Int> = BehaviorSubject.create()

	private val tipHelper = TipsHelper(this)

	/**
	 * PublishSubject does not replay, so an emission made before observeVisibility subscribes
	 * reaches no one; onResume emits again after the view is set up.
	 */
	private val onFragmentVisibleToUserSubject: Subject<Unit> = PublishSubject.create()

	/**
	 * Factory used by createViewModel when no instance exists yet for this card key; a missing
	 * argument gives an empty card id.
	 */
	override val initViewModel: () -> StatementsViewModel = {
		StatementsViewModel(arguments?.getString("arg_card") ?: "")
	}

	/**
	 * Depends on viewModel.currentCard, so the colour follows whichever card the view model holds.
	 */
	private fun getCardColor(): Int = CardHeaderHelper.getCardColor(viewModel.currentCard)

	override fun observeLiveData() {
		super.observeLiveData()
		// Shakes the required-payment block to draw attention to it.
		observe(viewModel.animateRequiredPaymentData) {
			vgRequiredPayment.shake()
		}

		// Applies the whole card state in one pass: section visibility and click targets, the
		// restriction look, then the texts, logo and Google Pay icon.
		observe(viewModel.showCardData) {
			cardState = it
			val item = it.creditLimit
			vgMoneyAvailability.setVisible(item.isMoneyAvailabilityVisible)
			vgCreditLimit.setVisible(item.isCreditLimitVisible)
			vgCreditLimit.setOnClickListener { viewModel.onCreditLimitClick() }
			vgRequiredPayment.setVisible(item.isRequiredPaymentVisible)
			if (item.isRequiredPaymentVisible) {
				vgRequiredPayment.setOnClickListener { viewModel.onShowDebtInfoClick() }
			}
			vgDebt.setVisible(item.isDebtVisible)
			if (item.isDebtVisible) {
				// A tap on the debt row is forwarded to the required-payment row, which opens the
				// debt info.
				vgDebt.setOnClickListener { vgRequiredPayment.callOnClick() }
			}
			if (item.isPayDebtVisible) {
				llPayDebt.show()
				llPayDebt.setOnClickListener {
					viewModel.onPayDebtClick()
				}
			}
			vgPersonalBalance.setVisible(item.isPersonalBalanceVisible)
			ivLogo.setVisible(item.isLogoVisible)
			tvRequiredPaymentValue.text = item.requiredPayment
			layoutCardHasRestriction.setVisible(item.hasRestriction)
			layoutCardHasRestriction.setOnClickListener {
				viewModel.onHasRestrictionLayoutClick()
			}

			// Saturation 0 turns the header image grey for a restricted card; 1 keeps the full
			// colours.
			vHeader?.apply {
				this.colorFilter = ColorMatrixColorFilter(
						ColorMatrix().apply {
							setSaturation(if (item.hasRestriction) 0f else 1f)
						}
				)
			}
			// For a restricted card the scrim, logo and Google Pay icon also get the disabled-card
			// filter.
			if (item.hasRestriction) {
				val dimFilter = disabledCardColorFilter()
				vHeaderScrimView?.colorFilter = dimFilter
				ivLogo?.colorFilter = dimFilter
				ivGpay?.colorFilter = dimFilter
			}

			val cardDisplay = it.card
			tvCardName.text = cardDisplay.name
			tvExpireDate.text = cardDisplay.formattedExpd
			tvCreditLimitValue.text = formatAmount(cardDisplay.limit, cardDisplay.currency)
			tvDebtValue.text = formatAmount(cardDisplay.debt, cardDisplay.currency)
			tvMoneyAvailabilityValue.text = it.creditLimit.moneyAvailability
			tvPersonalBalanceValue.text = it.creditLimit.personalBalance
			toolbar.title = cardDisplay.name
			cardDisplay.cardLogo?.let { logo ->
				ivLogo.setImageResource(logo)
			}
			showGooglePayIcon(it.card.id, ivGpay)
		}
		observe(viewModel.cardNumberData) {
			cardNumberLoadingButton.bText.text = it
		}

		// Starts or stops the loading animation of the card-number button while the full number is
		// fetched.
		observe(viewModel.cardFullNumberProgressData) { isShow ->
			if (isShow) {
				cardNumberLoadingButton.startLoading()
			} else {
				cardNumberLoadingButton.stopLoading()
			}
		}

		// After a copy, shows a confirmation message, then puts the returned number and state on
		// the button.
		observe(viewModel.showNumberCopiedData) {
			view?.let { v ->
				showMessage(v, TextMessage(getString(R.string.card_number_copied)))
			}
			cardNumberLoadingButton.bText.text = it.number
			cardNumberLoadingButton.finishLoading(it.state)
		}
		observe(viewModel.cardNumberLoadingErrorData) { errorMessage ->
			view?.let { v ->
				SnackbarHelper(v, errorMessage, Snackbar.LENGTH_LONG).show()
			}
		}

		// Maps the stub state to the loader or to one empty-state variant; only NO_INTERNET and
		// SERVER_NOT_RESPONDING get a try-again button.
		observe(viewModel.stubViewStateData) {
			when (it) {
				StubViewsState.LOADER -> {
					vgStatementsLoader.setVisible(true)
					animateLoader(false)
				}
				StubViewsState.EMPTY_STATE -> showEmptyState(
						R.drawable.empty_ic,
						R.string.no_data,
						R.string.unfortunately_you_have_no_transactions
				)
				StubViewsState.NO_INTERNET -> showEmptyState(
						R.drawable.no_internet_ic,
						R.string.no_internet,
						R.string.check_connection_and_try_again
				) { viewModel.onStatementsTryAgainWhenNoInternetClick() }
				StubViewsState.SERVER_NOT_RESPONDING -> showEmptyState(
						R.drawable.server_not_responding_ic,
						R.string.server_not_responding,
						R.string.server_not_responding_resolve_text
				) { viewModel.onStatementsTryAgainWhenServerNotRespondingClick() }
				StubViewsState.HAS_DATA -> {
					vgEmptyState.setVisible(false)
					vgStatementsLoader.setVisible(false)
				}
				StubViewsState.NO_DATA_FOREIGN_CARD -> showEmptyState(
						R.drawable.empty_ic,
						R.string.no_data,
						R.string.statements_not_available_foreign_cards
				)
				else -> Unit
			}
		}

		// Enablement is re-checked 300 ms later, so the refreshing flag set here is taken into
		// account.
		observe(viewModel.swipeRefreshLayoutProgressData) {
			swipeRefreshLayout.isRefreshing = it
			updateSwipeRefreshEnabled(300L)
		}

		observe(viewModel.needToLoadMoreLiveData) {
			loadMoreScroller?.setLoadMoreEnabled(it)
		}

		// Hides the stubs as soon as there are items, then diffs the new list against the
		// adapter's current data.
		observe(viewModel.statementsData) { statements ->
			if (statements.items.isNotEmpty()) {
				vgEmptyState.setVisible(false)
				vgStatementsLoader.setVisible(false)
			}
			adapter.updateListItems(statements.items, StatementsDiffCallback(adapter.data, statements.items)) {
				// Jumps to the top only when the update asks for it, there are new items, and the
				// first visible row is already 0; a user who has scrolled down keeps their place.
				if (statements.scrollToTop) {
					val newItemsCount = statements.newItemsCount.orZero()
					val firstVisiblePosition = (rvStatements.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
					if (newItemsCount != 0 && firstVisiblePosition == 0) {
						rvStatements.scrollToPosition(0)
					}
				}
				coordinatorLayout.requestLayout()
			}
		}

		// Shows the scroll-up button for a null or non-zero new-item count, but only when the list
		// is not at its first row.
		observe(viewModel.statementsNewItemsOnTopData) {
			if (it == null || it != 0) {
				if ((rvStatements.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != 0) {
					fabVisibilityHelper.show(it)
				}
			}
		}

		// Waits for the add and move animations before highlighting. Example: add 120 ms + move
		// 250 ms = 370 ms, plus 50 gives a 420 ms delay; with no animator the delay is 0.
		observe(viewModel.statementsHighlightStartData) {
			val itemAnimator = rvStatements.itemAnimator
			val animationsDuration = if (itemAnimator != null) {
				itemAnimator.addDuration + itemAnimator.moveDuration + 0L
			} else {
				0L
			}
			// give the item animations time to finish before highlighting
			val delay = if (animationsDuration != 0L) animationsDuration + 50L else animationsDuration
			Handler().postDelayed({ adapter.startHighlight() }, delay)
		}

		observe(viewModel.showHorizontalProgressBarData) {
			pbHorizontal.setVisible(it)
		}

		observe(viewModel.copyToClipboardData) { dataToCopy ->
			context?.let {
				copyToClipboard(it, dataToCopy, "")
			}
		}

		observe(viewModel.showRefreshFailedData) {
			// With a retry available, the action sets the refresh spinner and asks the view model
			// to retry; showSnackbar then keeps the snackbar open until acted on.
			val retryAction: ((View) -> Unit)? = if (it.isRetryAvailable) {
				{ _: View ->
					swipeRefreshLayout.isRefreshing = true
					viewModel.onRetryClickWhenRefreshFail()
				}
			} else null
			showSnackbar(getErrorText(it.error), retryAction)
		}

		observe(viewModel.cardFullNumberErrorData) { message ->
			showSnackbar(getErrorText(message), null)
		}

		// Any loading signal for the stubs swaps the try-again button for its progress bar.
		observe(viewModel.stubViewsLoadingData) {
			hideTryAgainProgress()
		}

		observe(viewModel.depositInfoData) { pair ->
			DepositInfoLauncher.open(activity, pair.first, pair.second)
		}

		observe(viewModel.openKopilkaData) {
			ServiceNavigator.openService(activity!!, ServiceKeys.kopilka, "")
		}

		// Shows or hides the settings, QR and deposit-info menu items; these ids come from the
		// menu inflated in setupToolbarMenu.
		observe(viewModel.toolbarParamsData) {
			val settingsItem = toolbar.menu.findItem(R.id.settings)
			settingsItem.isVisible = it.isSettingsVisible
			val qrItem = toolbar.menu.findItem(dynamic.components.R.id.qr)
			qrItem.isVisible = it.isQrVisible
			val depositInfoItem = toolbar.menu.findItem(R.id.depositInfo)
			depositInfoItem.isVisible = it.isDepositInfoVisible
		}

		// The badge shows only for a group of more than one card whose item is a card, so a count
		// of 3 shows it and 1 hides it; tapping it opens the wallet group for this card.
		observe(viewModel.countCardGroupLiveData) { countAndCard ->
			val itemBadgeMenu = toolbar.menu.findItem(R.id.badge)
			itemBadgeMenu.isVisible = countAndCard.first > 1 && countAndCard.second.isCard()
			val badgeView = itemBadgeMenu.actionView as ItemBadgeView
			badgeView.setColorText(getCardColor())
			badgeView.setCountBadge(countAndCard.first)
			badgeView.findViewById<View>(R.id.flMain).setOnClickListener {
				NavigationHelper.navigator(this).navigateTo(
						Wallet.group,
						WalletGroupFragment.CardsGroupInputModel(
								countAndCard.second.id,
								countAndCard.second.getGroupCardId(),
								false
						),
						null, null, null
				)
			}
		}

		// When Google Pay card info changes, re-checks the icon for the current card; nothing
		// happens before the first card state arrives.
		GooglePayHelper.observeCardsInfo(this, Observer<Map<String, CardGooglePayInfo>> {
			cardState?.card?.id?.let { id ->
				showGooglePayIcon(id, ivGpay)
			}
		})
		observeNavigationData()
	}

	/**
	 * Navigation observers kept apart: debt info goes to the host MainView, and P2P refill goes
	 * through the navigator.
	 */
	private fun observeNavigationData() {
		observe(viewModel.showDebtInfoScreenData) {
			mainView.openDebtInfo(it)
		}
		observe(viewModel.openP2pData) {
			NavigationHelper.navigator(this).navigateTo(CardRefillNav.home, it, null, null, null)
		}
	}

	override fun getToolbarConfig(): ToolbarConfig? = null

	/**
	 * Scoped to the parent fragment and keyed by the card id, so each card page gets its own
	 * instance, shared with the parent's lifetime; parentFragment!! throws when there is no
	 * parent.
	 */
	override fun createViewModel(): BaseViewModel {
		return ViewModelProviders.of(parentFragment!!, ViewModelFactory(initViewModel))
				.get(arguments?.getString("arg_card").orEmpty(), viewModelClass)
	}

	override fun onFragmentSelectedInPager() {
		val notifyVisible = { onFragmentVisibleToUserSubject.onNext(Unit) }
		// If the fragment is already created the signal goes out now; otherwise an observer sends
		// it on ON_CREATE.
		if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
			notifyVisible()
		} else {
			lifecycle.addObserver(object : LifecycleObserver {
				@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
				fun onCreate() {
					notifyVisible()
				}
			})
		}
	}

	override fun onRepeatClicked() {
		viewModel.onStatementsRepeatClick()
	}

	override fun openStatementDetail(statementModel: StatementModel) {
		val fragment = StatementsDetailFragment.newInstance(statementModel)
		(activity as MainActivity).showFragment(fragment, true)
	}

	/**
	 * Google Pay results are handled first; any failure only writes a log line.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The app's own Google Pay result listener takes the result.
		GooglePayHelper.handleActivityResult(
				GooglePayManager.tapAndPayWrapper,
				requestCode,
				resultCode,
				data,
				null,
				GooglePayOnActivityResultListener.OnError {
					logger.e("${this@StatementsFragment.javaClass.simpleName} onActivityResult failed")
				}
		)
		// A cancelled result for request code 1004 forces a refresh of the Google Pay cards info.
		if (requestCode == 1004 && resultCode == Activity.RESULT_CANCELED) {
			GooglePayHelper.refreshCardsInfo(activity, true)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Looks for MainView first on the parent fragment, then on the context, and throws if
		// neither implements it.
		fun Any?.checkCast() = this?.takeIf { it is MainView } as? MainView
		mainView = (parentFragment.checkCast() ?: context.checkCast())
			?: throw IllegalStateException("you must implement interface ${MainView::class.java.name}")
	}

	/**
	 * Releases the tip helper and the colour-bar subscription at the end of the fragment's life,
	 * not of its view.
	 */
	override fun onDestroy() {
		tipHelper.release()
		disposables.clear()
		super.onDestroy()
	}

	/**
	 * Visibility subscriptions belong to the view and are dropped with it; observeVisibility makes
	 * new ones for the next view.
	 */
	override fun onDestroyView() {
		viewDisposables.clear()
		super.onDestroyView()
	}

	/**
	 * Loader placeholder animations run only between onResume and onPause.
	 */
	override fun onPause() {
		super.onPause()
		animateLoader(false)
	}

	override fun onResume() {
		super.onResume()
		onFragmentVisibleToUserSubject.onNext(Unit)
		animateLoader(true)
	}

	/**
	 * setupToolbarMenu runs before the header load, so the parallax listener usually exists when
	 * applyHeaderBackground runs.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		context?.apply {
			setupToolbarMenu()
			// The header starts at alpha 0 when loading begins and fades in over 230 ms when it
			// finishes.
			viewModel.currentCard?.let { card ->
				CardHeaderHelper.loadHeaderBackground(this, card, { headerBackground ->
					applyHeaderBackground(headerBackground)
				}, object : HeaderLoadListener {
					override fun onStarted() {
						vHeader?.alpha = 0f
					}

					override fun onFinished() {
						vHeader?.animate()
								?.alpha(1f)
								?.setInterpolator(AccelerateDecelerateInterpolator())
								?.setDuration(230L)
								?.start()
					}
				})
			}
			setupStatementsList()
			setupCardNumberButton()
			setupSwipeRefresh(this)
			setupFabScrollUp()
			setupTopPinTouch()
			setupToolbarScrollToTop()
			setupHeaderInsets()
			setupProgressBar()
			if (tipPending) {
				tipPending = false
				showFullCardNumberTip()
			}
			observeVisibility()
		}
	}

	/**
	 * Menu handlers return false for every item, and the parallax listener gets a starting content
	 * colour from the card colour.
	 */
	private fun setupToolbarMenu() {
		toolbar.setNavigationOnClickListener {
			activity?.onBackPressed()
		}
		toolbar.inflateMenu(R.menu.card_menu)
		toolbar.setOnMenuItemClickListener { item ->
			when (item.itemId) {
				R.id.depositInfo -> viewModel.clickDepositInfo()
				dynamic.components.R.id.qr -> CardQrDialog.show(activity, arguments?.getString("arg_card"))
				R.id.settings -> mainView.openCardSettings(
						arguments?.getString("arg_card") ?: "",
						getCardColor(),
						tvExpireDate.currentTextColor
				)
			}
			false
		}
		// Card colours with luminance under 0.225 get white content, others black. Example: 0.1
		// gives white, 0.5 black.
		val contentColor = if (getLuminance(getCardColor()) < 0.225f) Color.WHITE else Color.BLACK
		toolbarParallaxScrollListener = ToolbarParallaxScrollListener(contentColor, vgCardHeader, toolbar, vgStatements)
		appbar.addOnOffsetChangedListener(toolbarParallaxScrollListener)
		// Tracks the offset for refresh gating and fades in the scrim as the bar collapses.
		// Example: offset -150 with a 300 px scroll range gives alpha 0.5.
		appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
			if (layout != null) {
				appBarVerticalOffset = verticalOffset
				updateSwipeRefreshEnabled()
				val scrimAlpha = Math.abs(verticalOffset).toFloat() / layout.totalScrollRange
				vHeaderScrimView?.alpha = scrimAlpha
			}
		})
		runIfLollipop {
			setProgressColorAttr(pbHorizontal, R.attr.pb_primaryColor_attr)
		}
	}

	/**
	 * Applies the loaded header colour across the screen: it updates the status-bar colour source
	 * and the parallax content colour, then text colours, toolbar icons and tints.
	 */
	private fun applyHeaderBackground(headerBackground: CardHeaderHelper.HeaderBackground) {
		// If the view or context is gone when this runs, nothing is applied.
		if (view == null) return
		val ctx = context ?: return
		val background = headerBackground.color
		colorBarObservable.onNext(background)
		if (::toolbarParallaxScrollListener.isInitialized) {
			toolbarParallaxScrollListener.setContentColor(getContrastColor(background))
		}

		vHeaderScrimView.setImageDrawable(ColorDrawable(background))
		vHeader.setImageDrawable(headerBackground.drawable)
		val toolbarTextViews = (0 until toolbar.childCount)
			.map { toolbar.getChildAt(it) }
			.filter { it is TextView }
			.map { it as TextView }
		// Three groups get colours from the background: header texts and toolbar titles with
		// default params, the amount values with TextColorParams(false), and the labels with
		// explicit grey and black.
		applyTextColor(
				background,
				listOf(tvCardName, cardNumberLoadingButton.bText, tvExpireDate) + toolbarTextViews
		)

		applyTextColor(
				background,
				listOf(
					tvMoneyAvailabilityValue,
					tvCreditLimitValue,
					tvDebtValue,
					tvPersonalBalanceValue,
					tvRequiredPayment, //обязательный платеж
					tvPayDebt, //закрыть долг
					tvRequiredPaymentValue
				),
				TextColorParams(false)
		)

		val textColorBlack = getColorCompat(ctx, dynamic.components.R.color.pb_primaryTextColorDark)
		val textColorGrey = getColorCompat(ctx, dynamic.components.R.color.pb_secondaryTextColorLight)

		applyTextColor(
				background,
				listOf(
					tvMoneyAvailability,
					tvCreditLimit,
					tvDebt,
					vtPersonalBalance,
					tvRequiredPayment
				),
				TextColorParams(
						false,
						textColorGrey,
						textColorBlack
				)
		)

		// Icon resources are picked from isLightColor, and only in that case are menu, navigation
		// and chevron icons tinted to the background.
		var isLightTheme = isLightColor(background)

		toolbar.setNavigationIcon(
				if (isLightTheme) dynamic.components.R.drawable.ic_arrow_back_white_24dp_core
				else R.drawable.abc_ic_ab_back_material
		)
		toolbar.menu.findItem(dynamic.components.R.id.qr).setIcon(
				if (isLightTheme) R.drawable.ic_qrcode
				else R.drawable.pb_ab_qr
		)
		toolbar.menu.findItem(R.id.settings).setIcon(
				if (isLightTheme) R.drawable.ic_settings
				else R.drawable.ic_settings_24px
		)
		if (isLightTheme) {
			for (i in 0 until toolbar.menu.size()) {
				val toolbarItem = toolbar.menu.getItem(i)
				// mutate gives each icon its own state, so tinting it does not change other users
				// of the same drawable.
				val icon = toolbarItem.icon?.mutate()
				tintDrawables(background, icon)
				toolbarItem.icon = icon
			}
			toolbar?.navigationIcon = toolbar?.navigationIcon?.mutate()?.apply {
				tintDrawables(background, this)
			}
			tintImageViews(
					listOf(
						ivChevronCreditLimit,
						ivChevronDebt,
						ivMinPaymentInfo
					)
			)
		}
		ivPayDebt.setIconTint(getIconTint(background))
		llPayDebt.setRoundedBackground(
				if (isLightTheme) dynamic.components.R.color.pb_dividerColorLight
				else dynamic.components.R.color.pb_disabledTextColorDark
		)
		// Asks for the group badge after the colours are set; the badge observer takes its text
		// colour from getCardColor.
		viewModel.initBadgeCountCard()
	}

	/**
	 * Public entry point: with an activity the tip is built and shown only if tipHelper allows it,
	 * then recorded as shown; without one it is postponed through tipPending.
	 */
	fun showFullCardNumberTip() {
		activity?.let { activity ->
			if (tipHelper.shouldShowTip()) {
				m.a.a.a.h_2.g_2(activity)
						.j(R.id.cardNumberLoadingButton)
						.a(activity.getString(R.string.tip_full_card_number))
						.f(dynamic.components.R.dimen.p24_textSize_normal)
						.b(true)
						.b(activity.getString(R.string.tip_full_card_number_description))
						.i(dynamic.components.R.dimen.p24_textSize_small)
						.d(pxToDp(activity.resources.getDimension(dynamic.components.R.dimen.p24_margin_small)))
						.e(getColorCompat(activity, dynamic.components.R.color.pb_focusTextColorDark))
						.h(getColorCompat(activity, dynamic.components.R.color.pb_secondaryTextColorDark))
						.a(false as Boolean?)
						.a(m.a.a.a.o.h.a())
						.a(false)
						.b(getColorCompat(activity, R.color.p24_gray_tip_background))
						.a(m.a.a.a.o.i.b_2().apply {
							a(pxToDp(activity.resources.getDimension(dynamic.components.R.dimen.p24_margin_large)))
							b(true)
							b(activity.resources.getDimension(dynamic.components.R.dimen.p24_margin_xxSmall))
						})
						.b(true as Boolean?)
						.S()
				tipHelper.onTipShown()
			}
		} ?: run {
			tipPending = true
		}
	}

	/**
	 * Black on light backgrounds, white on dark ones, as judged by isLightColor.
	 */
	private fun getContrastColor(@ColorInt bgd: Int): Int {
		return if (isLightColor(bgd)) {
			Color.BLACK
		} else {
			Color.WHITE
		}
	}

	/**
	 * Pushes the card header below the toolbar; on KitKat and later the app bar also gets top
	 * padding for the status bar.
	 */
	private fun setupHeaderInsets() {
		vgCardHeader.updateMargins(top = toolbar.getToolbarHeight())
		runIfKitKat {
			appbar.addTopPadding(getStatusBarHeight(context!!))
		}
	}

	/**
	 * On Lollipop and later the bar is clipped to a pill whose radius is half its height, e.g. 8
	 * px high gives a 4 px radius; older versions only get 6 dp side margins.
	 */
	private fun setupProgressBar() {
		if (isLollipopOrHigher()) {
			pbHorizontal.outlineProvider = object : ViewOutlineProvider() {
				override fun getOutline(view: View, outline: Outline) {
					outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
				}
			}
			pbHorizontal.clipToOutline = true
		} else {
			pbHorizontal.updateMargins(
					left = dpToPx(6),
					right = dpToPx(6)
			)
		}
	}

	private fun setupStatementsList() {
		rvStatements.adapter = adapter
		// The casts to LinearLayoutManager elsewhere in this class rely on this manager.
		rvStatements.layoutManager = LinearLayoutManagerWrapper(context!!)
		rvStatements.addItemDecoration(HeaderItemDecoration(rvStatements, adapter))
		rvStatements.addOnScrollListener(
			object : RecyclerView.OnScrollListener() {
				override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
					super.onScrolled(recyclerView, dx, dy)
					// The scroll-up button is hidden once the first item is fully visible.
					if (fabVisibilityHelper.isShown()) {
						val lm = recyclerView.layoutManager as LinearLayoutManager
						if (lm.findFirstCompletelyVisibleItemPosition() == 0) {
							fabVisibilityHelper.hide()
						}
					}
				}
			}
		)
		loadMoreScroller = LoadMoreScrollHelper(
				rvStatements,
				scrollDirection = LoadMoreScrollHelper.ScrollDirection.SCROLL_DIRECTION_DOWN
		)
		// Seeds the new helper with the value the LiveData already holds, since the observer may
		// have fired before the helper existed.
		viewModel.needToLoadMoreLiveData.value?.let { isNeedToLoadMore ->
			loadMoreScroller?.setLoadMoreEnabled(isNeedToLoadMore)
		}
		// Reaching the end while scrolling down asks the view model for the next page.
		loadMoreScroller?.setOnLoadMoreListener(object : LoadMoreScrollHelper.OnLoadMoreListener {
			override fun onLoadMore() {
				viewModel.onStatementsLoadMoreRequested()
			}
		})
	}

	private fun setupCardNumberButton() {
		cardNumberLoadingButton.bText.setOnClickListener {
			viewModel.onHiddenCardNumberClick()
		}
		setProgressColor(cardNumberLoadingButton.progressBar, Color.WHITE)
	}

	/**
	 * Mutates before tinting, so only this bar's indeterminate drawable changes colour.
	 */
	private fun setProgressColor(bar: ProgressBar, @ColorInt color: Int) {
		val drawable = bar.indeterminateDrawable.mutate()
		drawable.tintColor(color, bar.context)
		bar.indeterminateDrawable = drawable
	}

	private fun setProgressColorAttr(bar: ProgressBar, colorAttr: Int) {
		val drawable = bar.indeterminateDrawable.mutate()
		drawable.tintAttr(colorAttr, bar.context)
		bar.indeterminateDrawable = drawable
	}

	/**
	 * Shows the empty-state block with the given icon and texts; the try-again button is shown
	 * only when an action is passed, and a null action clears its click listener.
	 */
	private fun showEmptyState(
		@DrawableRes imageRes: Int,
		@StringRes titleRes: Int,
		@StringRes messageRes: Int,
		tryAgainAction: (() -> Unit)? = null
	) {
		vgStatementsLoader.setVisible(false)
		vgEmptyState.setVisible(true)
		vgEmptyState.findViewById<ProgressBar>(ModuleR.id.pbTryAgain).setVisible(false)
		vgEmptyState.findViewById<ImageView>(ModuleR.id.ivIcon).setImageResource(imageRes)
		vgEmptyState.findViewById<AppCompatTextView>(ModuleR.id.tvTitle).setText(titleRes)
		vgEmptyState.findViewById<TextView>(ModuleR.id.tvMessage).setText(messageRes)
		vgEmptyState.findViewById<ButtonComponentViewImpl>(ModuleR.id.bTryAgain).setVisible(tryAgainAction != null)
		vgEmptyState.findViewById<ButtonComponentViewImpl>(ModuleR.id.bTryAgain).setOnClickListener(
				tryAgainAction?.let { action -> View.OnClickListener { action() } }
		)
	}

	private fun setupSwipeRefresh(context: Context) {
		swipeRefreshLayout.setColorSchemeColors(getColorFromAttr(context, R.attr.pb_primaryColor_attr))
		swipeRefreshLayout.setOnRefreshListener { viewModel.onDataRefreshRequested() }
		// The spinner's end target is the status bar plus half the action bar plus half the
		// circle. Example: 24 + 56/2 + 40/2 = 72 px, using integer division.
		val startOffset = getStatusBarHeight(context) + getActionBarHeight(context) / 2
		swipeRefreshLayout.setProgressViewEndTarget(
				false,
				startOffset + swipeRefreshLayout.progressCircleDiameter / 2
		)
	}

	private fun setupFabScrollUp() {
		fabScrollUp.setOnClickListener {
			rvStatements.scrollToPosition(0)
		}
	}

	/**
	 * Each drawable is mutated and tinted with the current card colour; views with no drawable get
	 * null.
	 */
	private fun tintImageViews(imageViews: List<ImageView>) {
		imageViews.forEach {
			it.setImageDrawable(it.drawable?.mutate()?.apply {
				tintDrawables(getCardColor(), this)
			})
		}
	}

	private fun setupTopPinTouch() {
		//early touches on pinned header will be proxy-ed to rv
		flTopPin.setOnTouchListener { _, event ->
			rvStatements?.dispatchTouchEvent(event)
				?: false
		}
	}

	private fun setupToolbarScrollToTop() {
		// A negative velocity flings the list up towards the top.
		val flingVelocity = dpToPx(-5000)
		toolbar.setOnClickListener {
			adapter.apply {
				val count = itemCount
				val pos = (rvStatements.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
				// At the top already, nothing happens. Beyond row 10 of a list longer than 10,
				// e.g. row 40, it jumps to row 10 first and flings from there; otherwise it only
				// flings.
				if (pos == 0) return@setOnClickListener
				if (count > 10 && pos > 10) {
					rvStatements.scrollToPosition(10)
					rvStatements.fling(0, flingVelocity)
				} else rvStatements.fling(0, flingVelocity)
			}
		}
	}

	// swipe-to-refresh stays enabled only while the app bar is fully expanded
	private fun updateSwipeRefreshEnabled(delay: Long? = null) {
		// Enabled when the bar is fully expanded (offset 0) or a refresh is running; the optional
		// delay posts the check to a Handler.
		val update = {
			swipeRefreshLayout?.let {
				it.isEnabled = appBarVerticalOffset == 0 || it.isRefreshing
			}
		}
		if (delay == null) {
			update()
		} else {
			Handler().postDelayed({ update() }, delay)
		}
	}

	/**
	 * Swaps the try-again button for its progress bar while a retry is loading.
	 */
	private fun hideTryAgainProgress() {
		vgEmptyState.findViewById<View>(R.id.bTryAgain).hide()
		vgEmptyState.findViewById<ProgressBar>(ModuleR.id.pbTryAgain).show()
	}

	private fun observeVisibility() {
		// throttleFirst lets only the first signal in any one second through, so onResume and
		// pager selection close together trigger one refresh.
		val disposable = onFragmentVisibleToUserSubject
			.throttleFirst(1, TimeUnit.SECONDS)
			.withSchedulers()
			.subscribe {
				observeColorBar()
				viewModel.onViewVisible()
			}
		viewDisposables.plusAssign(disposable)
	}

	private fun observeColorBar() {
		// Clearing first leaves one colour subscription at a time; distinctUntilChanged skips
		// repeats of the same colour.
		disposables.clear()
		val disposable = colorBarObservable.distinctUntilChanged().subscribe { color ->
			activity?.let { activity ->
				setLightStatusBar(activity, isLightColor(color))
			}
		}
		disposables.plusAssign(disposable)
	}

	private fun animateLoader(isVisible: Boolean) {
		// Works only while the loader is visible, toggling every Animatable background among the
		// children of both loader parts.
		if (vgStatementsLoader.visibility == View.VISIBLE) {
			// starts or stops the animated backgrounds of the loader placeholders
			fun toggleAnimation(group: ViewGroup) {
				for (i in 0 until group.childCount) {
					(group.getChildAt(i).background as? Animatable)?.let {
						if (isVisible) it.start() else it.stop()
					}
				}
			}
			toggleAnimation(vgStatementsLoader.findViewById(R.id.loaderPart1))
			toggleAnimation(vgStatementsLoader.findViewById(R.id.loaderPart2))
		}
	}

	/** The Google Pay mark shows on a card whose Google Pay token is active. */
	private fun showGooglePayIcon(cardId: String, icon: ImageView) {
		// A null tapAndPay or an inactive token hides the icon.
		icon.setVisible(GooglePayManager.tapAndPay?.isGooglePayTokenActive(cardId) == true)
	}

	/**
	 * Empty text when there is no context or no error.
	 */
	private fun getErrorText(error: NetworkError?): String =
		context?.let { error?.getMessageString(it) }.orEmpty()

	private fun showSnackbar(msg: String, act: ((View) -> Unit)?) {
		// Shown only while the page is visible to the user; with an action the snackbar stays
		// until dismissed and shows a retry button.
		if (userVisibleHint) {
			coordinatorLayout?.let {
				SnackbarHelper(it, msg, Snackbar.LENGTH_LONG).apply {
					act?.let {
						setDuration(Snackbar.LENGTH_INDEFINITE)
						setAction(
								dynamic.components.R.string.retry,
								it
						)
					}
				}.show()
			}
		}
	}

	companion object {
		/**
		 * "arg_card" is the key read by initViewModel, createViewModel and the toolbar menu
		 * actions.
		 */
		fun newInstance(cardId: String): StatementsFragment {
			// Packs the card id under "arg_card" as the fragment's only argument.
			val bundle = Bundle()
			bundle.putString("arg_card", cardId)
			val fragment = StatementsFragment()
			fragment.arguments = bundle
			return fragment
		}

		/** The subject that tells the fragment it became visible to the user. */
		fun getVisibleSubject(fragment: StatementsFragment): Subject<Unit> = fragment.onFragmentVisibleToUserSubject

		/** The app bar's vertical offset; refresh is allowed only at 0. */
		fun getOffsetOf(fragment: StatementsFragment): Int = fragment.appBarVerticalOffset
	}
}
