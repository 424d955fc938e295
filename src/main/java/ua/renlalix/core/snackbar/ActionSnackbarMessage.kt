package ua.renlalix.core.snackbar

import android.view.View

/**
 * A message with an action button. Without a text the helper shows the "try again later" text,
 * without an action text the "retry" caption.
 */
class ActionSnackbarMessage(
    message: CharSequence? = null,
    override val actionText: CharSequence? = null,
    override val action: ((View) -> Any?)?,
) : SnackbarMessage(null, message)
