/*
 * Builds a phone-number input from an inflated layout with a country row (flag, dial code, arrow),
 * a masked number field, a contact-book icon, an error line and an optional label added above. All
 * state lives in viewState. Its value is the selected dial code followed by the field's text, and
 * the text watcher rebuilds it on every edit. selectedPhone goes the other way: it splits a full
 * number from a paste, the contact picker or restored state into a country and a local part. The
 * country list arrives through a CountryUtils callback, and most lookups fall back to the built-in
 * Ukrainian country while it is null or has no match. viewState is saved as JSON inside a
 * StringSavedState, and contact picks arrive through a shared observer that is registered only
 * while the view is attached to a window.
 */
package dynamic.components.elements.phone

import android.content.Context
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import dynamic.components.R
import dynamic.components.StringSavedState
import dynamic.components.ValidatableComponent
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.maskedEditText.MaskedEditText
import dynamic.components.properties.validateable.HasErrorMsg
import dynamic.components.properties.validateable.ValidateableHelper
import dynamic.components.utils.CountryUtils
import dynamic.components.utils.GsonParser
import dynamic.components.utils.StyleUtils
import dynamic.components.utils.TextWatcherAdapter
import dynamic.components.utils.Tools
import dynamic.components.utils.ViewHelper
import java.util.regex.Pattern
import ua.renlalix.pbthemes.ThemeUtilsPb
import kotlin.math.roundToInt

class PhoneComponentView : LinearLayout, ValidatableComponent<String>, HasErrorMsg {
    /**
     * Sends every contact value to selectedPhone with isFromContacts set, so
     * phoneChangedFromContactsListener fires. It is registered in onAttachedToWindow and removed
     * in onDetachedFromWindow.
     */
    private val observer: Observer<String> = Observer { selectedPhone(it, true) }
    private var disposable: io.reactivex.disposables.Disposable? = null

    private lateinit var ivFlag: AppCompatImageView
    private lateinit var viewDivider: View
    private var tvLabel: TextView? = null
    /**
     * Holds the state the view shows. onSaveInstanceState serializes it whole, and applyViewState
     * pushes it back into the widgets.
     */
    var viewState: PhoneComponentViewState = PhoneComponentViewState()
    /**
     * This is a width in dp, not px. settingFlagIcon compares it with the parent width divided by
     * density: a 900 px parent at density 3.0 is 300 dp, which is below 320, so the flag is
     * hidden.
     */
    private val FLAG_SHOW_MIN_DP = 320
    private lateinit var tvError: TextView
    var onEditActionListener: TextView.OnEditorActionListener? = null
    private lateinit var ivBook: AppCompatImageView
    private lateinit var etPhone: MaskedEditText
    private var componentView: View? = null
    private lateinit var ivArrow: AppCompatImageView
    private lateinit var tvCode: AppCompatTextView
    private lateinit var llCountry: LinearLayout
    /**
     * Stays null until the CountryUtils callback delivers a list. The list is filtered by
     * viewState.countries as it was when the callback ran.
     */
    private var listCountry: List<Country>? = null
    private var codeSelectionListener: ((country: Country?) -> Unit)? = null
    private var contactBookListener: ContactBookListener? = null
    private var phoneChangeListener: PhoneChangeListener? = null
    private var phoneChangedFromContactsListener: PhoneChangedFromContactsListener? = null
    /**
     * The last full value seen. It lets changeLastPhoneValueIfChanged fire phoneChangeListener
     * only on a real change. When it is null there is no baseline yet, so the next snapshot is
     * stored without notifying.
     */
    private var lastPhoneValue: String? = null
    private var handlerValidate: Handler? = null
    var validationListener: ((Boolean) -> Unit)? = null
    var pasteListener: ((String?) -> Unit)? = null
    override var errorMsg: String? = null
    var customFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null
    var disabled: Boolean
        get() = viewState.disabled
        set(isDisabled) {
            // The flag is stored first so that applyViewState and save/restore keep it. It is then
            // passed through ViewHelper to the field, the country row and the book icon.
            viewState.disabled = isDisabled
            ViewHelper.INSTANCE.setIsDisabled(etPhone, isDisabled)
            ViewHelper.INSTANCE.setClickable(llCountry, isDisabled)
            ViewHelper.INSTANCE.setClickable(ivBook, isDisabled)
        }
    val editText:EditText get() = etPhone
    var imeOptions:Int
        get() = viewState.imeOptions
        set(imeOptions) {
            // Stored in viewState so that applyViewState re-applies it after a restore.
            viewState.imeOptions = imeOptions
            applyImeOptions()
        }

    fun getDisposable(): io.reactivex.disposables.Disposable? {
        return disposable
    }

    fun setDisposable(disposable: io.reactivex.disposables.Disposable?) {
        this.disposable = disposable
    }

    private fun applyImeOptions() {
        etPhone.imeOptions = imeOptions
    }

    /**
     * Wipes the field only on the first focus while isFirstInteraction is still set.
     * startActionOpenBook clears that flag, so a number picked from contacts is not erased when
     * the field later gains focus.
     */
    private fun clearTextIfFirstFocusable(hasFocus: Boolean) {
        if (hasFocus && viewState.isFirstInteraction) {
            etPhone.text?.clear()
            viewState.isFirstInteraction = false
        }
    }

    /**
     * The dial code stays visible, but the country can no longer be changed from the dialog.
     */
    fun disableCountriesDialog() {
        llCountry.setOnClickListener(null)
        llCountry.isClickable = false
        llCountry.isFocusable = false
        ivArrow.visibility = View.GONE
    }

    fun showContactBook(show: Boolean) {
        ivBook.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    private fun initClick() {
        // A custom contactBookListener takes the place of the default contact picker, which runs
        // only when no listener is set.
        ivBook.setOnClickListener {
            contactBookListener?.onClick()
            if(contactBookListener == null)
                onContactBookClick()
        }
        llCountry.setOnClickListener {
            SearchDialogCountry.showDialog(listCountry ?: emptyList()).apply {
                // The cast needs the view's context to be an AppCompatActivity; any other context
                // throws here.
                show((this@PhoneComponentView.context as AppCompatActivity).supportFragmentManager, "country")
                onSelectedCountry { country ->
                    dismiss()
                    viewState.country = country
                    etPhone.setText("")
                    // setText("") makes the watcher compute a value equal to the bare dial code,
                    // and its call returns early. This explicit empty snapshot is what records the
                    // cleared state and, when a different value was stored before, fires
                    // phoneChangeListener.
                    changeLastPhoneValueIfChanged("")
                    initCountry()

                    country?.let { codeSelectionListener?.invoke(it) }
                }
            }
        }
    }

    /**
     * Runs on every text change, so any edit hides a shown error and sets the divider back to the
     * active colour.
     */
    private fun onNormalState() {
        tvError.visibility = View.GONE
        tvError.text = ""
        isActivated = true
    }

    private fun initListener() {
        // setOnFocusChangeListener below replaces this listener when a caller installs its own.
        etPhone.setOnFocusChangeListener { _, hasFocus ->
            clearTextIfFirstFocusable(hasFocus)
            this.isActivated = hasFocus
        }

        etPhone.setPasteEditTextListener(object : PasteEditTextListener {
            override fun onPaste(str: String) {
                // Pasted text goes through selectedPhone, which picks a country from the prefix
                // and replaces the field's text. System clipboard handling is turned off in
                // onCreateComponentView.
                selectedPhone(str)
            }
        })
        etPhone.addTextChangedListener(object : TextWatcherAdapter() {
            // Per-watcher memory, so validationListener fires only when validity flips. It starts
            // false, so the first valid text reports true.
            var lastValidationResult:Boolean = false
            override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
                onNormalState()
                // The value is the dial code followed by whatever text the field holds. With no
                // country, only the field text is stored.
                viewState.value = (viewState.country?.dialCode ?: "") + text.toString()
                val validationResult = viewState.isValid()
                changeLastPhoneValueIfChanged(viewState.value)
                if (lastValidationResult != validationResult) {
                    lastValidationResult = validationResult
                    validationListener?.invoke(viewState.isValid())
                }
            }
        })
        etPhone.setOnEditorActionListener { textView, actionId, event ->
            onEditActionListener?.onEditorAction(textView, actionId, event)
            // Always returning false lets the default IME handling run after the external
            // listener.
            return@setOnEditorActionListener false
        }
    }

    /**
     * Spaces are removed first, and empty input is ignored. "+380 50 123 45 67" becomes
     * "+380501234567", goes through initUkraine, and the field gets "501234567". Input without "+"
     * is matched against dial codes with the plus removed: "380501234567" leaves "501234567", and
     * "0501234567" matches no code, falls back to the default and, after its leading 0 is dropped,
     * also gives "501234567".
     */
    fun selectedPhone(inputPhone: String, isFromContacts: Boolean = false) {
        val replace = inputPhone.replace(" ", "")
        if (replace.isNotEmpty()) {
            // Clearing the baseline makes the setText below be recorded without notifying. The
            // watcher calls changeLastPhoneValueIfChanged, sees null, stores the value and
            // returns.
            lastPhoneValue = null

            if (replace.startsWith("+380")) {
                initUkraine(replace)
            } else if (replace.startsWith("+")) {
                // firstOrNull keeps list order, so when one dial code is a prefix of another, the
                // country listed first wins.
                viewState.country = listCountry?.firstOrNull { replace.startsWith(it.dialCode) }
                if (viewState.country == null) {
                    // An international prefix with no known country is shown as Ukraine.
                    // initUkraine strips only "+380" and any "+", so "+999123" puts "999123" in
                    // the field.
                    initUkraine(replace)
                    return
                }
                tvCode.text = viewState.country?.dialCode
                val str = replace.removePrefix(viewState.country?.dialCode ?: "")
                initCountry()
                etPhone.setText(str)
            } else {
                viewState.country = listCountry?.firstOrNull { replace.startsWith(it.dialCode.replace("+", "")) } ?: getDefaultCountry()
                tvCode.text = viewState.country?.dialCode
                initCountry()
                etPhone.setText(replace.removePrefix(viewState.country?.dialCode?.replace("+", "") ?: "").removePrefix("0"))
            }
            pasteListener?.invoke(replace)
            if (isFromContacts) {
                phoneChangedFromContactsListener?.onPhoneChangedFromContacts()
            }
        }
    }

    private fun initUkraine(replace: String) {
        tvCode.setText("+380")
        // The dial-code text is set before the country lookup. initCountry then sets it again from
        // the chosen country.
        viewState.country = listCountry?.firstOrNull { it.dialCode == "+380" } ?: getDefaultCountry()
        initCountry()
        etPhone.setText(replace.removePrefix("+380").replace("+", ""))
    }

    private fun initCountry() {
        // Does nothing without a country. Otherwise the mask and hint go in first, then the dial
        // code text and the flag.
        val country = viewState.country ?: return
        setMaskAndHintByCountry(country)
        tvCode.setText(country.dialCode)
        loadCountryFlag(context, country, ivFlag)
    }

    private fun setMaskAndHintByCountry(country: Country?) {
        if (country != null) {
            etPhone.setMask(country.mask)
            val hint = if (viewState.zeroHint)
                // Every digit from 1 to 9 becomes 0, so the hint "50 123 45 67" is shown as "00
                // 000 00 00".
                country.hint.replace("[1-9]".toRegex(), "0")
            else country.hint
            etPhone.hint = hint
            // The formatter is installed only when the mask watcher has none. The lambda reads
            // listCountry and viewState.country when it runs, so a later country change does not
            // need a new one.
            if (etPhone.maskTextWatcher?.additionalFormatterBeforMasked == null) {
                // an international number picks its country and loses the dial code
                etPhone.maskTextWatcher?.additionalFormatterBeforMasked = { phone ->
                    if (phone.startsWith("+")) {
                        // Everything except digits and "+" is dropped: "+48 123-456" gives
                        // "+48123456", and with +48 in the list the field keeps "123456". With no
                        // match the country becomes null, initCountry returns early, and the
                        // digits come back with their "+".
                        val digits = phone.replace("[^+0-9]".toRegex(), "")
                        viewState.country = listCountry?.firstOrNull { digits.startsWith(it.dialCode) }
                        initCountry()
                        digits.removePrefix(viewState.country?.dialCode ?: "")
                    } else phone
                }
            }
        }
    }

    fun getLastPhoneValue(): String? {
        return lastPhoneValue
    }

    fun setLastPhoneValue(lastPhoneValue: String?) {
        this.lastPhoneValue = lastPhoneValue
    }

    private fun changeLastPhoneValueIfChanged(snapshot: String?) {
        // A snapshot equal to the bare dial code means the field is empty and is ignored. Equal
        // snapshots do nothing. The first one is only stored, and a later different one is stored
        // and reported.
        if(snapshot == viewState.country?.dialCode) return
        val lastPhoneValue = getLastPhoneValue()
        when {
            lastPhoneValue == null -> {
                this.lastPhoneValue = snapshot
                return
            }
            lastPhoneValue != snapshot -> {
                this.lastPhoneValue = snapshot
                phoneChangeListener?.onPhoneChanged()
            }
        }
    }

    fun setStateLabel(stateLabel: String?) {
        viewState.label = stateLabel
        // The label view is created on the first non-null label and inserted at index 0, above the
        // component. A later null keeps the view and clears its text.
        if (tvLabel == null && stateLabel == null) return
        if (needCreateLabelView())
            createAndAddLabelView()
        tvLabel?.text = stateLabel
    }

    private fun needCreateLabelView() = tvLabel == null && viewState.label != null

    var stateValue: String
        get() = viewState.value
        set(stateValue) {
            // applyViewState parses the new value again through selectedPhone, so the country
            // follows its prefix.
            viewState.value = stateValue
            applyViewState()
        }

    val isValid: Boolean
        get() = validate()

    constructor(context: Context) : super(context) {
        // Without attributes, viewState keeps its defaults and no country is applied here.
        initViews(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The views must be inflated first, because createViewStateFromAttrs writes to the
        // lateinit views.
        initViews(attrs)
        createViewStateFromAttrs(attrs)
    }

    private fun createViewStateFromAttrs(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneComponentView)
        val showContactBook = typedArray.getBoolean(R.styleable.PhoneComponentView_contactBook, true)
        showContactBook(showContactBook)
        viewState.contactBook = showContactBook
        // The attribute is matched against dial codes ignoring case. A null list or no match
        // selects the default country.
        viewState.country = listCountry?.firstOrNull { it.dialCode.equals(typedArray.getString(R.styleable.PhoneComponentView_defaultSelectedCountryCode), true) } ?: getDefaultCountry()
        initCountry()
        // Goes through the imeOptions setter, so the field gets the value at once. IME_ACTION_NEXT
        // is used when the attribute is absent.
        imeOptions = typedArray.getInt(R.styleable.PhoneComponentView_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        // Read after initCountry above, so the hint set there used the previous zeroHint. The new
        // flag applies from the next initCountry.
        viewState.zeroHint = typedArray.getBoolean(R.styleable.PhoneComponentView_zeroHint, true)
        typedArray.recycle()
    }

    fun initViews(attrs: AttributeSet?) {
        componentView = onCreateComponentView(attrs)
        addView(componentView)
        onNormalState()
        // The vertical orientation puts a label added later at index 0 above the inflated content.
        orientation = VERTICAL
    }

    private fun onCreateComponentView(attrs: AttributeSet?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.phone_component_view, null)
        // Must be assigned before settingFlagIcon reads it at the end of this method.
        viewContent = view
        this.viewDivider = view.findViewById(R.id.viewDivider)
        this.tvError = view.findViewById(R.id.tvError)
        this.ivBook = view.findViewById(R.id.ivBook)
        this.etPhone = view.findViewById(R.id.etPhone)
        this.ivArrow = view.findViewById(R.id.ivArrow)
        this.tvCode = view.findViewById(R.id.tvCode)
        this.ivFlag = view.findViewById(R.id.ivFlag)
        this.llCountry = view.findViewById(R.id.llCountry)

        etPhone.setAllowSystemClipboardPasteHandling(false)

        initClick()
        initListener()
        CountryUtils.getCountries(getContext()) { list ->
            listCountry = list?.filter { country ->
                val countries = viewState.countries ?: emptyArray()
                // An empty or null countries setting keeps every country. Otherwise only countries
                // whose internationalCountryName is listed are kept.
                countries.isEmpty() || countries.contains(country.internationalCountryName)
            }
        }
        settingFlagIcon()
        return view
    }


    private val inActiveColor: Int
        get() = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_dividerColor_attr)
    private val activeColor: Int
        get() = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryColor_attr)

    private fun settingFlagIcon() {
        val metrics = context.resources.displayMetrics
        // A one-shot layout listener. It needs the parent's real width, which exists only after
        // layout, and removes itself after the first pass.
        viewContent.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val dpWidth = metrics.density
                        // The parent is this LinearLayout, because initViews adds viewContent to
                        // it.
                        val parentWidth = (viewContent.getParent() as ViewGroup).width / dpWidth
                        if (parentWidth < FLAG_SHOW_MIN_DP) {
                            ivFlag.visibility = View.GONE
                        } else {
                            ivFlag.visibility = View.VISIBLE
                        }
                        viewContent.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                    }
                })
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)

        // Active means the primary-colour divider. Becoming inactive, as on focus loss, resets the
        // colour and then validates, which may show the error colour and message.
        if (activated) {
            viewDivider.setBackgroundColor(activeColor)
            return
        }
        viewDivider.setBackgroundColor(inActiveColor)

        validate()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Only a StringSavedState carries the JSON written by onSaveInstanceState. Any other state
        // goes to the superclass unchanged.
        if (state is StringSavedState) {
            super.onRestoreInstanceState(state.superState)
            viewState = gson.fromJson(state.value, PhoneComponentViewState::class.java)
            applyViewState()
        } else super.onRestoreInstanceState(state)
    }

    /** Shows the state held in [viewState] (contact book, value, disabled, ime options). */
    fun applyViewState() {
        showContactBook(viewState.contactBook)

        // The country comes back from the value's prefix, not from the stored country. An empty
        // value leaves the field as it is.
        selectedPhone(viewState.value)

        disabled = viewState.disabled

        applyImeOptions()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        // The double bang throws if the superclass returns no state.
        val state: StringSavedState = StringSavedState(superState!!)
        state.value = gson.toJson(viewState)
        return state
    }

    fun onContactBookClick() {
        startActionOpenBook()
    }

    fun startActionOpenBook() {
        // Clearing the flag before the picker opens keeps the first focus from erasing the picked
        // number. The result comes back through the contactValue observer.
        viewState.isFirstInteraction = false
        RequestContactFragment().show((context as AppCompatActivity).getSupportFragmentManager(), "phone")
    }

    fun getCodeSelectionListener(): ((country: Country?) -> Unit)? {
        return codeSelectionListener
    }

    fun setCodeSelectionListener(codeSelectionListener: ((Country?) -> Unit)?) {
        this.codeSelectionListener = codeSelectionListener
    }

    fun getContactBookListener(): ContactBookListener? {
        return contactBookListener
    }

    fun setContactBookListener(contactBookListener: ContactBookListener?) {
        this.contactBookListener = contactBookListener
    }
 
    interface ContactBookListener {
        fun onClick()
    }

    override fun detachViewFromParent(child: View?) {
        super.detachViewFromParent(child)

        if (handlerValidate != null) handlerValidate!!.removeCallbacksAndMessages(null)
    }

    private val labelLeftPadding: Int
        get() = Tools.convertToPx(context, 4)

    private fun createAndAddLabelView() {
        tvLabel = LayoutInflater.from(context).inflate(R.layout.basecomponent_lable_text_view, this, false) as TextView
        tvLabel?.setPadding(labelLeftPadding, 0, 0, 0)
        tvLabel?.gravity = Gravity.START
        addView(tvLabel, 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever is not tied to a lifecycle, so the removal in onDetachedFromWindow is
        // what ends it. Every attached instance receives each contact value.
        RequestContactFragment.contactValue.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RequestContactFragment.contactValue.removeObserver(observer)
    }

    fun getPhoneChangeListener(): PhoneChangeListener? {
        return phoneChangeListener
    }

    fun setPhoneChangeListener(phoneChangeListener: PhoneChangeListener?) {
        this.phoneChangeListener = phoneChangeListener
    }

    interface PhoneChangeListener {
        fun onPhoneChanged()
    }

    fun getPhoneChangedFromContactsListener(): PhoneChangedFromContactsListener? {
        return phoneChangedFromContactsListener
    }

    fun setPhoneChangedFromContactsListener(phoneChangedFromContactsListener: PhoneChangedFromContactsListener?) {
        this.phoneChangedFromContactsListener = phoneChangedFromContactsListener
    }

    interface PhoneChangedFromContactsListener {
        fun onPhoneChangedFromContacts()
    }

    private lateinit var viewContent: View

    override fun getBaseline(): Int {
        return etPhone.getBaseline() + StyleUtils.getPixelSizeWhithDensity(context, 8f).roundToInt()
    }

    override fun setOnFocusChangeListener(focusChangeListener: View.OnFocusChangeListener?) {
        // Replaces the listener set in initListener but keeps its first-interaction clearing and
        // activation. It then reports to the caller's listener with this view as the source, and
        // to customFocusChangeListener.
        this.etPhone.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            clearTextIfFirstFocusable(hasFocus)
            isActivated = hasFocus
            focusChangeListener?.onFocusChange(this, hasFocus)
            customFocusChangeListener?.invoke(hasFocus)
        }
    }

    override fun getData(): String {
        // Keeps only digits behind a single "+", so "+38050 123 45 67" becomes "+380501234567".
        return "+${stateValue.replace(Pattern.compile("[^0-9]").toRegex(), "")}"
    }

    /** The error under the field; setting it shows it as [showError] does. */
    var errorText: String?
        get() = tvError.text?.toString()
        set(value) = showError(value)

    fun showError(errorMsg: String?) {
        // The shown message comes from ValidateableHelper, given this component and the passed
        // message. validate passes null.
        val message = ValidateableHelper.checkAndGetValidationErrorMsgIfEmpty(context, this, errorMsg)
        tvError.text = message
        tvError.visibility = View.VISIBLE
        viewDivider.setBackgroundColor(ThemeUtilsPb.getColorByAttr(context, R.attr.pb_errorColor_attr))

        // Scrolls so the error line is visible.
        ViewHelper.scrollToView(tvError)
    }

    override fun validate(): Boolean {
        val country = viewState.country
        // A null country compares as not equal here and falls into the generic rule.
        val valid = if (country?.internationalCountryName.equals("UA", false))
            // Ukraine needs the exact length: the default's 13 is "+380" plus the 9 digits of "##
            // ### ## ##".
            viewState.country != null && viewState.value.length == viewState.country!!.validLengthNumber
        else
            viewState.value.length > 6
        if (!valid) {
            showError(null)
        }
        return valid
    }

    companion object {
        /**
         * Shared by every instance for save and restore.
         */
        private val gson: Gson = Gson()
        // default selected country: UA
        fun getDefaultCountry(): Country {
            // Each call parses a fresh Country from this inline JSON.
            return GsonParser.instance().parse("{\n" +
                    "    \"dialCode\": \"+380\",\n" +
                    "    \"hint\": \"50 123 45 67\",\n" +
                    "    \"internationalCountryName\": \"UA\",\n" +
                    "    \"mask\": \"## ### ## ##\",\n" +
                    "    \"validLengthNumber\": 13,\n" +
                    "    \"name\": {\n" +
                    "      \"en\": \"Ukraine\",\n" +
                    "      \"ru\": \"Украина\",\n" +
                    "      \"searchName\": \"\",\n" +
                    "      \"ua\": \"Україна\"\n" +
                    "    }\n" +
                    "  }", Country::class.java)
        }

        /**
         * Two country codes map to bundled drawables. Every other country's image is loaded with
         * Glide.
         */
        fun loadCountryFlag(context: Context, country: Country, imageView: ImageView) {
            when {
                country.internationalCountryName == "RU" -> {
                    imageView.setImageResource(R.drawable.ic_no_country)
                }
                country.internationalCountryName == "UA" -> {
                    imageView.setImageResource(R.drawable.ic_ua_flag_new)
                }
                else -> Glide.with(context).load(country.image).into(imageView)
            }
        }
    }
}
