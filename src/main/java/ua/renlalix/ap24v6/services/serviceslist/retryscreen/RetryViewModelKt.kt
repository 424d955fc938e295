/*
 * Maps a Throwable to the title, message and image of an error view, reading all strings from the
 * given Context. Connection failures get the no-internet texts and image. These include missing
 * connections, SSL handshake errors and unknown host errors. Errors from the server side get the
 * server-not-respond title with the server error image, and anything else gets the generic error
 * title. The JvmName annotation fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("RetryViewModelKt")

package ua.renlalix.ap24v6.services.serviceslist.retryscreen

import android.content.Context
import ua.renlalix.ap24.R
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.p24core.widgets.ErrorViewData

fun getErrorViewDataFromThrowable(
    context: Context,
    throwable: Throwable,
): ErrorViewData {

    // Treats both null and zero-length messages as missing, so such a server message shows the
    // default sentence instead.
    fun getMessageOrDefault(defaultMessage: String, message: String?): String {
        return if (message.isNullOrEmpty()) {
            defaultMessage
        } else {
            message
        }
    }

    // Resolved once before the when so branches can share them; defaultTitle and defaultImg are
    // used only by the else branch.
    val defaultString =
        context.getString(dynamic.components.R.string.operation_failed_please_try_again_later)
    val defaultTitle = context.getString(R.string.error1)
    val defaultImg = dynamic.components.R.drawable.server_error

    // Branches are tested in order and each builds a new ErrorViewData; a throwable matching an
    // earlier type never reaches a later branch.
    return when (throwable) {
        is NoInternetConnectionException -> {
            ErrorViewData(
                context.getString(R.string.no_internet),
                context.getString(R.string.check_connection_and_try_again),
                dynamic.components.R.drawable.no_internet
            )
        }
        is HttpException -> {
            // Only this branch and the NetworkResponseErrorException branch show the exception's
            // own errorMessage, falling back to defaultString.
            ErrorViewData(
                context.getString(R.string.server_not_respond),
                getMessageOrDefault(defaultString, throwable.errorMessage),
                dynamic.components.R.drawable.server_error
            )
        }
        is ResponseParseException -> {
            ErrorViewData(
                context.getString(R.string.server_not_respond),
                defaultString,
                dynamic.components.R.drawable.server_error
            )
        }

        is QueryParamsResponseException -> {
            ErrorViewData(
                context.getString(R.string.server_not_respond),
                defaultString,
                dynamic.components.R.drawable.server_error
            )
        }

        is NetworkResponseErrorException -> {
            ErrorViewData(
                context.getString(R.string.server_not_respond),
                getMessageOrDefault(defaultString, throwable.errorMessage),
                dynamic.components.R.drawable.server_error
            )
        }
        is SSLHandshakeException, is UnknownHostException -> {
            // SSL handshake and unknown host failures are shown exactly like a missing connection.
            ErrorViewData(
                context.getString(R.string.no_internet),
                context.getString(R.string.check_connection_and_try_again),
                dynamic.components.R.drawable.no_internet
            )
        }
        else -> {
            // Catches every throwable not matched above.
            ErrorViewData(
                defaultTitle,
                context.getString(dynamic.components.R.string.operation_failed_please_try_again_later),
                defaultImg
            )
        }
    }
}
