package ua.renlalix.core.snackbar

import androidx.annotation.AttrRes

/** A titled message on the background colour of the theme attribute [backgroundColor]. */
class SnackbarMessageWithTitle(
    title: CharSequence? = null,
    label: CharSequence? = null,
    @AttrRes backgroundColor: Int = 0,
) : SnackbarMessage(title, label) {

    override val backgroundAttr: Int = backgroundColor

    constructor(body: String?) : this(null, body)

    constructor(text: CharSequence?) : this(null, text)
}
