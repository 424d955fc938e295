package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ua.renlalix.ap24v6.services.train.passenger.services.TrainTicketsModalDialog

/** An explanation on the train screens: [title] and [description] in the train modal dialog. */
object ServiceInfoDialog {
    fun newInstance(title: String, description: String): DialogFragment =
        TrainTicketsModalDialog().apply { arguments = bundleOf("title" to title, "description" to description) }
}
