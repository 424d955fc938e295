/*
 * Forwards drinks seek bar moves to a passenger screen. The variant picks which fragment the host
 * is cast to: 0 is TrainTicketsPassengerFragment and any other value is PassengerServicesFragment,
 * and a mismatched host throws ClassCastException. The new count goes to that fragment's view
 * model, and the thumb and drink image are redrawn from the progress. Touch start and stop do
 * nothing for any variant.
 */
package ua.renlalix.ap24v6.services.train.passenger

import android.widget.SeekBar

import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseFragment
import ua.renlalix.ap24v6.services.train.passenger.services.PassengerServicesFragment

class DrinksSeekBarListener(
    private val host: TrainTicketBaseFragment<*>,
    private val variant: Int
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Runs for every progress change, from the user or from code, because fromUser is ignored; the
     * view model is updated even when the binding is null and the redraws are skipped.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (variant) {
            0 -> {
                val fragment = host as TrainTicketsPassengerFragment
                fragment.viewModel.setSeekbarDrinksCount(progress)
                fragment.binding?.drinksSeekBar?.thumb = PassengerServicesFragment.drawables.y(fragment.thumbView, fragment.resources)
                fragment.binding?.drinkImage?.setImageDrawable(PassengerServicesFragment.drawables.v(fragment.context, progress))
            }
            else -> {
                val fragment = host as PassengerServicesFragment
                fragment.viewModel.setSeekbarDrinksCount(progress)
                fragment.binding?.drinksSeekBar?.thumb = PassengerServicesFragment.drawables.y(fragment.thumbView, fragment.resources)
                fragment.binding?.drinkImage?.setImageDrawable(PassengerServicesFragment.drawables.v(fragment.context, progress))
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (variant) {
            else -> Unit
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (variant) {
            else -> Unit
        }
    }
}
