package ua.renlalix.core.toolbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import dynamic.components.R

/**
 * A toolbar with a search field hidden behind its search action (R.id.actionSearch). The field
 * sends every text change to [queryListener]; [searchModeListener] is told when the field opens
 * and closes. The clear button empties the field, the back button closes it.
 */
open class SearchToolbar @JvmOverloads constructor(
    private val hint: String,
    @JvmField val queryListener: SearchQueryListener,
    searchModeListener: ((Boolean) -> Any?)? = null,
    @Suppress("UNUSED_PARAMETER") flags: Int = 0,
) : StandardToolbarCoordinator() {
    override val layoutRes: Int = R.layout.toolbar_content_searchable

    val searchModeListener: (Boolean) -> Any? = searchModeListener ?: {}

    var etSearch: EditText? = null
        private set
    val searchInput: EditText? get() = etSearch
    var searchContainer: View? = null
        private set

    override fun onCreated(root: ViewGroup) {
        val input = root.findViewById<EditText>(R.id.etSearch)
        val clear = root.findViewById<ImageView>(R.id.ibClose) ?: root.findViewById(R.id.ivClear)
        val back = root.findViewById<View>(R.id.ivBack) ?: root.findViewById(R.id.ivCloseSearch)
        etSearch = input
        searchContainer = root.findViewById(R.id.rlSearch) ?: input
        input?.hint = hint
        clear?.visibility = View.INVISIBLE
        if (input != null && clear != null) input.addTextChangedListener(SearchTextWatcher(clear, this))
        clear?.setOnClickListener { input?.setText("") }
        back?.setOnClickListener { hideSearchField(it.context) }
        searchContainer?.visibility = View.GONE
        toolbar?.menu?.add(0, R.id.actionSearch, 0, hint)
            ?.setIcon(android.R.drawable.ic_menu_search)
            ?.setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.actionSearch) showSearchField(root.context)
            item.itemId == R.id.actionSearch
        }
    }

    fun showSearchField(context: Context) {
        searchModeListener(true)
        searchContainer?.visibility = View.VISIBLE
        etSearch?.let {
            it.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /** Closes the field: the keyboard hides, the text is cleared and search mode ends. */
    fun hideSearchField(context: Context) {
        etSearch?.let {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
            it.setText("")
        }
        searchContainer?.visibility = View.GONE
        searchModeListener(false)
    }

    /** The typed text takes the theme's primary text colour. */
    fun setSearchTextColor(context: Context) {
        etSearch?.setTextColor(resolveColor(context, R.attr.pb_primaryTextColor_attr))
    }

    /** While the field is open, its text is sent to the listener again. */
    fun refresh(context: Context) {
        if (searchContainer?.visibility != View.VISIBLE) return
        setSearchTextColor(context)
        queryListener.onQueryTextChange(etSearch?.text?.toString().orEmpty())
    }
}

/** The search toolbar of the collapsing header (search_collapsing_toolbar_content). */
open class SearchCollapsingToolbarCoordinator @JvmOverloads constructor(
    hint: String,
    queryListener: SearchQueryListener,
    searchModeListener: ((Boolean) -> Any?)? = null,
    flags: Int = 0,
) : SearchToolbar(hint, queryListener, searchModeListener, flags) {
    override val layoutRes: Int = R.layout.search_collapsing_toolbar_content
}
