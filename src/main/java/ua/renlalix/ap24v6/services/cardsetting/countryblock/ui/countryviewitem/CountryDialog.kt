package ua.renlalix.ap24v6.services.cardsetting.countryblock.ui.countryviewitem

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import dynamic.components.elements.phone.pojo.Country

/** The countries to pick a trip's country from, by their local names. */
class CountryDialog : DialogFragment() {

    private var countries: List<Country> = emptyList()
    private var onSelected: ((Country?) -> Unit)? = null

    fun onSelectedCountry(listener: (Country?) -> Unit) {
        onSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again after a restart, the dialog has lost its countries and listener, so it closes.
        if (onSelected == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(countries.map { it.name?.localeName.orEmpty() }.toTypedArray()) { _, which ->
                onSelected?.invoke(countries.getOrNull(which))
            }
            .create()

    companion object {
        fun create(countries: List<Country>) = CountryDialog().apply { this.countries = countries }
    }
}
