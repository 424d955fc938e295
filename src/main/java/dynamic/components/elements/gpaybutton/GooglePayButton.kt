/*
 * Wraps a MaterialButton that shows a caption followed by a logo image, colored according to a
 * Style. The style and value setters, and applyViewState, all write to or read the view state and
 * then call applyValue to redraw the button. initViews fills in a default caption when none is set
 * and then creates the inner button. Clicks on the inner button are passed to the listener stored
 * through setOnClickListener, with this component as the clicked view. The logo, background color
 * and text color each come from a theme attribute chosen by the current Style.
 */
package dynamic.components.elements.gpaybutton

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import com.google.android.material.button.MaterialButton
import dynamic.components.R
import dynamic.components.basecomponent.BaseComponentContract
import dynamic.components.basecomponent.BaseComponentViewImpl
import dynamic.components.utils.ViewHelper
import ua.renlalix.pbthemes.ThemeUtilsPb

class GooglePayButton :
    BaseComponentViewImpl<GooglePayButtonContract.Presenter, GooglePayButtonViewState>,
    GooglePayButtonContract.View {

    /**
     * Assigned only in createButton, which runs from initViews; reading button before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _button: MaterialButton
    /**
     * Kept here because setOnClickListener is overridden, so the outer layout never registers the
     * listener itself.
     */
    private var onClickListener: OnClickListener? = null

    val button: MaterialButton
        get() = _button

    var style: Style
        get() = viewState.style
        set(value) {
            viewState.style = value
            // applyValue reads from viewState, so the state must be written before this call.
            applyValue()
        }

    var value: CharSequence?
        get() = viewState.value
        set(value) {
            viewState.value = value
            // Same order as for style: store the value first, then redraw from viewState.
            applyValue()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, viewState: GooglePayButtonViewState) : super(context, viewState)

    override fun applyViewState() {
        super.applyViewState()
        applyValue()
    }

    // function needs for apply new value in button
    private fun applyValue() {
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(getBackgroundColor()))

        // Two trailing spaces are added: the last one is covered by the logo span and the other
        // separates the logo from the caption. For example, "Pay" becomes "Pay  " with length 5,
        // so the span covers index 4 to 5. A null value gives just the two spaces, so only the
        // logo shows.
        val spannableTitle = SpannableString("${viewState.value ?: ""}  ")
        // The logo span is added only for a positive resource id; otherwise the caption is shown
        // as plain text.
        if (getGooglePayLogoResId() > 0) {
            spannableTitle.setSpan(
                ImageSpan(context, getGooglePayLogoResId(), DynamicDrawableSpan.ALIGN_BOTTOM),
                spannableTitle.length - 1,
                spannableTitle.length,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        button.text = spannableTitle

        button.setTextColor(getTextColor())
    }

    private fun createButton() {
        val button = ViewHelper.INSTANCE.createButton(context)
        addView(button)
        _button = button

        // The lambda reads onClickListener when the click happens, so a listener set after the
        // button is created still takes effect.
        button.setOnClickListener { onClickListener?.onClick(this) }
    }

    private fun getGooglePayLogoResId(): Int {
        // The when is exhaustive over the three Style values, so adding a value to Style requires
        // adding a branch here and in the two color getters.
        return when (viewState.style) {
            Style.Theme -> ThemeUtilsPb.getDrawableIdByAttr(context, R.attr.dynamic_components_google_pay_logo)
            Style.Light -> ThemeUtilsPb.getDrawableIdByAttr(context, R.attr.dynamic_components_google_pay_logo_light)
            Style.Dark -> ThemeUtilsPb.getDrawableIdByAttr(context, R.attr.dynamic_components_google_pay_logo_dark)
        }
    }

    private fun getBackgroundColor(): Int {
        return when (viewState.style) {
            Style.Theme -> ThemeUtilsPb.getColorByAttr(context, R.attr.dynamic_components_google_pay_button_background)
            Style.Light -> ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.dynamic_components_google_pay_button_background_light
            )
            Style.Dark -> ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.dynamic_components_google_pay_button_background_dark
            )
        }
    }

    private fun getTextColor(): Int {
        return when (viewState.style) {
            Style.Theme -> ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.dynamic_components_google_pay_button_text_color
            )
            Style.Light -> ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.dynamic_components_google_pay_button_text_color_light
            )
            Style.Dark -> ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.dynamic_components_google_pay_button_text_color_dark
            )
        }
    }

    override fun getDefaultPresenter(): BaseComponentContract.Presenter<GooglePayButtonViewState> =
        GooglePayButtonPresenter(this)

    override fun createDefaultViewState(): GooglePayButtonViewState =
        GooglePayButtonViewState()

    override fun initViews(attrs: AttributeSet?) {
        super.initViews(attrs)

        // The default caption is applied only when no value has been set, so a value supplied
        // through the constructor's view state is kept.
        if (viewState.value == null) {
            viewState.value = context.getString(R.string.dynamic_components_add_to_google_pay)
        }
        createButton()
    }

    /**
     * The listener is only stored, not passed to super, so clicks reach it only through the inner
     * button.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        this.onClickListener = listener
    }

}
