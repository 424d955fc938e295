/*
 * Detects the soft keyboard from global layout passes on the activity's content view.
 * onGlobalLayout compares the root view's height with the visible display frame, and it calls
 * onKeyboardVisibilityChanged only when the shown or hidden state flips. When the keyboard
 * appears, scrollView is scrolled to the focused view tracked in focusHolders. The activity, the
 * content view and the input method manager are held weakly, so the observer does not keep the
 * activity alive.
 */
package ua.renlalix.p24core.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference
import java.util.HashMap
import ua.renlalix.ap24v6.services.mobipay.MobiPayFragment

/**
 * requireActivity throws IllegalStateException when the fragment has no activity, so construct
 * this only while the fragment is attached.
 */
class KeyboardVisibilityObserver(fragment: MobiPayFragment, val scrollView: NestedScrollView) :
    LifecycleObserver,
    ViewTreeObserver.OnGlobalLayoutListener {

    val activityRef: WeakReference<FragmentActivity?> = WeakReference(fragment.requireActivity())
    val contentRef: WeakReference<View?> =
        WeakReference(fragment.requireActivity().findViewById(android.R.id.content))
    val inputMethodManagerRef: WeakReference<InputMethodManager?> =
        WeakReference(fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
    val focusHolders: HashMap<Any, ViewFocusTracker> = hashMapOf()
    private var keyboardShown = false
    private val keyboardListener: (Boolean) -> Unit = {}

    fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            // The first focused tracker found is used; if several report focused, which one comes
            // first depends on HashMap order, which is unspecified.
            val focusTracker = focusHolders.values.find { it.focused }
            // Posted so the scroll runs after the current layout pass; view.top is measured from
            // the view's parent.
            focusTracker?.let { f -> f.view.post { f.keyboardObserver.scrollView.smoothScrollTo(0, f.view.top) } }
        }
        keyboardListener.invoke(visible)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        // If the content view has been collected, the layout pass is ignored.
        contentRef.get()?.let { contentView ->
            contentView.getWindowVisibleDisplayFrame(r)
            // Height hidden from the visible frame; above 200 px the keyboard counts as shown
            val heightDiff = contentView.rootView.height - (r.bottom - r.top)

            // Example: a root of 2000 px with a frame from 0 to 1200 gives 800, so the keyboard
            // counts as shown; a later frame height of 1950 gives 50, so it counts as hidden. A
            // difference of exactly 200 changes nothing.
            if (!keyboardShown && heightDiff > 200) {
                keyboardShown = true
                onKeyboardVisibilityChanged(true)
            } else if (keyboardShown && heightDiff < 200) {
                keyboardShown = false
                onKeyboardVisibilityChanged(false)
            }
        }
    }
}
