package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

/**
 * Uses the short constructor, so the button reads "retry" and has no icon.
 */
class NoInternetErrorView(description: Message, clickListener: View.OnClickListener) : ErrorViewState(
    errorDrawable = R.drawable.no_internet,
    title = Message.Res(ua.renlalix.ap24.R.string.no_internet),
    description = description,
    clickListener = clickListener
)
