package ua.renlalix.core.toolbar

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout

/**
 * Builds the toolbar a screen shows above its content.
 */
interface ToolbarCoordinatorProvider {
    fun createToolbarCoordinator(context: Context): ToolbarCoordinator<*>
}

/**
 * A toolbar with an optional progress bar and tab layout, set up from the builder calls made
 * before it is created. rootView holds them all and goes above the screen's content.
 */
@Suppress("UNCHECKED_CAST")
open class ToolbarCoordinator<T : ToolbarCoordinator<T>> : ToolbarCoordinatorProvider {
    private var titleRes: Int? = null
    private var titleText: CharSequence? = null
    private var subtitleText: CharSequence? = null
    private var subtitleRes: Int? = null
    private var navigationIconRes: Int? = null
    private var showNavigationIcon = true
    private var navigationListener: View.OnClickListener? = null
    private var menuResId: Int? = null
    private var menuListener: ((MenuItem) -> Boolean)? = null
    private var withProgressBar = false
    private var withTabLayout = false

    var toolbar: Toolbar? = null
        private set
    var rootView: ViewGroup? = null
        private set
    var tabLayout: TabLayout? = null
        private set
    private var progressBar: ProgressBar? = null

    val menu: Menu? get() = toolbar?.menu

    var title: CharSequence?
        get() = toolbar?.title ?: titleText
        set(value) {
            titleText = value
            toolbar?.title = value
        }

    var subtitle: CharSequence?
        get() = toolbar?.subtitle ?: subtitleText
        set(value) {
            subtitleText = value
            toolbar?.subtitle = value
        }

    var isProgressVisible: Boolean
        get() = progressBar?.visibility == View.VISIBLE
        set(value) {
            progressBar?.visibility = if (value) View.VISIBLE else View.GONE
        }

    fun title(@StringRes resId: Int): T = apply { titleRes = resId } as T
    fun title(text: CharSequence?): T = apply { titleText = text } as T
    fun subtitle(@StringRes resId: Int): T = apply { subtitleRes = resId } as T
    fun subtitle(text: CharSequence?): T = apply { subtitleText = text } as T
    fun navigationIcon(@DrawableRes resId: Int): T = apply { navigationIconRes = resId } as T
    fun showNavigationIcon(show: Boolean): T = apply { showNavigationIcon = show } as T
    fun enableProgressBar(enable: Boolean = true): T = apply { withProgressBar = enable } as T
    fun tabLayout(enable: Boolean = true): T = apply { withTabLayout = enable } as T

    fun navigationClickListener(listener: View.OnClickListener): T = apply { navigationListener = listener } as T

    fun navigationClickListener(listener: (View) -> Unit): T = navigationClickListener(View.OnClickListener(listener))

    fun menuRes(@MenuRes resId: Int, listener: ((MenuItem) -> Boolean)? = null): T =
        apply { menuResId = resId; menuListener = listener } as T

    override fun createToolbarCoordinator(context: Context): ToolbarCoordinator<*> {
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val bar = Toolbar(context)
        titleRes?.let { bar.setTitle(it) }
        titleText?.let { bar.title = it }
        subtitleRes?.let { bar.setSubtitle(it) }
        subtitleText?.let { bar.subtitle = it }
        if (showNavigationIcon) navigationIconRes?.let { bar.setNavigationIcon(it) }
        navigationListener?.let { bar.setNavigationOnClickListener(it) }
        menuResId?.let { res ->
            bar.inflateMenu(res)
            menuListener?.let { listener -> bar.setOnMenuItemClickListener { listener(it) } }
        }
        root.addView(bar)
        if (withProgressBar) {
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                isIndeterminate = true
                visibility = View.GONE
            }
            root.addView(progressBar)
        }
        if (withTabLayout) {
            tabLayout = TabLayout(context).also { root.addView(it) }
        }
        toolbar = bar
        rootView = root
        return this
    }

    fun hideKeyboard() {
        val view = rootView ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard() {
        val view = rootView?.findFocus() ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** The plain toolbar: a title (resource or text), navigation icon and menu. */
open class StandardToolbarCoordinator @JvmOverloads constructor(@StringRes titleRes: Int? = null) :
    ToolbarCoordinator<StandardToolbarCoordinator>() {
    init {
        titleRes?.let { title(it) }
    }
}
