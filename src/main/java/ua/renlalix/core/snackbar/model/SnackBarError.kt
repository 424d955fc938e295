package ua.renlalix.core.snackbar.model

import ua.renlalix.core.snackbar.SnackbarMessage

/** An error snackbar: an optional title above the message. */
class SnackBarError(title: CharSequence?, message: CharSequence?) : SnackbarMessage(title, message, SnackbarMessage.TYPE_ERROR) {

    constructor(message: String?, data: String?) : this(message as CharSequence?, data as CharSequence?)
}
