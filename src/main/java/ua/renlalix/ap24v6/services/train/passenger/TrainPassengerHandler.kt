/*
 * Routes each value emitted for the passenger screen to the matching UI update on
 * TrainTicketsPassengerFragment; caseIndex is fixed at construction and decides how the untyped
 * element is cast and applied. Most branches reach the fragment's binding through safe calls and
 * do nothing when it is null, while a few use !! and throw instead. Case 12 builds the fragment's
 * selectedItems and passengerItems lists, which case 1 walks when a preferential alert is shown,
 * so case 12 must have run first. Navigation, dialogs, snackbars and back presses also go through
 * the fragment.
 */
package ua.renlalix.ap24v6.services.train.passenger

import dynamic.components.basecomponent.BaseComponentViewImpl
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerService
import dynamic.components.elements.autoComplete.letter.AutocompleteComponentLetterData
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.gms.internal.mlkit_vision_common.X3
import com.google.android.material.chip.Chip
import dynamic.components.basecomponent.VisibilityMode
import dynamic.components.elements.edittext.EditTextComponentViewState
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServiceType
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesAdapter
import ua.renlalix.ap24v6.services.train.passenger.services.ServicesScreenData
import ua.renlalix.ap24v6.services.train.payment.PassengerPaymentArgs
import ua.renlalix.ap24v6.services.train.search.TrainStationsView
import ua.renlalix.ap24v6.services.train.train_navigation.Train
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.KeyboardUtils
import ua.renlalix.core.utils.createTag
import ua.renlalix.core.utils.gone
import ua.renlalix.core.utils.hide
import ua.renlalix.core.utils.show

// Observer of the passenger screen; caseIndex selects which observed value it handles.
class TrainPassengerHandler(
    private val fragment: TrainTicketsPassengerFragment,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(element: Any?) {
        // Each instance handles one value type; an element of the wrong type for its caseIndex
        // fails with ClassCastException at the cast at the top of the branch.
        when (caseIndex) {
            0 -> {
                // The first pair is for the name field and the second for the surname; within
                // each, first is the current text and second the suggestion list. For example,
                // (("abc", list1), ("xyz", list2)) sets both the value and the search text of
                // nameInput to "abc".
                val autoCompleteData = element as Pair<Pair<String, List<AutocompleteComponentLetterData>>, Pair<String, List<AutocompleteComponentLetterData>>>
                val binding = fragment.binding
                // Suggestions pass through applyLetterGroupDividers before becoming the default
                // list, and setSearchText gets false as its second argument for both fields.
                binding?.nameInput?.setDefaultList(LetterGroupUtils.applyLetterGroupDividers(autoCompleteData.first.second))
                binding?.nameInput?.setValue(autoCompleteData.first.first)
                binding?.nameInput?.setSearchText(autoCompleteData.first.first, false)
                binding?.surnameInput?.setDefaultList(LetterGroupUtils.applyLetterGroupDividers(autoCompleteData.second.second))
                binding?.surnameInput?.setValue(autoCompleteData.second.first)
                binding?.surnameInput?.setSearchText(autoCompleteData.second.first, false)
            }
            1 -> {
                val selectedChip = element as TrainTicketsPassengerViewModel.TypeBySelectedChip
                val binding = fragment.binding
                // The birthday input and child tip follow isChild, and the document number follows
                // isPreferential; each change is made on the view state, and applyViewState then
                // pushes it to the view.
                binding?.birthdayDate?.let { birthdayDate ->
                    birthdayDate.show(selectedChip.isChild)
                }
                binding?.birthdayDate?.applyViewState()
                binding?.childTipLayout?.show(selectedChip.isChild)
                binding?.documentNumberInput?.let { documentNumberInput ->
                    (documentNumberInput.viewState as EditTextComponentViewState?)?.setVisibility(
                        if (selectedChip.isPreferential) VisibilityMode.visible else VisibilityMode.gone
                    )
                }
                binding?.documentNumberInput?.applyViewState()

                // Preferential tickets can't be filled in here: hide the form and show the tip instead.
                if (selectedChip.showPreferentialAlert) {
                    // Relies on case 12 having filled passengerItems and selectedItems; if it has
                    // not run, the !! throws NullPointerException.
                    for (passengerItem in fragment.passengerItems!!) {
                        passengerItem.gone()
                    }

                    // Inputs are hidden through their view state rather than through the View
                    // directly, so applyViewState must follow each change.
                    for (selectedItem in fragment.selectedItems!!) {
                        selectedItem.viewState.setVisibility(VisibilityMode.gone)
                        selectedItem.applyViewState()
                    }
                    binding?.preferentialTipLayout?.setVisibility(View.VISIBLE)
                } else {
                    binding?.preferentialTipLayout?.setVisibility(View.GONE)
                }
            }
            2 -> {
                // The Triple holds (special services, show flag), (transport, show flag) and an
                // Int that is passed unchanged to both adapters.
                val services = element as Triple<Pair<List<PassengerService>, Boolean>, Pair<List<PassengerService>, Boolean>, Int>
                val binding = fragment.binding
                // Unlike most branches, these !! make a missing binding throw here instead of
                // skipping the update.
                ViewCompat.setNestedScrollingEnabled(binding?.specialServicesList!!, false)
                ViewCompat.setNestedScrollingEnabled(binding?.transportList!!, false)
                binding?.mainScrollView?.setNestedScrollingEnabled(false)
                binding?.secondScrollView?.setNestedScrollingEnabled(false)

                // A new adapter is built on every emission and replaces the previous list
                // contents.
                binding?.specialServicesList?.setAdapter(
                    PassengerServicesAdapter(
                        fragment.fragmentManager, services.first.first,
                        PassengerServiceType.SERVICE, services.third
                    )
                )
                // hide receives the negated flag, so each section layout and its hint text follow
                // the Boolean from the same pair together.
                binding?.specialServicesLayout?.hide(!services.first.second)
                binding?.specialServicesHintText?.hide(!services.first.second)

                binding?.transportList?.setAdapter(
                    PassengerServicesAdapter(
                        fragment.fragmentManager, services.second.first,
                        PassengerServiceType.TRANSPORT, services.third
                    )
                )
                binding?.transportLayout?.hide(!services.second.second)
                binding?.specialTransportHintText?.hide(!services.second.second)
            }
            3 -> {
                // First is the drink count and second is whether the drinks section is shown. For
                // example, (2, true) writes "2 " plus the suffix string, sets progress to 2 and
                // picks the image from that same count.
                val drinks = element as Pair<Int, Boolean>
                val binding = fragment.binding
                binding?.drinksText?.let { drinksText ->
                    drinksText.text = drinks.first.toString() + " " + fragment.getString(
                        R.string.train_ticket_passenger_drink_count_suffix
                    )
                }
                binding?.drinksSeekBar?.setProgress(drinks.first)
                // The thumb drawable is rebuilt from fragment.thumbView on every update.
                binding?.drinksSeekBar?.setThumb(
                    com.bumptech.glide.load.model.c.y(fragment.thumbView, fragment.resources)
                )
                binding?.drinkImage?.setImageDrawable(
                    com.bumptech.glide.load.model.c.v(fragment.context, drinks.first)
                )
                binding?.drinksLayout?.hide(!drinks.second)
            }
            4 -> {
                val error = element as TrainTicketDetailViewModel.ScreenState.Error
                // The snackbar is shown only once per error state.
                if (!fragment.viewModel.snackbarHasShown) {
                    fragment.viewModel.snackbarHasShown = true

                    val snackbarMessage = SnackbarMessage(
                        fragment.getMessageString(error.message)
                    )
                    fragment.view?.let {
                        // Tapping OK passes the same error message to viewModel.showMessage.
                        fragment.snackbar(
                            view = it,
                            snackbarMessage = snackbarMessage,
                            actionText = android.R.string.ok,
                            onAction = {
                                fragment.viewModel.showMessage(error.message)
                            }
                        )
                    }
                }
            }
            5 -> {
                // The title becomes the prefix string, a space, then the emitted text; it is
                // applied only when the toolbar coordinator is a StandardToolbarCoordinator.
                val title = element as String
                (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.title(
                    fragment.getString(R.string.train_ticket_passenger_title_prefix) + " " + title
                )
            }
            6 -> {
                val event = element as PassengerRoute
                // The branch is picked by enum ordinal: 0 goes to payment with paymentData, 1 to
                // the passenger screen with purchasingData, and 2 to the services screen. Any
                // other ordinal throws NoWhenBranchMatchedException.
                val nextStep = event.nextStepType.ordinal
                when (nextStep) {
                    0 -> {
                        // paymentData must be non-null here, or the !! throws.
                        X3.b(fragment).navigateDefaults(
                            Train.payment, PassengerPaymentArgs(event.paymentData!!)
                        )
                    }
                    else -> {
                        val purchasingData = event.purchasingData
                        when (nextStep) {
                            1 -> {
                                // purchasingData is passed as is, even if null, whereas the
                                // services route below requires it to be non-null.
                                X3.b(fragment).navigateDefaults(
                                    Train.passenger,
                                    PassengerDataHolder(purchasingData)
                                )
                            }
                            2 -> {
                                X3.b(fragment).navigateDefaults(
                                    Train.service, ServicesScreenData(
                                        purchasingData!!
                                    )
                                )
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }
            7 -> {
                // Nothing is shown when the fragment has no fragment manager. The target fragment
                // lets the dialog deliver its result back here, and the tag comes from createTag
                // on the dialog class.
                fragment.fragmentManager?.let { fragmentManager ->
                    TrainTicketsWarningDialog().apply {
                        setTargetFragment(fragment, 0)
                        show(fragmentManager, createTag(TrainTicketsWarningDialog::class))
                    }
                }
            }
            8 -> {
                val documentNumber = element as String
                val binding = fragment.binding
                // Only the value is set; no applyViewState call follows, unlike the visibility
                // changes in case 1.
                binding?.documentNumberInput?.setValue(documentNumber)
            }
            9 -> {
                // Goes back through the activity; nothing happens when the fragment has no
                // activity.
                fragment.activity?.onBackPressed()
            }
            10 -> {
                // The place text is the wagon prefix and first, then the place prefix and second
                // in parentheses, then third. For example, (5, 12, "x") gives "<wagon prefix> 5
                // (<place prefix> 12) x".
                val place = element as Triple<*, *, *>
                val binding = fragment.binding
                binding?.placeText?.let { placeText ->
                    placeText.text =
                        fragment.getString(R.string.train_ticket_passenger_vagon_prefix) + " " + place.first + " (" + fragment.getString(
                            R.string.train_ticket_passenger_place_prefix
                        ) + " " + place.second + ") " + place.third
                }
            }
            11 -> {
                val stations = element as Pair<String, String>
                val binding = fragment.binding
                binding?.let {
                    // stations.first and stations.second are passed to setStations in that order.
                    it.trainStationsView.setStations(stations.first, stations.second)
                }
            }
            12 -> {
                val binding = fragment.binding
                // These lists are stored on the fragment and reused by case 1; the !! throw if the
                // binding or any of these views is missing.
                fragment.selectedItems = mutableListOf<BaseComponentViewImpl<*, *>>(
                        binding?.nameInput!!, binding?.surnameInput!!,
                        binding?.birthdayDate!!, binding?.documentNumberInput!!
                    )
                fragment.passengerItems = mutableListOf<View>(
                        binding?.bottomHintText!!, binding?.specialServicesHintText!!,
                        binding?.nextButtonLayout!!
                    )

                for (passengerItem in fragment.passengerItems!!) {
                    passengerItem.show()
                }
                binding?.preferentialTipLayout?.let { preferentialTipLayout ->
                    preferentialTipLayout.gone()
                }
                // This sets the starting layout: name and surname are visible, while birthday and
                // document number stay hidden until a ticket type in case 1 asks for them.
                binding?.nameInput?.show()
                binding?.surnameInput?.show()
                binding?.birthdayDate?.gone()
                binding?.documentNumberInput?.gone()

                // Reset the inputs to their normal state.
                for (item in fragment.selectedItems!!) {
                    item.onNormalState()
                    item.clearFocus()
                    item.applyViewState()
                }

                // The keyboard is hidden against the activity's content view, so this works
                // whichever field held focus; it is skipped when the fragment has no activity or
                // context.
                val view: View? = fragment.activity?.findViewById(android.R.id.content)
                if (view != null) {
                    fragment.context?.let { KeyboardUtils.hideKeyboard(it, view) }
                }
            }
            else -> {
                // passengerType.type is used as the view id of a chip in ticketTypeGroup; if no
                // such view exists, the cast to Chip fails.
                val passengerType = element as PassengerType
                val chip = fragment.binding?.ticketTypeGroup?.findViewById<View>(passengerType.type) as Chip
                chip.isChecked = true

                // After the chip is checked, updateChipClickable refreshes the group; a null
                // binding throws here through !!.
                TrainTicketsPassengerFragment.updateChipClickable(fragment.binding?.ticketTypeGroup!!)
            }
        }
    }
}
