/*
 * Lays out a row of fixed-length input sections, one per non-empty piece of the mask split on the
 * separator, and treats their joined text as one value. Section callbacks feed onTextChanged.
 * There, a single character typed at the end of the section being filled is kept as is, while any
 * other edit is collected, redistributed across the sections by fillValue and reported through
 * onValueUpdated. While fillValue rewrites sections, isListenerDisabled makes onTextChanged ignore
 * the resulting callbacks. The cursor moves between neighbouring sections on last symbol entered,
 * on backspace, on deleting a first symbol and on focus. Saved state carries the section view ids
 * and the error message.
 */
package dynamic.components.elements.otp

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import dynamic.components.R
import dynamic.components.basecomponent.BaseComponentContract
import dynamic.components.elements.baseelement.BaseComponentElementViewImpl
import dynamic.components.properties.hasimeoptions.HasImeOptionsPresenter
import dynamic.components.utils.StyleUtils

import kotlin.math.roundToInt

class SectionsEditTextView : BaseComponentElementViewImpl<SectionsEditTextContract.Presenter, SectionsEditTextViewState>,
    SectionsEditTextContract.View, OnStartFinishListener, OnFocusChangeListener {

    private val TAG = "SegmentedEditText"

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(
        context: Context,
        viewState: SectionsEditTextViewState
    ) : super(context, viewState)

    var onValueUpdated: ((String) -> Unit)? = null

    /**
     * Ordered left to right, and each section's position equals its index because it is built with
     * sections.size; getNextSection and getPreviousSection rely on that.
     */
    private lateinit var sections: MutableList<SectionsEditTextSectionView>
    private lateinit var componentView: LinearLayout
    /**
     * Raised for the whole of fillValue, including its recursive passes, so that the clear and
     * append calls there do not re-enter onTextChanged.
     */
    private var isListenerDisabled: Boolean = false

    override fun applyImeOptions() {
        for (section in sections) {
            section.applyImeOptions(viewState.imeOptions)
        }
    }

    /**
     * addSections must run first, because applyDisabled, applyImeOptions and fillValue all iterate
     * the rebuilt sections list; the stored value is written into the new sections last.
     */
    override fun applyViewState() {
        super.applyViewState()
        addSections()
        applyDisabled()
        applyImeOptions()
        fillValue(viewState.value)
    }

    override fun createDefaultViewState(): SectionsEditTextViewState {
        return SectionsEditTextViewState()
    }

    override fun createViewStateFromAttrs(attrs: AttributeSet?) {
        super.createViewStateFromAttrs(attrs)
        // Each recognised attribute overwrites the matching default in viewState, and other
        // indexes are ignored.
        var typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.SectionsEditTextComponent
        )
        for (i in 0 until typedArray.indexCount) {
            val attr = typedArray.getIndex(i)
            when (attr) {
                R.styleable.SectionsEditTextComponent_sectionsInputMode -> viewState.input =
                    InputMode.valueOf(
                        typedArray,
                        attr
                    )
                R.styleable.SectionsEditTextComponent_sectionsMask -> viewState.mask =
                    typedArray.getString(attr).toString()
                R.styleable.SectionsEditTextComponent_sectionsSeparator -> viewState.separator =
                    typedArray.getString(attr).toString()
                R.styleable.SectionsEditTextComponent_android_imeOptions -> viewState.imeOptions =
                    typedArray.getInt(attr, EditorInfo.IME_ACTION_NEXT)
            }
        }
        typedArray.recycle()
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchRestoreInstanceState(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        super.dispatchSaveInstanceState(container)
    }

    override fun getDefaultPresenter(): BaseComponentContract.Presenter<*> {
        return SectionsEditTextPresenter(this)
    }

    override var disabled: Boolean
        get() = viewState.disabled
        set(disabled) {
            viewState.disabled = disabled
            applyDisabled()
        }

    override var imeOptions: Int
        get() = viewState.imeOptions
        set(imeOptions) {
            viewState.imeOptions = imeOptions
            applyImeOptions()
        }

    /**
     * Recomputed from the sections on every read, and reading it also rewrites viewState.value
     * through collectValue.
     */
    override val value: String
        get() = collectValue()

    /**
     * Looks up this view's SavedState in the "android:view_state" SparseArray under the view's id
     * and shows any saved error again; if the bundle, the entry or the message is missing, nothing
     * happens.
     */
    fun handleViewStateRestored(savedInstanceState: Bundle?) {
        val savedState =
            (savedInstanceState?.get("android:view_state") as? SparseArray<*>)?.get(id) as? SavedState
        if (savedState != null) {
            val errorMessage = savedState.errorMessage
            if (errorMessage != null) {
                showError(errorMessage)
            }
        }
    }

    override fun initComponentPresenter(presenter: BaseComponentContract.Presenter<*>?) {
        // The presenter must be a SectionsEditTextPresenter, or this cast throws.
        super.initComponentPresenter(presenter)
        (presenter as SectionsEditTextPresenter).input = viewState.input
    }

    override fun initViews(attrs: AttributeSet?) {
        super.initViews(attrs)
        // The sections must already exist here, since each one takes its input mode from the
        // presenter.
        for (section in sections) {
            section.input = presenter.input
        }
    }

    override fun isFilled(): Boolean {
        return sections.all { section -> section.isFilled() }
    }

    override fun onCreateComponentView(attrs: AttributeSet?): View {
        sections = mutableListOf()
        componentView = LinearLayout(context)
        componentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        return componentView
    }

    /**
     * Focusing an unfilled section sends the cursor to the end of the first unfilled section. For
     * example, with sections "12", "" and "", focusing the third one moves the cursor into the
     * second.
     */
    override fun onFocusChange(section: SectionsEditTextSectionView, view: View, hasFocus: Boolean) {
        if (!section.isFilled() && hasFocus) {
            setFocus()
        }
    }

    override fun onLastSymbolEntered(section: SectionsEditTextSectionView?, event: KeyEvent?) {
        // Nothing happens for the last section, because getNextSection returns null there.
        section?.let { getNextSection(it) }?.moveToBegin()
    }

    override fun onNormalState() {
        super.onNormalState()
        for (section in sections) {
            section.onNormalState()
        }
        viewState.errorMsg = null
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Reassigns the saved ids by index before passing superState up, so there must be as many
        // sections as when the state was saved.
        val savedState = state as SavedState
        for ((i, section) in sections.withIndex()) {
            section.itemView.id = savedState.textViewIds[i]
        }
        super.onRestoreInstanceState(savedState.superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val state = dynamic.components.elements.otp.SavedState(superState)
        // Section ids are stored in section order so that onRestoreInstanceState can give them
        // back by index.
        state.textViewIds = sections.map { section -> section.itemView.id }
        state.errorMessage = viewState.errorMsg
        return state
    }

    override fun onTextChanged(section: SectionsEditTextSectionView, i: Int, charSequence: CharSequence) {
        if (isListenerDisabled) {
            return
        }
        // An accepted single-character append has already been collected and reported by addText,
        // so only the all-filled check remains. Any other edit is redistributed by updateValue,
        // which also clears the error state, and is then reported.
        if (!addText(section, i, charSequence)) {
            updateValue()
            if (onValueUpdated != null) {
                onValueUpdated!!.invoke(viewState.value)
            }
        } else if (isFilled()) {
            presenter.onFilled()
        }
    }

    fun setValue(newValue: String) {
        // Keeps only the text the sections accepted, which is then stored and passed to
        // onValueUpdated.
        fillValue(newValue)
        viewState.value = value

        if (onValueUpdated != null) {
            onValueUpdated!!.invoke(value)
        }
    }

    override fun showError(errorMessage: String?) {
        // The message is kept in viewState so that onSaveInstanceState can persist it.
        viewState.errorMsg = errorMessage
        super.showError(errorMessage)
        for (section in sections) {
            section.showError()
        }
    }

    /**
     * With the default mask "  -  " and separator "-", the split gives two 2-character segments,
     * so two 2-symbol sections are built, each with the placeholder "  ". Empty segments, as
     * between the separators in "ab--cd", produce no section.
     */
    private fun addSections() {
        sections.clear()
        componentView.removeAllViews()
        val sectionsMask = parseMask()
        val sectionsSet = sectionsMask.filter { it.isNotEmpty() }
        sectionsSet.forEachIndexed { _, s ->
            val section =
                SectionsEditTextSectionView(
                    context,
                    componentView,
                    presenter as HasImeOptionsPresenter,
                    s.length,
                    viewState.input,
                    this,
                    sections.size,
                    this
                )
            section.placeholder = s
            section.backspaceListener = (object : SectionEditTextView.BackSpaceListener {
                override fun onBackSpace() {
                    // For the first section getPreviousSection is null, so backspace there moves
                    // nothing.
                    getPreviousSection(section)?.moveToEnd()
                }
            })
            // Every section except the last gets a gap to its right
            if (sectionsSet.size != sections.size + 1) {
                section.setRightMargin(16)
            }
            // A section still carrying the shared layout id is given a generated one, so that each
            // section has a distinct id in the saved state.
            if (section.itemView.id == R.id.section) {
                section.itemView.id = View.generateViewId()
            }
            sections.add(section)
        }

        requestLayout()
    }

    private fun addText(
        section: SectionsEditTextSectionView,
        i: Int,
        charSequence: CharSequence
    ): Boolean {
        // Returns true only for a single character added at the end of this section, when all
        // earlier sections are full and none of the sections after it hold text.
        if (charSequence.length > 1) {
            return false
        }
        // i must point at the last character of the section's text; for example, text "12" needs i
        // == 1. An empty change skips this check.
        if (charSequence.isNotEmpty() && i + 1 != section.getValue()?.length) {
            return false
        }
        if (!isLastAndOnlyEditedSection(section)) {
            return false
        }
        // For example, a 2-symbol section rejects i == 2.
        if (i > section.symbols - 1) {
            return false
        }
        // Called for its side effect of refreshing viewState.value before the listener reads it.
        collectValue()
        onValueUpdated?.invoke(viewState.value)
        return true
    }

    private fun applyDisabled() {
        for (section in sections) {
            section.setDisabled(viewState.disabled)
        }
    }

    private fun clear() {
        for (section in sections) {
            section.clear()
        }
    }

    private fun collectValue(): String {
        // Section texts are joined with no separator, and a null text counts as empty; for
        // example, "12" and "3" give "123".
        viewState.value = sections.joinToString(separator = "", transform = {
            it.getValue().orEmpty()
        })
        return viewState.value
    }

    private fun fillValue(value: String?) {
        isListenerDisabled = true
        clear()
        var rest = value
        // With no sections or no value, the sections are only cleared and onFilled is not called.
        if (sections.isEmpty() || rest.isNullOrEmpty()) {
            isListenerDisabled = false
            return
        }

        sections.forEach { section ->
            while (!section.isFilled()) {
                if (rest.isNullOrEmpty()) {
                    break
                }
                // The chunk is the smallest of section capacity, remaining length and free space.
                // For example, "12345" into two 2-symbol sections puts "12" and "34" and leaves
                // "5" unused.
                val substringLenght = minOf(section.symbols, rest?.length ?: 0, section.getFreeSymbols())
                val substring = rest?.substring(0, substringLenght)
                rest = rest?.substring(substringLenght)
                substring?.let { section.append(it) }
            }
        }

        val newValue = collectValue()

        // The sections may have rejected part of the value; fill again with what they accepted
        if (value != newValue) {
            // In the "12345" example the result is "1234", so a second pass fills "1234" and then
            // matches.
            fillValue(newValue)
            return
        }
        isListenerDisabled = false
        // Reached only after the last pass, so onFilled fires once all sections hold their full
        // text.
        if (isFilled()) {
            presenter.onFilled()
        }
    }

    private fun getNextSection(section: SectionsEditTextSectionView): SectionsEditTextSectionView? {
        // Uses the stored position rather than searching the list; returns null for the last
        // section.
        return if (section.position < sections.size - 1) {
            sections[section.position + 1]
        } else {
            null
        }
    }

    override fun onFirstSymbolDeleted(section: SectionsEditTextSectionView) {
        // For the first section nothing moves.
        getPreviousSection(section)?.moveToEnd()
    }

    private fun getPreviousSection(section: SectionsEditTextSectionView): SectionsEditTextSectionView? {
        return if (section.position > 0) {
            sections[section.position - 1]
        } else {
            null
        }
    }

    override fun getParentGravity(): Int {
        return Gravity.CENTER
    }

    override fun getBaseline(): Int {
        // Returns the first section's baseline, or the container's bottom if there are no
        // sections, plus the rounded size StyleUtils gives for 8f.
        var top = (StyleUtils.getPixelSizeWhithDensity(context, 8f).roundToInt())
        return componentView.let {
            if (sections.isNotEmpty()) {
                sections[0].getBaseline()
            } else {
                it.bottom
            }
        } + top
    }

    private fun isLastAndOnlyEditedSection(section: SectionsEditTextSectionView): Boolean {
        // Every section before this one must be filled.
        val index = sections.indexOf(section)
        for (i in sections.slice(0 until index)) {
            if (!i.isFilled()) {
                return false
            }
        }
        // Every section after this one, the last included, must be empty.
        for (i in sections.slice(index + 1 until sections.size)) {
            if (!(i.getValue().isNullOrEmpty())) {
                return false
            }
        }
        return true
    }

    private fun parseMask(): List<String> {
        // Empty pieces are kept here; addSections drops them.
        return viewState.mask.split(viewState.separator)
    }

    private fun setFocus() {
        // Puts the cursor at the end of the first unfilled section; if all sections are full,
        // nothing moves.
        for (section in sections) {
            if (!section.isFilled()) {
                section.moveToEnd()
                break
            }
        }
    }

    private fun updateValue() {
        // Refills the sections from their own joined text, then onNormalState clears the section
        // error states and the stored message.
        fillValue(collectValue())
        onNormalState()
    }
}
