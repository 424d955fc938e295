package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

/**
 * Uses the short constructor, so the button reads "retry" and has no icon. Without a message the
 * description is empty.
 */
class ServerErrorView(message: Message?, onClick: View.OnClickListener) : ErrorViewState(
    errorDrawable = R.drawable.server_error,
    title = Message.Res(ua.renlalix.ap24.R.string.server_not_responding),
    description = message ?: Message.Plain(""),
    clickListener = onClick
) {
    constructor(errorMessage: Message, listener: () -> Unit) : this(errorMessage, View.OnClickListener { listener() })
}
