package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

/**
 * Uses the short constructor, so the button reads "retry" and has no icon.
 */
class ServerErrorView(description: Message, clickListener: View.OnClickListener) : ErrorViewState(
    errorDrawable = R.drawable.server_error,
    title = Message.Res(ua.renlalix.ap24.R.string.server_not_responding),
    description = description,
    clickListener = clickListener
)
