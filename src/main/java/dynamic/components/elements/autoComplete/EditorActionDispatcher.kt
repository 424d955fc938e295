/*
 * Forwards a TextView's editor action to the target, choosing the handling by the integer kind
 * fixed at construction and casting target to the type that kind expects. Kind 0 defers to
 * SearchDialogFragment's handler, 5 runs a deferred action, 8 reacts to Done on a confirm
 * fragment, and any other kind fires an optional callback on Next.
 */
package dynamic.components.elements.autoComplete

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ua.renlalix.ap24v6.actualization.limcode.DeferredAction
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider

/**
 * 편집기 동작을 [kind] 값에 따라 [target] 화면으로 전달합니다.
 */
internal class EditorActionDispatcher<T>(
    private val target: T,
    private val kind: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> SearchDialogFragment.onEditorAction(target as SearchDialogFragment, textView, actionId, event)
            // Returning false lets the default editor handling still run after the action.
            5 -> {
                (target as DeferredAction).invoke()
                false
            }
            8 -> {
                val view = target as ConfirmCoreBaseFragment<*, *>
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AnalyticsProvider.click("next")
                    view.onInputCleared()
                }
                false
            }
            else -> {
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
