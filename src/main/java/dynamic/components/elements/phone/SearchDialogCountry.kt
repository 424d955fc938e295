/*
 * A dialog that lists countries and narrows the list as the user types. showDialog stores the list
 * in the arguments, the lazy list reads it back, and onViewCreated hands it to the adapter
 * together with a header decoration. Each query change refilters the full list. Selections reach
 * the callback given to onSelectedCountry, and the soft keyboard is hidden on back navigation, on
 * submit and when the view is destroyed.
 */
package dynamic.components.elements.phone

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AutoCompleteComponentSearchView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import dynamic.components.R
import dynamic.components.elements.phone.pojo.Country
import dynamic.components.utils.Tools
import java.io.Serializable
import ua.renlalix.pbthemes.ThemeUtilsPb

class SearchDialogCountry : DialogFragment() {
    private lateinit var searchView: AutoCompleteComponentSearchView
    private lateinit var toolBar: Toolbar
    /**
     * This is read on first use, so the arguments must already hold an ArrayList under "list", as
     * showDialog provides.
     */
    private val list: List<Country> by lazy {
        (arguments?.getSerializable("list") as ArrayList<Country>)
    }

    fun onSelectedCountry(listener: (Country) -> Unit) {
        // Null selections are dropped. Because the adapter is lazy, this can be called right after
        // showDialog, before any view exists.
        adapter.selectListener = { country -> country?.let(listener) }
    }

    private val adapter by lazy {
       PhoneCountryAdapter()
    }

    companion object {
        fun showDialog(list: List<Country>): SearchDialogCountry {
            val bundle: Bundle = Bundle()
            // The list must be Serializable, and the lazy reader expects an ArrayList.
            bundle.putSerializable("list", list as Serializable)
            val fragment = SearchDialogCountry()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog theme is resolved from an attribute in the activity's theme.
        val theme: Int =
            ThemeUtilsPb.getStyleByAttr(activity, R.attr.dynamic_components_autocomplete_search_dialog_style_attr)
        return Dialog(requireActivity(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.phone_component_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvCountry: RecyclerView = view.findViewById(R.id.rvCountry)
        searchView = view.findViewById(R.id.searchView)
        toolBar = view.findViewById(R.id.toolBar)
        // Before any query is typed, the dialog shows the full list.
        adapter.list = list
        rvCountry.adapter = adapter
        rvCountry.addItemDecoration(HeaderDecoration(rvCountry, adapter))
        setupSearchView()
    }

    private fun setupSearchView() {
        toolBar.setNavigationOnClickListener {
            Tools.hideKeyboard(dialog)
            dismiss()
        }
        // The search view opens expanded, so typing can start at once.
        searchView.onActionViewExpanded()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(search: String): Boolean {
                // Filtering always starts from the original list, not from the adapter's current
                // contents. Deleting characters therefore widens the results again, and an empty
                // query matches every country. distinct removes equal duplicates.
                adapter.list = (list.asSequence().filter { country ->
                    matchesQuery(
                        search,
                        country
                    )
                }.distinct().toList())
                return true
            }

            override fun onQueryTextSubmit(s: String): Boolean {
                Tools.hideKeyboard(dialog)
                return true
            }

        })
    }

    /**
     * Case-insensitive prefix match: "ukr" can match the searchName "Ukraine", and "+38" can match
     * the dialCode "+380".
     */
    private fun matchesQuery(search: String, country: Country) =
        country.name?.searchName?.startsWith(search, true) ?: false
                || country.dialCode.startsWith(search, true)

    override fun onDestroyView() {
        val activity = this.activity
        if (activity != null) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The soft keyboard is hidden only when it is currently accepting text. If no view has
            // focus, the window token passed is null.
            if (imm.isAcceptingText) {
                imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
            }
        }
        super.onDestroyView()
    }
}
