/*
 * Feeds passenger form input into the fragment's view model: checked chips set the ticket type,
 * picked dates set the birthday, and autocomplete picks set the name or surname. Only
 * onItemSelected reads the variant, so the chip group and date picker instances behave the same
 * for any variant.
 */
package ua.renlalix.ap24v6.services.train.passenger

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import dynamic.components.elements.autoComplete.AutoCompleteContract
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.date.DateComponentContract

import java.util.Date

class PassengerFieldListener(
    private val fragment: TrainTicketsPassengerFragment,
    private val variant: Int
) : AutoCompleteContract.OnItemSelectedListener, ChipGroup.OnCheckedChangeListener, DateComponentContract.OnDateSetListener {

    override fun onCheckedChanged(chipGroup: ChipGroup, selectedChipId: Int) {
        // -1 means that no chip is checked
        if (selectedChipId == -1) return
        // Leaves only the other chips clickable; the checked chip's view id is then passed on as
        // the ticket type.
        TrainTicketsPassengerFragment.updateChipClickable(chipGroup)

        val selectedChip = chipGroup.findViewById<Chip>(selectedChipId)
        fragment.viewModel.setTicketType(selectedChip.id)
    }

    override fun onDateSet(date: Date?) {
        // A null date is ignored, so the birthday set earlier stays.
        date?.let { fragment.viewModel.setBirthday(it) }
    }

    override fun onItemSelected(item: AutocompleteComponentData?) {
        val value = item?.value
        val key = item?.key

        // Variant 0 serves the name input and any other value serves the surname input. A
        // non-empty key other than "manual_input_key" is copied into the opposite input and view
        // model field. For example, a name pick keyed K also sets the surname to K, while other
        // keys set only this field.
        when (variant) {
            0 -> {
                fragment.viewModel.setName(value.orEmpty())
                if (!key.isNullOrEmpty() && key != "manual_input_key") {
                    fragment.binding?.surnameInput?.setValue(key)
                    fragment.binding?.surnameInput?.setSearchText(key, false)
                    fragment.viewModel.setSurname(key)
                }
            }
            else -> {
                fragment.viewModel.setSurname(value.orEmpty())
                if (!key.isNullOrEmpty() && key != "manual_input_key") {
                    fragment.binding?.nameInput?.setValue(key)
                    fragment.binding?.nameInput?.setSearchText(key, false)
                    fragment.viewModel.setName(key)
                }
            }
        }
    }
}
