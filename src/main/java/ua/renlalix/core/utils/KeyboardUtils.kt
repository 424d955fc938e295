package ua.renlalix.core.utils

import android.app.Activity
import android.content.Context
import android.os.ResultReceiver
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

/** Hides the keyboard from the fragment's view, or its activity's focus. */
fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view
    val context = fragment.context ?: return
    if (view != null) KeyboardUtils.hideKeyboard(context, view.windowToken) else fragment.activity?.hideKeyboard()
}

fun Context.hideKeyboard(view: View) = KeyboardUtils.hideKeyboard(this, view.windowToken)

/** Focuses the view and shows the keyboard, waiting for window focus when the window has none yet. */
fun View.focusAndShowKeyboard() {
    requestFocus()
    if (hasWindowFocus()) focusAndShowKeyboardNow(this)
    else viewTreeObserver.addOnWindowFocusChangeListener(WindowFocusShowListener(this))
}

@JvmName("focusAndShowKeyboard\$showTheKeyboardNow")
fun focusAndShowKeyboardNow(view: View) {
    if (view.isFocused) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        view.post(KeyboardShowRunnable(imm, view, null))
    }
}

fun showSoftInputNow(view: View, imm: InputMethodManager?, resultReceiver: ResultReceiver?) {
    view.requestFocus()
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT, resultReceiver)
}

fun showSoftInputDeferred(view: View, imm: InputMethodManager?, resultReceiver: ResultReceiver?) {
    view.post(KeyboardShowRunnable(imm, view, resultReceiver))
}
