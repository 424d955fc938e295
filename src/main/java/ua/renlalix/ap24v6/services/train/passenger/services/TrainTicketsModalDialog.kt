/*
 * Shows a simple modal whose title and description come from its arguments, with one button
 * labelled by R.string.understand. Pressing that button or collapsing the dialog dismisses it.
 */
package ua.renlalix.ap24v6.services.train.passenger.services

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ua.renlalix.ap24.R
import ua.renlalix.p24core.widgets.BaseDialogFragment

class TrainTicketsModalDialog(variant: Int = defaultVariant) : BaseDialogFragment() {
	companion object {
		const val defaultVariant = 0
	}

	override val mainContentLayout = R.layout.train_tickets_modal_screen

	override fun onButtonClick() {
		dialog?.dismiss()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val tvDescription = view.findViewById<TextView>(R.id.tvDescription)

		// If the "title" or "description" argument is missing, the layout's default text stays
		// untouched.
		arguments?.getString("title")?.let { title ->
			setTitle(title)
		}

		arguments?.getString("description")?.let { description ->
			tvDescription.text = description
		}

		toggleOptionButton()
	}

	private fun toggleOptionButton() {
		changeButtonText(R.string.understand)
	}

	override fun onCollapsed() {
		dialog?.dismiss()
	}
}
