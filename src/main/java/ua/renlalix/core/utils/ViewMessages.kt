package ua.renlalix.core.utils

import android.view.View
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.snackbar.SnackbarHelper

/** Messages shown on a view as a snackbar. */
object ViewMessages {
    @JvmStatic
    fun showMessage(view: View, message: NetworkError) {
        SnackbarHelper(view, message.getMessageString(view.context)).show()
    }
}

/** Shows [message] on [view] as a snackbar. */
fun showError(view: View, message: ua.renlalix.core.network.errors.Message) {
    SnackbarHelper(view, message.getMessageString(view.context)).show()
}
