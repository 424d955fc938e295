/*
 * Screen where the user enters a password to confirm an electronic signature key, for
 * authorization or for signing as the view model's isAuth decides. onViewCreated wires the
 * password field, the keyboard's send action and the two document links to the view model.
 * observeLiveData turns each state the view model publishes into UI: reliability checks, a
 * progress dialog plus confirmation flow, a success message, the wrong-INN screen or a "kep_fail"
 * result. The progressShown flag is set when the confirmation flow starts and cleared by the
 * dialog's dismiss handler or in onResume.
 */
package ua.renlalix.ap24v6.services.eds.create_password

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import ua.renlalix.ap24v6.services.eds.DocumentType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_common.u4
import com.google.android.gms.internal.mlkit_vision_common.v4
import com.google.android.gms.internal.mlkit_vision_text_common.r0
import dynamic.components.elements.edittext.EditTextComponentViewState
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.CreateEdsPasswordFragmentBinding
import ua.renlalix.ap24v6.services.eds.BaseEdsFragment
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.services.eds.EdsApproveKeysInputData
import ua.renlalix.ap24v6.services.eds.EdsNav
import ua.renlalix.ap24v6.services.eds.EdsWrongInnArg
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.base.BackPressInterceptor
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.hideKeyboard
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.pbthemes.ThemeUtilsPb
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import unnamed.ConfirmFlowFactory
import unnamed.FragmentViewBindingDelegate

/**
 * Implements BackPressInterceptor, so onBackPressed below decides whether a back press is
 * consumed.
 */
class CreateEdsPasswordFragment :
    BaseEdsFragment<CreateEdsPasswordViewModel>(), BackPressInterceptor {

    /** The result of a key's confirmation (SMS), started for the KeyPasswordRequest state. */
    private val activityResultHolder = ConfirmFlowFactory(1) { CreatePasswordHandler(this, 0).invoke(it!!) }.createRetryRequest()

    /**
     * Every use below goes through a safe call, so a UI step is skipped when no binding is
     * available.
     */
    private val binding by FragmentViewBindingDelegate(this, CreateEdsPasswordFragmentBinding::class.java)

     /**
      * Read lazily on first use; its edsInfoResponse supplies the keys checked in onViewCreated
      * and onBackPressed, and the fallback message text.
      */
     val keyState = lazy { getInputModel<EdsApproveKeysInputData>() }

     /**
      * Set when a KeyPasswordRequest shows the progress dialog; cleared by the dialog's dismiss
      * handler or by clearProgressState from onResume.
      */
     var progressShown = false

    /**
     * Builds the view model through CreatePasswordActions with mode 0; the dismiss handler in
     * onViewCreated uses the same class with mode 1.
     */
    override val initViewModel: () -> CreateEdsPasswordViewModel = { CreatePasswordActions(this, 0).invoke() as CreateEdsPasswordViewModel }
    override val viewModelClass: Class<*> = CreateEdsPasswordViewModel::class.java
    override val resId: Int = R.layout.create_eds_password_fragment

    var closeAction: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is handed to r0.d in onCreate, and the same instance is passed again when a
        // KeyPasswordRequest starts the confirmation, so its result reaches the
        // CreatePasswordHandler built with it.
        r0.d(this, activityResultHolder)
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider? {
        // Returns null while the fragment has no context; otherwise isAuth true picks the
        // authorization title and false the signing title, and menu clicks go to
        // ChangeLoginCallback with mode 5.
        return context?.let { ctx ->
            val title = if (viewModel.isAuth()) {
                ctx.getString(R.string.eds_confirm_auth)
            } else {
                ctx.getString(R.string.eds_confirm_sign)
            }
            u4.a(ctx, title).menuRes(
                R.menu.eds_get_eds
            ) { ChangeLoginCallback(this, 5).onMenuItemClick(it) }
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()

        // Each step of the view model: the typed password checked and submitted, the key's SMS
        // confirmation, the success (its dismissal ends the flow) or the failure ("kep_fail").
        viewModel.stateData.liveData.observe(
            this,
            Observer<CreatePasswordState> { state ->
                when (state) {
                    is PasswordOnlyRequest -> binding?.run {
                        // Re-runs the reliability check on the password the state carries; a null
                        // password is checked as empty text.
                        passwordReliabilityView.checkPassword(SpannableStringBuilder(state.password.orEmpty()), true)
                        continueButton.setOnClickListener { viewModel.onSubmitButtonClick() }
                        passwordHintView.visibility = View.GONE
                    }
                    is KeyPasswordRequest -> activity?.let {
                        // The dialog is shown before the confirmation starts, and progressShown
                        // records it so onResume or the dismiss handler can hide it later.
                        getProgressDialogController()?.showProgressDialog(false)
                        progressShown = true
                        // The bundle carries the key's ref and type under these keys, next to the
                        // ref passed directly in the call below.
                        val args = Bundle().apply {
                            putString("state.ref", state.ref)
                            putSerializable("state.keyType", state.keyType)
                        }
                        h4.a(SharedState.INSTANCE, it, state.ref, activityResultHolder, null, args, null, null, false, null, 1000)
                    }
                    is ConfirmPasswordRequest -> getProgressDialogController()?.hideProgressDialog()
                    is CreatePasswordStateFinish -> {
                        // The callback opens only when it is non-null and non-empty; if starting
                        // the activity throws, for example when no app handles the link, the error
                        // is logged and the success message still shows.
                        state.callback?.takeIf { it.isNotEmpty() }?.let {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                            } catch (e: Exception) {
                                logger.e(e)
                            }
                        }
                        // The success text follows isAuth and is passed 3L; dismissing it runs the
                        // handler set in onViewCreated.
                        getProgressDialogController()?.showSuccess(
                            getString(if (viewModel.isAuth()) R.string.eds_auth_success else R.string.eds_sign_success), 3L
                        )
                    }
                    is TaggedPasswordRequest -> finishWithResult(state.tag.orEmpty())
                    is StatusPasswordRequest, is StampPasswordRequest -> onKepFailed()
                    is CreatePasswordStateApprovePasswordResponseError -> {
                        getProgressDialogController()?.hideProgressDialog()
                        // Only the acskInn parameter leads to the wrong-INN screen, with the
                        // action and the error message (empty if null); any other value takes the
                        // shared failure path.
                        if (state.param == "acskInn") {
                            progressEnabled = false
                            X3.b(this).navigateTo(
                                EdsNav.eds_wrong_inn, EdsWrongInnArg(state.action, state.errorMessage.orEmpty()),
                                config = Config(tag = "kep_tag")
                            )
                        } else {
                            onKepFailed()
                        }
                    }
                    else -> Unit
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bgColor = ThemeUtilsPb.getColorByAttr(
            context,
            dynamic.components.R.attr.pb_user_profile_background_attr
        )
        // The navigation bar takes the theme's profile background colour, which is read once when
        // the view is created.
        setUpNavBarBehavior({ activity?.window?.navigationBarColor = bgColor })

        binding?.run {
            // Each text change reaches the view model as a string, and null text is sent as empty.
            passwordEditText.editText?.onTextChange {
                onTextChanged { viewModel.onPasswordTextChange(it?.toString().orEmpty()) }
            }
        }

        binding
            ?.passwordEditText
            ?.apply {
                (viewState as EditTextComponentViewState?)?.isRequired = true
                // The limit comes from the same passwordCriteria the reliability view gets below,
                // and applyViewState is called after both this limit and isRequired are set.
                setStateMaxLength(viewModel.passwordCriteria.maxSymbols)
                applyViewState()

                // The keyboard's send action submits just as the continue button does; any other
                // action returns false, so the editor's default handling still runs.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        viewModel.onSubmitButtonClick()
                        true
                    } else {
                        false
                    }
                }
            }

        // The same v4.a check on the keys is made in onBackPressed; here true shows the view
        // model's additionalMessage and false shows the response's own message.
        if (v4.a(keyState.value.edsInfoResponse.keys)) {
            binding
                ?.thinkOfPasswordView
                ?.text = viewModel.additionalMessage
        } else {
            binding
                ?.thinkOfPasswordView
                ?.text = keyState.value.edsInfoResponse.message
        }

        // Dismissing the progress dialog clears progressShown and then runs CreatePasswordActions
        // in mode 1.
        getProgressDialogController()?.setOnDismiss {
            progressShown = false
            CreatePasswordActions(this, 1).invoke()
        }

        binding
            ?.passwordReliabilityView
            ?.setConstraints(viewModel.passwordCriteria)

        binding
            ?.passwordEditText
            ?.editText
            ?.let { editText -> activity?.hideKeyboard(editText) }

        binding?.apply {
            // Both links go on the same signTextView: the contract text downloads the contract PDF
            // and the receipt text below downloads the receipt PDF.
            signTextView.makePartOfTextClickable(
                getString(R.string.eds_contract_link_text),
                R.style.PrimaryTextColorStyle,
                true
            ) { viewModel.downloadPdf(DocumentType.CONTRACT) }
        }

        binding?.apply {
            signTextView.makePartOfTextClickable(
                getString(R.string.eds_receipt_link_text),
                R.style.PrimaryTextColorStyle,
                true
            ) { viewModel.downloadPdf(DocumentType.RECEIPT) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides a progress dialog still open from the confirmation flow when the fragment comes
        // back to the foreground.
        if (progressShown) clearProgressState()
    }

    override fun onBackPressed(): Boolean {
        // When this is true, the back press is consumed and the screen stays; otherwise the flow
        // ends with "kep_fail", and returning false leaves the back press to the default handling.
        val isWithRepeatPassword = v4.a(keyState.value.edsInfoResponse.keys)
        if (isWithRepeatPassword) {
            return true
        } else
            finishWithResult("kep_fail")
        return false
    }

     fun clearProgressState() {
        progressShown = false
        getProgressDialogController()?.hideProgressDialog()
    }

    /**
     * Shared failure path: it hides the progress dialog, shows the generic retry error only when
     * the host is a BasePayActivity, and ends the flow with "kep_fail".
     */
    private fun onKepFailed() {
        getProgressDialogController()?.hideProgressDialog()
        (activity as? BasePayActivity)?.onError(getString(dynamic.components.R.string.operation_failed_please_try_again_later))
        finishWithResult("kep_fail")
    }

}
