/*
 * Gives mobile payments their own error handling. Invoked with an ErrorManagerBuilder, the base
 * class registers nine exception types, each bound through b to a handler and a number. The three
 * session and connection cases use AppEventHandler. The other six use nested subclasses that reuse
 * the message and app fields but replace invoke, so they register nothing themselves. Each
 * subclass casts its argument to one exception type and shows either a message taken from the
 * exception or the configured fallback through MobipayTransferHolder.showMessage.
 */
package ua.renlalix.ap24v6.services.mobipay

import aws.sdk.kotlin.runtime.auth.credentials.internal.ssooidc.serde.b
import dynamic.components.R
import javax.net.ssl.SSLHandshakeException
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.AppEventHandler
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.core.network.errors.ConfirmErrorException
import ua.renlalix.core.network.errors.ConfirmcoreException
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.HttpException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.errors.ResponseParseException
import ua.renlalix.p24core.activity.BasketNoDataException
import ua.renlalix.p24core.smartproxy.SessionNotExistException

open class MobiPayErrorHandler(
    protected val message: Message.Res,
    protected val app: App
) : (Any?) -> Unit {

    /**
     * The argument must be an ErrorManagerBuilder; anything else throws ClassCastException before
     * any registration.
     */
    override fun invoke(p1: Any?) {
        val builder = p1 as ErrorManagerBuilder
        builder.registerErrors(
            NoInternetConnectionException::class to b(AppEventHandler(app, 2), 6)
        )
        builder.registerErrors(
            HttpException::class to b(HttpHandler(message, app), 7)
        )
        builder.registerErrors(
            ResponseParseException::class to b(ResponseParseHandler(message, app), 8)
        )
        builder.registerErrors(
            QueryParamsResponseException::class to b(QueryParamsHandler(message, app), 9)
        )
        builder.registerErrors(
            NetworkResponseErrorException::class to b(NetworkResponseErrorHandler(message, app), 10)
        )
        builder.registerErrors(
            ConfirmcoreException::class to b(ConfirmCoreErrorHandler(message, app), 11)
        )
        builder.registerErrors(
            SSLHandshakeException::class to b(SSlErrorHandler(message, app), 12)
        )
        builder.registerErrors(
            SessionNotExistException::class to b(AppEventHandler(app, 3), 13)
        )
        builder.registerErrors(
            BasketNoDataException::class to b(AppEventHandler(app, 4), 14)
        )
    }

    /**
     * Shows the configured message only when the exception text mentions
     * "CertPathValidatorException"; any other handshake failure shows the no-internet string.
     */
    class SSlErrorHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            val exception = p1 as SSLHandshakeException
            when {
                // A null exception message makes this comparison false, so it takes the
                // no-internet branch.
                exception.message?.contains("CertPathValidatorException") == true -> {
                    MobipayTransferHolder.showMessage(app, message)
                }

                else -> {
                    MobipayTransferHolder.showMessage(
                        app,
                        Message.Res(R.string.no_internet_connection)
                    )
                }
            }
        }
    }

    /**
     * Only ConfirmErrorException and AuthErrorException produce a message; any other
     * ConfirmcoreException is dropped without output.
     */
    class ConfirmCoreErrorHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            val exception = p1 as ConfirmcoreException
            when (exception) {
                is ConfirmErrorException, is AuthErrorException -> {
                    // The exception's own confirmMessage wins; the fallback is used only when it
                    // is null.
                    MobipayTransferHolder.showMessage(
                        app,
                        exception.confirmMessage ?: message
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * For example, an errorMessage of "Limit exceeded" is shown as Message.Plain("Limit
     * exceeded"), while null or "" shows the fallback resource.
     */
    class NetworkResponseErrorHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            val exception = p1 as NetworkResponseErrorException

            val errorMessage = if (!exception.errorMessage.isNullOrEmpty()) {
                Message.Plain(exception.errorMessage ?: "")
            } else {
                message
            }

            MobipayTransferHolder.showMessage(
                app,
                errorMessage
            )
        }
    }

    /**
     * Same choice as the network handler: a non-empty server text is shown as plain text,
     * otherwise the fallback resource.
     */
    class QueryParamsHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            val exception = p1 as QueryParamsResponseException

            val errorMessage = if (!exception.errorMessage.isNullOrEmpty()) {
                Message.Plain(exception.errorMessage ?: "")
            } else {
                message
            }

            MobipayTransferHolder.showMessage(
                app,
                errorMessage
            )
        }
    }

    class ResponseParseHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            // The cast only checks the type; the exception's contents never affect the output,
            // which is always the fallback message.
            p1 as ResponseParseException

            MobipayTransferHolder.showMessage(
                app,
                message
            )
        }
    }

    /**
     * Same rule as the other handlers: non-empty errorMessage as plain text, null or empty falls
     * back to the resource message.
     */
    class HttpHandler(message: Message.Res, app: App) : MobiPayErrorHandler(message, app) {
        override fun invoke(p1: Any?) {
            val exception = p1 as HttpException

            val errorMessage = if (!exception.errorMessage.isNullOrEmpty()) {
                Message.Plain(exception.errorMessage!!)
            } else {
                message
            }

            MobipayTransferHolder.showMessage(
                app,
                errorMessage
            )
        }
    }
}
