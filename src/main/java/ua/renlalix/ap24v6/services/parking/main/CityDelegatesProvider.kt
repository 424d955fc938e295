/*
 * Supplies the autocomplete component with a single city row delegate, wired to the given click
 * listener and to three ParkingMainSupplier instances built from the parking fragment.
 */
package ua.renlalix.ap24v6.services.parking.main

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.autoComplete.DelegatesAdapterProvider

class CityDelegatesProvider(private val fragment: ParkingMainFragment) : DelegatesAdapterProvider {

    override fun provideDelegates(clickListener: AutocompleteAdapterClickListener): List<AdapterDelegate<List<AutocompleteComponentData>>> {
        // Each call builds a fresh delegate and fresh suppliers, all bound to the same fragment
        // and differing only in their number argument.
        return listOf(CityAdapterDelegate(clickListener, ParkingMainSupplier(fragment, 2), ParkingMainSupplier(fragment, 3), ParkingMainSupplier(fragment, 4)))
    }

    override fun adapterPolitics(): DelegatesAdapterProvider.Politics = DelegatesAdapterProvider.Politics.REPLACE
}
