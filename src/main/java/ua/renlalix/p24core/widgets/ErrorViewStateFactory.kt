/*
 * Turns server-supplied ErrorViewData into an ErrorViewState, filling each null field with a
 * server-error default. @JvmStatic lets Java call it directly, and the top-level function forwards
 * here.
 */
package ua.renlalix.p24core.widgets

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message

object ErrorViewStateFactory {

    @JvmStatic
    fun createErrorViewState(errorViewData: ErrorViewData, listener: View.OnClickListener): ErrorViewState {
        // ErrorViewData() with all fields null gives the server_error image, the
        // server-not-responding title, an empty description and a retry button.
        return ErrorViewState(
            errorDrawable = errorViewData.errorDrawable ?: dynamic.components.R.drawable.server_error,
            title = errorViewData.title?.let { Message.Plain(it) } ?: Message.Res(R.string.server_not_responding),
            description = errorViewData.message
                ?.let { Message.Plain(it) }
                ?: Message.Plain(""),
            buttonText = Message.Res(dynamic.components.R.string.retry),
            clickListener = listener
        )
    }
}

fun createErrorViewState(errorViewData: ErrorViewData, listener: View.OnClickListener): ErrorViewState =
    ErrorViewStateFactory.createErrorViewState(errorViewData, listener)
