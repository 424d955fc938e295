package ua.renlalix.core.snackbar.content

import ua.renlalix.core.snackbar.SnackbarMessage

/** A snackbar message of one text. */
class SnackBarText(text: CharSequence?) : SnackbarMessage(text)
