/*
 * Shows the screen that offers to turn on biometric confirmation and forwards its events to
 * BiometricSuggestionViewModel. Button clicks and back presses go to the view model, which answers
 * through two single events: one asks the fragment to open the encryption dialog of a given
 * BiometricApi, and one finishes the host activity. The fragment is itself the EncryptionCallback
 * for that dialog, so the dialog's success or failure returns to the view model. It listens for
 * back presses only while started, through a handler found in onAttach, and it wraps its lifetime
 * in an AUTH activity transition.
 */
package ua.renlalix.confirmcore.biometric.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.google.android.material.button.MaterialButton

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.biometric.api.BiometricApi
import ua.renlalix.confirmcore.biometric.callback.EncryptionCallback
import ua.renlalix.core.base.ActivityAnimationController
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.TransitionType
import ua.renlalix.core.base.backpressable.BackPressedHandlerInterface
import ua.renlalix.core.base.backpressable.OnBackPressedListener
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider

class BiometricSuggestionFragment : BaseFragment<BiometricSuggestionViewModel>(), OnBackPressedListener, EncryptionCallback {

    override val resId: Int = R.layout.fingerprint_suggestion_fragment

    private lateinit var backPressedHandler: BackPressedHandlerInterface

    /**
     * Transition name captured before the AUTH transition starts and handed back to endTransition
     * in onDestroy. It is null when the host is not a BaseActivity.
     */
    private var animationState: String? = null

    override val viewModelClass: Class<BiometricSuggestionViewModel> = BiometricSuggestionViewModel::class.java

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(
            titleRes = R.string.biometric_title
    ).navigationIcon(R.drawable.ic_close_black_24dp_core)

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.getFinishBiometricScreenData().observe { activity?.finish() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that implements the interface takes precedence over the host context.
        // If neither implements it, error throws IllegalStateException and attaching fails.
        backPressedHandler = when {
            parentFragment is BackPressedHandlerInterface -> parentFragment as BackPressedHandlerInterface
            context is BackPressedHandlerInterface -> context
            else -> error("You must implement interface ${BackPressedHandlerInterface::class.java.name}")
        }
    }

    /**
     * Returning true marks the press as handled, so the view model alone decides the result; that
     * path ends in the finish event, which closes the activity.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityAnimationController: ActivityAnimationController? =
                (activity as? BaseActivity<*>)?.activityAnimationController
        animationState = activityAnimationController?.transitionName
        activityAnimationController?.startTransition(TransitionType.AUTH)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? BaseActivity<*>)?.activityAnimationController?.endTransition(animationState)
    }

    override fun onEncryptFail(throwable: Throwable) {
        viewModel.onEncryptFail(throwable)
    }

    /**
     * Registration is paired with removal in onStop, so back presses reach this fragment only
     * while it is started.
     */
    override fun onStart() {
        super.onStart()
        backPressedHandler.addBackPressedListener(this)
    }

    override fun onStop() {
        super.onStop()
        backPressedHandler.removeBackPressedListener(this)
    }

    override fun onSuccessEncrypt() {
        viewModel.onSuccessEncrypt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val turnOnButton: ButtonComponentViewImpl = view.requireViewById(R.id.bContinue)
        val doNotAddButton: MaterialButton = view.requireViewById(R.id.bAuthAnotherWay)
        val buttonContainer: LinearLayout = view.requireViewById(R.id.llButtonContinueInclude)

        turnOnButton.setOnClickListener {
            // The password is taken from the fingerprint_password argument when present; otherwise
            // it comes from the activity intent's password extra, and it is an empty string if
            // both are missing.
            viewModel.onContinueButtonClick(
                    fingerprintPassword = arguments?.getString("fingerprint_password")
                            ?: requireActivity().intent.getStringExtra("password").orEmpty()
            )
        }
        turnOnButton.stateValue = getString(R.string.turn_on_now)
        turnOnButton.applyViewState()


        doNotAddButton.setOnClickListener { viewModel.onTurnOnLaterButtonClick() }

        ViewCompat.setElevation(buttonContainer, 0f)

        // Passing this as the callback routes onSuccessEncrypt and onEncryptFail back to the view
        // model. No dialog parameters and no cancel callback are supplied.
        viewModel.getShowFingerprintDialogData().observe {
            it.biometricApi.showEncryptionDialog(
                    requireActivity(),
                    this,
                    BiometricApi.EncryptionArguments(
                            callback = this,
                            password = it.password,
                            dialogParams = null,
                            androidFingerprintDialogCancelCallback = null
                    )
            )
        }
    }
}
