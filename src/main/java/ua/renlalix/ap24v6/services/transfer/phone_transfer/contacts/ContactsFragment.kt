/*
 * Shows the contact list for a phone transfer in a RecyclerView with section headers and a search
 * toolbar. On view creation it wires a ContactsAdapter and a sections decorator. It also adds an
 * observer that passes each contactsData emission to a handler, which also receives the view, the
 * fragment and the adapter. The toolbar is built in provideToolbar and stored in the toolbar field
 * so onResume can refresh it. searchVisible, isSearchEventSent and needsInitialScroll are public
 * mutable state on the fragment.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2pContactsFragmentBinding
import ua.renlalix.ap24v6.services.eds.ActionDispatcher
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.services.transfer.SearchAndMapHandler
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.ServiceView
import ua.renlalix.core.toolbar.SearchToolbar
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.FragmentViewBindingDelegate

class ContactsFragment : BaseFragment<ContactsViewModel>() {

    override val viewModelClass: Class<ContactsViewModel> = ContactsViewModel::class.java
    override val resId: Int = R.layout.p2p_contacts_fragment
    /**
     * The !! throws if the factory returns null.
     */
    override val initViewModel: () -> Any = { LazyProviderFactory(21).invoke()!! }

    companion object {
        /** Key of the result the contacts screen returns to the transfer screen. */
        const val RESULT_KEY = "contacts_result"
    }

    /**
     * Stays null until provideToolbar runs; until then onResume skips the refresh.
     */
    var toolbar: SearchToolbar? = null
    var searchVisible: Boolean = false
    /** The contacts search analytics event is sent once per screen (SearchAndMapHandler). */
    var isSearchEventSent: Boolean = false

    var needsInitialScroll: Boolean = false

    /**
     * Nullable binding: every use goes through ?., so calls do nothing while no binding is
     * available.
     */
    private val binding: P2pContactsFragmentBinding? by FragmentViewBindingDelegate(this, P2pContactsFragmentBinding::class.java)

    override fun onResume() {
        super.onResume()
        // Refreshes only when both the view and the toolbar exist.
        view?.let { toolbar?.refresh(it.context) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        val adapter = ContactsAdapter(requireActivity(), ActionDispatcher(this, 27))
        binding?.rvContacts?.layoutManager = linearLayoutManager
        // The decorator is configured before addItemDecoration, so its settings apply from the
        // first layout pass.
        val sectionsDecorator = co.netguru.sectionsDecorator.a(requireActivity()).apply {
            b = null
            c = R.layout.header_contact
        }
        binding?.rvContacts?.addItemDecoration(sectionsDecorator)
        binding?.rvContacts?.adapter = adapter

        // The delayed task, posted at 600 ms, is scheduled only when needsInitialScroll is false.
        if (!needsInitialScroll) {
            view.postDelayed(com.tekartik.sqflite.c(this, 28), 600)
        }
        // A new handler object is built for each emission and captures the view, the fragment and
        // the same adapter instance.
        observe(viewModel.contactsData) { aws.sdk.kotlin.runtime.auth.credentials.J(view, this, 21, adapter).invoke(it) }
        AnalyticsProvider.openPage(ServiceView("transfer_to_card", "contacts", null, null))
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        val localToolbar = SearchToolbar(
            getString(R.string.action_search),
            SearchAndMapHandler(this, 1),
            null
        )

        // Kept so onResume can refresh the same toolbar instance that was returned here.
        toolbar = localToolbar

        return localToolbar
            .title(R.string.contact_selection)
            .navigationClickListener(DispatchingClickListener(this, 26))
    }
}

/**
 * The contacts screen with its search toolbar.
 */
typealias ContactsSearchFragment = ContactsFragment
