/*
 * Forwards UI callbacks from the train start screen to the fragment's view model: route-type chip
 * changes, date picks, station autocomplete choices and the toolbar menu. One class serves several
 * widgets, so each instance gets an index at construction, and the date and station handlers use
 * that index to decide which field changed. The menu handler navigates to the archive screen and
 * passes along the current train mode.
 */
package ua.renlalix.ap24v6.services.train.start

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.material.chip.ChipGroup
import dynamic.components.elements.autoComplete.AutoCompleteContract
import dynamic.components.elements.autoComplete.AutocompleteComponentData
import dynamic.components.elements.date.DateComponentContract
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigateTo
import java.util.Date

class TrainStartListener(val fragment: TrainStartFragment,
                         val index: Int) : DateComponentContract.OnDateSetListener,
        ChipGroup.OnCheckedChangeListener, OnMenuItemClickListener, AutoCompleteContract.OnItemSelectedListener {

    override fun onCheckedChanged(checkedGroup: ChipGroup, id: Int) {
        // -1 is the id a ChipGroup reports when no chip is checked, and in that case nothing
        // changes.
        if (id != -1) {

            // Making every chip except the checked one clickable stops the user from unchecking
            // the current choice by tapping it again.
            for (i in 0 until checkedGroup.childCount) {

                val child = checkedGroup.getChildAt(i)
                child.isClickable = child.id != id
            }
            // Only a real press reaches the view model, so a chip checked from code updates
            // clickability but sends no route change.
            if (checkedGroup.findViewById<View>(id).isPressed) {

                // Any checked chip other than chipOneWay maps to THERE_AND_BACK.
                val trainType = if (id == R.id.chipOneWay) TripType.ONE_WAY
                else TripType.THERE_AND_BACK

                if (checkedGroup.findViewById<View>(id).isPressed) {
                    fragment.viewModel.onRouteTypeCheckChanged(trainType)
                }

                for (i in 0 until checkedGroup.childCount) {

                    val child = checkedGroup.getChildAt(i)
                    child.isClickable = child.id != id
                }
            }
        }
    }

    override fun onDateSet(date: Date?) {
        // Index 0 means the return-date picker; any other index is treated as departure. A null
        // date is ignored.
        when (index) {

            0 -> date?.let { fragment.viewModel.onReturnDateChanged(it) }
            else -> date?.let { fragment.viewModel.onDepartureDateChanged(it) }
        }
    }

    override fun onItemSelected(data: AutocompleteComponentData?) {
        // Index 3 is the origin field and any other index is the destination. data must be
        // non-null or !! throws. The flag is true only when the field's lastShowText exists and is
        // non-empty; it is false if the binding or any link in the chain is null.
        when (index) {

            3 -> fragment.viewModel.onAutoCompleteItemSelectedFrom(
                    data!!,
                    fragment.binding?.autoCompleteFrom?.presenter?.componentModel?.lastShowText
                            ?.isNotEmpty() == true)

            else -> fragment.viewModel.onAutoCompleteItemSelectedTo(
                    data!!,
                    fragment.binding?.autoCompleteTo?.presenter?.componentModel?.lastShowText
                            ?.isNotEmpty() == true)
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The fragment's selectedTrainMode goes to the archive destination as its argument.
        X3.b(fragment).navigateTo(Train.archive_main,
                fragment.viewModel.selectedTrainMode)
        // Returning true marks the menu click as handled.
        return true
    }
}
