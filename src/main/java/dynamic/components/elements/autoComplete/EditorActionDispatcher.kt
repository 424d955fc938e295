package dynamic.components.elements.autoComplete

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.otp.SectionsEditTextSectionView
import dynamic.components.elements.phone.PhoneComponentView
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.actualization.limcode.DeferredAction
import ua.renlalix.ap24v6.services.change_login.ChangeLoginNewLoginFragment
import ua.renlalix.ap24v6.services.eds.create_password.CreateEdsPasswordFragment
import ua.renlalix.auth.login.LoginFragment
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.ivr3digits.Ivr3DigitsFormFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.orFalse

/**
 * 편집기 동작을 [kind] 값에 따라 [target] 화면으로 전달합니다.
 */
internal class EditorActionDispatcher<T>(
    private val target: T,
    private val kind: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // kind must match the runtime type of target; a mismatched pair fails the cast with
        // ClassCastException. Returning false lets the framework run its default action for the
        // key.
        return when (kind) {
            0 -> SearchDialogFragment.onEditorAction(target as SearchDialogFragment, textView, actionId, event)
            1 -> SectionsEditTextSectionView.onEditorAction(target as SectionsEditTextSectionView, textView, actionId, event)
            2 -> PhoneComponentView.onEditorAction(target as PhoneComponentView, textView, actionId, event)
            3 -> {
                val view = target as ChangeLoginNewLoginFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // A null binding or phone view counts as invalid, so no new login is sent.
                    if (view.binding?.phoneView?.isValid().orFalse()) {
                        view.viewModel.setNewLogin(view.binding?.phoneView?.getData().orEmpty(), view.login)
                    }
                }
                false
            }
            4 -> {
                val view = target as CreateEdsPasswordFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    view.onDoneAction.invoke()
                }
                false
            }
            // Runs on every editor action, whatever the actionId, and never consumes it.
            5 -> {
                (target as DeferredAction).invoke()
                false
            }
            // This is the only case that can consume the action. It needs Done, an enabled
            // continue button and checked terms.
            6 -> {
                val view = target as LoginFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val isEnabled = view.view?.findViewById<ButtonComponentViewImpl>(R.id.bContinue)?.isEnabled().orFalse()
                    if (isEnabled && view.checkBoxTerms.isChecked) {
                        view.signInIfCan()
                        // Returning true stops the default Done handling after sign-in starts.
                        return true
                    }
                }
                // The action is not consumed if any condition fails.
                false
            }
            7 -> {
                val view = target as Ivr3DigitsFormFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AnalyticsProvider.click("next")
                    view.next()
                }
                false
            }
            8 -> {
                val view = target as ConfirmCoreBaseFragment
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AnalyticsProvider.click("next")
                    view.next()
                }
                false
            }
            else -> {
                // target here is an optional callback. Next is consumed even when target is null;
                // every other action passes through.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val callback = target as (() -> Unit)?
                    callback?.invoke()
                    true
                } else {
                    false
                }
            }
        }
    }
}
