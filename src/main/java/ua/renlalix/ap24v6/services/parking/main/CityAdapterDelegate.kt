/*
 * Renders each city entry of an autocomplete list as a row with a title, a marker icon and a check
 * icon. At bind time it asks its providers for their current keys and compares them with the row's
 * key, so each row shows state read fresh on every bind.
 */
package ua.renlalix.ap24v6.services.parking.main

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import dynamic.components.elements.autoComplete.AutocompleteAdapterClickListener
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.inflate
import ua.renlalix.core.utils.invisible

class CityAdapterDelegate (
    private val clickListener: AutocompleteAdapterClickListener,
    private val checkedKeyProvider: ParkingMainSupplier,
    private val iconKeyProvider: ParkingMainSupplier,
    circuitsKeyProvider: ParkingMainSupplier
) : AdapterDelegate<List<AutocompleteComponentData>>() {

    /**
     * Returning true for every position makes this delegate handle the whole list, so no other
     * delegate is ever chosen.
     */
    override fun isForViewType(items: List<AutocompleteComponentData>, position: Int) = true

    override fun onBindViewHolder(items: List<AutocompleteComponentData>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both providers are invoked on each bind, so the two flags follow whatever key they
        // return at that moment.
        val checked = items[position].key == checkedKeyProvider.invoke()
        val icon = items[position].key == iconKeyProvider.invoke()

        // The cast relies on onCreateViewHolder below having made the holder; a holder of another
        // type throws ClassCastException.
        with(holder as CityViewHolder) {
            clickableLayout.setOnClickListener(
                com.amplifyframework.devmenu.b(18, clickListener, items[position])
            )
            titleView.text = items[position].value
            // Passing the negated flags ties each icon's visibility to whether this row's key
            // matched the provider's key.
            iconView.invisible(!icon)
            checkIconView.invisible(!checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CityViewHolder(parent.inflate(R.layout.parking_city_item))
    }
}
