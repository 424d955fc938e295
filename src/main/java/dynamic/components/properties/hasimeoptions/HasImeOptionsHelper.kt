/*
 * Static helpers that route editor actions to a HasImeOptionsPresenter. One checks the action code
 * against the presenter's imeOptions, and the other runs its imeActionClick callback.
 */
package dynamic.components.properties.hasimeoptions

import android.view.inputmethod.EditorInfo
import kotlin.jvm.JvmStatic

class HasImeOptionsHelper {

    companion object {
        const val DEFAULT_IME_OPTIONS = EditorInfo.IME_ACTION_NEXT

        @JvmStatic
        fun onAction(presenter: HasImeOptionsPresenter?, actionId: Int): Boolean {
            // A null presenter or a non-matching actionId returns false.
            presenter?.imeOptions?.let {
                if (actionId == it) {
                    return presenter.onImeActionClick()
                }
            }
            return false
        }

        @JvmStatic
        fun onActionNextClick(receiver: HasImeOptionsPresenter): Boolean = receiver.imeActionClick?.let {
            it.invoke()
            true
        } ?: false
    }
}
