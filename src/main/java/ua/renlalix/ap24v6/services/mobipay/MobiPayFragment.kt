/*
 * Runs the mobile top-up screen, which has a phone field, an amount view, a sender cards view, an
 * optional receiver name field, a templates header and a next button. Data flows in both
 * directions. onViewCreated connects the views to listeners and to the view model, and
 * observeLiveData sends the view model's LiveData to UI handlers. Several handlers pass their work
 * to MobiPayFragmentCallback with a numeric index. Android calls onViewCreated before onStart, so
 * the lateinit phoneComponent and keyboardHelper are always assigned before onStart uses them. The
 * keyboard state also drives the app bar through onGlobalLayout.
 */
package ua.renlalix.ap24v6.services.mobipay

import android.graphics.Rect
import android.os.Bundle
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import android.widget.EditText
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.mlkit_vision_common.X3
import org.json.JSONObject
import ua.renlalix.core.navigation.Destination
import ua.renlalix.p24core.cards.CardsSetup
import com.google.android.gms.internal.mlkit_vision_common.O4
import com.google.android.material.appbar.AppBarLayout
import dynamic.components.elements.money.Tip
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.elements.phone.PhoneComponentView
import java.io.Serializable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.MobiPayFragmentBinding
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderFragment
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeaderSelectionListener
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.ContactPermissionFragment
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.onClickSingle
import ua.renlalix.core.utils.pxToDp
import ua.renlalix.core.utils.safeLet
import ua.renlalix.core.utils.show
import ua.renlalix.core.utils.statusBarHeight
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.p24core.utils.KeyboardVisibilityObserver
import unnamed.FragmentViewBindingDelegate

/**
 * The fragment is its own template header listener, navigation result listener and global layout
 * listener, so onViewCreated can pass this as all three.
 */
class MobiPayFragment : BaseP24Fragment<MobiPayViewModel>(),
    TemplateHeaderSelectionListener,
    NavigationResultListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    override val resId: Int = R.layout.mobi_pay_fragment
    override val viewModelClass: Class<MobiPayViewModel> = MobiPayViewModel::class.java
    /**
     * Assigned in onViewCreated and used in onStart and onStop. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardHelper: KeyboardVisibilityObserver

    /**
     * Pixel threshold for height differences in onGlobalLayout. For example, a root of 2000 px
     * over a view of 1700 px gives 300, which is above 200, so the keyboard counts as visible.
     */
    private val keyboardHeightThreshold = 200
    lateinit var phoneComponent: PhoneComponentView
    /**
     * Ensures setExpanded(false) runs once each time the keyboard shows, not on every layout pass.
     */
    private var canCollapseAppBar = true
    /**
     * Read once from the arguments under DATA_KEY. It is null when the argument is missing or of
     * another type. Because the delegate is lazy, the same object is reused, so the change to
     * templateId in onViewCreated lasts for the fragment's life.
     */
    val inputModel: InputModel? by lazy {
        arguments?.getSerializable(ua.renlalix.core.navigation.Navigation.DATA_KEY) as? InputModel
    }
    /**
     * The binding is nullable, so every use goes through a safe call and does nothing when there
     * is no view.
     */
    val binding: MobiPayFragmentBinding? by FragmentViewBindingDelegate(
        this,
        MobiPayFragmentBinding::class.java
    )
    /**
     * No shared toolbar is provided; the layout's own toolbar is set up in onViewCreated.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun navigateBack() {
        // requireActivity throws if the fragment is not attached.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.navigateBack()
    }

    override fun observeLiveData() {
        observe(viewModel.mobipayEvent, ::checkResultMobipayOperation)
        observe(viewModel.showFioData, ::showFio)
        observe(viewModel.moneyViewStateData, ::changeUiState)
        // Both mainProgressData and toolbarProgressData feed setProgressVisible, so whichever
        // posts last decides the shown state.
        observe(viewModel.mainProgressData, ::setProgressVisible)
        observe(viewModel.nextButtonAvailableData, ::setNextButtonAvailiabled)
        observe(viewModel.toolbarProgressData, ::setProgressVisible)

        registerQueryParamError("phone") { message ->
            if (message != null) {
                phoneComponent.errorText = message as String
                // The keyboard is opened 200 ms later through the edit text's message queue rather
                // than immediately.
                phoneComponent.editText.postDelayed({ KeyboardUtils.showKeyboard(requireContext(), phoneComponent.editText) }, 200)
            }
        }
        // Unlike the phone case, a null message is also passed on to showError.
        registerQueryParamError("amount") { message ->
            binding?.moneyView?.showError(message as String?)

        }
    }

    override fun onDestroyView() {
        // Removes the listener added at the end of onViewCreated, so layout passes stop reaching
        // this fragment once its view is gone.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroyView()
    }

    override fun onError(message: Message) {
        val notification = SnackbarMessage(getMessageString(message))
        // The snackbar is shown only while the binding exists; otherwise the error is dropped.
        binding?.run { snackbar(rootContainer, notification) }
    }

    // Collapses the app bar once when the keyboard opens and allows it again after the keyboard hides
    override fun onGlobalLayout() {
        val rect = Rect()
        view?.run {
            getWindowVisibleDisplayFrame(rect)
            // This is the root height minus the visible frame height. For example, a root of 2000
            // with a frame from 0 to 1200 gives 800.
            val keypadHeight = rootView.height - (rect.bottom - rect.top)
            val isVisible = rootView.height - height > keyboardHeightThreshold
            // Collapsing is allowed again only after the keyboard is judged hidden.
            if (!canCollapseAppBar && !isVisible) {
                canCollapseAppBar = true
            }
            // Both measures must exceed the threshold before the bar collapses.
            if (canCollapseAppBar && isVisible && keypadHeight > keyboardHeightThreshold) {
                binding?.appBar?.setExpanded(false)
                canCollapseAppBar = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Each registration happens only if the referenced view or activity is still available.
        keyboardHelper.contentRef.get()?.viewTreeObserver?.addOnGlobalLayoutListener(
            keyboardHelper
        )
        keyboardHelper.activityRef.get()?.lifecycle?.addObserver(
            keyboardHelper
        )
        // Pastes are handled only between onStart and onStop, since onStop clears this listener.
        phoneComponent.pasteListener = ::pasteToPhone
    }

    override fun onStop() {
        super.onStop()
        keyboardHelper.contentRef.get()?.viewTreeObserver?.removeOnGlobalLayoutListener(
            keyboardHelper
        )
        // Focus holders collected while started are dropped on stop.
        keyboardHelper.focusHolders.clear()
        phoneComponent.pasteListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ViewCompat.setOnApplyWindowInsetsListener(containerLayout, statusBarAndKeyboard())
            toolbar.setNavigationOnClickListener { navigateBack() }
            val menuInflater = MenuInflater(context)
            menuInflater.inflate(R.menu.archive_icon, toolbar.menu)
            // Every click returns true, including for items not matched below.
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.service_calendar -> navigate(Mobipay.forecast)
                    // The archive opens the process destination with the JSON
                    // {"page_extra":"MOBIP"}.
                    R.id.service_archive -> navigate(Mobipay.process, "page_extra" to "MOBIP")
                }
                return@setOnMenuItemClickListener true
            }

            // The app bar can not be dragged by the user
            val appBarParams = appBar.layoutParams as? CoordinatorLayout.LayoutParams
            // A new behavior replaces any set from XML. If the parent's params are not
            // CoordinatorLayout params, the cast gives null and nothing is applied.
            val behavior = AppBarLayout.Behavior()
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
            })
            appBarParams?.behavior = behavior

            // This must be assigned before the code below and before onStart use phoneComponent.
            phoneComponent = view.findViewById(R.id.phoneComponent)
            phoneComponent.disableCountriesDialog()
            viewModel.run {
                setMinMaxMoneyRange(moneyView.min, moneyView.max)
            }
            // The session phone is used only when the field is empty and the input model brings no
            // phone.
            if (phoneComponent.editText.text.isNullOrEmpty() && inputModel?.phone == null) {
                phoneComponent.selectedPhone(SessionData.phone2)
            }

            // This is true when there is no input model. With a model, it is true only if
            // cardFrom, phone, amt and templateId are all null, while cardFromId is ignored. For
            // example, InputModel(phone = "x") gives false.
            val isNeedShowPopular =
                inputModel?.run { cardFrom == null && phone == null && amt == null && templateId == null }
                    ?: true
            // Adds the templates header into mobipayFrameContainer
            O4.a(
                childFragmentManager,
                TemplateType.MOBIPAY,
                R.id.mobipayFrameContainer,
                this@MobiPayFragment,
                inputModel?.templateId,
                isNeedShowPopular
            )
            // Once the id has been passed to the header, clearing it means later reads of the lazy
            // model see null.
            inputModel?.templateId = null
            moneyView.run {
                setStateTips(viewModel.tips)
            }

            phoneComponent.setCodeSelectionListener(::showContactFragment)
            moneyView.setViewFocusable()
            // Created here with the scroll view, so onStart can attach it.
            keyboardHelper = KeyboardVisibilityObserver(this@MobiPayFragment, scrollView)
            phoneComponent.setOnFocusChangeListener { _, focused ->
                if (focused) {
                    // The scroll to the top of cardsView waits 100 ms on the scroll view's queue.
                    scrollView.postDelayed({
                        scrollView.scrollTo(0, cardsView.top)
                    }, 100)

                }
            }
            phoneComponent.customFocusChangeListener = ::onPhoneFocusChanged
            phoneComponent.setPhoneChangedFromContactsListener(MobiPayContactsChangeListener(this@MobiPayFragment))
            phoneComponent.setContactBookListener(MobiPayContactBookListener(this@MobiPayFragment))

            // Checks the receiver name field with fioReceiverError and uses fio_not_correct as its
            // error text. Moving focus does nothing.
            val cardFioController = CardInputController(
                fioReceiverLayout,
                R.string.fio_not_correct,
                ::fioReceiverError,
                focusAction = {}
            ).apply {
                attachTextWatcher()
            }

            val component = MobipayFioComponent(this@MobiPayFragment, cardFioController)
            // One lambda serves both the button and the amount field's IME action, so both paths
            // send the same kind of holder.
            val nextClick = doNextButtonClick(this, component)
            nextButton.onClickSingle("next") { nextClick() }

            phoneComponent.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            val moneyViewFocusable = doMoneyViewFocusable(this)
            // Any editor action on the phone field moves focus to the amount view. The action is
            // consumed because the lambda returns true.
            phoneComponent.editText.setOnEditorActionListener { _, _, _ -> moneyViewFocusable() }
            moneyView.editText?.let { moneyEditText ->
                moneyEditText.imeOptions = EditorInfo.IME_ACTION_DONE
                // The amount field's Done key submits exactly as the next button does.
                moneyEditText.setOnEditorActionListener { _, _, _ -> nextClick() }
                moneyEditText.onFocusChanged(this@MobiPayFragment)
            }
            phoneComponent.setPhoneChangeListener(MobiPayPhoneChangeListener(this@MobiPayFragment))
            cardsView.setup(::onCardChange)

            view.viewTreeObserver.addOnGlobalLayoutListener(this@MobiPayFragment)
            // When the status bar is taller than 40 dp, the app bar gets new layout params with a
            // fixed 160 dp height.
            if (requireContext().statusBarHeight.pxToDp > 40) {
                val appbarLayoutParams =
                    CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        160.dpToPx
                    )

                appBar.layoutParams = appbarLayoutParams
            }
        }

    }

    private fun checkResultMobipayOperation(event: MobipayEmpty?) {
        // Posted once the contacts are loaded after the permission was granted.
        if (event != null) phoneComponent.onContactBookClick()
    }

    private fun showFio(show: Boolean) {
        // Shows or hides the receiver name field depending on the flag.
        binding?.fioReceiverLayout?.show(show)
    }

    /**
     * Returns at once when the binding is null. Null and other state types change nothing.
     */
    private fun changeUiState(state: MobipayRequestBase?) {
        val moneyView = binding?.moneyView ?: return
        when (state) {
            is RangedStringValue -> {
                // The view takes its min and max from the range, and then the tips are reapplied.
                moneyView.min = state.range.getMinValue()
                moneyView.max = state.range.getMaxValue()
                moneyView.setStateTips(viewModel.tips)
            }
            // Fixed sums: the denominations become the tips to choose from.
            is SumsModel -> moneyView.setStateTips(state.sums.map {
                // Each sum becomes a replacing tip. For example, 50 gives Tip("50", 50.0,
                // replace).
                Tip(it.toString(), it.toString().toDouble(), Tip.TipOperation.replace)
            })
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        // Handles updates from both progress LiveData.
        MobiPayFragmentCallback(this, 3).invoke(visible)
    }

    private fun setNextButtonAvailiabled(available: Boolean) {
        MobiPayFragmentCallback(this, 2).invoke(available)
    }

    private fun showContactFragment(country: Country?) {
        // The countries dialog is disabled, so the code click opens the contact book.
        MobiPayContactBookListener(this).onClick()
    }

    /** A phone pasted into (or picked for) the phone field is validated again. */
    private fun pasteToPhone(phone: String?) {
        MobiPayFragmentCallback(this, 6).invoke(phone)
    }

    /** The cards view is set up by the callback of index 8. */
    private fun onCardChange(setup: CardsSetup) {
        MobiPayFragmentCallback(this, 8).invoke(setup)
    }

    /** Opens [destination] of this service with [args] as its JSON input. */
    private fun navigate(destination: Destination, vararg args: Pair<String, String>) {
        // With no arguments, no JSON is sent. A pair such as "page_extra" to "MOBIP" becomes
        // {"page_extra":"MOBIP"}.
        val json = if (args.isEmpty()) null else JSONObject(args.toMap()).toString()
        X3.b(this).navigateTo(destination, null, json, null, null)
    }

    /** Pads the content below the status bar and above the keyboard (or the navigation bar). */
    private fun statusBarAndKeyboard() = OnApplyWindowInsetsListener { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // The combined ime and navigationBars mask gives one bottom inset that covers whichever of
        // the two is present.
        val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
        // Left and right padding are kept; only the top and bottom follow the insets.
        v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
        // The insets are returned as received, so they still pass down to the children.
        insets
    }

    /** Focus on the amount field clears its error, unless the amount is restricted. */
    private fun EditText.onFocusChanged(fragment: MobiPayFragment) = setOnFocusChangeListener { _, focused ->
        if (focused) MobiPayFragmentCallback(fragment, 5).invoke(null)
    }

    private fun onPhoneFocusChanged(focused: Boolean) {
        // Reports phone focus changes, wired through customFocusChangeListener.
        MobiPayFragmentCallback(this, 10).invoke(focused)
    }

    /**
     * Serves as the validator for the receiver name controller, and the callback's result is cast
     * to Boolean.
     */
    private fun fioReceiverError(input: String): Boolean =
        MobiPayFragmentCallback(this, 11).invoke(input) as Boolean

    /**
     * A new holder is built from the current views on each click. Returning true lets the IME
     * listener consume the action.
     */
    private fun doNextButtonClick(binding: MobiPayFragmentBinding, fio: MobipayFioComponent): () -> Boolean = {
        viewModel.onButtonNextClicked(
            MobipayComponentHolder(binding.moneyView, binding.cardsView, MobiPayFieldComponent.MoneyData(phoneComponent), fio)
        )
        true
    }

    /**
     * Returns true so the phone field's IME action counts as handled.
     */
    private fun doMoneyViewFocusable(binding: MobiPayFragmentBinding): () -> Boolean = {
        binding.moneyView.requestComponentFocus()
        true
    }

    override fun onSelected(template: TemplateHeader) {
        // Acts only when the template has both a card and a phone option. The block then receives
        // them as non-null values.
        safeLet(
            template.template?.card,
            template.template?.options?.phone
        ) { card: CardIdAndNumber, phone: String ->
            viewModel.run {
                // The view model is updated before the phone, card and focus views change.
                updateSelectedTemplate(template.template?.id)
                sendSelectTemplateAnalytics(template)
                setCardSender(card)
            }
            binding?.run {
                phoneComponent.selectedPhone(phone)
                // The cards view of this build has no split-payment part to hide.
                cardsView.setCard(card)
                // After the phone and card are filled, focus moves to the amount.
                moneyView.requestFocus()
            }
        }
    }

    override fun onNavigationResult(result: NavResult) {
        when (result.result) {
            is Template -> {
                // Selects the template by id in the header fragment, which is found by its class
                // simple name as tag. Nothing happens if the id or the fragment is missing.
                result.result.id?.let { id ->
                    val fragment =
                        childFragmentManager.findFragmentByTag(TemplateHeaderFragment::class.java.simpleName)
                    (fragment as? TemplateHeaderFragment)?.selectTemplate(id)
                }
            }
            is Unit -> {
                // Only the contact permission request leads to loading contacts; other Unit
                // results are ignored.
                if (result.requestId == ContactPermissionFragment.askPermissionEvent) {
                    viewModel.loadContacts()
                }
            }
        }
    }

    /**
     * Serializable so it can travel in the fragment arguments. Its properties are var so
     * templateId can be cleared after use.
     */
    data class InputModel(
        var templateId: Long? = null,
        var cardFromId: String? = null,
        var cardFrom: String? = null,
        var phone: String? = null,
        var amt: Double? = null
    ) : Serializable
}
