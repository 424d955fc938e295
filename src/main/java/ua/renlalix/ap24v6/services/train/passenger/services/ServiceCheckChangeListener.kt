/*
 * Reacts to checkbox changes in one of two ways chosen by mode, casting the untyped owner and
 * payload to suit each mode.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import android.widget.CompoundButton
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.handleCheckedChange

class ServiceCheckChangeListener(
	private val mode: Int,
	private val owner: Any,
	private val payload: Any
) : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(currentCheckBox: CompoundButton, checked: Boolean) {
		when(mode) {
			// When the box is checked, the row shows "1 " followed by the drink suffix, otherwise
			// "0 ". The service's checked flag follows the box.
			0 -> {
				val holder = owner as ServiceRowViewHolder
				holder.countView.text = buildString {
					append(if (checked) 1 else 0)
					append(" ")
					append(holder.context.getString(R.string.train_ticket_passenger_drink_count_suffix))
				}
				(payload as PassengerService).checked = checked
			}

			else -> {
				handleCheckedChange(
					owner as String,
					payload as (CompoundButton, Boolean) -> Unit,
					currentCheckBox,
					checked
				)
			}
		}
	}
}
