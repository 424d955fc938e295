package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

/**
 * Uses the short constructor, so the button reads "retry" and has no icon. Without a message the
 * description is empty.
 */
class NoInternetErrorView(message: Message?, onClick: View.OnClickListener) : ErrorViewState(
    errorDrawable = R.drawable.no_internet,
    title = Message.Res(ua.renlalix.ap24.R.string.no_internet),
    description = message ?: Message.Plain(""),
    clickListener = onClick
) {
    constructor(errorMessage: Message, listener: () -> Unit) : this(errorMessage, View.OnClickListener { listener() })
}
