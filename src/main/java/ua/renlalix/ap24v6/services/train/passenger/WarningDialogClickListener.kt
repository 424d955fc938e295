/*
 * Handles clicks on the warning dialog's buttons, picking the action from the mode given at
 * construction. Both modes dismiss the dialog first. They then act only when the dialog's target
 * fragment is a PassengerEvent, which is treated as a TrainTicketsPassengerFragment: mode 0
 * submits the form and any other mode goes back.
 */
package ua.renlalix.ap24v6.services.train.passenger

import android.view.View

class WarningDialogClickListener(val owner: TrainTicketsWarningDialog,
                                 val mode: Int
): View.OnClickListener {
    override fun onClick(currentClick: View) {
                // Mode 0 comes from the Continue button; 1, or any other value, falls to the back
                // branch.
                when(mode) {
                    0 -> {
                        owner.dismiss()
                        val fragment = owner.targetFragment
                        // Missing field values reach the view model as empty strings and are
                        // stored before onContinue receives the input presenters.
                        if (fragment is PassengerEvent) {
                            (fragment as TrainTicketsPassengerFragment)
                                .viewModel
                                .setPassengerData(
                                    fragment.binding?.nameInput?.value ?: "",
                                    fragment.binding?.surnameInput?.value ?: "",
                                    fragment.binding?.birthdayDate?.value ?: "",
                                    fragment.binding?.documentNumberInput?.value ?: ""
                                )

                            fragment
                                .viewModel
                                .onContinue(
                                    fragment.binding?.nameInput?.presenter!!,
                                    fragment.binding?.surnameInput?.presenter!!,
                                    fragment.binding?.birthdayDate?.presenter!!,
                                    fragment.binding?.documentNumberInput?.presenter!!
                                )
                        }
                    }

                    else -> {
                        owner.dismiss()
                        val fragment = owner.targetFragment
                        // popBackStack with flag 0 removes the entries above the one named
                        // TRAIN_TICKETS, so that entry itself stays.
                        if (fragment is PassengerEvent) {
                            (fragment as TrainTicketsPassengerFragment).activity?.supportFragmentManager?.popBackStack("TRAIN_TICKETS", 0)
                        }
                    }
        }
    }
}
