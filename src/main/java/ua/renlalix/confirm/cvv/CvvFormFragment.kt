/*
 * Fragment for the CVV and expiry date confirmation step. onViewCreated binds the two input
 * layouts, their edit texts and the help button, then observes the view model's validators.
 * onInputCleared validates both fields and then either focuses the first one that fails or hands
 * two CvvFieldComponent wrappers to the view model's submit. Field errors arrive through
 * showFieldError and are shown as snackbars.
 */
package ua.renlalix.confirm.cvv

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dynamic.components.elements.edittext.DispatchRunnable
import dynamic.components.maskedEditText.MaskedEditText
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.confirm.base.ConfirmBaseFragment
import ua.renlalix.confirmcore.base.interfaces.InputModel
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.utils.orFalse

class CvvFormFragment : ConfirmBaseFragment<CvvFormViewModel, InputModel>() {

    override val resId: Int = R.layout.cvv_form_fragment

    lateinit var helpButton: AppCompatImageButton
    lateinit var expDateLayout: TextInputLayout
    lateinit var cvvLayout: TextInputLayout
    lateinit var cvvEditText: TextInputEditText
    lateinit var expDateEditText: MaskedEditText

    /**
     * Both start null; while they are null, the ?. calls in onInputCleared and CvvFieldComponent
     * skip validation.
     */
    var cvvValidator: FieldValidator? = null
    var expDateValidator: FieldValidator? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit views are assigned only here, so onInputCleared and CvvFieldComponent must
        // not run before onViewCreated; requireViewById throws if an id is missing from the
        // layout.
        helpButton = view.requireViewById(R.id.btnHelp)
        expDateLayout = view.requireViewById(R.id.tilExpirationDate)
        cvvLayout = view.requireViewById(R.id.tilCvv)
        cvvEditText = view.requireViewById(R.id.etCvv)
        expDateEditText = view.requireViewById(R.id.etCardExpDate)

        helpButton.setOnClickListener(ClickHandler(this, 11))

        viewModel.validatorsData.observe { WalletListCallback(this, 8).invoke(it) }
    }

    // Focuses the first invalid field, otherwise submits both values
    override fun onInputCleared() {
        // Both validators run before any check, so the expiry date is validated even when the CVV
        // check below already fails.
        expDateValidator?.validate()
        cvvValidator?.validate()

        // The CVV is checked before the expiry date, so when both are invalid, focus goes to the
        // CVV layout.
        if (!(cvvValidator?.isAcceptable().orFalse())) {
            cvvLayout.requestFocus()
            // The DispatchRunnable is posted to the layout's message queue, so it runs after the
            // focus request rather than inside it.
            cvvLayout.post(DispatchRunnable(27, this, cvvLayout))
        } else if (!(expDateValidator?.isAcceptable().orFalse())) {
            expDateLayout.requestFocus()
            expDateLayout.post(DispatchRunnable(27, this, expDateLayout))
        } else {
            viewModel.onSubmitButtonClick(
                CvvFieldComponent(
                    this,
                    0
                ),
                CvvFieldComponent(
                    this,
                    1
                )
            )
        }
    }

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // Returns without showing anything once the fragment has no context.
        val stringMessage = errorField.getMessageString(context ?: return)
        // A cvv error gets a two-line snackbar with a fixed header above the error text and a
        // duration argument of 3500; any other param gets a single-message snackbar.
        if (errorField.param == "cvv") {
            view?.snackbar(
                SnackbarMessage(
                    top = getString(R.string.cs_errorCode_cvv_wrong_cvv_v6),
                    bottom = stringMessage
                ), 3500
            )
        } else {
            view?.snackbar(SnackbarMessage(message = stringMessage))
        }
    }
}
