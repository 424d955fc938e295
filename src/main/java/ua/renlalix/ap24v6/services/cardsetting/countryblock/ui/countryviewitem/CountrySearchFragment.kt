/*
 * Shows a searchable country list. onViewCreated loads the list from listLazy into a
 * CountryAdapter and attaches that adapter to countryList, along with a HeaderDecoration built
 * over the same adapter. It then sets the adapter's clickListener, wires the toolbar navigation
 * and query listeners, and opens the search field. onDestroyView hides the keyboard before the
 * base class tears the view down.
 */
package ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem

import android.os.Bundle
import android.view.View

import aws.smithy.kotlin.runtime.http.engine.okhttp.f

import dynamic.components.elements.phone.HeaderDecoration
import dynamic.components.elements.phone.pojo.Country

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentSearchCountyBinding
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.base.EmptyViewModel
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.core.utils.hideKeyboard

import unnamed.ViewBindingDelegate

class CountrySearchFragment : BaseFragment<EmptyViewModel>() {

    private val adapterLazy by lazy { CountryAdapter() }
    /**
     * Evaluated once, on its first read in onViewCreated.
     */
    private val listLazy by lazy(f(this, 15))

    override val resId: Int = R.layout.fragment_search_county
    override val viewModelClass: Class<EmptyViewModel> = EmptyViewModel::class.java

    val binding by ViewBindingDelegate(this, FragmentSearchCountyBinding::class.java)

    override fun provideToolbar(): ToolbarCoordinatorProvider? = null

    override fun onViewCreated(layoutView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(layoutView, savedInstanceState)
        with(adapterLazy) {
            // The cast accepts null or an ArrayList of Country; any other value throws
            // ClassCastException.
            setList(listLazy as ArrayList<Country>?)

            binding.countryList.adapter = this

            binding.countryList.addItemDecoration(
                HeaderDecoration(
                    binding.countryList,
                    adapterLazy
                )
            )

            clickListener = ActionDispatcher(this@CountrySearchFragment, 18)
        }

        with(binding) {
            searchToolbar.setNavigationOnClickListener(
                com.amplifyframework.devmenu.a(this@CountrySearchFragment, 17)
            )

            // Expands the SearchView at once, so the user can type without tapping it first.
            searchView.onActionViewExpanded()

            searchView.setOnQueryTextListener(com.facebook.f(this@CountrySearchFragment, 25))
        }
    }

    override fun onDestroyView() {
        // activity is null once the fragment is detached, and then the keyboard is left as it is.
        activity?.hideKeyboard()
        super.onDestroyView()
    }
}
