/*
 * Collects a new phone login, hands it to the view model and turns the view model's screen state
 * into UI. Idle states toggle the progress dialog and error layout. A submitted state starts a
 * sign-in through SharedState with the view model's confirm launcher. An error state either shows
 * a retry view or goes to the base onError. The Done key, the check button and both retry
 * listeners all call changeLogin, so every attempt goes through one setNewLogin call. A 200
 * response in the sign-in callback sends a local Main.HOME_IDENTITY broadcast.
 */
package ua.renlalix.ap24v6.services.change_login

import unnamed.FragmentViewBindingDelegate
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import okhttp3.Response

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ChangeLoginNewLoginFragmentBinding
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.ap24v6.services.main_navigation.Main
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.fragment.BaseP24Fragment
import ua.renlalix.p24core.widgets.NoInternetErrorView
import ua.renlalix.p24core.widgets.ServerErrorView
import ua.renlalix.pbthemes.ThemeUtilsPb

class ChangeLoginNewLoginFragment : BaseP24Fragment<ChangeLoginNewLoginViewModel>() {

    override val resId: Int = R.layout.change_login_new_login_fragment

    override val viewModelClass: Class<ChangeLoginNewLoginViewModel> = ChangeLoginNewLoginViewModel::class.java

     /**
      * Every use below goes through ?., so UI updates are skipped rather than thrown whenever the
      * delegate yields null.
      */
     val binding by FragmentViewBindingDelegate(this, ChangeLoginNewLoginFragmentBinding::class.java)


    override fun observeLiveData() {
        super.observeLiveData()

        // This observer only makes the layout visible and sets no error view state of its own.
        observe(viewModel.showLayoutErrorLiveData) {
            binding?.errorLayout?.show()
        }

        observe(viewModel.screenState) { screenState ->
            when (screenState) {
                // CANCELLED closes any open progress dialog and clears a previous error, leaving
                // the input as it was.
                ChangeLoginIdleState.CANCELLED -> {
                    hideProgressDialog()
                    binding?.errorLayout?.gone()
                }

                ChangeLoginIdleState.NOT_STARTED -> {
                    binding?.errorLayout?.gone()
                    // NOT_STARTED is handled as the start of a request: the old error is hidden
                    // and the progress dialog opens with the change-login message.
                    showProgressDialogWithMessage(getString(R.string.change_login_progress_message), false)
                }

                is ChangeLoginSubmittedState -> {
                    binding?.errorLayout?.gone()
                    // The progress dialog stays open here, and the same login is passed both as
                    // the login argument and under "ref" in the bundle; navigationCallback is
                    // handed over as a function reference.
                    SharedState.signInFallbackV2(
                        requireContext(),
                        screenState.login,
                        viewModel.confirmActivityResultLauncher,
                        ::navigationCallback,
                        Bundle().apply { putString("ref", screenState.login) }
                    )
                }

                is ChangeLoginError -> {
                    // The dialog is closed first for all three error types, so no error is shown
                    // under a running progress dialog.
                    hideProgressDialog()
                    when (screenState.errorType) {
                        LoginErrorType.CONNECTION -> {
                            // The retry listener calls changeLogin, which reads the field again,
                            // so an edited number is sent on retry.
                            binding?.errorLayout?.show()
                            binding?.errorView?.setState(
                                NoInternetErrorView(
                                    errorMessage = Message.Res(R.string.check_connection_and_try_again),
                                    listener = {
                                        changeLogin()
                                    }
                                )
                            )
                        }

                        // Timeouts show the layout with a server-error view and the same retry
                        // action.
                        LoginErrorType.TIMEOUT -> {
                            binding?.errorLayout?.show()
                            binding?.errorView?.setState(
                                ServerErrorView(
                                    errorMessage = Message.Plain(getString(dynamic.components.R.string.operation_failed_please_try_again_later)),
                                    listener = {
                                        changeLogin()
                                    }
                                )
                            )
                        }

                        // SERVER skips the error layout and passes the state's message text to the
                        // base onError.
                        LoginErrorType.SERVER -> onError(Message.Plain(screenState.message))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard is opened for the phone field as soon as the view exists, so typing can
        // start without a tap.
        binding?.phoneView?.editText?.let { KeyboardUtils.showKeyboard(view.context, it) }
        binding?.checkButton?.getButton()?.setTextColor(
            ThemeUtilsPb.getColorByAttr(
                context,
                R.attr.pb_backgroundColor_attr
            )
        )
        binding?.phoneView?.setStateLabel(getString(R.string.change_login_new_login_phoneview_label))

        // Returning false leaves the editor event unconsumed, so the default IME handling still
        // runs after changeLogin.
        binding?.phoneView?.onEditActionListener = TextView.OnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                changeLogin()
            }
            false
        }

        binding?.checkButton?.setOnClickListener {
            changeLogin()
        }
    }

    /** Sends the typed number with the confirmation ref the old-login step opened this screen with. */
    private fun changeLogin() {
        // A null field value becomes an empty string through orEmpty, so an empty number is still
        // sent to setNewLogin rather than skipped.
        viewModel.setNewLogin(binding?.phoneView?.getData().orEmpty(), getInputModel<String>())
    }

    private fun navigationCallback(response: Response) {
        // Only an exact 200 sends the broadcast; any other code, other 2xx codes included, does
        // nothing here.
        if (response.code == 200) {
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(Main.HOME_IDENTITY))
        }
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator()
            .title(R.string.change_login_new_login_title)
            .subtitle(R.string.change_login_subtitle)
    }
}
