package ua.renlalix.core.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import dynamic.components.R

/**
 * The toolbar of the older screens, built the same way as [StandardToolbarCoordinator], under the
 * names those screens call.
 */
open class ToolbarConfig @JvmOverloads constructor(@StringRes titleRes: Int? = null) :
    ToolbarCoordinator<ToolbarConfig>(), ToolbarLogoProvider {
    private var logo: Drawable? = null

    init {
        titleRes?.let { title(it) }
    }

    constructor(title: String) : this() {
        title(title)
    }

    fun withTitle(@StringRes resId: Int) = title(resId)
    fun withSubtitle(@StringRes resId: Int) = subtitle(resId)
    fun setIconRes(@DrawableRes resId: Int) = navigationIcon(resId)
    fun setBackVisible(visible: Boolean) = showNavigationIcon(visible)
    fun setSubtitleColor(color: Int?) = subtitleTextColor(color)
    fun onNavigationClick(listener: View.OnClickListener) = navigationClickListener(listener)

    fun menu(@MenuRes resId: Int, listener: Toolbar.OnMenuItemClickListener) =
        menuRes(resId) { item: MenuItem -> listener.onMenuItemClick(item) }

    fun addMenu(context: Context, @MenuRes resId: Int, listener: Toolbar.OnMenuItemClickListener) =
        setMenu(context, resId, listener)

    fun removeMenu() = clearMenu()

    /** The logo is shown as the toolbar's logo; without one the default icon stays when asked. */
    override fun logoIcon(logoPlaceholder: Drawable?, useDefaultToolbarIcon: Boolean): ToolbarConfig {
        logo = logoPlaceholder
        toolbar?.logo = logo
        if (!useDefaultToolbarIcon) showNavigationIcon(false)
        return this
    }

    override fun onCreated(root: ViewGroup) {
        logo?.let { toolbar?.logo = it }
    }
}

open class TitleToolbarConfig(@StringRes titleRes: Int) : ToolbarConfig(titleRes)

open class ToolbarConfigImpl @JvmOverloads constructor(@StringRes titleRes: Int? = null) : ToolbarConfig(titleRes)

/** A toolbar on a background of [color]. */
open class ColoredToolbarConfig(private val color: Int) : ToolbarConfig() {
    override fun onCreated(root: ViewGroup) {
        super.onCreated(root)
        root.setBackgroundColor(color)
        toolbar?.setBackgroundColor(color)
    }
}

/**
 * A toolbar titled [title] with a search action (R.id.actionSearch): its search view sends each
 * query text to [listener]. With [expanded] the search is open from the start.
 */
open class SearchToolbarConfig(
    title: String,
    private val listener: QueryTextListener,
    private val expanded: Boolean,
) : ToolbarConfig(title) {
    override fun onCreated(root: ViewGroup) {
        super.onCreated(root)
        val bar = toolbar ?: return
        val searchView = SearchView(bar.context).apply {
            queryHint = title
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false
                override fun onQueryTextChange(newText: String?): Boolean {
                    listener.onQueryTextChange(newText.orEmpty())
                    return true
                }
            })
        }
        val item = bar.menu.add(0, R.id.actionSearch, 0, title)
            .setIcon(android.R.drawable.ic_menu_search)
            .setActionView(searchView)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        if (expanded) item.expandActionView()
    }
}
