/*
 * Shows the three-digit IVR entry field and forwards its component to
 * Ivr3DigitsFormViewModel.onSubmitButtonClick from three paths: the keyboard action, reaching
 * three typed characters, and onInputCleared. Field errors from showFieldError appear on the input
 * itself, while the component's error listener copies error text into tvIvrError. Views are bound
 * only in onViewCreated, so the lateinit fields must not be used before it runs.
 */
package ua.renlalix.confirmcore.ivr3digits

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.util.TypedValue

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.onTextChange

class Ivr3DigitsFormFragment : ConfirmCoreBaseFragment<Ivr3DigitsFormViewModel, InputModel>() {
    override val resId: Int = R.layout.ivr_3_digits_form_fragment
    private lateinit var et3LastDigits: ErrorCustomizableEditTextComponent
    internal lateinit var errorTextView: TextView

    /**
     * Does nothing when the fragment has no context, because the message string is resolved from
     * it.
     */
    override fun showFieldError(errorField: ErrorFieldInfo) {
        context?.let {
            et3LastDigits.showError(errorField.getMessageString(it))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onSubService("confirm","call3digits")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et3LastDigits = view.requireViewById(R.id.et3LastDigits)
        errorTextView = view.requireViewById(R.id.tvIvrError)

        // The size is given in pixels because getDimension already converts the dimension resource
        // to pixels.
        et3LastDigits.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, et3LastDigits.editText.resources.getDimension(dynamic.components.R.dimen.p24_textSize_xxLarge));


        et3LastDigits.editText.setOnEditorActionListener { _, _, _ ->
            viewModel.onSubmitButtonClick(et3LastDigits)
            // Returning true marks the editor action as handled.
            true
        }

        // submits automatically once all three digits are typed
        et3LastDigits.editText.onTextChange {
            after {
                if(it.toString().length == 3)
                    viewModel.onSubmitButtonClick(et3LastDigits)
            }
        }
        et3LastDigits.textInputLayout.isHintEnabled = false

        et3LastDigits.setErrorListener { error ->
            errorTextView.text = error
        }

    }

    override fun onInputCleared() {
        viewModel.onSubmitButtonClick(et3LastDigits)
    }

}
