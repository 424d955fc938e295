/*
 * Turns a throwable into an ErrorViewState made of a title, a message and an icon resource.
 * Connection failures and TLS handshake failures get the no-internet texts and icon. Server,
 * parse, query-parameter and network-response errors get the server-not-responding title and icon,
 * and the server's own message where one exists. Anything else gets a generic title with the
 * try-again-later message.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.retryscreen;

import android.content.Context;

import javax.net.ssl.SSLHandshakeException;

import ua.renlalix.ap24.R;
import ua.renlalix.core.network.errors.NetworkResponseErrorException;
import ua.renlalix.core.network.errors.NoConnectionException;
import ua.renlalix.core.network.errors.QueryParamsResponseException;
import ua.renlalix.core.network.errors.ResponseParseException;
import ua.renlalix.core.network.errors.ServerErrorException;

public final class RetryViewModelKt {
    public static final ErrorViewState getErrorViewDataFromThrowable(Context context, Throwable throwable) {
        // The try-again-later text is loaded up front because several branches use it as the
        // message or as the fallback.
        final String string = context.getString(dynamic.components.R.string.operation_failed_please_try_again_later);
        // The type checks run in order, so an exception that matches several types takes the first
        // matching branch.
        if (throwable instanceof NoConnectionException) {
            return new ErrorViewState(context.getString(R.string.no_internet), context.getString(R.string.check_connection_and_try_again), Integer.valueOf(R.drawable.no_internet_ic));
        }
        if (throwable instanceof ServerErrorException) {
            String title = context.getString(R.string.server_not_respond);
            // If getErrorMessage returns "Limit exceeded", that text is shown; if it returns null
            // or "", the try-again-later text is used.
            return new ErrorViewState(title, messageOrDefault(((ServerErrorException) throwable).getErrorMessage(), string), Integer.valueOf(R.drawable.server_not_responding_ic));
        } else if (throwable instanceof ResponseParseException) {
            // Parse and query-parameter errors carry no message of their own here, so they always
            // show the default text.
            return new ErrorViewState(context.getString(R.string.server_not_respond), string, Integer.valueOf(R.drawable.server_not_responding_ic));
        } else {
            if (throwable instanceof QueryParamsResponseException) {
                return new ErrorViewState(context.getString(R.string.server_not_respond), string, Integer.valueOf(R.drawable.server_not_responding_ic));
            }
            if (throwable instanceof NetworkResponseErrorException) {
                String title = context.getString(R.string.server_not_respond);
                return new ErrorViewState(title, messageOrDefault(((NetworkResponseErrorException) throwable).getErrorMessage(), string), Integer.valueOf(R.drawable.server_not_responding_ic));
            } else if (throwable instanceof SSLHandshakeException) {
                // A failed TLS handshake is shown to the user the same way as having no
                // connection.
                return new ErrorViewState(context.getString(R.string.no_internet), context.getString(R.string.check_connection_and_try_again), Integer.valueOf(R.drawable.no_internet_ic));
            } else {
                // The fallback also handles a null throwable, because instanceof is false for
                // null.
                return new ErrorViewState(context.getString(R.string.error1), context.getString(dynamic.components.R.string.operation_failed_please_try_again_later), Integer.valueOf(R.drawable.server_not_responding_ic));
            }
        }
    }

    // Falls back to the default message when the given one is null or empty
    private static String messageOrDefault(String message, String defaultMessage) {
        if (message == null || message.length() == 0) {
            return defaultMessage;
        }
        return message;
    }
}
