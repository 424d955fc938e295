/*
 * Click listener whose _ID, fixed at construction, picks the action. Id 0 clears media for the
 * current destination text. Any other id sends the text, amount, destination card view and
 * currency to mediaButtonPressed.
 */
package ua.renlalix.ap24v6.services.transfer

import android.view.View
import ua.renlalix.ap24v6.databinding.P2pFragmentBinding

class MediaButtonClickListener(private val fragment: P2pFragment, private val binding: P2pFragmentBinding, private val _ID: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (_ID) {
            0 -> {fragment.viewModel.clearMedia(binding.edtDestination.text?.toString())}
            else -> {
                // This casts viewModel to P2pViewModel, so a view model of another type throws
                // ClassCastException. A missing amount is sent as the string "0.0" and a missing
                // currency as UAH.
                with(fragment.viewModel as P2pViewModel) { mediaButtonPressed(
                    binding.edtDestination.text?.toString(),
                    binding.moneyView.getData()?.amount?.toString() ?: 0.0.toString(),
                    binding.cardTo,
                    binding.moneyView.getData()?.currency ?: "UAH"
                )}
            }
        }
    }
}
