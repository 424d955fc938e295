package ua.renlalix.core.snackbar

import android.view.View
import androidx.annotation.AttrRes

/**
 * What a snackbar shows: an optional bold [title] above the [message] (either may be missing;
 * a lone one is shown as the text), the [type] that picks colours and icon, an optional
 * background colour attribute and an optional action.
 */
open class SnackbarMessage(
    val title: CharSequence? = null,
    val message: CharSequence?,
    val type: Int = TYPE_DEFAULT,
) {
    @AttrRes
    open val backgroundAttr: Int = 0
    open val actionText: CharSequence? = null
    open val action: ((View) -> Any?)? = null

    /** A message of one text. */
    constructor(text: CharSequence?) : this(null, text)

    constructor(label: CharSequence?, type: Int) : this(null, label, type)

    constructor(header: CharSequence?, body: CharSequence?) : this(header, body, TYPE_DEFAULT)

    constructor(top: String?, bottom: String?) : this(top as CharSequence?, bottom as CharSequence?, TYPE_DEFAULT)

    constructor(type: Int, title: CharSequence?, message: CharSequence?) : this(title, message, type)

    /** A message of one text of [type]. */
    constructor(type: Int, message: CharSequence?) : this(null, message, type)

    /** The line shown as the text: the message, or the title when there is no message. */
    val text: CharSequence? get() = message ?: title

    /** The title line, shown only above a message. */
    val heading: CharSequence? get() = if (message != null) title else null

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_ERROR = 1
        const val TYPE_SUCCESS = 2
    }
}

/** Older names of [SnackbarMessage]. */
typealias SnackbarContent = SnackbarMessage
typealias SnackbarData = SnackbarMessage
typealias SnackbarTitledMessage = SnackbarMessageWithTitle
