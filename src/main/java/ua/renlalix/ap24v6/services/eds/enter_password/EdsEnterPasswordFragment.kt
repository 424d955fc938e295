/*
 * Hosts the password-entry screen of the EDS flow: ViewCreator builds the views into fragmentView,
 * onViewCreated wires the next button, forgot-password view and password watcher to the view
 * model, and StateObserver turns the view model's events into screen work. When the view model
 * asks for a sign or stamp confirmation, startConfirmation passes the ref and operation type in a
 * Bundle to h4.a together with activityResultHolder. That holder reads them back from the result
 * to call the matching confirmed or error method. The flow ends through finishWithResult with
 * "kep_success", "kep_fail" or the view model's own result.
 */
package ua.renlalix.ap24v6.services.eds.enter_password

import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.cloudmessaging.a
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_common.u4
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.ConfirmTimeout
import ua.renlalix.ap24v6.services.eds.BaseEdsFragment
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.ConfirmFlowFactory

class EdsEnterPasswordFragment :
    BaseEdsFragment<EdsEnterPasswordViewModel>(), BackPressInterceptor {

    companion object {
        /**
         * Sends a confirmation failure message, which may be null, to the view model's sign or
         * stamp error handler, chosen by type.
         */
        private fun showConfirmError(
            fragment: EdsEnterPasswordFragment,
            type: ConfirmOperationType,
            message: String?
        ) {
            when (type) {
                ConfirmOperationType.SIGN -> fragment.viewModel.onSignConfirmError(message)
                ConfirmOperationType.STAMP -> fragment.viewModel.onStampConfirmError(message)
            }
        }
    }

    /**
     * Travels in the confirmation Bundle under "confirmOperationType" so the result handler knows
     * which view model methods to call.
     */
    enum class ConfirmOperationType {
        SIGN,
        STAMP,
    }

    /**
     * The getter returns a new lambda on each read, and each call of it builds a view model from
     * the EdsApproveKeysInputData input model.
     */
    override val initViewModel: () -> EdsEnterPasswordViewModel
        get() = { EdsEnterPasswordViewModel(getInputModel<EdsApproveKeysInputData>()) }

    override val resId: Int
        get() = -1

    override val viewModelClass: Class<EdsEnterPasswordViewModel>
        get() = EdsEnterPasswordViewModel::class.java

    override fun observeLiveData() {
        super.observeLiveData()
        // The observer is bound to this fragment's lifecycle, so LiveData stops delivering events
        // once the fragment is destroyed.
        viewModel.stateData.liveData.observe(
            this,
            StateObserver(this)
        )
    }

    // Handles the result of the sign/stamp confirmation started in startConfirmation
    private val activityResultHolder = ConfirmFlowFactory(1) { result: Any? ->
        val event = result as ConfirmEventWithArgs
        // Expects every result to be a ConfirmEventWithArgs; type and ref come from the Bundle
        // built in startConfirmation, and a result lacking either one is ignored.
        val args = event.arguments
        val type = args?.getSerializable("confirmOperationType") as? ConfirmOperationType
        if (type != null) {
            val ref = args?.getString("ref")
            if (ref != null) {
                // Example with type SIGN and ref "R1": ConfirmSuccess calls onSignConfirmed("R1"),
                // ConfirmCancel sends the decline string to onSignConfirmError, ConfirmTimeout
                // sends the timeout string, and any other event does nothing.
                when (val confirmResult = event.confirmCallbackEvent) {
                    is ConfirmSuccess -> when (type) {
                        ConfirmOperationType.STAMP -> viewModel.onStampConfirmed(ref)
                        ConfirmOperationType.SIGN -> viewModel.onSignConfirmed(ref)
                    }

                    is AuthFailure -> showConfirmError(
                        this,
                        type,
                        confirmResult.message.getMessageString(W3.a())
                    )

                    is ConfirmCancel -> showConfirmError(
                        this,
                        type,
                        W3.a().getString(R.string.cs_errorCode_decline)
                    )

                    is ConfirmTimeout -> showConfirmError(
                        this,
                        type,
                        W3.a().getString(R.string.cs_errorCode_timeout)
                    )

                    else -> {}
                }
            }
        }
    }.createRetryRequest()

    /**
     * Every back press counts as a failed flow.
     */
    override fun onBackPressed(): Boolean {
        finishWithResult("kep_fail")
        return false
    }

    /** Leaves the EDS flow; the host gets "kep_success" only when [success] and not [cancelled]. */
    fun exitFlow(cancelled: Boolean, success: Boolean) =
        finishWithResult(if (success && !cancelled) "kep_success" else "kep_fail")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityResultHolder is already built by the property initializer when it is handed to
        // r0.d here, during creation.
        r0.d(this, activityResultHolder)
    }

    /**
     * Does nothing when the fragment has no activity. The ref goes both as an argument and into
     * the Bundle, so the result handler can return it to the view model.
     */
    fun startConfirmation(ref: String, type: ConfirmOperationType) {
        val activity = activity ?: return
        h4.a(
            SharedState.INSTANCE,
            activity,
            ref,
            activityResultHolder,
            null,
            Bundle().apply {
                putSerializable("confirmOperationType", type)
                putSerializable("ref", ref)
            },
            null,
            null,
            false,
            null,
            1000
        )
    }

    /**
     * Filled in by ViewCreator when the view is built; reading it before that throws, as it is
     * lateinit.
     */
    lateinit var fragmentView: a

    /**
     * ViewCreator inflates the layout and stores its views in fragmentView.
     */
    override val getDataView: (LayoutInflater, ViewGroup?) -> ViewGroup = ViewCreator(this)

    /**
     * Wires the views stored by ViewCreator: f_2, the next button, gets ButtonClickListener, c
     * gets ForgotPasswordClickListener, and d's edit text gets a watcher built with a
     * PasswordCallback. The root height becomes MATCH_PARENT only if the root already has layout
     * params.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (fragmentView.a as ViewGroup).layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        (fragmentView.f_2 as ButtonComponentViewImpl).setOnClickListener(ButtonClickListener(this))
        (fragmentView.c as View).setOnClickListener(ForgotPasswordClickListener(this))

        fragmentView.apply {
            // The watcher is kept in g as well as being added to d's edit text.
            g = CardNumberTextWatcher(PasswordCallback(this@EdsEnterPasswordFragment), 0)
            (d as EditTextWithStringValueComponentView).editText.addTextChangedListener(g as CardNumberTextWatcher)
            (e_2 as TextView).text = viewModel.message
        }

        // tvContinue is looked up in the view rather than taken from fragmentView; its text is
        // parsed as HTML, and LinkMovementMethod makes the links in it clickable.
        val tvContinue = view.findViewById<TextView>(R.id.tvContinue)
        tvContinue.text = Html.fromHtml(tvContinue.text.toString(), Html.FROM_HTML_MODE_LEGACY)
        tvContinue.movementMethod = LinkMovementMethod.getInstance()

    }

    /**
     * Returns null when the fragment has no context; otherwise the title is eds_confirm_auth when
     * viewModel.isAuth() is true and eds_confirm_sign when it is false.
     */
    override fun provideToolbar(): ToolbarCoordinatorProvider? =
        context?.let { context ->
            u4.a(
                context,
                context.getString(
                    if (viewModel.isAuth())
                        R.string.eds_confirm_auth
                    else
                        R.string.eds_confirm_sign
                )
            )
        }

    /**
     * Ignores the flag, because this screen shows and hides progressDialogController directly.
     */
    override fun onProgress(enable: Boolean) = Unit
}
