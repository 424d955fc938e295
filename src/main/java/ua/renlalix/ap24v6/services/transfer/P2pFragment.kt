/*
 * Runs a card-to-card or envelope transfer form: payer and recipient card pickers, an amount with
 * a currency, a foreign-card name field, a comment and a media greeting. The input model is read
 * once. onCreate adjusts the envelope amount, and onViewCreated wires the views. Each card
 * picker's setup callback reports to onPendingTaskDone, which, at the expected count, posts
 * layoutRunnable (setupCurrencies, then checkCurrencyExchange) and P2pUpdateTask on mainHandler.
 * Amount, currency and name edits call back into checkCurrencyExchange. observeLiveData routes
 * view model results into views, largely through numbered P2pFragmentCallback handlers. moneyView
 * is set only in onViewCreated, and onDestroyView clears both handlers and the readiness count.
 */
package ua.renlalix.ap24v6.services.transfer

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.TypedValue
import android.view.MenuInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.google.android.gms.internal.mlkit_vision_common.O4
import com.google.android.gms.internal.mlkit_vision_text_common.x4
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.annotations.SerializedName

import dynamic.components.ValidatableComponent
import dynamic.components.elements.cards.Card
import dynamic.components.elements.cards.FilterBean
import dynamic.components.elements.edittext.DispatchRunnable
import dynamic.components.elements.money.MoneyComponentContract
import dynamic.components.elements.money.MoneyComponentViewImpl

import java.io.Serializable

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.tooltip.TooltipView
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding
import ua.renlalix.ap24v6.main.delegates.InputModelProvider
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderItem
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateSelectionListener
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsFragment
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactsSearchFragment
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.clearArgs
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarData
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.collapse
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.expand
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.invisible
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.postOnPreDrawListener
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.safeLet
import ua.renlalix.core.utils.setLayoutSize
import ua.renlalix.core.utils.setListener
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.spToPx
import ua.renlalix.core.utils.statusBarHeight
import ua.renlalix.p24core.cards.CardsCacheKeys
import ua.renlalix.p24core.cards.CardsViewConfig
import ua.renlalix.p24core.cards.FilterConfig
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.models.CardFilterType
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.p24core.cards.utils.formatCardAmount
import ua.renlalix.p24core.fragment.P24BaseFragment
import ua.renlalix.p24core.utils.LanguageHelper
import ua.renlalix.pbthemes.ThemeUtilsPb

import unnamed.FragmentViewBindingDelegate
import unnamed.TooltipHelper

/**
 * The fragment is also its own global layout listener, registered in onViewCreated and removed in
 * onDestroyView, so that it can collapse the app bar when the keyboard takes up the screen.
 */
open class P2pFragment : P24BaseFragment<P2pViewModel>(), TemplateSelectionListener, NavigationResultListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    final override val resId: Int = R.layout.p2p_fragment

    final override val viewModelClass: Class<*> = P2pViewModel::class.java
    /**
     * Returning no toolbar provider leaves the toolbar to setUpSystemBars, which sets its title,
     * navigation and menu directly.
     */
    final override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    /**
     * Every use goes through safe calls, so a callback that arrives while there is no binding does
     * nothing instead of throwing.
     */
    val binding: P2pFragmentBinding? by FragmentViewBindingDelegate(this, P2pFragmentBinding::class.java)

    // Number of card views that have to report readiness before the layout runnable is posted
    open val expectedCount: Int = 2

    /**
     * The transfer the screen was opened with (InputModelProvider reads "input_data", else the
     * "input_data_json" text); a screen opened without one starts from an empty model (no amount,
     * so the form keeps its default one).
     */
    val inputModel: InputModel? by lazy {
        // Because the fallback always builds a model, this value is never null once read, and the
        // many inputModel?. calls below never hit the null branch.
        InputModelProvider(this, 0).invoke() as InputModel? ?: InputModel(amt = null)
    }
    private val inputMethodManager: InputMethodManager? by lazy {
        // lazy caches the first result, so a first read made without a context keeps returning
        // null for the rest of the fragment's life.
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    val cardFilterState = FilterConfig(description = FilterBean(CardFilterType.ALL, false))

    /**
     * Readiness reports counted since the view was created; onDestroyView sets it back to zero so
     * that a recreated view counts again from the start.
     */
    private var pendingCount = 0

    /**
     * Forwards to onPendingTaskDone, so each call counts as one readiness report.
     */
    private val onCardsLoaded: () -> Unit = { onPendingTaskDone() }

    /**
     * Both handlers post to the main thread. mainHandler carries layoutRunnable, P2pUpdateTask and
     * the pending button and edit runnables. onDestroyView empties both handlers.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())

    /**
     * onStop removes this runnable and pendingEditRunnable from mainHandler and nulls them.
     * savedEditText is not touched there.
     */
    var pendingRunnable: P2pButtonRunnable? = null
    var pendingEditRunnable: DispatchRunnable? = null
    var savedEditText: DispatchRunnable? = null

    @JvmField
    val cardHelperLeft = TooltipHelper(this)
    /**
     * Gates the focus jump to the recipient picker in requestFocusIfEmpty, and its tooltip is
     * dismissed in onStop.
     */
    private val cardHelperRight = TooltipHelper(this)

    /**
     * Assigned in onViewCreated. checkCurrencyExchange, checkRequest, setupCurrencies and the
     * change-sum navigation result all read it, so calling them before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moneyView: MoneyComponentViewImpl

    /**
     * Found by the tvWarningLabel id. updateCardDebitState shows it for cards that cannot be
     * debited and hides it otherwise.
     */
    private var debitHintLayout: View? = null

    /**
     * Kept so the same watcher instance that was added to the foreign-card name field stays
     * reachable.
     */
    private var preTextWatcherFio: FioInputWatcher? = null

    /**
     * dismissSnackbars dismisses every helper in this list and then empties it, so each one is
     * dismissed only once.
     */
    val snackbars = ArrayList<SnackbarHelper>()

    /**
     * True while a keyboard-sized shrink may still collapse the app bar. onGlobalLayout clears it
     * after collapsing and sets it again once the view no longer falls short of the root by more
     * than the threshold.
     */
    private var keyboardOpen = true
    @JvmField
    var keepAlive = true

    var isCardChanging: Boolean = false
    private var mayChanging = false
    var wasVisible = false
    /** Flipped by the recipient card toggle; set once the first FIO-required event has updated the FIO state. */
    var hasPendingExchange = false
    /** The app bar collapses on the first recipient toggle only. */
    var firstResume = true
    /**
     * The foreign-card FIO field as a form component: valid while the Ukrainian name is not
     * required or the field is still empty (P2pFragmentClickAction case 2); its data is the text.
     */
    val foreignFioValidatable: ValidatableComponent<String> = object : ValidatableComponent<String> {
        // With no binding, the field counts as valid. Otherwise the result comes from case 2 of
        // P2pFragmentClickAction, cast to Boolean.
        override fun validate(): Boolean =
            binding?.let { P2pFragmentClickAction(this@P2pFragment, it, 2)() as Boolean } ?: true
        // Yields an empty string when there is no binding or no text.
        override fun getData(): String = binding?.edtFioForeignCard?.text?.toString().orEmpty()
    }
    private var pendingOpening = false

    /** The selected payer card (P2pCardSelectionListener) and recipient card (P2pCardListener). */
    var primaryCard: Card? = null
    var secondaryCard: Card? = null

    /** The amount seen by the last foreign-name validation (P2pInputComponent). */
    var lastAmount: Double? = null

    /** Closing a card list hands focus to the amount field. */
    val amountWatcher = P2pFragmentAction(this, 10)

    /**
     * A pixel margin that onGlobalLayout compares against both height differences before it treats
     * the screen as shrunk by a keyboard.
     */
    private val keyboardHeightThreshold = 200

    /**
     * Posted once per view from onPendingTaskDone. The input model's currency is passed as the
     * preferred choice, then the exchange check runs on the currencies just set.
     */
    private val layoutRunnable = Runnable {
        setupCurrencies(inputModel?.ccy)
        checkCurrencyExchange()
    }

    /**
     * The last amount reported by the money view's change listener; it is null when the listener
     * gets no value or no amount.
     */
    private var amt: Double? = null

    /**
     * Does nothing unless the fragment is currently visible. It then resolves the payer and
     * beneficiary currencies and hands them, with the amount, to the view model's exchange check.
     */
    fun checkCurrencyExchange() {
        if (!isVisible) return

        // An empty amount hides the exchange panel and is replaced by a zero amount in the
        // selected currency, so the check still runs and can reset the exchange state.
        val moneyValue = if (moneyView.data == null) {
            binding?.llExchangePanel?.gone()
            MoneyComponentContract.MoneyValue(0.0, moneyView.selectedCurrency)
        } else {
            moneyView.data
        }

        // Returns only when both card views are missing. If just one exists, its currency is
        // simply null below.
        if (binding?.cardFrom == null && binding?.cardTo == null) return

        // An envelope payer supplies its own currency. Any other payer uses the selected card's
        // currency, or null when no card is selected.
        val currencyPayer = if (inputModel?.transferType == InputModel.TransferType.FROM_ENVELOPE)
            binding?.envelopeFrom?.currency
        else
            binding?.cardFrom?.selectedCard?.currency

        // With no recipient card selected, the beneficiary falls back to the amount's currency.
        // For example, no recipient and 250 UAH typed gives beneficiary UAH and amount 250.0.
        val currencyBeneficiary = if (inputModel?.transferType == InputModel.TransferType.TO_ENVELOPE)
            binding?.envelopeTo?.currency
        else
            binding?.cardTo?.selectedCard?.currency ?: moneyValue?.currency

        val amount = moneyValue?.amount ?: 0.0
        // The view model is called only when the money value carries a currency. An unknown amount
        // is sent as 0.0.
        moneyValue?.currency?.let { currency ->
            viewModel.checkCurrenciesExchange(currencyPayer, currencyBeneficiary, amount, currency)
        }
    }

    /**
     * Acts only when the picker is in manual card-number entry. The currency defaults to "UAH",
     * and a null comment is sent as empty text. Without needCheck, it only clears the recipient
     * picker's progress and check mark, whichever picker was passed in.
     */
    fun checkRequest(cardsView: P24CardsView, needCheck: Boolean, comment: String?) {
        if (cardsView.isManualInput()) {
            val currency = moneyView.data?.currency ?: "UAH"
            dismissSnackbars()
            if (needCheck) {
                viewModel.checkRequest(cardsView.data, currency, comment.orEmpty())
                return
            }
            binding?.cardTo?.showProgress(false)
            binding?.cardTo?.showCheckMark(false)
        }
    }

    /**
     * Picking a template hides the keyboard and moves focus out of the form. When the template
     * names both cards, it also rebuilds the currency list with no preferred currency and repeats
     * the exchange check.
     */
    final override fun onSelected(item: TemplateHeaderItem) {
        activity?.let { KeyboardUtils.hideKeyboard(it) }

        binding?.let {
            // Hands the template container to the form's parent as its focused child.
            it.fields.parent?.requestChildFocus(binding?.frameContainer, binding?.frameContainer)
        }

        val template = item.template
        val source = template?.options?.cardA
        val destination = template?.options?.cardB
        safeLet(source, destination) { _, _ ->
            setupCurrencies(null)
            checkCurrencyExchange()
        }
    }

    /**
     * Binds each view model stream to the views. Several streams are handled by numbered
     * P2pFragmentCallback cases, and two of them only react when a check finishes.
     */
    override fun observeLiveData() {
        observe(viewModel.isForeignFieldVisible) { P2pFragmentCallback(this, 0).invoke(it) }
        observe(viewModel.p2pInfoReceiverNameLv) { binding?.edtFioForeignCard?.setText(it) }
        val checkProgressA = viewModel.checkProgressA
        val onCheckAFinished: () -> Unit = { checkCurrencyExchange() }
        // Only the end of check A, when progress turns false, repeats the exchange check. The end
        // of check B rebuilds the currency list, since the recipient's card may have changed.
        observe(checkProgressA) { inProgress -> if (!inProgress) onCheckAFinished() }
        val checkProgressB = viewModel.checkProgressB
        val onCheckBFinished: () -> Unit = { setupCurrencies(null) }
        observe(checkProgressB) { inProgress -> if (!inProgress) onCheckBFinished() }
        // A transfer the bank routes as a payment continues in the payment flows.
        observe(viewModel.msbPaymentData) { P2pFragmentCallback(this, 12).invoke(it) }
        observe(viewModel.corporatePaymentData) { P2pFragmentCallback(this, 13).invoke(it) }
        // The receiver's name, when the check asks for it, is typed on the card view (or, for a
        // foreign card, in the foreign-name field).
        observe(viewModel.nameBUARequiredLiveData) { required -> P2pFragmentCallback(this, 14).invoke(required) }
        observe(viewModel.nameRequiredData) { result -> P2pFragmentCallback(this, 15).invoke(result) }
        // Any media comment data shows the comment field at once, without animation.
        observe(viewModel.p2pMediaCommentData) { animateCommentVisibility(true, false) }
        observe(viewModel.receiverNameLiveData) { binding?.edtFioForeignCard?.setText(it) }
        // Hides both the add-media button and the media block, whatever payload arrives.
        observe(viewModel.hideMediaData) { updateGreetingVisibility(null, true) }
        observe(viewModel.p2pMediaModelData) { showMediaGreeting(it) }
        observe(viewModel.showLicenceData) { binding?.tvLicence?.show(it) }
        // The Next button stays disabled while info is loading.
        observe(viewModel.infoProgress) { inProgress -> binding?.bNext?.isEnabled = !inProgress }
        // observeNullable delivers null too. Null errors are skipped here, and the check error is
        // unwrapped one level before it is shown.
        viewModel.checkRequestError.observeNullable { error -> error?.error?.let { onError(it) } }
        viewModel.mediaItemError.observeNullable { error -> error?.let { onError(it) } }
        viewModel.exchangeData.observeNullable { exchange -> P2pFragmentCallback(this, 7).invoke(exchange) }
        observe(viewModel.contactInfoData) { P2pFragmentCallback(this, 8).invoke(it) }
        observe(viewModel.exchangeInfoData) { P2pFragmentCallback(this, 9).invoke(it) }
        observe(viewModel.p2pActionData) { P2pFragmentCallback(this, 10).invoke(it) }
    }

    /**
     * For envelope transfers, an amount of exactly 0.0 becomes 100.0, while any other amount, null
     * included, is written back unchanged. The fallback model built with amt = null therefore
     * keeps null.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        inputModel?.let {
            when (it.transferType) {
                InputModel.TransferType.FROM_ENVELOPE, InputModel.TransferType.TO_ENVELOPE -> {
                    inputModel?.amt = if (it.amt == 0.0) 100.0 else it.amt
                }

                else -> {
                }
            }
        }
    }

    /**
     * The result's type is tested before its request id, so a Template or ContactInfo result wins
     * over any request id it carries. The contacts screens only trigger a number availability
     * recheck, and the change-sum result clears the amount, keeps the currency, collapses the app
     * bar and opens the keyboard on the amount.
     */
    final override fun onNavigationResult(result: NavResult) {
        val data = result.result
        if (data is Template) {
            val templateId = data.id
            // A missing id or -1 is ignored. Otherwise the header fragment is found by its class's
            // simple name as the tag and asked to select the template.
            if (templateId != null && templateId != -1L) {
                val fragment = childFragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName)
                (fragment as? TemplateHeaderFragment)?.selectTemplate(templateId)
            }
        } else if (data is ContactInfo) {
            viewModel.setContactInfo(data)
        } else if (ContactsFragment.RESULT_KEY == result.requestId) {
            viewModel.checkFacepayP2pNumberAvailability()
        } else if (ContactsSearchFragment.RESULT_KEY == result.requestId) {
            viewModel.checkFacepayP2pNumberAvailability()
        } else if (P2pDetailFragment.CHANGE_SUM_TAG == result.requestId) {
            moneyView.setValue(MoneyComponentContract.MoneyValue(null, moneyView.selectedCurrency))
            binding?.appBar?.setExpanded(false)
            KeyboardUtils.showKeyboard(requireContext(), moneyView.editText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { localBind ->
            ViewCompat.setOnApplyWindowInsetsListener(localBind.scrollView) { _, insets ->
                localBind.scrollView.setPadding(
                    localBind.scrollView.paddingLeft,
                    localBind.scrollView.paddingTop,
                    localBind.scrollView.paddingRight,
                    insets.systemWindowInsetBottom
                )
                insets
            }

            // A blank name is rejected. Leaving the field resets the recipient picker's progress
            // and check mark without sending a check, and clearing the field repeats the exchange
            // check.
            val fioValidator = CardInputController(
                localBind.tilFioForeignCard,
                R.string.fio_not_correct,
                this::validateFio,
                extraValidator = null,
                cardType = null,
                focusAction = { checkRequest(localBind.cardTo, false, null) },
                errorCallback = null,
                clearAction = { checkCurrencyExchange() }
            )
            // Besides NameInputFilter, input is capped at 150 characters.
            localBind.edtFioForeignCard.filters = arrayOf(
                NameInputFilter(),
                InputFilter.LengthFilter(150)
            )
            fioValidator.enableAutoFormat()
            preTextWatcherFio = FioInputWatcher(this, fioValidator)
            localBind.edtFioForeignCard.addTextChangedListener(preTextWatcherFio)

            debitHintLayout = localBind.root.findViewById(R.id.tvWarningLabel)

            with(localBind.vExchangeInfo) {
                hintTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_secondaryTextColor_attr)
                with(binding) {
                    tvSale.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tvBuy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    imgSaleCurr.setLayoutSize(8.spToPx, 13.spToPx)
                    imgBuyCurr.setLayoutSize(8.spToPx, 13.spToPx)
                }
            }

            // Shown when viewModel.isNotAuth() returns true. Tapping its clickable part runs
            // P2pFragmentAction case 6.
            binding?.tvLicence?.show(viewModel.isNotAuth())
            binding?.tvLicence?.let { termsText ->
                val clickablePart = getString(R.string.terms_and_conditions_clickable_part)
                termsText.makePartOfTextClickable(clickablePart, R.style.PrimaryTextColorStyle) {
                    P2pFragmentAction(this@P2pFragment, 6)()
                }
            }

            // The app bar gets a behavior whose drag callback comes from
            // NonDraggableAppBarBehavior. The same behavior object is reused if the layout params
            // are replaced below.
            val layoutParams = binding?.appBar?.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(NonDraggableAppBarBehavior())
            layoutParams.behavior = behavior

            // From here on, the methods that read moneyView can run.
            moneyView = view.findViewById(R.id.moneyView)

            with(moneyView) {
                // Every amount change records the amount and repeats the exchange check, as does a
                // currency change below.
                setValueChangeListener { newValue ->
                    amt = newValue?.amount
                    checkCurrencyExchange()
                }
                // The default value is set with the hint animation switched off, then it is
                // switched back on, so only later changes animate.
                setHindAnimationEnabled(false)
                setValue(viewModel.defaultMoneyValue)
                setHindAnimationEnabled(true)
                setOnCurrencySelectedListener { checkCurrencyExchange() }
                onFocusChanged { }
            }

            binding?.let { bnd ->
                val cardFromView = bnd.cardFrom
                // Each picker gets its own pair of cache keys, which keeps their cached card lists
                // apart.
                cardFromView.cacheKeys = CardsCacheKeys("allCA", "cA")
                val cardToView = bnd.cardTo
                cardToView.cacheKeys = CardsCacheKeys("allCB", "cB")
                cardToView.id = R.id.cardToView
                // The payer and recipient pickers get their dialogs, filters and selection
                // listeners (P2pFragmentCallback 18, P2pCardListener 0) before the screen counts them
                // as ready.
                cardFromView.setup {
                    P2pFragmentCallback(this@P2pFragment, 18).invoke(this)
                    onPendingTaskDone()
                }
                // The recipient picker reports ready and then asks for a check. checkRequest only
                // sends one when the picker is in manual entry.
                cardToView.setup {
                    P2pCardListener(this@P2pFragment, bnd, 0).invoke(this)
                    onPendingTaskDone()
                    checkRequest(bnd.cardTo, true, null)
                }
            }

            // Each call makes a delegate that reports the host as a Button, so accessibility
            // services announce the comment and media-edit views as buttons.
            fun buttonAccessibilityDelegate() = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = Button::class.java.name
                }
            }

            // Adding a sticker or media, deleting and editing the chosen one.
            localBind.bAddMedia.setOnClickListener(MediaButtonClickListener(this, localBind, 1))
            localBind.cvMediaDelete.setOnClickListener(MediaButtonClickListener(this, localBind, 0))
            localBind.rlLockCardInfo.setOnClickListener(P2pClickListener(this, 2))
            val commentButton = localBind.tvAdditionalInfo
            commentButton.setOnClickListener { animateCommentVisibility(true, true) }
            val commentEditText = localBind.edtDestination
            // While the comment field can scroll, parents are kept from stealing the gesture until
            // ACTION_UP. Returning false leaves normal text-field handling in place.
            commentEditText.setOnTouchListener { v, event ->
                if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
                    v.parent.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                }
                false
            }
            commentEditText.addTextChangedListener(DestinationTextWatcher(this))
            val mediaButton = localBind.cvMediaEdit
            ViewCompat.setAccessibilityDelegate(mediaButton, buttonAccessibilityDelegate())
            ViewCompat.setAccessibilityDelegate(commentButton, buttonAccessibilityDelegate())
            mediaButton.setOnClickListener(P2pClickListener(this, 0))
            // Tapping the exchange info closes any open snackbars.
            localBind.vExchangeInfo.setOnClickListener { dismissSnackbars() }

            // The template header is skipped for envelope transfers or when templates are hidden.
            // The template id is cleared on the shared input model after it is passed, so a
            // recreated view passes null.
            if (inputModel?.hideTemplates != true && inputModel?.isEnvelopeTransfer != true) {
                O4.a(
                    childFragmentManager, TemplateType.P2P, R.id.frameContainer, this,
                    inputModel?.templateId, true
                )
                inputModel?.templateId = null
            } else binding?.frameContainer?.gone()

            // The Next tap is handled by case 0 of P2pFragmentClickAction.
            localBind.bNext.onClickSingle("next") { P2pFragmentClickAction(this, localBind, 0)() }

            moneyView.setViewFocusable()

            if (inputModel?.isEnvelopeTransfer == true) {
                localBind.tilDestination.setHint(R.string.envelope_add_comment)
            } else {
                localBind.tilDestination.setHint(R.string.destination)
            }

            // Paired with the removal in onDestroyView, so the listener lives only as long as the
            // view.
            view.viewTreeObserver.addOnGlobalLayoutListener(this)

            val context = requireContext()
            // On status bars taller than 40 dp, the app bar gets a fixed 160 dp height at full
            // width.
            if (context.statusBarHeight.pxToDp > 40) {
                // The behavior from above is attached to the new params, so the drag callback
                // survives the swap.
                val appBarHeight = 160.dpToPx
                val appBarParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, appBarHeight)
                appBarParams.behavior = behavior
                binding?.appBar?.layoutParams = appBarParams
            }
        }
    }

    /**
     * Only blank input fails, so "  " is rejected and "A" passes.
     */
    private fun validateFio(fio: String): Boolean = fio.isNotBlank()

    /**
     * Titles the collapsing toolbar by transfer type, with envelope sends, envelope top-ups and
     * everything else each getting their own title. Back navigation goes to the activity, and menu
     * clicks go to P2pMenuListener.
     */
    final override fun setUpSystemBars() {
        val titleRes = when (inputModel?.transferType) {
            InputModel.TransferType.FROM_ENVELOPE -> R.string.envelope_remittance
            InputModel.TransferType.TO_ENVELOPE -> R.string.envelope_replenishment
            else -> R.string.tocard
        }
        binding?.let { b ->
            b.collapsingToolbar.title = requireContext().getString(titleRes)
        }
        binding?.toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        with(MenuInflater(context)) {
            inflate(R.menu.archive_icon, binding?.toolbar?.menu)
        }
        binding?.toolbar?.setOnMenuItemClickListener(P2pMenuListener(this))
    }

    /**
     * Shows the message as a snackbar on the root view, then nulls errorData.
     */
    final override fun onError(message: Message) {
        val snackbarData = SnackbarData(getMessageString(message))
        binding?.root?.let { snackbar(it, snackbarData) }
        viewModel.errorData.value = null
    }

    /**
     * Treats a large gap between the root view and the visible frame as an open keyboard. For
     * example, with a root of 2000 px, a visible frame of 1200 px and a view of 1200 px, both
     * differences are 800, over 200, so the app bar collapses once. Once the view is back within
     * 200 px of the root, the next shrink can collapse it again.
     */
    final override fun onGlobalLayout() {
        val r = Rect()

        // Layout passes that come after the view is gone are ignored.
        val v = view ?: return

        v.getWindowVisibleDisplayFrame(r)
        with(v) {
            val heightDiff = rootView.height - (r.bottom - r.top)
            val fullDisplay = rootView.height - height > keyboardHeightThreshold

            if (!keyboardOpen && !fullDisplay) {
                keyboardOpen = true
            }

            if (keyboardOpen && fullDisplay && heightDiff > keyboardHeightThreshold) {
                binding?.appBar?.setExpanded(false)

                keyboardOpen = false
            }
        }

    }

    /**
     * Rebinds the envelope side on every resume. A top-up hides the recipient picker and binds the
     * target envelope. A send from an envelope swaps the payer picker for the envelope and,
     * through updateGreetingVisibility, shows the greeting controls. Both non-top-up cases may
     * focus the recipient picker.
     */
    final override fun onResume() {
        super.onResume()
        when (inputModel?.transferType) {
            InputModel.TransferType.TO_ENVELOPE -> {
                binding?.cardTo?.hide(true)
                binding?.envelopeTo?.bindCard(
                    inputModel?.desCardId, inputModel?.destCardNumber.orEmpty()
                )
            }
            InputModel.TransferType.FROM_ENVELOPE -> {
                requestFocusIfEmpty()
                binding?.envelopeFrom?.show()
                binding?.cardFrom?.gone()
                binding?.envelopeFrom?.bindCard(
                    inputModel?.sentCardId, inputModel?.sentCardNumber.orEmpty()
                )
                updateGreetingVisibility(null, false)
            }
            else -> {
                requestFocusIfEmpty()
            }
        }
    }

    /**
     * Pending runnables are removed before super.onStop. Tooltips are dismissed together with
     * their touch overlays. Failures are only logged, so onStop still reaches super.
     */
    final override fun onStop() {
        dismissSnackbars()
        pendingRunnable?.let { runnable -> mainHandler.removeCallbacks(runnable) }
        pendingEditRunnable?.let { runnable -> mainHandler.removeCallbacks(runnable) }
        pendingRunnable = null
        pendingEditRunnable = null

        cardHelperLeft.tooltip?.let { holder ->
            val popup = holder.c_2 as TooltipView
            try {
                // Dismissing also removes the tooltip's touch overlay.
                popup.dismiss()
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
        }

        cardHelperRight.tooltip?.let { holder ->
            val popup = holder.c_2 as TooltipView
            try {
                // Dismissing also removes the tooltip's touch overlay.
                popup.dismiss()
            } catch (e: Exception) {
                LoggerFactory.getInstance().e(e)
            }
        }

        super.onStop()
    }

    /**
     * Drops every queued callback on both handlers, layoutRunnable and P2pUpdateTask included, and
     * resets the readiness count before the view goes away.
     */
    final override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        pendingCount = 0
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    /**
     * A card that can be debited hides the warning label, shows the locked-balance row with its
     * amount in the card's currency and expands the locked panel. A null card or any other card
     * reverses all three. Both panel animations get the value 120.
     */
    fun updateCardDebitState(card: Card?) {
        val t = 120L
        if (card != null && card.canBeDebit()) {
            debitHintLayout?.gone()
            binding?.rlLockCardInfo?.show()
            binding?.tvLockedBalance?.text = formatCardAmount(card.countAmount(), card.currency)
            binding?.cvLockedPanel?.expand(t)
        } else {
            debitHintLayout?.show()
            binding?.rlLockCardInfo?.gone()
            binding?.cvLockedPanel?.collapse(t)
        }
    }

    /**
     * Needs a binding and a non-empty image link, otherwise nothing changes. The media block and
     * skeleton are shown while the image stays invisible; only the lambda handed over with the
     * link makes it visible. The add-media button stays visible, relabeled, only for card items.
     */
    fun showMediaGreeting(mediaModel: AddMediaPayload?) {
        val b = binding ?: return

        val link = mediaModel?.mediaData()?.item?.imageUrl ?: ""
        if (link.isEmpty()) return

        b.llMedia.show()
        b.rlMedia.show()
        b.viewImageSkeleton.show()
        val image = b.ivMedia
        image.invisible()

        val transformation = com.bumptech.glide.load.resource.bitmap.CenterCrop()
        x4.f(image, link, 8, { b.ivMedia.show() }, transformation, 8)

        b.bAddMedia.apply {
            if (mediaModel?.mediaData()?.item?.isCard == true) {
                show()
                setText(R.string.view_greeting_card)
            } else {
                gone()
            }
        }
    }

    /**
     * isMedia hides both the button and the media block. Otherwise the button is shown for "KDKV"
     * products or envelope sends, and the current media payload is re-rendered. When the left tip
     * may show, the button takes focus after the next pre-draw.
     */
    fun updateGreetingVisibility(card: Card?, isMedia: Boolean) {
        if (isMedia) {
            binding?.bAddMedia?.gone()
            binding?.llMedia?.gone()
        } else {
            if (card?.product == "KDKV" || inputModel?.transferType == InputModel.TransferType.FROM_ENVELOPE) {
                binding?.bAddMedia?.show()

                showMediaGreeting(viewModel.p2pMediaModelData.value)
                if (cardHelperLeft.canShowTip()) {
                    binding?.bAddMedia?.postOnPreDrawListener {
                        binding?.bAddMedia?.requestFocus()
                    }
                }
            } else {
                binding?.bAddMedia?.gone()
                binding?.llMedia?.gone()
            }
        }
    }

    /**
     * Counts card-view setup callbacks. layoutRunnable and the input model's P2pUpdateTask (id 0)
     * are posted only when the count equals the expected number exactly. Later callbacks push the count past it and never post again, until
     * onDestroyView resets the count.
     */
    fun onPendingTaskDone() {
        pendingCount++
        val expected = if (inputModel?.transferType != InputModel.TransferType.TO_ENVELOPE &&
            inputModel?.transferType != InputModel.TransferType.FROM_ENVELOPE
        ) {
            expectedCount
        } else {
            1
        }
        if (pendingCount == expected) {
            mainHandler.post(layoutRunnable)
            mainHandler.post(P2pUpdateTask(this, 0))
        }
    }

    open fun clearNavigationArgs() {
        clearArgs()
    }

    fun dismissSnackbars() {
        snackbars.forEach { snack -> snack.dismiss() }
        snackbars.clear()
    }

    /**
     * Without animation, alpha and visibility are set directly. With animation, a hidden field is
     * shown and faded to full alpha over 230, with the animator's listener cleared, while a
     * visible field fades to zero and is hidden only when the fade ends. Calls that find the field
     * already in the requested state do nothing.
     */
    fun animateCommentVisibility(visible: Boolean, animate: Boolean) {
        val finalAlpha = if (visible) 1f else 0f
        binding?.run {
            val commentLayout: View = tilDestination
            if (!animate) {
                commentLayout.alpha = finalAlpha
                commentLayout.show(visible)
                return@run
            }
            if (visible) {
                if (!commentLayout.isVisible) {
                    commentLayout.show()
                    commentLayout.animate().alpha(finalAlpha).setInterpolator(AccelerateDecelerateInterpolator())
                        .setDuration(230L)
                        .setListener(null)
                }
            } else {
                if (commentLayout.isVisible) {
                    val animator = commentLayout.animate().alpha(finalAlpha)
                        .setInterpolator(AccelerateDecelerateInterpolator()).setDuration(230L)
                    animator.setListener { this@run.tilDestination.gone() }
                }
            }
        }
    }

    /**
     * Focus moves to the recipient picker after the next pre-draw only when the input model names
     * no destination card number, card id or phone, and the right tip may show.
     */
    fun requestFocusIfEmpty() {
        if (inputModel?.destCardNumber.isNullOrEmpty() && inputModel?.desCardId.isNullOrEmpty() &&
            inputModel?.phone.isNullOrEmpty() && cardHelperRight.canShowTip()
        ) {
            binding?.cardTo?.postOnPreDrawListener {
                binding?.cardTo?.requestFocus()
            }
        }
    }

    /**
     * Needs a view and a recipient picker. The amount keyboard gets Next for a manual-entry
     * recipient and Done otherwise, and the input restart applies that. Outside envelope
     * transfers, a manual or foreign recipient gets the full currency list, with selectedCurrency
     * applied only when given.
     */
    fun setupCurrencies(selectedCurrency: String?) {
        view ?: return
        if (binding?.cardTo == null) return

        val editText = moneyView.editText
        editText.imeOptions =
            if (binding?.cardTo?.isManualInput() == true) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
        inputMethodManager?.restartInput(editText)

        if (inputModel?.isEnvelopeTransfer != true) {
            if (binding?.cardTo?.isManualInput() == true ||
                binding?.cardTo?.selectedCard?.isForeign.orFalse()
            ) {
                moneyView.updateCurrencies(P2pViewModel.currencies)
                if (selectedCurrency != null) moneyView.setCurrency(selectedCurrency)
                return
            }
        }

        val sentCurrency =
            if (inputModel?.transferType == InputModel.TransferType.FROM_ENVELOPE) binding?.envelopeFrom?.currency
            else binding?.cardFrom?.selectedCard?.currency
        val receivedCurrency =
            if (inputModel?.transferType == InputModel.TransferType.TO_ENVELOPE) binding?.envelopeTo?.currency
            else binding?.cardTo?.selectedCard?.currency

        // A manual foreign payer allows only the recipient currency, or UAH. A missing side allows
        // the full list, equal currencies allow one, and different ones allow both. For example,
        // payer EUR and recipient USD give [USD, EUR], sorted to [EUR, USD], and EUR is chosen
        // when no currency is passed in.
        val currencies =
            when {
                binding?.cardFrom?.isManualInput() == true &&
                        binding?.cardFrom?.isForeign == true -> {
                    listOf(receivedCurrency ?: "UAH")
                }
                sentCurrency.isNullOrEmpty() || receivedCurrency.isNullOrEmpty() -> {
                    P2pViewModel.currencies
                }
                TextUtils.equals(sentCurrency, receivedCurrency) -> {
                    listOf(receivedCurrency)
                }
                else -> {
                    listOf(receivedCurrency, sentCurrency)
                }
            }
        val sortedCurrencies = currencies.toMutableList()
        sortedCurrencies.sortBy { it }
        moneyView.updateCurrencies(sortedCurrencies)
        moneyView.setCurrency(selectedCurrency ?: sortedCurrencies.first())
    }

    /**
     * The serializable transfer input. Gson reads the "from", "to" and "refEnv" keys into the
     * three annotated fields. A model built with no arguments starts with templateId 0 and amount
     * 0.0.
     */
    open class InputModel(
        var templateId: Long? = 0L,
        var amt: Double? = 0.0,
        var ccy: String? = null,
        @field:SerializedName("from")
        var sentCardNumber: String? = null,
        @field:SerializedName("to")
        var destCardNumber: String? = null,
        val currency: String? = null,
        var fio: String? = null,
        var details: String? = null,
        var sentCardId: String? = null,
        var desCardId: String? = null,
        val hideTemplates: Boolean? = null,
        var isValidObject: Boolean = true,
        @field:SerializedName("refEnv")
        val refEnvelope: String? = null,
        val type: String? = null,
        val description: String? = null,
        val phone: String? = null,
        val readNfcTag: Boolean? = null,
        val isNeedManualInput: Boolean = false,
        val pointType: String? = null,
        val listOfCurrencySelected: List<String>? = null
    ) : Serializable {

        /**
         * Derived on every read from type: "envFrom" and "envTo" map to the envelope types, and
         * any other value, null included, means P2P.
         */
        val transferType: TransferType
            get() = when (type) {
                "envFrom" -> TransferType.FROM_ENVELOPE
                "envTo" -> TransferType.TO_ENVELOPE
                else -> TransferType.P2P
            }

        /**
         * True for exactly the two values that transferType maps to envelope types.
         */
        val isEnvelopeTransfer: Boolean get() = type == "envFrom" || type == "envTo"

        enum class TransferType {
            FROM_ENVELOPE,
            TO_ENVELOPE,
            P2P
        }
    }

    companion object {
        // Spells out a masked card number for accessibility services
        @JvmStatic
        fun formatMaskedNumber(number: String?): String {
            if (number == null || number.isEmpty()) return ""
            val isEnglish = LanguageHelper.appLanguage == "en"
            val parts = ArrayList<String>(number.length)
            for (symbol in number) {
                parts.add(
                    when {
                        symbol.isDigit() -> symbol.toString()
                        symbol == '*' -> if (isEnglish) "star" else "зірочка"
                        symbol == ' ' -> ""
                        else -> symbol.toString()
                    }
                )
            }
            return parts.filter { it.isNotEmpty() }.joinToString(" ")
        }

        @JvmStatic
        fun isTouchExplorationActive(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            val enabled = manager.isEnabled
            val touchExplorationEnabled = manager.isTouchExplorationEnabled
            return enabled && touchExplorationEnabled
        }
    }
}
