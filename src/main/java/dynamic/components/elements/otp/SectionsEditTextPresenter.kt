/*
 * Validates the element by whether its view is filled and reacts to filling: a set onFilled
 * callback replaces the default, which restores the normal state and, on the first fill only, runs
 * the IME next action. Input mode lives in the presenter model, while IME options and value read
 * through to the view.
 */
package dynamic.components.elements.otp

import dynamic.components.elements.baseelement.BaseComponentElementPresenterImpl
import dynamic.components.properties.hasimeoptions.HasImeOptionsHelper
import dynamic.components.properties.validateable.ValidateableHelper

class SectionsEditTextPresenter(view: SectionsEditTextContract.View) :
    BaseComponentElementPresenterImpl<SectionsEditTextContract.View, SectionsEditTextViewState>(view),
    SectionsEditTextContract.Presenter {

    /**
     * Set after the first default fill and never reset in this class, so later fills only restore
     * the normal state.
     */
    var firstIsFilledEventFired = false

    override var imeOptions: Int
        get() = componentView.imeOptions
        set(imeOptions) {
            componentView.imeOptions = imeOptions
        }

    override var imeActionClick: (() -> Unit)? = null

    override var onFilled: Runnable? = null

    override var input: InputMode
        get() = presenterModel.input
        set(value) {
            presenterModel.input = value
        }

    override val value: String?
        get() = componentView.value

    override fun needValidateField(): Boolean {
        return ValidateableHelper.needValidateField(this)
    }

    override fun onFilled() {
        if (this.onFilled != null) {
            this.onFilled!!.run()
            return
        } else {
            onFilledDefault()
        }
    }

    private fun onFilledDefault() {
        componentView.onNormalState()
        if (firstIsFilledEventFired) {
            return
        }
        onImeActionClick()
        firstIsFilledEventFired = true
    }

    override fun onImeActionClick(): Boolean {
        return HasImeOptionsHelper.onActionNextClick(this)
    }

    override fun validate(): Boolean = if (componentView.isFilled()) {
        componentView.onNormalState()
        true
    } else {
        // Shows the error with no message.
        componentView.showError(null)
        false
    }
}
