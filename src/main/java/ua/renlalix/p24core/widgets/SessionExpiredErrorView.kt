/*
 * Error state for an expired session, with the server-error image and a session-expired title. The
 * button text is the caller's, or retry.
 */
package ua.renlalix.p24core.widgets

import android.view.View
import dynamic.components.R
import ua.renlalix.core.network.errors.Message

class SessionExpiredErrorView(
    description: Message,
    listener: View.OnClickListener,
    retryText: Message.Res
) : ErrorViewState(
    errorDrawable = R.drawable.server_error,
    title = Message.Res(ua.renlalix.ap24.R.string.error_view_session_expired_title),
    description = description,
    buttonText = retryText,
    clickListener = listener
) {
    /**
     * Uses the retry string from the dynamic components resources.
     */
    constructor(description: Message, listener: View.OnClickListener) :
        this(description, listener, Message.Res(R.string.retry))
}
