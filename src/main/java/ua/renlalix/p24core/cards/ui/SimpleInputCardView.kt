/*
 * Implements a manual input view where the user types either a card number or a phone number, with
 * an optional fio field that animates in and out below it. The typed text decides the mode, and
 * buildCardInfo turns that mode into a CardInputSection whose lambdas answer the validity, card
 * and fio questions. Height bookkeeping lives in heightState: the base height is captured once,
 * the fio height on first expansion, and bindState animates between them. Flags and both texts go
 * into SavedState; part of the restore runs in a posted task.
 */
package ua.renlalix.p24core.cards.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.home.views.cards.CardsClickListener
import ua.renlalix.core.connectionavailable.ConstantFunction
import ua.renlalix.core.utils.addListener
import ua.renlalix.core.utils.dpToPx
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.isVisible
import ua.renlalix.core.utils.setDrawables
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.cards.CardsViewCallback
import ua.renlalix.p24core.cards.CardsViewUpdater
import ua.renlalix.p24core.cards.utils.CardInputController
import ua.renlalix.p24core.databinding.SimpleCardInputViewBinding

class SimpleInputCardView(
    context: Context, attrs: AttributeSet?,
) : BaseManualInputItemView(context, attrs), CardInputListener {

    /**
     * Runs on the IME action of whichever field comes last. That is the fio field while it is
     * shown, and the number field otherwise.
     */
    private var imeActionListener: (() -> Unit)? = null
    var dismissListener: (() -> Unit)? = null
    var analyticTag: String? = null

    @JvmField
    internal var fioExpanded = false
    /**
     * When true, showManualInput leaves the fio field as it is instead of hiding it. It is saved
     * under the name invisibleFioOnClear.
     */
    private var keepFioOnClear = false
    /**
     * updateHeightState records a nonzero hideHeight only while this is true. That hideHeight then
     * raises the collapsed target height in bindState.
     */
    internal var heightKeptOnHide = false
    /**
     * While this is set and the fio field is expanded, FIO_MARGIN_PX is counted into heightState.
     */
    internal var fioMarginEnabled = false
    private var heightChangeListener: ((HeightState) -> Unit)? = null

    internal var expandedFlag = false

    @JvmField
    internal var heightState = HeightState()

    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * Assigning this also switches formatting on fioValidator, so a restored value keeps both in
     * step. The initial true does not go through the setter.
     */
    private var cyrillicAllowed = true
        set(allowed) {
            field = allowed
            fioValidator.formatEnabled = allowed
        }

    @JvmField
    internal val binding = SimpleCardInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isSaveEnabled = true

        binding.cardNumberInput.apply {
            setTransformPasteValue(SimpleInputCallback(this@SimpleInputCardView, 1))
            setPasteEditTextListener(com.bumptech.glide.load.engine.y(28))
        }
    }

    /**
     * Checks the number through validateNumber and reports failures with card_not_exist. Its text
     * watcher makes it check while the user types.
     */
    private val numberValidator = CardInputController(
        binding.cardNumberLayout,
        R.string.card_not_exist,
        this::validateNumber,
        extraValidator = { SimpleInputCallback(this, 2)(it) as Boolean },
        errorCallback = { SimpleInputCallback(this, 3)(it) },
    ).also { it.attachTextWatcher() }

    @JvmField
    internal val fioValidator = CardInputController(
        binding.tilFio,
        R.string.fio_not_correct,
        this::validateFio,
        errorCallback = { SimpleInputCallback(this, 5)(it) },
    ).also { it.attachListeners() }

    init {
        binding.cardNumberInput.setCompoundDrawablePadding(8.dpToPx)
        // Assigning filters replaces the whole array, so only this character filter applies to the
        // number field.
        binding.cardNumberInput.filters = arrayOf<InputFilter>(InputCharFilter(0))

        binding.edtFio.filters = arrayOf<InputFilter>(
            InputCharFilter(1),
            InputFilter.LengthFilter(150) // Character max count
        )

        // Posting defers the task to a later main-thread pass instead of running it inside the
        // constructor.
        post(SimpleInputCardViewTask(this, 0))
    }

    /**
     * Built once, so updateRunnable always hands out this same instance.
     */
    private val heightStateUpdater = SimpleInputCardViewTask(this, 1)

    /** Whether errors may be shown and focus moved to the first invalid field. */
    var canShowErrors: () -> Boolean = { dynamicValidationEnabled }

    /** The names the input callbacks read these under. */
    var analyticsId: String?
        get() = analyticTag
        set(value) {
            analyticTag = value
        }

    /**
     * Reads and writes the same flag as isExpanded. Writing it does not touch any view.
     */
    var fioExpandedValue: Boolean
        get() = fioExpanded
        set(value) {
            fioExpanded = value
        }

    var fioEnabledValue: Boolean
        get() = fioMarginEnabled
        set(value) {
            fioMarginEnabled = value
        }

    /**
     * Returns the one stored task; reading it never creates a new Runnable.
     */
    val updateRunnable: Runnable
        get() = heightStateUpdater

    val isExpanded: Boolean
        get() = fioExpanded

    /** Shows the fio field as expanded by the user. */
    fun expand() {
        fioExpanded = true
        // clearInput shows the fio field fully opaque and marks it enabled. It does not erase any
        // typed text.
        clearInput()
    }

    /** The checks of the number field, by what [input] (or the typed text) holds. */
    fun buildValidator(input: String?): CardInputSection = buildCardInfo(input)

    /** The checks of the number field for the phone [info]. */
    fun createInputHandler(info: PhoneNumberItem): CardInputSection = buildCardSection(info)

    /** A name of letters, spaces, hyphens and apostrophes; Cyrillic only while it is allowed. */
    fun validateFio(fio: String): Boolean =
        fio.isNotBlank() && fio.all { it.isLetter() || it == ' ' || it == '-' || it == '\'' } &&
            (cyrillicAllowed || fio.none { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.CYRILLIC })

    /**
     * These helpers take the view as an argument and work on its heightState, so posted tasks and
     * Java callers can use them directly.
     */
    companion object {
        @JvmField
        val FIO_MARGIN_PX = 16.dpToPx

        @JvmStatic
        fun checkNumberValid(view: SimpleInputCardView, number: String): Boolean = view.validateNumber(number)

        @JvmStatic
        fun captureBaseHeight(view: SimpleInputCardView) {
            // Only the first nonzero measurement is kept. If the view measures 0 tall, the value
            // stays 0 and a later call tries again.
            if (view.heightState.baseHeight == 0) {
                view.heightState.baseHeight = view.getCountedMeasuredHeight()
            }
        }

        @JvmStatic
        fun updateHeightState(view: SimpleInputCardView) {
            val height = view.getCountedMeasuredHeight()
            val expanded = view.heightState.expanded
            val fioHeight = if (expanded) view.heightState.fioHeight else 0
            val fioMargin = if (view.fioMarginEnabled && expanded) FIO_MARGIN_PX else 0
            view.heightState.fioMargin = fioMargin
            // For example, with height 320, base 200, fio 80 and margin 16 while expanded,
            // hideHeight is 24. Collapsed, the fio and margin count as 0, so a height of 260 gives
            // 60. When heightKeptOnHide is off, hideHeight is always 0.
            view.heightState.hideHeight = if (view.heightKeptOnHide) {
                height - view.heightState.baseHeight - fioHeight - fioMargin
            } else 0
        }

        @JvmStatic
        fun setBottomMargin(dp: Int, target: View) {
            // Views whose layout params carry no margins are left untouched. The value goes
            // straight into bottomMargin, which is in pixels, so callers convert first, as
            // bindState does with 0.dpToPx.
            val params = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            params.bottomMargin = dp
            // The params are reassigned so the view requests a new layout and the margin takes
            // effect.
            target.layoutParams = params
        }
    }

    private fun getCountedMeasuredHeight(): Int {
        // The root container is measured at the current width with no height limit, giving its
        // natural content height whatever height it is animating at. Before layout, the width here
        // is 0.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.rootContainer.measure(widthSpec, heightSpec)
        return binding.rootContainer.measuredHeight
    }

    fun validateNumber(numberString: String): Boolean {
        return super.isValidCardNumber(numberString)
    }

    /**
     * Focus leaves both the number layout and this view once the number is valid.
     */
    override fun onValid() {
        binding.cardNumberLayout.clearFocus()
        clearFocus()
    }

    override fun onInvalid() {
        // The fio field jumps to transparent and then fades in. The 200ms delay set here replaces
        // the 100ms that fioFadeAnimator sets.
        binding.tilFio.setAlpha(0f)
        fioFadeAnimator(1f)
            .setStartDelay(200L)
            .start()
    }

    override fun onFocusLost() {
        binding.cardNumberLayout.requestFocus()
    }

    override fun onClear() {
        // Only the alpha fades to 0; the field's visibility is left unchanged.
        fioFadeAnimator(0f).start()
    }

    override fun setInputEnabled(enabled: Boolean) {
        binding.edtFio.isEnabled = !enabled
        binding.progressBar.show(enabled)
    }

    override fun getNumberValidator(): CardInputController = numberValidator

    fun setOnEmptyFioIconListener(listener: (() -> Unit)?) {
        // The listener becomes the fio controller's clearAction.
        fioValidator.clearAction = listener
    }

    fun setOnFioClick(listener: (() -> Unit)?) {
        binding.fioToggle.setOnClickListener(CardClearClickListener(this, listener))
    }

    fun setOnHeightChangeListener(onHeightChanged: (HeightState) -> Unit) {
        heightChangeListener = onHeightChanged
    }

    fun setCyrillicEnabled(enabled: Boolean) {
        cyrillicAllowed = enabled
    }

    fun setErrorMessage(error: String) {
        binding.cardNumberLayout.error = error
    }

    override fun isInputValid(): Boolean {
        // Passing null makes the section follow the typed text, or the contact view when that view
        // is visible.
        return buildCardInfo(null).validityCheck.invoke()
    }

    override fun clearInput() {
        // Editor actions are rebound first. The field is then made visible and opaque, edtFio is
        // tagged true (hideFioField sets it to false), and the state text is set.
        updateEditorActions()
        binding.tilFio.setAlpha(1f)
        binding.tilFio.show()
        binding.edtFio.tag = true
        binding.fioStateText.text = "enable"
    }

    override fun setCardType(onValidate: CardsViewUpdater) {
        // Replaces any earlier validity listener on the number controller.
        getNumberValidator().validityListener = { valid ->
            // An invalid number clears the card type unless its type is being checked.
            if (!valid && !onValidate.isCardTypeChecking() || valid) onValidate.setCardType(null)
        }
    }

    override fun bindState(
        fioShowed: Boolean,
        expandedByUser: Boolean,
        viewSize: CardSize,
        onCardNumberFormatted: CardsViewUpdater,
        onFormatted: CardsViewCallback,
    ) {
        // The listener gets the heightState object before this call changes its fields.
        fioExpanded = expandedByUser
        heightChangeListener?.invoke(heightState)

        // Measured before any change, this is where the expand animation starts.
        val startHeight = getCountedMeasuredHeight()
        // The chevron turns to 180° when the fio field is to be shown and back to 0° otherwise,
        // over 300ms.
        val amplitude = if (fioShowed) 180f else 0f
        binding.fioChevron
            .animate()
            .rotation(amplitude)
            .setDuration(300L)
            .start()

        // Chooses among four cases by comparing the requested fioShowed with the view's current
        // one. Only the two changes animate height. When nothing changes, the chevron and field
        // snap into place and onFormatted runs at once.
        when {
            fioShowed && !this.fioShowed -> {
                clearInput()
                setBottomMargin(0.dpToPx, binding.fioToggle)
                // The fio height is measured once, on the first expansion, after clearInput has
                // made the field visible. For example, base 200 and a measured 280 give 80, which
                // later expansions reuse.
                if (heightState.fioHeight == 0) {
                    val expandedHeight = getCountedMeasuredHeight()
                    heightState.fioHeight = expandedHeight - heightState.baseHeight
                }
                val endHeight = getCountedMeasuredHeight()
                ValueAnimator.ofInt(startHeight, endHeight).apply {
                    duration = 300
                    addUpdateListener(HeightAnimatorUpdateListener(this@SimpleInputCardView, onCardNumberFormatted, 1))
                    addListener { AnimationCallback(this@SimpleInputCardView, onFormatted, 0)(this) }
                    start()
                }
                // Flags and editor actions switch right after the animation starts, not when it
                // ends.
                this@SimpleInputCardView.fioShowed = true
                heightState.expanded = true
                updateEditorActions()
            }
            !fioShowed && this.fioShowed -> {
                val expandedHeight = getCountedMeasuredHeight()
                // The collapse target is the base height plus any recorded hideHeight, for example
                // 200 + 24 = 224, or just the base height when hideHeight is 0.
                val collapseHeight = when {
                    heightState.hideHeight != 0 -> heightState.baseHeight + heightState.hideHeight
                    else -> heightState.baseHeight
                }
                ValueAnimator.ofInt(expandedHeight, collapseHeight).apply {
                    duration = 300
                    addUpdateListener(HeightAnimatorUpdateListener(this@SimpleInputCardView, onCardNumberFormatted, 1))
                    addListener { AnimationCallback(this@SimpleInputCardView, onFormatted, 1)(this) }
                    start()
                }
                this@SimpleInputCardView.fioShowed = false
                heightState.expanded = false
                updateEditorActions()
            }
            fioShowed && this.fioShowed -> {
                binding.tilFio.setAlpha(1f)
                clearInput()
                binding.fioChevron.setRotation(180f)
                onFormatted()
            }
            !fioShowed && !this.fioShowed -> {
                binding.fioChevron.setRotation(0f)
                // When already collapsed, the field is still forced gone so its tag, flag and
                // actions are consistent.
                hideFioField()
                onFormatted()
            }
        }
    }

    override fun setFio(fio: String) {
        binding.edtFio.setText(fio)
    }

    override fun isFioShown(): Boolean? {
        return buildCardInfo(null).isFioShownCheck.invoke()
    }

    override fun setImeActionFromLastFieldListener(listener: () -> Unit) {
        imeActionListener = listener
        // Rebinds straight away so the new listener lands on whichever field is currently last.
        updateEditorActions()
    }

    val fioValue: String?
        get() {
            val text = binding.edtFio.text
            // Empty text gives null, so this never returns an empty string.
            if (!text.isNullOrEmpty()) {
                return binding.edtFio.getString()
            }
            return null
        }

    override fun getCard(): CardInfo2 {
        // The cast throws ClassCastException if the section's card lambda yields anything other
        // than a CardInfo2.
        return buildCardInfo(null).cardProvider.invoke()
    }

    fun showManualInput() {
        // Swaps the contact view out for the typed input. The fio field is hidden unless
        // keepFioOnClear is set, and dismissListener runs last.
        binding.inputLayout.show()
        binding.contactView.gone()
        if (!keepFioOnClear) {
            hideFioField()
        }
        dismissListener?.invoke()
    }

    fun fioFadeAnimator(to: Float): ViewPropertyAnimator {
        // Returns an animator that has not been started; callers must call start(). It uses a
        // 100ms delay and a 300ms duration by default.
        return binding.tilFio.animate()
            .alpha(to)
            .setStartDelay(100L)
            .setDuration(300L)
            .setInterpolator(interpolator)
    }

    fun hideFioField() {
        // The fio text is erased only while fioExpanded is set. Tag, flag and editor actions are
        // reset in every case.
        binding.tilFio.gone()
        if (fioExpanded) {
            setFio("")
        }

        binding.edtFio.tag = false
        fioShowed = false
        updateEditorActions()
    }

    fun updateEditorActions() {
        // With fio shown, the number field's IME action runs a validation check and the fio field
        // runs imeActionListener. Otherwise the number field runs it and the fio field gets none.
        // If imeActionListener is null, the number field keeps whatever listener it had.
        if (fioShowed) {
            binding.cardNumberInput.setOnEditorActionListener(editorAction(ValidationCheck(this, 4)))
            imeActionListener?.let {
                binding.edtFio.setOnEditorActionListener(editorAction(it))
            }
        } else {
            imeActionListener?.let {
                binding.cardNumberInput.setOnEditorActionListener(editorAction(it))
            }
            binding.edtFio.setOnEditorActionListener(null)
        }
    }

    fun buildCardInfo(input: String?): CardInputSection {
        // A visible contact view overrides input: the section is built from the contact's phone
        // number, or "" if it has none.
        if (binding.contactView.isVisible) {
            val contactView = binding.contactView
            return buildCardSection(
                PhoneNumberItem(contactView.phoneNumber.orEmpty(), contactView.additionalPhoneData)
            )
        }

        // Spaces are stripped from a passed input as well as from typed text. For example, "4149
        // 1234" becomes "41491234", which takes the card branch.
        val phone = (input ?: binding.cardNumberInput.getString()
            .replace(" ", "")).replace(" ", "")
        // Numbers starting with one of these digits are cards, anything else is a phone number
        val info = when {
            phone.isEmpty() -> {
                CardPlaceholderItem()
            }
            listOf('4', '5', '6', '9').contains(phone.first()) -> {
                CardNumberFormat(phone, R.drawable.ic_card)
            }
            else -> {
                PhoneNumberItem(phone, null)
            }
        }

        // Empty text and card numbers both get the same fixed card section. Only phone numbers go
        // through buildCardSection.
        return when (info) {
            is PhoneNumberItem -> buildCardSection(info)
            else -> {
                CardInputSection(
                    ConstantFunction(14),
                    SimpleInputCallback(this, 0),
                    ValidationCheck(this, 0),
                    ValidationCheck(this, 1),
                    ValidationCheck(this, 2),
                )
            }
        }
    }

    fun buildCardSection(info: PhoneNumberItem): CardInputSection {
        // Every lambda is tied to this phone item. The contact view path uses the same builder.
        return CardInputSection(
            CardValidator(info, 0),
            CardValidator(info, 1),
            CardPhonePrefixCheck(info, 1),
            SimpleInputCardViewAction(info, this),
            SimpleInputCardViewAction(this, info, 1),
        )
    }

    override fun setCardNumber(number: String) {
        // Classifies the number the same way buildCardInfo does. The phone input type is set in
        // every case, and the drawables and mask come from the chosen item.
        val bin = number.replace(" ", "")
        val digits = listOf('4', '5', '6', '9')
        val info = when {
            bin.isEmpty() -> {
                CardPlaceholderItem()
            }
            digits.contains(bin.first()) -> {
                CardNumberFormat(bin, R.drawable.ic_card)
            }
            else -> {
                PhoneNumberItem(bin, null)
            }
        }

        binding.cardNumberInput.setInputType(InputType.TYPE_CLASS_PHONE)
        binding.cardNumberInput.setDrawables(info.f())

        binding.cardNumberInput.setMask(info.g())
        binding.cardNumberInput.setText(number)
    }

    fun setOnContactClick(listener: (() -> Unit)?) {
        // Both contact buttons, the one next to the input and the one inside contactView, run the
        // same listener.
        binding.btnContacts.setOnClickListener(CardsClickListener(listener, 6))
        binding.contactView.findViewById<View>(R.id.btnContacts)
            .setOnClickListener(CardsClickListener(listener, 7))
    }

    override fun onSaveInstanceState(): Parcelable {
        // Along with the flags, both field texts are stored as strings, with null text saved as
        // "".
        return SavedState(super.onSaveInstanceState()).apply {
            heightState = this@SimpleInputCardView.heightState
            fioShowed = this@SimpleInputCardView.fioShowed
            fioExpanded = this@SimpleInputCardView.fioExpanded
            invisibleFioOnClear = this@SimpleInputCardView.keepFioOnClear
            expandedFlagState = this@SimpleInputCardView.expandedFlag
            cyrillicAllowed = this@SimpleInputCardView.cyrillicAllowed
            fioText = binding.edtFio.text?.toString().orEmpty()
            cardNumberText = binding.cardNumberInput.text?.toString().orEmpty()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            val parent = state.getSuperState()
            super.onRestoreInstanceState(parent)
            // The saved heightState object replaces the current one outright. Assigning
            // cyrillicAllowed goes through its setter, so fio formatting follows.
            heightState = state.heightState
            this@SimpleInputCardView.fioShowed = state.fioShowed
            this@SimpleInputCardView.keepFioOnClear = state.invisibleFioOnClear
            this@SimpleInputCardView.fioExpanded = state.fioExpanded
            this@SimpleInputCardView.expandedFlag = state.expandedFlagState
            cyrillicAllowed = state.cyrillicAllowed

            // The saved state is handed to a posted task, so that part of the restore runs after
            // this method returns.
            post(SimpleInputCardRestoreTask(this, state))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    class SavedState : BaseSavedState {
        var heightState = HeightState()
        var fioShowed = false
        var fioExpanded = false
        var invisibleFioOnClear = false
        var expandedFlagState = false
        var cyrillicAllowed = true
        var fioText = ""
        var cardNumberText = ""

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel)

        /**
         * Writes in a fixed order: heightState, five booleans as 1 or 0, then the fio and number
         * texts. Whatever reads this parcel back has to follow the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(heightState, flags)
            out.writeInt(if (fioShowed) 1 else 0)
            out.writeInt(if (fioExpanded) 1 else 0)
            out.writeInt(if (invisibleFioOnClear) 1 else 0)
            out.writeInt(if (expandedFlagState) 1 else 0)
            out.writeInt(if (cyrillicAllowed) 1 else 0)
            out.writeString(fioText)
            out.writeString(cardNumberText)
        }

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }
    }
}

/**
 * The checks and the card of the number field, by what it holds (a card number or a phone):
 * [first] and [second] check its text, the others tell whether the fio part is complete, give the
 * entered card and validate the whole input.
 */
class CardInputSection(
    val first: (Any?) -> Any?,
    val second: (Any?) -> Any?,
    private val fioShown: () -> Any?,
    private val card: () -> Any?,
    private val validity: () -> Any?,
) {
    /**
     * Each call reruns the underlying lambda and casts its result. A result of the wrong type
     * throws ClassCastException, and only this fio check accepts null.
     */
    val isFioShownCheck: () -> Boolean? = { fioShown() as Boolean? }
    val cardProvider: () -> CardInfo2 = { card() as CardInfo2 }
    val validityCheck: () -> Boolean = { validity() as Boolean }
}

/** Runs [action] on the field's editor action and leaves the default handling to the framework. */
private fun editorAction(action: (() -> Any?)?) = android.widget.TextView.OnEditorActionListener { _, _, _ ->
    action?.invoke()
    false
}
