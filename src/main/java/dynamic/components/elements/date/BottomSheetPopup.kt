/*
 * Declares the contract for a bottom sheet popup: listeners for view creation, showing and hiding,
 * animated show and dismiss, switching the drag behavior on and off, and the content layout to
 * inflate.
 */
package dynamic.components.elements.date

import android.app.Activity
import android.view.View

interface BottomSheetPopup {
    fun setOnBeforeHideListener(onBeforeHide: () -> Unit)
    fun setOnShownListener(onShown: (() -> Unit)?)
    fun setOnViewCreatedListener(onViewCreated: ((View) -> Unit)?)
    fun dismiss()
    fun show(activity: Activity)
    val mainContentLayout: Int
    fun onCollapsed()
    fun disableBottomSheetBehavior()
    fun enableBottomSheetBehavior()
    fun showAnimation()
    fun hideAnimation(onEnd: (() -> Unit)? = null)
    val showing: Boolean
}
