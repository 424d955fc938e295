package ua.renlalix.core.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment

private fun Window.setUiFlag(flag: Int, on: Boolean) {
    val flags = decorView.systemUiVisibility
    decorView.systemUiVisibility = if (on) flags or flag else flags and flag.inv()
}

private fun Context.themeFlag(attr: Int): Boolean {
    val value = TypedValue()
    return theme.resolveAttribute(attr, value, true) && value.data != 0
}

/** Dark status bar icons when [light] is true, light icons otherwise. */
fun Window.setLightStatusBarFlag(light: Boolean) = setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)

fun Activity.setLightStatusBarFlag(light: Boolean) = window?.setLightStatusBarFlag(light)

fun Fragment.setLightStatusBarFlag(light: Boolean) = activity?.setLightStatusBarFlag(light)

fun Dialog.setLightStatusBarFlag(light: Boolean) = window?.setLightStatusBarFlag(light)

@JvmName("setLightStatusBarFlagOf")
fun setLightStatusBarFlag(activity: Activity, light: Boolean) = activity.setLightStatusBarFlag(light)

@JvmName("setLightStatusBarFlagOf")
fun setLightStatusBarFlag(fragment: Fragment, light: Boolean) = fragment.setLightStatusBarFlag(light)

fun setLightStatusBar(activity: Activity?, light: Boolean) = activity?.setLightStatusBarFlag(light)

/** Puts the status bar icon flag back to what the theme asks for. */
fun Activity.resetStatusBarLightFlag() = setLightStatusBarFlag(themeFlag(android.R.attr.windowLightStatusBar))

fun Fragment.resetStatusBarLightFlag() = activity?.resetStatusBarLightFlag()

@JvmName("resetStatusBarLightFlagOf")
fun resetStatusBarLightFlag(fragment: Fragment) = fragment.resetStatusBarLightFlag()

fun Activity.hasLightStatusBarFlagInDecorView(): Boolean =
    window.decorView.systemUiVisibility.hasFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

fun Activity.setNavigationBarLightFlag(light: Boolean) = window?.setUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)

fun Activity.resetNavigationBarLightFlag() = setNavigationBarLightFlag(themeFlag(android.R.attr.windowLightNavigationBar))

fun Activity.resetNavigationBarColor() {
    val value = TypedValue()
    if (theme.resolveAttribute(android.R.attr.navigationBarColor, value, true)) window?.navigationBarColor = value.data
}

/** Copies the decor view's system UI flags onto [rootView]. */
fun applySystemUiVisibility(visibility: Int, rootView: View) {
    rootView.systemUiVisibility = visibility
}

val Context.statusBarHeight: Int
    get() {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

@JvmName("statusBarHeightOf")
fun Context.getStatusBarHeight(): Int = statusBarHeight

@JvmName("statusBarHeightOfContext")
fun getStatusBarHeight(context: Context?): Int = context?.statusBarHeight ?: 0

fun getActionBarHeight(context: Context?): Int {
    val value = TypedValue()
    if (context == null || !context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
    return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
}

fun Toolbar.getToolbarHeight(): Int = if (height > 0) height else getActionBarHeight(context)

fun getLuminance(color: Int): Float = ColorUtils.calculateLuminance(color).toFloat()

fun isLightColor(color: Int): Boolean = getLuminance(color) > 0.5f

fun Int.isDarkColor(): Boolean = !isLightColor(this)

fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

fun getColorFromAttr(context: Context, colorAttr: Int): Int = context.colorFromAttr(colorAttr)

fun Context.getDrawableCompat(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)
