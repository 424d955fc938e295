/*
 * Shows the SMS code screen: the OTP field with the input model's mask, a line naming the phone
 * the code went to, and an SMS receiver that passes incoming messages to the view model. The
 * keyboard action and onInputCleared both submit the code to the view model, wrapped in
 * OtpValidatableComponent. A failed validation and an autofilled code come back through observed
 * live data. Field listeners are set in onViewStateRestored, which runs after onViewCreated has
 * looked up the views.
 */
package ua.renlalix.confirmcore.sms

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import dynamic.components.ValidatableComponent
import dynamic.components.elements.otp.SectionsEditTextContract
import dynamic.components.elements.otp.SectionsEditTextView
import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.dependencies.ConfirmDependencies
import ua.renlalix.confirmcore.error.ErrorFieldInfo
import ua.renlalix.confirmcore.sms.bean.SmsInputModel
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.KeyboardUtils

internal class SmsFormFragment : ConfirmCoreBaseFragment<SmsFormViewModel, SmsInputModel>() {

    lateinit var etOtp: SectionsEditTextView
    lateinit var tvNumberInfo: TextView

    override val resId = R.layout.sms_form_fragment

    override fun onInputCleared() {
        viewModel.onSubmitButtonClick(OtpValidatableComponent(this))
    }

    override fun showFieldError(errorField: ErrorFieldInfo) {
        // Without an attached context the message can't be resolved, so no error is shown.
        val context = context ?: return
        etOtp.showError(errorField.getMessageString(context))
    }

    override fun scrollToComponent(validatableComponent: ValidatableComponent<*>) {
        when(validatableComponent) {
            is OtpValidatableComponent -> {
                // Asks the parent views to scroll so the OTP field's whole drawing rect is on
                // screen.
                val rect = Rect()
                etOtp.getDrawingRect(rect)
                etOtp.requestRectangleOnScreen(rect, false)
            }
            else -> super.scrollToComponent(validatableComponent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsProvider.onSubService("confirm", "sms")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etOtp = view.requireViewById(R.id.etOtp)
        tvNumberInfo = view.requireViewById(R.id.tvNumberInfo)

        etOtp.viewState.mask = inputModel.mask ?: ""
        etOtp.applyViewState()

        // Falls back to the generic text when the input model has no phone.
        tvNumberInfo.text = inputModel.phone
                ?.let { phone -> getString(R.string.sms_was_sent_to_number, phone) }
                ?: getString(R.string.sms_was_sent_to_your_number)

        viewModel.apply {
            validateFailAfterSubmitData.observe {
                val rect = Rect()
                etOtp.getDrawingRect(rect)
                etOtp.requestRectangleOnScreen(rect, false)
            }
            // A null OTP, from a message the pattern did not match, leaves the field as it is.
            otpLiveData.observe { otp ->
                otp?.let { etOtp.setValue(it) }
            }
        }
        // The receiver starts only while the fragment is attached to a context and an activity;
        // messages reach matchOtpFromMessage through SmsOtpListener.
        context?.let {
            val activity = getActivity() ?: return
            ConfirmDependencies.otpReceiverFactory.value
                    .createReceiver(SmsOtpListener(this))
                    .start(activity)
        }
        KeyboardUtils.showKeyboard(view.context, etOtp)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        (etOtp.presenter as SectionsEditTextContract.Presenter).imeActionClick = {
            this.viewModel.onSubmitButtonClick(OtpValidatableComponent(this))
        }
        // Each typed value is reported so the view model can clear the autofill flag when the user
        // changes the code.
        etOtp.onValueUpdated = {
            this.viewModel.onOtpValueUpdated(it)
        }
        etOtp.handleViewStateRestored(savedInstanceState)
    }
}
