package ua.renlalix.core.toolbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import dynamic.components.R

/**
 * Builds the toolbar a screen shows above its content.
 */
interface ToolbarCoordinatorProvider {
    fun createToolbarCoordinator(context: Context): ToolbarCoordinator<*>
}

/** A toolbar a screen describes (the older screens' name); it builds itself like any coordinator. */
interface ToolbarConfig2 : ToolbarCoordinatorProvider

interface BaseToolbarConfig : ToolbarConfig2

interface ToolbarModel : ToolbarConfig2

/** The toolbar as the screen sees it once shown. */
interface ToolbarHost<T> : BaseToolbarConfig, ToolbarModel {
    val menu: Menu?
    fun showProgress(show: Boolean)
}

/**
 * A toolbar inflated from [layoutRes] (an AppBarLayout holding a Toolbar), with an optional
 * progress bar and tab layout. The builder calls may be made before it is created, and then
 * change the shown toolbar too. rootView goes above the screen's content.
 */
@Suppress("UNCHECKED_CAST")
open class ToolbarCoordinator<T : ToolbarCoordinator<T>> : ToolbarHost<T> {
    @LayoutRes
    protected open val layoutRes: Int = R.layout.toolbar_content_simple

    private var titleRes: Int? = null
    private var titleText: CharSequence? = null
    private var subtitleRes: Int? = null
    private var subtitleText: CharSequence? = null
    private var titleAppearance: Int? = null
    private var subtitleAppearance: Int? = null
    private var subtitleColor: Int? = null
    private var titleColor: Int? = null
    private var navigationIconRes: Int = R.drawable.ic_arrow_back_24dp_core
    private var navigationIconVisible = true
    private var navigationListener: View.OnClickListener? = null
    private var menuResId: Int? = null
    private var menuListener: ((MenuItem) -> Any?)? = null
    private var withProgressBar = false
    private var tabLayoutRes: Int? = null
    private var withElevation = true
    private var appBarColor: Int? = null

    var toolbar: Toolbar? = null
        private set
    var rootView: ViewGroup? = null
        private set
    var tabLayout: TabLayout? = null
        private set
    private var progressBar: ProgressBar? = null

    val appbar: AppBarLayout? get() = rootView as? AppBarLayout
    override val menu: Menu? get() = toolbar?.menu

    /** The view of the first menu action, if it has one. */
    val actionView: View? get() = menu?.takeIf { it.size() > 0 }?.getItem(0)?.actionView

    val title: CharSequence? get() = titleText ?: titleRes?.let { res -> toolbar?.context?.getText(res) }
    val subtitle: CharSequence? get() = subtitleText ?: subtitleRes?.let { res -> toolbar?.context?.getText(res) }

    var isProgressVisible: Boolean
        get() = progressBar?.visibility == View.VISIBLE
        set(value) {
            progressBar?.visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun showProgress(show: Boolean) {
        isProgressVisible = show
    }

    private fun live(block: (Toolbar) -> Unit): T {
        toolbar?.let(block)
        return this as T
    }

    fun title(@StringRes resId: Int): T {
        titleRes = resId
        titleText = null
        return live { showTitle(it.context.getText(resId)) }
    }

    fun title(text: CharSequence?): T {
        titleRes = null
        titleText = text
        return live { showTitle(text) }
    }

    fun subtitle(@StringRes resId: Int): T {
        subtitleRes = resId
        subtitleText = null
        return live { showSubtitle(it.context.getText(resId)) }
    }

    fun subtitle(text: CharSequence?): T {
        subtitleRes = null
        subtitleText = text
        return live { showSubtitle(text) }
    }

    fun setTitle(@StringRes resId: Int): T = title(resId)
    fun setTitle(text: CharSequence?): T = title(text)
    fun setTitleRes(@StringRes resId: Int): T = title(resId)
    fun setSubtitle(@StringRes resId: Int): T = subtitle(resId)
    fun setSubtitle(text: CharSequence?): T = subtitle(text)

    fun titleTextAppearance(resId: Int): T {
        titleAppearance = resId
        return live { it.setTitleTextAppearance(it.context, resId) }
    }

    fun subtitleTextAppearance(resId: Int): T {
        subtitleAppearance = resId
        return live { it.setSubtitleTextAppearance(it.context, resId) }
    }

    fun setTitleTextColor(color: Int): T {
        titleColor = color
        return live { it.setTitleTextColor(color) }
    }

    /** null leaves the theme's colour. */
    fun subtitleTextColor(color: Int?): T {
        subtitleColor = color
        return live { bar -> color?.let { bar.setSubtitleTextColor(it) } }
    }

    fun navigationIcon(@DrawableRes resId: Int): T {
        navigationIconRes = resId
        return live { applyNavigation(it) }
    }

    fun showNavigationIcon(show: Boolean): T {
        navigationIconVisible = show
        return live { applyNavigation(it) }
    }

    fun navigationClickListener(listener: View.OnClickListener): T {
        navigationListener = listener
        return live { applyNavigation(it) }
    }

    fun navigationClickListener(listener: (View) -> Unit): T = navigationClickListener(View.OnClickListener(listener))

    fun updateNavigation(@DrawableRes iconRes: Int, listener: View.OnClickListener): T {
        navigationIconRes = iconRes
        navigationIconVisible = true
        return navigationClickListener(listener)
    }

    /** Sets the navigation click when the screen gave none (the screen's back by default). */
    fun defaultNavigationClick(listener: View.OnClickListener) {
        if (navigationListener == null) navigationClickListener(listener)
    }

    /** A click returns the listener's Boolean; any other result counts as handled. */
    fun menuRes(@MenuRes resId: Int, listener: ((MenuItem) -> Any?)? = null): T {
        menuResId = resId
        if (listener != null) menuListener = listener
        return live { bar ->
            bar.menu.clear()
            bar.inflateMenu(resId)
        }
    }

    fun menuRes(@MenuRes resId: Int, listener: Toolbar.OnMenuItemClickListener): T =
        menuRes(resId) { item: MenuItem -> listener.onMenuItemClick(item) }

    fun setOnMenuItemClickListener(listener: (MenuItem) -> Any?): T = apply { menuListener = listener } as T

    fun setMenu(context: Context, @MenuRes resId: Int, listener: Toolbar.OnMenuItemClickListener?): T {
        menuResId = resId
        menuListener = listener?.let { l -> { item: MenuItem -> l.onMenuItemClick(item) } }
        return live { bar ->
            bar.menu.clear()
            MenuInflater(context).inflate(resId, bar.menu)
        }
    }

    fun clearMenu(): T {
        menuResId = null
        return live { it.menu.clear() }
    }

    fun enableProgressBar(enable: Boolean = true): T = apply { withProgressBar = enable } as T

    /** The tab layout is inflated from [layoutRes] under the toolbar. */
    fun tabLayout(@LayoutRes layoutRes: Int): T = apply { tabLayoutRes = layoutRes } as T

    fun removeElevation(): T {
        withElevation = false
        return live { appbar?.let { it.stateListAnimator = null; it.elevation = 0f } }
    }

    /** The app bar takes the colour of the theme attribute [attr]. */
    fun changeAppBarColor(context: Context, @AttrRes attr: Int): T {
        appBarColor = resolveColor(context, attr)
        return live { applyColor() }
    }

    private fun applyColor() {
        val color = appBarColor ?: return
        appbar?.setBackgroundColor(color)
        toolbar?.setBackgroundColor(color)
    }

    private fun applyNavigation(bar: Toolbar) {
        if (navigationIconVisible) bar.setNavigationIcon(navigationIconRes) else bar.navigationIcon = null
        bar.setNavigationOnClickListener(navigationListener)
    }

    protected fun performNavigationClick(view: View) {
        navigationListener?.onClick(view)
    }

    protected open fun showTitle(text: CharSequence?) {
        toolbar?.title = text
    }

    protected open fun showSubtitle(text: CharSequence?) {
        toolbar?.subtitle = text
    }

    /** Called once the layout is inflated, before the settings are applied. */
    protected open fun onCreated(root: ViewGroup) {}

    override fun createToolbarCoordinator(context: Context): ToolbarCoordinator<*> {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(layoutRes, null, false) as ViewGroup
        val bar = root.findViewById<Toolbar>(R.id.toolbar) ?: Toolbar(context).also { root.addView(it, 0) }
        rootView = root
        toolbar = bar
        onCreated(root)
        titleAppearance?.let { bar.setTitleTextAppearance(context, it) }
        subtitleAppearance?.let { bar.setSubtitleTextAppearance(context, it) }
        showTitle(title)
        showSubtitle(subtitle)
        titleColor?.let { bar.setTitleTextColor(it) }
        subtitleColor?.let { bar.setSubtitleTextColor(it) }
        applyNavigation(bar)
        menuResId?.let { bar.inflateMenu(it) }
        bar.setOnMenuItemClickListener { item -> (menuListener?.invoke(item) ?: return@setOnMenuItemClickListener false) as? Boolean ?: true }
        if (withProgressBar) {
            progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                isIndeterminate = true
                visibility = View.GONE
            }
            root.addView(progressBar)
        }
        tabLayoutRes?.let { res ->
            tabLayout = (inflater.inflate(res, root, false) as TabLayout).also { root.addView(it) }
        }
        if (!withElevation) removeElevation()
        applyColor()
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

    companion object {
        @JvmStatic
        fun resolveColor(context: Context, @AttrRes attr: Int): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        }
    }
}

/** The plain toolbar: a title (resource or text), navigation icon and menu. */
open class StandardToolbarCoordinator @JvmOverloads constructor(@StringRes titleRes: Int = 0) :
    ToolbarCoordinator<StandardToolbarCoordinator>() {
    init {
        if (titleRes != 0) title(titleRes)
    }

    /** A null [title] leaves the toolbar without one. */
    constructor(title: CharSequence?) : this() {
        title(title)
    }

    companion object {
        @JvmStatic
        fun bindToolbar(toolbar: Toolbar, @StringRes titleRes: Int) = toolbar.setTitle(titleRes)

        @JvmStatic
        fun decorateToolbar(toolbar: Toolbar, @DrawableRes iconRes: Int) = toolbar.setNavigationIcon(iconRes)
    }
}

/** The standard toolbar that can let its title wrap for large font scales. */
open class CommonToolbarCoordinator @JvmOverloads constructor(@StringRes titleRes: Int? = null) :
    StandardToolbarCoordinator(titleRes ?: 0) {

    /** With a font scale above 1 the title and subtitle take up to two lines instead of being cut. */
    fun adaptForBigFont() {
        val bar = toolbar ?: return
        if (bar.resources.configuration.fontScale <= 1f) return
        for (i in 0 until bar.childCount) {
            (bar.getChildAt(i) as? TextView)?.apply {
                isSingleLine = false
                maxLines = 2
            }
        }
    }
}

/** The services' toolbar: a back button (unless [withBackButton] is false) and an optional title. */
open class DefaultToolbarProvider @JvmOverloads constructor(
    withBackButton: Boolean = true,
    @StringRes titleRes: Int? = null,
) : CommonToolbarCoordinator(titleRes) {
    init {
        showNavigationIcon(withBackButton)
    }
}

/**
 * The wide toolbar of the service screens: a coloured header ([color]) with the title and subtitle
 * in their own text views and the service logo.
 */
open class WideToolbarCoordinator(private val color: Int) : StandardToolbarCoordinator(), ToolbarLogoProvider {
    override val layoutRes: Int = R.layout.toolbar_content_wide
    private var logo: android.graphics.drawable.Drawable? = null
    private var logoSmall = true

    override fun onCreated(root: ViewGroup) {
        root.findViewById<View>(R.id.rivGradient)?.backgroundTintList = ColorStateList.valueOf(color)
        root.setBackgroundColor(color)
        root.findViewById<View>(R.id.ibBack)?.setOnClickListener { performNavigationClick(it) }
        showLogo(root)
    }

    private fun showLogo(root: View) {
        val small = root.findViewById<FloatingActionButtonOverlap>(R.id.ivLogo)
        val large = root.findViewById<FloatingActionButtonOverlap>(R.id.ivLogoLarge)
        (if (logoSmall) small else large)?.setImageDrawable(logo)
        small?.visibility = if (logoSmall && logo != null) View.VISIBLE else View.GONE
        large?.visibility = if (!logoSmall && logo != null) View.VISIBLE else View.GONE
    }

    /** The logo goes in the small place over the toolbar with [useDefaultToolbarIcon], else the large one. */
    override fun logoIcon(logoPlaceholder: android.graphics.drawable.Drawable?, useDefaultToolbarIcon: Boolean): StandardToolbarCoordinator {
        logo = logoPlaceholder
        logoSmall = useDefaultToolbarIcon
        rootView?.let { showLogo(it) }
        return this
    }

    override fun showTitle(text: CharSequence?) {
        rootView?.findViewById<TextView>(R.id.tvTitle)?.text = text
    }

    override fun showSubtitle(text: CharSequence?) {
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.text = text
    }
}
